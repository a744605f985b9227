package modelo;

/** Un parrafo de texto libre del documento. */
public class Parrafo extends Elemento {
}
