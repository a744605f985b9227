/*
 * Form for sub-objectives that builds them with Subobjetivo::new and, through the agregado hook,
 * also registers each one with the Objetivo given when the form is built.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Elemento;
import modelo.Objetivo;
import modelo.Subobjetivo;

/** Formulario de los subobjetivos; entrega cada subobjetivo nuevo al objetivo recibido. */
public class jfrmSubobjetivo extends jfrmElemento {

    private final Objetivo objetivo;

    public jfrmSubobjetivo(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex, Objetivo objetivo) {
        super(principal, "Subobjetivo", documento, insertNode, insertIndex, Subobjetivo::new);
        this.objetivo = objetivo;
    }

    @Override
    protected void agregado(Elemento elemento) {
        // The cast relies on this form creating its elements with Subobjetivo::new; ElementosTest
        // expects them to appear in the objective form's list.
        objetivo.nuevoSubobjetivo((Subobjetivo) elemento);
    }
}
