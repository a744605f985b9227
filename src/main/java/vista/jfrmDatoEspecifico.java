/*
 * Form for specific data items: besides placing each new DatoEspecifico in the document tree, it
 * adds it to the list of the RequisitoInformacion given at construction.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DatoEspecifico;
import modelo.DocumentoReq;
import modelo.Elemento;
import modelo.RequisitoInformacion;

/** Formulario de los datos especificos; entrega cada dato nuevo al requisito de informacion recibido. */
public class jfrmDatoEspecifico extends jfrmElemento {

    private final RequisitoInformacion requisito;

    public jfrmDatoEspecifico(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex, RequisitoInformacion requisito) {
        super(principal, "Dato específico", documento, insertNode, insertIndex, DatoEspecifico::new);
        this.requisito = requisito;
    }

    @Override
    protected void agregado(Elemento elemento) {
        // The cast holds because every element this form adds comes from DatoEspecifico::new.
        requisito.nuevoDatoEspecifico((DatoEspecifico) elemento);
    }
}
