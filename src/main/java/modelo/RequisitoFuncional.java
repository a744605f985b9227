package modelo;

/** Un requisito funcional del sistema. */
public class RequisitoFuncional extends Elemento {
}
