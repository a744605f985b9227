package modelo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/** Guarda los documentos de requisitos creados. */
public class GestorDocus extends Observable {

    private final List<DocumentoReq> mDocumentoReq = new ArrayList<DocumentoReq>();

    /** Obtiene los documentos creados
     * @return List */
    public List<DocumentoReq> getDocumentoReq() {
        return mDocumentoReq;
    }

    /** Da nombre al documento, lo añade a la lista y lo notifica a los observadores
     * @param d documento
     * @param nombre nombre del documento */
    public void nuevoDocumento(DocumentoReq d, String nombre) {
        d.setNombre(nombre);
        mDocumentoReq.add(d);
        setChanged();
        notifyObservers();
    }
}
