package modelo;

import java.util.Observable;

/**
 * Un elemento del documento de requisitos, con nombre y descripcion. Vive en memoria, dentro del
 * documento: solo el caso de uso, sus pasos y sus excepciones se guardan en la BD.
 */
public abstract class Elemento extends Observable {

    private String nombre;
    private String descripcion;

    /** Obtiene el nombre
     * @return string */
    public String getNombre() {
        return nombre;
    }

    /** Establece el nombre y lo notifica a los observadores
     * @param val nombre */
    public void setNombre(String val) {
        this.nombre = val;
        setChanged();
        notifyObservers();
    }

    /** Obtiene la descripcion
     * @return string */
    public String getDescripcion() {
        return descripcion;
    }

    /** Establece la descripcion y la notifica a los observadores
     * @param val descripcion */
    public void setDescripcion(String val) {
        this.descripcion = val;
        setChanged();
        notifyObservers();
    }

    /** El tipo y el nombre, como "Actor: Cliente": es lo que muestra el arbol del documento. */
    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + nombre;
    }
}
