package modelo;

/** Una organizacion que participa en el desarrollo. */
public class Organizacion extends Elemento {
}
