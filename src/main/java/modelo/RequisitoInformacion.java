package modelo;

import java.util.ArrayList;
import java.util.List;

/** Un requisito de informacion, con sus datos especificos. */
public class RequisitoInformacion extends Elemento {

    private final List<DatoEspecifico> mDatoEspecifico = new ArrayList<DatoEspecifico>();

    /** Obtiene los datos especificos
     * @return List */
    public List<DatoEspecifico> getDatoEspecifico() {
        return mDatoEspecifico;
    }

    /** Añade un dato especifico y lo notifica a los observadores
     * @param de dato especifico */
    public void nuevoDatoEspecifico(DatoEspecifico de) {
        mDatoEspecifico.add(de);
        setChanged();
        notifyObservers();
    }
}
