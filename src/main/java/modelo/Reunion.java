package modelo;

/** Una reunion del desarrollo. */
public class Reunion extends Elemento {
}
