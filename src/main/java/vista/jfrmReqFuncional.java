/*
 * Form for functional requirements; it passes the main window, its title, the document, the
 * insertion node and index, and a RequisitoFuncional constructor to jfrmElemento.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.RequisitoFuncional;

/** Formulario de los requisitos funcionales. */
public class jfrmReqFuncional extends jfrmElemento {

    public jfrmReqFuncional(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Requisito funcional", documento, insertNode, insertIndex, RequisitoFuncional::new);
    }
}
