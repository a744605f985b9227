/*
 * Edits the use cases stored in the BD through the fields and a list of stored cases. Guardar
 * builds a new CasodeUso from the fields, persists it and inserts its "ident nombre" text into the
 * document tree. Actualizar and Eliminar work only on the BD. Each action, and each showing of the
 * dialog, rereads the stored cases into the list. guardados keeps the same order as the list's
 * rows, so a selected row index picks the matching case.
 */
package vista;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.tree.MutableTreeNode;

import modelo.CasodeUso;
import modelo.DocumentoReq;

/**
 * Formulario de los casos de uso guardados en la BD: elegir uno en la lista lo muestra en los
 * campos, y la lista se lee de nuevo despues de cada boton.
 */
public class jfrmCasodeUso extends jfrmFormulario {

    final JTextField ident = campo("Identificador", new JTextField(25));
    final JTextField nombre = campo("Nombre", new JTextField());
    final JCheckBox esAbstracto = campo("Es abstracto", new JCheckBox());
    final JTextField eventoActivacion = campo("Evento de activación", new JTextField());
    final JTextField frecuencia = campo("Frecuencia", new JTextField());
    final JTextField unidadFrecuencia = campo("Unidad de frecuencia", new JTextField());
    final JTextField precondicion = campo("Precondición", new JTextField());
    final JTextField postcondicion = campo("Postcondición", new JTextField());
    final JTextField importancia = campo("Importancia", new JTextField());
    final JTextField urgencia = campo("Urgencia", new JTextField());
    final JTextField estadodeDesarrollo = campo("Estado de desarrollo", new JTextField());
    final JTextField estabilidad = campo("Estabilidad", new JTextField());
    /**
     * Sits in the thirteenth row (gridy 12, after twelve fields of two components each) and grows
     * with the dialog, because campo gives lists a scroll pane and vertical weight.
     */
    final JList<String> casos = campo("Casos de uso guardados", new JList<String>());
    /**
     * Kept parallel to the rows of casos and replaced on every reread, so a row index and an index
     * into this list name the same case.
     */
    private List<CasodeUso> guardados = new ArrayList<CasodeUso>();

    public jfrmCasodeUso(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, "Caso de uso", documento, insertNode, insertIndex);
        alElegir(casos, () -> {
            // The listener also runs when the selection becomes empty, for example when the list
            // is refilled, and the null check skips those runs.
            if (elegido(casos, guardados) != null) {
                // update is called directly with the chosen case here, not through an Observable
                // notification.
                update(elegido(casos, guardados), null);
            }
        });
        boton("Guardar", this::guardar);
        boton("Actualizar", this::actualizar);
        boton("Eliminar", this::eliminar);
    }

    /** El caso de uso como lo muestran las listas y el documento: "ident nombre" */
    static String texto(CasodeUso cu) {
        return cu.getIdent() + " " + cu.getNombre();
    }

    /** Todos los casos de uso guardados */
    @SuppressWarnings("unchecked")
    static List<CasodeUso> guardados() {
        return CasodeUso.getData(null);
    }

    @Override
    protected void leer() {
        // Storing listar's return in guardados is what lets elegido map a selected row back to its
        // CasodeUso.
        guardados = listar(casos, guardados(), jfrmCasodeUso::texto);
    }

    /** Un caso de uso nuevo con los valores de los campos */
    private CasodeUso caso() {
        CasodeUso cu = new CasodeUso();
        // The identifier and the frequency are checked first. An empty or blank identifier, or a
        // frequency that is not an integer, throws IllegalArgumentException, and the button
        // handler shows it as a warning.
        cu.setIdent(texto(ident, "Falta el identificador"));
        cu.setFrecuencia(numero(frecuencia, "La frecuencia"));
        cu.setNombre(nombre.getText());
        cu.setEsAbstracto(esAbstracto.isSelected());
        cu.setEventoActivacion(eventoActivacion.getText());
        cu.setUnidadFrecuencia(unidadFrecuencia.getText());
        cu.setPrecondicion(precondicion.getText());
        cu.setPostcondicion(postcondicion.getText());
        cu.setImportancia(importancia.getText());
        cu.setUrgencia(urgencia.getText());
        cu.setEstadodeDesarrollo(estadodeDesarrollo.getText());
        cu.setEstabilidad(estabilidad.getText());
        return cu;
    }

    private void guardar() {
        CasodeUso cu = caso();
        // Not reached if caso() threw, so nothing is persisted and nothing is added to the tree.
        cu.persist(cu);
        documento.insertar(insertNode, insertIndex, texto(cu));
        leer();
        principal.setResultado("Guardado el caso de uso " + cu.getIdent());
    }

    private void actualizar() {
        CasodeUso cu = caso();
        // Built entirely from the fields; the selection in the list is not consulted here.
        cu.actualizarBD(cu);
        leer();
        principal.setResultado("Actualizado el caso de uso " + cu.getIdent());
    }

    private void eliminar() {
        // With no row selected, stops with the warning before any call to the BD.
        CasodeUso cu = requerido(elegido(casos, guardados), "Elija un caso de uso guardado");
        cu.eliminarBD(cu);
        leer();
        principal.setResultado("Eliminado el caso de uso " + cu.getIdent());
    }

    /** Muestra el caso de uso en los campos. */
    @Override
    public void update(Observable o, Object arg) {
        CasodeUso cu = (CasodeUso) o;
        ident.setText(cu.getIdent());
        nombre.setText(cu.getNombre());
        esAbstracto.setSelected(cu.getEsAbstracto());
        eventoActivacion.setText(cu.getEventoActivacion());
        frecuencia.setText(String.valueOf(cu.getFrecuencia()));
        unidadFrecuencia.setText(cu.getUnidadFrecuencia());
        precondicion.setText(cu.getPrecondicion());
        postcondicion.setText(cu.getPostcondicion());
        importancia.setText(cu.getImportancia());
        urgencia.setText(cu.getUrgencia());
        estadodeDesarrollo.setText(cu.getEstadodeDesarrollo());
        estabilidad.setText(cu.getEstabilidad());
    }
}
