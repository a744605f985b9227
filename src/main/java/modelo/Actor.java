package modelo;

/** Un actor que interviene en los casos de uso. */
public class Actor extends Elemento {
}
