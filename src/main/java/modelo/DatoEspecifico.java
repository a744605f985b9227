package modelo;

/** Un dato especifico de un requisito de informacion. */
public class DatoEspecifico extends Elemento {
}
