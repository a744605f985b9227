/*
 * Paragraph form: Añadir builds a new Parrafo from the inherited name and description fields and
 * places it in the document tree.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Parrafo;

/** Formulario de los parrafos. */
public class jfrmParrafo extends jfrmElemento {

    public jfrmParrafo(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Párrafo", documento, insertNode, insertIndex, Parrafo::new);
    }
}
