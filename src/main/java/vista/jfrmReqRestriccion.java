/*
 * Form for restriction requirements; it passes the main window, its title, the document, the
 * insertion node and index, and a RequisitoRestriccion constructor to jfrmElemento.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.RequisitoRestriccion;

/** Formulario de los requisitos de restriccion. */
public class jfrmReqRestriccion extends jfrmElemento {

    public jfrmReqRestriccion(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Requisito de restricción", documento, insertNode, insertIndex, RequisitoRestriccion::new);
    }
}
