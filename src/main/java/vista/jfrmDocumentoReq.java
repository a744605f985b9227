/*
 * Names the shared document and shows the names of all created documents. Crear passes the trimmed
 * name to the GestorDocus, which names the document and notifies its observers.
 */
package vista;

import java.util.Observable;

import javax.swing.JList;
import javax.swing.JTextField;

import modelo.DocumentoReq;
import modelo.GestorDocus;

/** Formulario del documento de requisitos: Crear le da nombre; lista los documentos creados. */
public class jfrmDocumentoReq extends jfrmFormulario {

    final JTextField nombre = campo("Nombre", new JTextField(25));
    final JList<String> documentos = campo("Documentos", new JList<String>());
    private final GestorDocus gestor;

    public jfrmDocumentoReq(jfrmPrincipal principal, GestorDocus gestor, DocumentoReq documento) {
        // No parent node and index 0 are passed, and no action of this form inserts into the tree.
        super(principal, "Documento de requisitos", documento, null, 0);
        this.gestor = gestor;
        boton("Crear", this::crear);
    }

    private void crear() {
        gestor.nuevoDocumento(documento, texto(nombre, "Falta el nombre"));
        principal.setResultado("Creado el documento " + documento.getNombre());
    }

    @Override
    public void update(Observable o, Object arg) {
        // o must be the GestorDocus; on each change the list is rebuilt with every document's
        // name.
        listar(documentos, ((GestorDocus) o).getDocumentoReq(), DocumentoReq::getNombre);
    }
}
