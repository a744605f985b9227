/*
 * Organisation form: Añadir builds a new Organizacion from the inherited name and description
 * fields and places it in the document tree.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Organizacion;

/** Formulario de las organizaciones. */
public class jfrmOrganizacion extends jfrmElemento {

    public jfrmOrganizacion(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Organización", documento, insertNode, insertIndex, Organizacion::new);
    }
}
