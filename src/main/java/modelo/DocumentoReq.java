package modelo;

import java.util.Observable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * El documento de requisitos que comparten todos los formularios: un nombre y el arbol de sus
 * elementos, cuya raiz muestra ese nombre.
 */
public class DocumentoReq extends Observable {

    private String nombre;
    private final DefaultMutableTreeNode raiz = new DefaultMutableTreeNode();
    private final DefaultTreeModel arbol = new DefaultTreeModel(raiz);

    /** Obtiene el nombre
     * @return string */
    public String getNombre() {
        return nombre;
    }

    /** Establece el nombre, que muestra la raiz del arbol, y lo notifica a los observadores
     * @param val nombre */
    public void setNombre(String val) {
        this.nombre = val;
        raiz.setUserObject(val);
        arbol.nodeChanged(raiz);
        setChanged();
        notifyObservers();
    }

    /** Obtiene el arbol del documento
     * @return DefaultTreeModel */
    public DefaultTreeModel getArbol() {
        return arbol;
    }

    /** Pone un nodo nuevo para elemento bajo nodo (bajo la raiz si nodo es null), en la posicion
     * indice (como mucho el numero de hijos), y lo notifica a los observadores.
     * @param nodo padre del nodo nuevo
     * @param indice posicion del nodo nuevo
     * @param elemento lo que muestra el nodo nuevo */
    public void insertar(MutableTreeNode nodo, int indice, Object elemento) {
        MutableTreeNode padre = nodo == null ? raiz : nodo;
        arbol.insertNodeInto(new DefaultMutableTreeNode(elemento), padre, Math.min(indice, padre.getChildCount()));
        setChanged();
        notifyObservers();
    }
}
