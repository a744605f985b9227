/*
 * Checks the requirements document and the element forms in the windows opened by main. Elements
 * are added through each form's name and description fields and its Añadir button, and the results
 * are checked in the main window: its title, the tree root and its first child, and the status
 * line. It also covers elements that show up in another form's list, and the rejection of a blank
 * name. raiz() reads the tree model's root, which may still be null when no document exists.
 */
package vista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vista.Programa.enSwing;
import static vista.Programa.pulsar;
import static vista.Programa.ventana;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

/** El documento y los formularios de sus elementos, en las ventanas que abre main. */
public class ElementosTest {

    /**
     * Each form class is paired with the label that prefixes its tree node; for example jfrmActor
     * with "Actor" gives the node "Actor: de jfrmActor".
     */
    private static final Object[][] FORMULARIOS = {
        {jfrmActor.class, "Actor"}, {jfrmDatoEspecifico.class, "DatoEspecifico"},
        {jfrmObjetivo.class, "Objetivo"}, {jfrmOrganizacion.class, "Organizacion"},
        {jfrmParrafo.class, "Parrafo"}, {jfrmParticipante.class, "Participante"},
        {jfrmReqFuncional.class, "RequisitoFuncional"}, {jfrmReqInformacion.class, "RequisitoInformacion"},
        {jfrmReqNoFuncional.class, "RequisitoNoFuncional"}, {jfrmReqRestriccion.class, "RequisitoRestriccion"},
        {jfrmReunion.class, "Reunion"}, {jfrmSubobjetivo.class, "Subobjetivo"}};

    private static jfrmPrincipal principal;

    @BeforeClass
    public static void arrancar() {
        Programa.arrancar();
        principal = ventana(jfrmPrincipal.class);
    }

    private static TreeNode raiz() {
        return (TreeNode) principal.arbol.getModel().getRoot();
    }

    /** Añade con el formulario un elemento con ese nombre */
    private static void anadir(Class<? extends jfrmElemento> clase, String nombre) {
        // The form is the open window of that class, found through Programa.ventana.
        jfrmElemento formulario = ventana(clase);
        formulario.nombre.setText(nombre);
        formulario.descripcion.setText("descrito");
        pulsar(formulario, "Añadir");
    }

    private static String lista(JList<String> lista) {
        StringBuilder texto = new StringBuilder();
        // Joins the rows with ';' after each one, so one row "Tienda" gives "Tienda;".
        for (int i = 0; i < lista.getModel().getSize(); i++) {
            texto.append(lista.getModel().getElementAt(i)).append(';');
        }
        return texto.toString();
    }

    @Test
    public void elNombreDelDocumentoEsElTituloYLaRaiz() throws Throwable {
        enSwing(() -> {
            jfrmDocumentoReq formulario = ventana(jfrmDocumentoReq.class);
            formulario.nombre.setText("Tienda");
            // Creating the document must set the main window's title and the tree root to its
            // name.
            pulsar(formulario, "Crear");
            assertEquals("Tienda", principal.getTitle());
            assertEquals("Tienda", raiz().toString());
            assertEquals("Tienda;", lista(formulario.documentos));
        });
    }

    @SuppressWarnings("unchecked")
    @Test
    public void cadaFormularioSeAbreDesdeElMenuYAnadeSuElemento() throws Throwable {
        enSwing(() -> {
            JMenu menu = principal.getJMenuBar().getMenu(0);
            for (Object[] f : FORMULARIOS) {
                Class<? extends jfrmElemento> clase = (Class<? extends jfrmElemento>) f[0];
                jfrmElemento formulario = ventana(clase);
                // Opens the form through the menu entry whose text equals the form's title, as a
                // user would.
                for (int i = 0; i < menu.getItemCount(); i++) {
                    if (menu.getItem(i).getText().equals(formulario.getTitle())) {
                        menu.getItem(i).doClick();
                    }
                }
                assertTrue(formulario.getTitle(), formulario.isShowing());
                anadir(clase, "de " + clase.getSimpleName());
                // The new element must become the root's first child, and the status line must
                // read "Añadido " followed by that node text.
                String nodo = f[1] + ": de " + clase.getSimpleName();
                assertEquals(nodo, raiz().getChildAt(0).toString());
                assertEquals("Añadido " + nodo, principal.resultado.getText());
                // Row 1 is the first child below the root; it must be visible, because the main
                // window expands every row on each update.
                assertTrue(principal.arbol.isVisible(principal.arbol.getPathForRow(1)));
            }
        });
    }

    @Test
    public void subobjetivosYDatosSeListanEnSuObjetivoYSuRequisito() throws Throwable {
        enSwing(() -> {
            // Sub-objectives added through their form must appear in the objective form's list,
            // and a specific datum in the information requirement's list.
            anadir(jfrmSubobjetivo.class, "Cobrar antes");
            anadir(jfrmSubobjetivo.class, "Cobrar con tarjeta");
            anadir(jfrmDatoEspecifico.class, "Precio");
            assertEquals("Cobrar antes;Cobrar con tarjeta;", lista(ventana(jfrmObjetivo.class).subobjetivos));
            assertEquals("Precio;", lista(ventana(jfrmReqInformacion.class).datos));
        });
    }

    @Test
    public void unNombreVacioNoAnadeNada() throws Throwable {
        enSwing(() -> {
            // The root is still null if no document has been created yet, so zero children is
            // assumed then.
            int hijos = raiz() == null ? 0 : raiz().getChildCount();
            anadir(jfrmActor.class, "  ");
            assertEquals(hijos, raiz() == null ? 0 : raiz().getChildCount());
            assertEquals("Falta el nombre", principal.resultado.getText());
            jfrmDocumentoReq documento = ventana(jfrmDocumentoReq.class);
            String titulo = principal.getTitle();
            // An empty document name must be rejected with "Falta el nombre" and leave the title
            // unchanged.
            documento.nombre.setText("");
            pulsar(documento, "Crear");
            assertEquals(titulo, principal.getTitle());
            assertEquals("Falta el nombre", principal.resultado.getText());
        });
    }
}
