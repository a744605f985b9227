/*
 * Drives the use-case and step forms in the windows opened by main, on the Swing thread, and
 * checks both the status line of the main window and the rows read back from the database. The
 * windows are looked up once in @BeforeClass and shared by both tests through static fields.
 * Helpers fill the fields and press buttons by their text, so a renamed button or field breaks
 * these tests. Both valid and invalid input are covered: duplicate idents, blank idents,
 * non-numeric numbers and actions run before something is selected.
 */
package vista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vista.Programa.elegir;
import static vista.Programa.enSwing;
import static vista.Programa.pulsar;
import static vista.Programa.ventana;

import java.util.List;

import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import modelo.CasodeUso;
import modelo.ExcepcionCU;
import modelo.PasoCU;

/** Los formularios del caso de uso y de sus pasos, en las ventanas que abre main, contra la BD. */
public class CasosdeUsoTest {

    private static jfrmPrincipal principal;
    private static jfrmCasodeUso casos;
    private static jfrmPaso pasos;

    @BeforeClass
    public static void arrancar() throws Throwable {
        // Starts the application exactly as main does, so every form already exists as an open
        // window.
        Programa.arrancar();
        enSwing(() -> {
            principal = ventana(jfrmPrincipal.class);
            casos = ventana(jfrmCasodeUso.class);
            pasos = ventana(jfrmPaso.class);
            // Only the use-case form is shown here; the steps form is shown by the test that uses
            // it.
            casos.setVisible(true);
        });
    }

    /**
     * Fills ident, name and frequency, then presses the button whose text is boton.
     */
    private static void casodeUso(String boton, String ident, String nombre, String frecuencia) {
        casos.ident.setText(ident);
        casos.nombre.setText(nombre);
        casos.frecuencia.setText(frecuencia);
        pulsar(casos, boton);
    }

    /** Los idents guardados, en una cadena */
    private static String guardados(List<?> datos) {
        StringBuilder idents = new StringBuilder();
        for (Object e : datos) {
            // Each entry ends with ';', so a check for "CU1=Comprar;" does not also match
            // "CU1=Comprar en linea;".
            idents.append(e instanceof CasodeUso ? ((CasodeUso) e).getIdent() + "=" + ((CasodeUso) e).getNombre()
                    : e instanceof PasoCU ? ((PasoCU) e).getIdent() + "=" + ((PasoCU) e).getAccion()
                    : ((ExcepcionCU) e).getIdent() + "=" + ((ExcepcionCU) e).getComentario()).append(';');
        }
        return idents.toString();
    }

    @Test
    public void guardaActualizaYEliminaCasosdeUso() throws Throwable {
        enSwing(() -> {
            casodeUso("Guardar", "CU1", "Comprar", "3");
            casodeUso("Guardar", "CU2", "Vender", "1");
            assertEquals("Guardado el caso de uso CU2", principal.resultado.getText());
            // After CU1 and then CU2 are saved, the test expects CU2, shown as "<ident> <name>",
            // as the root's first child.
            assertEquals("CU2 Vender", ((TreeNode) principal.arbol.getModel().getRoot()).getChildAt(0).toString());
            assertTrue(guardados(CasodeUso.getData(null)).contains("CU1=Comprar;"));
            // Saving an ident that already exists must fail and report a message starting with
            // "Falló: ".
            casodeUso("Guardar", "CU1", "Otra vez", "1");
            assertTrue(principal.resultado.getText(), principal.resultado.getText().startsWith("Falló: "));
            casodeUso("Actualizar", "CU1", "Comprar en linea", "4");
            // Selecting a row in the case list loads that case's ident into the form, and Eliminar
            // then deletes that case.
            elegir(casos.casos, "CU2 Vender");
            assertEquals("CU2", casos.ident.getText());
            pulsar(casos, "Eliminar");
            String guardados = guardados(CasodeUso.getData(null));
            assertTrue(guardados, guardados.contains("CU1=Comprar en linea;") && !guardados.contains("CU2"));

            // An ident made only of a space counts as missing.
            casodeUso("Guardar", " ", "Sin ident", "1");
            assertEquals("Falta el identificador", principal.resultado.getText());
            // "a menudo" cannot be read as a number, so nothing is saved; the check below makes
            // sure neither rejected case reached the database.
            casodeUso("Guardar", "CU5", "Sin frecuencia", "a menudo");
            assertEquals("La frecuencia no es un número", principal.resultado.getText());
            guardados = guardados(CasodeUso.getData(null));
            assertTrue(guardados, !guardados.contains("Sin ") && !guardados.contains("CU5"));
        });
    }

    @Test
    public void pasosYExcepcionesDeUnCasodeUso() throws Throwable {
        enSwing(() -> {
            casodeUso("Guardar", "CU3", "Pagar", "1");
            pasos.setVisible(true);
            // Number and value are filled first so that the only error left is the missing case
            // selection.
            pasos.numero.setText("1");
            pasos.valor.setText("0");
            pulsar(pasos, "Añadir paso");
            assertEquals("Elija un caso de uso", principal.resultado.getText());
            // Choosing a case in the steps form also loads it into the use-case form, as the next
            // assertion shows.
            elegir(pasos.listaCasos, "CU3 Pagar");
            assertEquals("CU3", casos.ident.getText());
            for (String n : new String[] {"1", "2"}) {
                pasos.numero.setText(n);
                pasos.accion.setText("accion " + n);
                pulsar(pasos, "Añadir paso");
            }
            // Adding an exception before a step is chosen must be rejected with "Elija un paso".
            pulsar(pasos, "Añadir excepción");
            assertEquals("Elija un paso", principal.resultado.getText());
            elegir(pasos.listaPasos, "PCU1. CU3");
            for (String n : new String[] {"1", "2"}) {
                pasos.numero.setText(n);
                pasos.comentario.setText("excepcion " + n);
                pulsar(pasos, "Añadir excepción");
            }
            // A non-numeric value must be rejected, leaving the exception list at two.
            pasos.valor.setText("mucho");
            pulsar(pasos, "Añadir excepción");
            assertEquals("El valor no es un número", principal.resultado.getText());
            assertEquals(2, pasos.listaExcepciones.getModel().getSize());
            // The stored exceptions are expected to be exactly the two just added, in this order.
            assertEquals("EXCU1. PCU1. CU3=excepcion 1;EXCU2. PCU1. CU3=excepcion 2;", guardados(ExcepcionCU.getData(null)));

            elegir(pasos.listaExcepciones, "EXCU1. PCU1. CU3");
            // The value is set back to a number, because "mucho" would make the update fail.
            pasos.valor.setText("0");
            pasos.comentario.setText("cambiada");
            pasos.terminacion.setText("vuelve");
            pulsar(pasos, "Actualizar excepción");
            elegir(pasos.listaExcepciones, "EXCU2. PCU1. CU3");
            pulsar(pasos, "Eliminar excepción");
            assertEquals("EXCU1. PCU1. CU3=cambiada;", guardados(ExcepcionCU.getData(null)));
            assertEquals("vuelve", ((ExcepcionCU) ExcepcionCU.getData(null).get(0)).getTerminacion());
            assertEquals(1, pasos.listaExcepciones.getModel().getSize());

            elegir(pasos.listaPasos, "PCU2. CU3");
            pasos.accion.setText("cobra");
            pulsar(pasos, "Actualizar paso");
            assertEquals("PCU2. CU3=cobra;", guardados(PasoCU.getOneData("PCU2. CU3")));
            elegir(pasos.listaPasos, "PCU2. CU3");
            pulsar(pasos, "Eliminar paso");
            // After step 2 is deleted, only step 1 of CU3 should be stored.
            assertEquals("PCU1. CU3=accion 1;", guardados(PasoCU.getData(null)));
            assertEquals(1, pasos.listaPasos.getModel().getSize());

            casos.setVisible(true);
            elegir(casos.casos, "CU3 Pagar");
            pulsar(casos, "Eliminar");
            // Deleting the case from the use-case form must also remove its remaining step and
            // exception.
            assertEquals("", guardados(PasoCU.getData(null)) + guardados(ExcepcionCU.getData(null)));
        });
    }
}
