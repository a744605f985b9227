package modelo;

/** Una persona que participa en el desarrollo. */
public class Participante extends Elemento {
}
