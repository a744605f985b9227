/*
 * Form for information requirements that adds, on top of what jfrmElemento shows, a list of the
 * observed requirement's specific data, refilled by name on every update notification.
 */
package vista;

import java.util.Observable;

import javax.swing.JList;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Elemento;
import modelo.RequisitoInformacion;

/** Formulario de los requisitos de informacion; lista los datos especificos del requisito observado. */
public class jfrmReqInformacion extends jfrmElemento {

    final JList<String> datos = campo("Datos específicos", new JList<String>());

    public jfrmReqInformacion(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Requisito de información", documento, insertNode, insertIndex, RequisitoInformacion::new);
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // The superclass refresh runs first; then the observed object is cast to
        // RequisitoInformacion and each of its data elements is listed by its name.
        listar(datos, ((RequisitoInformacion) o).getDatoEspecifico(), Elemento::getNombre);
    }
}
