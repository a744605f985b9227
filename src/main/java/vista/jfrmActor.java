/*
 * Actor form: Añadir builds a new Actor from the inherited name and description fields and places
 * it in the document tree.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Actor;

/** Formulario de los actores. */
public class jfrmActor extends jfrmElemento {

    public jfrmActor(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Actor", documento, insertNode, insertIndex, Actor::new);
    }
}
