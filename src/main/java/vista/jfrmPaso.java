/*
 * Manages the steps of a stored use case and the exceptions of each step, all read from the BD.
 * Choosing a case copies it into cu, the object shared with the use case form, and lists its
 * steps. Choosing a step shows it in the fields and lists its exceptions. Choosing an exception
 * shows it in the same fields. casos, pasos and excepciones mirror the rows of their JLists and
 * are reassigned whenever those lists are refilled. Adding a step needs a chosen case, the other
 * step buttons and adding an exception need a chosen step, and the remaining exception buttons
 * need a chosen exception.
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
import modelo.ExcepcionCU;
import modelo.PasoCU;

/**
 * Formulario de los pasos de un caso de uso guardado y de las excepciones de un paso. Elegir un caso
 * de uso lo copia en el caso de uso que comparte con el formulario de casos de uso. Los mismos
 * campos sirven al paso y a la excepcion; las listas muestran lo que hay en la BD.
 */
public class jfrmPaso extends jfrmFormulario {

    final JList<String> listaCasos = campo("Caso de uso", new JList<String>());
    final JTextField numero = campo("Número", new JTextField(25));
    final JTextField condicion = campo("Condición", new JTextField());
    final JCheckBox esCondicional = campo("Es condicional (paso)", new JCheckBox());
    final JTextField terminacion = campo("Terminación (excepción)", new JTextField());
    final JCheckBox accionSistema = campo("Acción de sistema", new JCheckBox());
    final JCheckBox accionActor = campo("Acción de actor", new JCheckBox());
    final JCheckBox inclusionExtension = campo("Inclusión/extensión", new JCheckBox());
    final JTextField actor = campo("Actor", new JTextField());
    final JTextField ie = campo("IE", new JTextField());
    final JTextField accion = campo("Acción", new JTextField());
    final JTextField valor = campo("Valor", new JTextField());
    final JTextField unidad = campo("Unidad", new JTextField());
    final JTextField comentario = campo("Comentario", new JTextField());
    final JList<String> listaPasos = campo("Pasos", new JList<String>());
    final JList<String> listaExcepciones = campo("Excepciones del paso", new JList<String>());
    /**
     * Shared with the use case form. elegir writes into it through its setters, and its identifier
     * is passed to nuevoPaso and to both delete calls.
     */
    private final CasodeUso cu;
    private List<CasodeUso> casos = new ArrayList<CasodeUso>();
    private List<PasoCU> pasos = new ArrayList<PasoCU>();
    private List<ExcepcionCU> excepciones = new ArrayList<ExcepcionCU>();

    /** @param cu el caso de uso que observa el formulario de casos de uso */
    public jfrmPaso(jfrmPrincipal principal, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex, CasodeUso cu) {
        super(principal, "Paso de caso de uso", documento, insertNode, insertIndex);
        this.cu = cu;
        alElegir(listaCasos, () -> {
            // Skips the runs with no selection, such as when leer refills the list.
            if (elegido(listaCasos, casos) != null) {
                elegir(elegido(listaCasos, casos));
            }
        });
        alElegir(listaPasos, () -> {
            if (elegido(listaPasos, pasos) != null) {
                update(elegido(listaPasos, pasos), null);
            }
            // Runs even when no step is chosen, which empties the exception list.
            leerExcepciones();
        });
        alElegir(listaExcepciones, () -> {
            ExcepcionCU ex = elegido(listaExcepciones, excepciones);
            if (ex != null) {
                // Fills the same fields a step uses, with the exception's termination shown and
                // the conditional box left unchecked.
                mostrar(ex.getId_n(), ex.getCondicion(), false, ex.getTerminacion(), ex.getAccionSistema(), ex.getAccionActor(), ex.getInclusionExtension(), ex.getActor(), ex.getIE(), ex.getAccion(), ex.getValor(), ex.getUnidad(), ex.getComentario());
            }
        });
        boton("Añadir paso", this::anadirPaso);
        boton("Actualizar paso", this::actualizarPaso);
        boton("Eliminar paso", this::eliminarPaso);
        boton("Añadir excepción", this::anadirExcepcion);
        boton("Actualizar excepción", this::actualizarExcepcion);
        boton("Eliminar excepción", this::eliminarExcepcion);
    }

    @Override
    protected void leer() {
        // Only the case list is reread when the dialog is shown; steps and exceptions follow from
        // the selections.
        casos = listar(listaCasos, jfrmCasodeUso.guardados(), jfrmCasodeUso::texto);
    }

    /** Copia el caso de uso guardado en cu, con los setters de cu, y lista sus pasos. */
    private void elegir(CasodeUso c) {
        cu.setIdent(c.getIdent());
        cu.setNombre(c.getNombre());
        cu.setEsAbstracto(c.getEsAbstracto());
        cu.setEventoActivacion(c.getEventoActivacion());
        cu.setFrecuencia(c.getFrecuencia());
        cu.setUnidadFrecuencia(c.getUnidadFrecuencia());
        cu.setPrecondicion(c.getPrecondicion());
        cu.setPostcondicion(c.getPostcondicion());
        cu.setImportancia(c.getImportancia());
        cu.setUrgencia(c.getUrgencia());
        cu.setEstadodeDesarrollo(c.getEstadodeDesarrollo());
        cu.setEstabilidad(c.getEstabilidad());
        // The step list is copied, so later changes to cu's list leave c's list as it was.
        cu.setPasoCU(new ArrayList<PasoCU>(c.getPasoCU()));
        leerPasos();
        principal.setResultado("Elegido el caso de uso " + jfrmCasodeUso.texto(cu));
    }

    /** Los pasos de cu como estan guardados; un paso eliminado ya no esta. */
    @SuppressWarnings("unchecked")
    private void leerPasos() {
        List<PasoCU> guardados = new ArrayList<PasoCU>();
        // Each step in cu is looked up again by identifier, and the list shows only what the
        // lookups return. For example, if cu holds three steps and one lookup comes back empty,
        // the list and pasos have two entries.
        for (PasoCU p : cu.getPasoCU()) {
            guardados.addAll(PasoCU.getOneData(p.getIdent()));
        }
        pasos = listar(listaPasos, guardados, PasoCU::getIdent);
    }

    /** Las excepciones guardadas del paso elegido */
    @SuppressWarnings("unchecked")
    private void leerExcepciones() {
        List<ExcepcionCU> guardadas = new ArrayList<ExcepcionCU>();
        if (elegido(listaPasos, pasos) != null) {
            // Reads the chosen step back from the BD and gathers the exceptions of what comes
            // back, rather than using the listed object.
            for (PasoCU p : (List<PasoCU>) PasoCU.getOneData(elegido(listaPasos, pasos).getIdent())) {
                guardadas.addAll(p.getExcepcionCU());
            }
        }
        // With no step chosen, guardadas stays empty and the list is cleared.
        excepciones = listar(listaExcepciones, guardadas, ExcepcionCU::getIdent);
    }

    private PasoCU paso() {
        return requerido(elegido(listaPasos, pasos), "Elija un paso");
    }

    private ExcepcionCU excepcion() {
        return requerido(elegido(listaExcepciones, excepciones), "Elija una excepción");
    }

    private void anadirPaso() {
        // If cu has no identifier, stops here with the warning.
        String caso = requerido(cu.getIdent(), "Elija un caso de uso");
        // Both numbers are parsed while the arguments are evaluated, so a bad number or value
        // stops the action before nuevoPaso is called.
        PasoCU p = cu.nuevoPaso(numero(numero, "El número"), caso, esCondicional.isSelected(), condicion.getText(), accionSistema.isSelected(), accionActor.isSelected(), inclusionExtension.isSelected(), actor.getText(), ie.getText(), accion.getText(), numero(valor, "El valor"), unidad.getText(), comentario.getText());
        // Only the step identifier goes into the document tree, not the step object.
        documento.insertar(insertNode, insertIndex, p.getIdent());
        // The new step can show in the list only through cu's step list, since leerPasos reads
        // from it.
        leerPasos();
        principal.setResultado("Añadido el paso " + p.getIdent());
    }

    private void actualizarPaso() {
        // The chosen step is required first, so with none chosen nothing is parsed or sent. Every
        // value except the identifier comes from the fields.
        PasoCU p = new PasoCU();
        p.setIdent(paso().getIdent());
        p.setId_n(numero(numero, "El número"));
        p.setValor(numero(valor, "El valor"));
        p.setCondicion(condicion.getText());
        p.setEsCondicional(esCondicional.isSelected());
        p.setAccionSistema(accionSistema.isSelected());
        p.setAccionActor(accionActor.isSelected());
        p.setInclusionExtension(inclusionExtension.isSelected());
        p.setActor(actor.getText());
        p.setIE(ie.getText());
        p.setAccion(accion.getText());
        p.setUnidad(unidad.getText());
        p.setComentarios(comentario.getText());
        p.actualizarPBD(p);
        leerPasos();
        principal.setResultado("Actualizado el paso " + p.getIdent());
    }

    private void eliminarPaso() {
        PasoCU p = paso();
        p.eliminarPBD(p, cu.getIdent());
        leerPasos();
        principal.setResultado("Eliminado el paso " + p.getIdent());
    }

    private void anadirExcepcion() {
        PasoCU p = paso();
        // Attached to the chosen step and given that step's identifier. terminacion is read here,
        // while esCondicional is not.
        ExcepcionCU ex = p.nuevaExcepcion(numero(numero, "El número"), p.getIdent(), condicion.getText(), terminacion.getText(), accionSistema.isSelected(), accionActor.isSelected(), inclusionExtension.isSelected(), actor.getText(), ie.getText(), accion.getText(), numero(valor, "El valor"), unidad.getText(), comentario.getText());
        // Rereads the exceptions of the step that is still chosen.
        leerExcepciones();
        principal.setResultado("Añadida la excepción " + ex.getIdent());
    }

    private void actualizarExcepcion() {
        // Same pattern as actualizarPaso: the identifier comes from the chosen exception and every
        // other value from the fields, and esCondicional is not read.
        ExcepcionCU ex = new ExcepcionCU();
        ex.setIdent(excepcion().getIdent());
        ex.setId_n(numero(numero, "El número"));
        ex.setValor(numero(valor, "El valor"));
        ex.setCondicion(condicion.getText());
        ex.setAccionSistema(accionSistema.isSelected());
        ex.setAccionActor(accionActor.isSelected());
        ex.setInclusionExtension(inclusionExtension.isSelected());
        ex.setActor(actor.getText());
        ex.setIE(ie.getText());
        ex.setAccion(accion.getText());
        ex.setUnidad(unidad.getText());
        ex.setComentario(comentario.getText());
        ex.setTerminacion(terminacion.getText());
        ex.actualizarEBD(ex);
        leerExcepciones();
        principal.setResultado("Actualizada la excepción " + ex.getIdent());
    }

    private void eliminarExcepcion() {
        ExcepcionCU ex = excepcion();
        // Like eliminarPaso, passes the identifier of the case held in cu.
        ex.eliminarEBD(ex, cu.getIdent());
        leerExcepciones();
        principal.setResultado("Eliminada la excepción " + ex.getIdent());
    }

    /** Muestra el paso observado en los campos. */
    @Override
    public void update(Observable o, Object arg) {
        PasoCU p = (PasoCU) o;
        // Steps have no termination, so that field is cleared with an empty string.
        mostrar(p.getId_n(), p.getCondicion(), p.getEsCondicional(), "", p.getAccionSistema(), p.getAccionActor(), p.getInclusionExtension(), p.getActor(), p.getIE(), p.getAccion(), p.getValor(), p.getUnidad(), p.getComentarios());
    }

    /**
     * Shared display for steps and exceptions: numbers are turned into text and flags set the
     * check boxes.
     */
    private void mostrar(int n, String condicion, boolean esCondicional, String terminacion, boolean accionSistema, boolean accionActor, boolean inclusionExtension, String actor, String ie, String accion, int valor, String unidad, String comentario) {
        numero.setText(String.valueOf(n));
        this.condicion.setText(condicion);
        this.esCondicional.setSelected(esCondicional);
        this.terminacion.setText(terminacion);
        this.accionSistema.setSelected(accionSistema);
        this.accionActor.setSelected(accionActor);
        this.inclusionExtension.setSelected(inclusionExtension);
        this.actor.setText(actor);
        this.ie.setText(ie);
        this.accion.setText(accion);
        this.valor.setText(String.valueOf(valor));
        this.unidad.setText(unidad);
        this.comentario.setText(comentario);
    }
}
