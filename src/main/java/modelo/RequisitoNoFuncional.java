package modelo;

/** Un requisito no funcional del sistema. */
public class RequisitoNoFuncional extends Elemento {
}
