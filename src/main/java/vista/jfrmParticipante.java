/*
 * Participant form: Añadir builds a new Participante from the inherited name and description
 * fields and places it in the document tree.
 */
package vista;

import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Participante;

/** Formulario de los participantes. */
public class jfrmParticipante extends jfrmElemento {

    public jfrmParticipante(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Participante", documento, insertNode, insertIndex, Participante::new);
    }
}
