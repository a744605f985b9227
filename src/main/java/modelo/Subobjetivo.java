package modelo;

/** Un subobjetivo de un objetivo. */
public class Subobjetivo extends Elemento {
}
