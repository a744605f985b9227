/*
 * Form for meetings; it passes the main window, its title, the document, the insertion node and
 * index, and a Reunion constructor to jfrmElemento.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Reunion;

/** Formulario de las reuniones. */
public class jfrmReunion extends jfrmElemento {

    public jfrmReunion(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Reunión", documento, insertNode, insertIndex, Reunion::new);
    }
}
