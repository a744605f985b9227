package modelo;

import java.util.ArrayList;
import java.util.List;

/** Un objetivo del sistema, con sus subobjetivos. */
public class Objetivo extends Elemento {

    private final List<Subobjetivo> mSubobjetivo = new ArrayList<Subobjetivo>();

    /** Obtiene los subobjetivos
     * @return List */
    public List<Subobjetivo> getSubobjetivo() {
        return mSubobjetivo;
    }

    /** Añade un subobjetivo y lo notifica a los observadores
     * @param so subobjetivo */
    public void nuevoSubobjetivo(Subobjetivo so) {
        mSubobjetivo.add(so);
        setChanged();
        notifyObservers();
    }
}
