/*
 * Form for non-functional requirements; it passes the main window, its title, the document, the
 * insertion node and index, and a RequisitoNoFuncional constructor to jfrmElemento.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.RequisitoNoFuncional;

/** Formulario de los requisitos no funcionales. */
public class jfrmReqNoFuncional extends jfrmElemento {

    public jfrmReqNoFuncional(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Requisito no funcional", documento, insertNode, insertIndex, RequisitoNoFuncional::new);
    }
}
