package vista;

import java.util.Observable;
import java.util.function.Supplier;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Elemento;

/**
 * La base de los formularios de los elementos del documento: Añadir pone en el documento un
 * elemento nuevo con el nombre y la descripcion escritos.
 */
public abstract class jfrmElemento extends jfrmFormulario {

    final JTextField nombre = campo("Nombre", new JTextField(25));
    final JTextArea descripcion = campo("Descripción", new JTextArea(5, 25));
    private final Supplier<? extends Elemento> nuevo;

    /** @param nuevo crea el elemento que edita el formulario */
    protected jfrmElemento(jfrmPrincipal principal, String titulo, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex, Supplier<? extends Elemento> nuevo) {
        super(principal, titulo, documento, insertNode, insertIndex);
        this.nuevo = nuevo;
        boton("Añadir", this::anadir);
    }

    private void anadir() {
        Elemento elemento = nuevo.get();
        elemento.setNombre(texto(nombre, "Falta el nombre"));
        elemento.setDescripcion(descripcion.getText());
        documento.insertar(insertNode, insertIndex, elemento);
        agregado(elemento);
        principal.setResultado("Añadido " + elemento);
    }

    /** Lo que el formulario hace con el elemento nuevo despues de ponerlo en el documento */
    protected void agregado(Elemento elemento) {
    }

    /** Muestra el nombre y la descripcion del elemento observado. */
    @Override
    public void update(Observable o, Object arg) {
        Elemento elemento = (Elemento) o;
        nombre.setText(elemento.getNombre());
        descripcion.setText(elemento.getDescripcion());
    }
}
