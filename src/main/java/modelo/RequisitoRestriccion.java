package modelo;

/** Un requisito de restriccion del sistema. */
public class RequisitoRestriccion extends Elemento {
}
