/*
 * Objective form: Añadir adds a new Objetivo. Showing an objective fills the name and description
 * fields and lists the names of its subobjectives.
 */
package vista;

import java.util.Observable;

import javax.swing.JList;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Elemento;
import modelo.Objetivo;

/** Formulario de los objetivos; lista los subobjetivos del objetivo observado. */
public class jfrmObjetivo extends jfrmElemento {

    /**
     * Created after the superclass fields, so it is the third row (gridy 2): four components
     * already present, divided by 2.
     */
    final JList<String> subobjetivos = campo("Subobjetivos", new JList<String>());

    public jfrmObjetivo(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Objetivo", documento, insertNode, insertIndex, Objetivo::new);
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // o must be an Objetivo; the inherited fields are filled first, then the list.
        listar(subobjetivos, ((Objetivo) o).getSubobjetivo(), Elemento::getNombre);
    }
}
