/*
 * Tests the persistence of use cases, their steps and their exceptions through the model's own
 * methods. Each test saves its case with guardar under its own ident (CU1 to CU7) so that rows
 * left by other tests don't collide with it. Results are checked by re-reading lists from the
 * database and comparing idents. Step idents have the form "PCU<n>. <case>" and exception idents
 * the form "EXCU<n>. <step ident>". The last test also checks that the database session count is
 * unchanged after a series of operations.
 */
package modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.persistence.PersistenceException;

import org.junit.Test;

/** Casos de uso, pasos y excepciones guardados y leidos con los metodos del modelo. */
public class CasodeUsoTest {

    /** Guarda el caso de uso con dos pasos; el primero tiene dos excepciones y el segundo una. */
    private static CasodeUso guardar(String ident) {
        // The case is persisted before its steps are added, so the steps have a saved case to
        // belong to.
        CasodeUso cu = new CasodeUso();
        cu.setIdent(ident);
        cu.setNombre("Comprar");
        cu.persist(cu);
        // Step 1 has the ident "PCU1. <ident>"; its two exceptions below are built from
        // paso.getIdent(), which gives "EXCU1. PCU1. <ident>" and "EXCU2. PCU1. <ident>".
        PasoCU paso = cu.nuevoPaso(1, ident, false, "", true, false, false, "Cliente", "", "pide", 5, "s", "");
        PasoCU segundo = cu.nuevoPaso(2, ident, true, "hay stock", false, true, false, "", "", "sirve", 0, "", "");
        segundo.nuevaExcepcion(1, segundo.getIdent(), "agotado", "fin", true, false, false, "", "", "avisa", 0, "", "");
        paso.nuevaExcepcion(1, paso.getIdent(), "sin saldo", "fin", true, false, false, "", "", "avisa", 1, "", "uno");
        paso.nuevaExcepcion(2, paso.getIdent(), "sin red", "fin", true, false, false, "", "", "espera", 2, "", "dos");
        return cu;
    }

    /**
     * Chooses the getter by runtime type; anything that is neither a case nor a step is cast to
     * ExcepcionCU.
     */
    private static String ident(Object e) {
        return e instanceof CasodeUso ? ((CasodeUso) e).getIdent() : e instanceof PasoCU ? ((PasoCU) e).getIdent() : ((ExcepcionCU) e).getIdent();
    }

    /** Los idents, ordenados, de los casos de uso, los pasos o las excepciones */
    private static String idents(List<?> datos) {
        // The TreeSet sorts and deduplicates, so the string does not depend on list order; for
        // example {"PCU2. CU1", "PCU1. CU1"} gives "[PCU1. CU1, PCU2. CU1]".
        Set<String> idents = new TreeSet<String>();
        for (Object e : datos) {
            idents.add(ident(e));
        }
        return idents.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T buscar(List<?> datos, String ident) {
        for (Object e : datos) {
            if (ident(e).equals(ident)) {
                return (T) e;
            }
        }
        return null;
    }

    @Test
    public void guardaYLeeElCasoSusPasosYSusExcepciones() {
        guardar("CU1");
        CasodeUso cu = buscar(CasodeUso.getData(null), "CU1");
        assertEquals("Comprar", cu.getNombre());
        // Only the two steps of CU1 are expected, which also confirms that the three exceptions
        // did not come back as steps.
        assertEquals("[PCU1. CU1, PCU2. CU1]", idents(cu.getPasoCU()));
        PasoCU paso = (PasoCU) PasoCU.getOneData("PCU1. CU1").get(0);
        assertEquals("pide", paso.getAccion());
        assertEquals("[EXCU1. PCU1. CU1, EXCU2. PCU1. CU1]", idents(paso.getExcepcionCU()));
        assertEquals("sin red", ((ExcepcionCU) buscar(paso.getExcepcionCU(), "EXCU2. PCU1. CU1")).getCondicion());
    }

    @Test
    public void actualizaSoloLoQueEstaGuardado() {
        guardar("CU2");
        // The updates below use fresh objects that carry only the ident and the changed field, so
        // the stored row is found by its ident.
        CasodeUso cu = new CasodeUso();
        cu.setIdent("CU2");
        cu.setNombre("Vender");
        cu.actualizarBD(cu);
        PasoCU paso = new PasoCU();
        paso.setIdent("PCU2. CU2");
        paso.setAccion("cobra");
        paso.actualizarPBD(paso);
        ExcepcionCU ex = new ExcepcionCU();
        ex.setIdent("EXCU1. PCU1. CU2");
        ex.setValor(9);
        ex.actualizarEBD(ex);
        assertEquals("Vender", ((CasodeUso) buscar(CasodeUso.getData(null), "CU2")).getNombre());
        assertEquals("cobra", ((PasoCU) buscar(PasoCU.getData(null), "PCU2. CU2")).getAccion());
        assertEquals(9, ((ExcepcionCU) buscar(ExcepcionCU.getData(null), "EXCU1. PCU1. CU2")).getValor());

        // The count is taken before the failing update so the test can show that the failure added
        // no row.
        int guardados = CasodeUso.getData(null).size();
        cu.setIdent("CU9");
        cu.setNombre("Otro");
        // CU9 was never saved, so the update is expected to throw instead of inserting the row.
        assertThrows(RuntimeException.class, () -> cu.actualizarBD(cu));
        assertNull(buscar(CasodeUso.getData(null), "CU9"));
        assertEquals(guardados, CasodeUso.getData(null).size());
        assertEquals("Vender", ((CasodeUso) buscar(CasodeUso.getData(null), "CU2")).getNombre());
    }

    @Test
    public void eliminarElCasoQuitaSusPasosYSusExcepciones() {
        guardar("CU3");
        // A second case is saved so the test can check that deleting CU3 leaves another case's
        // steps and exceptions in place.
        guardar("CU4");
        CasodeUso cu = buscar(CasodeUso.getData(null), "CU3");
        cu.eliminarBD(cu);
        assertNull(buscar(CasodeUso.getData(null), "CU3"));
        String pasos = idents(PasoCU.getData(null)), excepciones = idents(ExcepcionCU.getData(null));
        // Nothing may still contain "CU3": neither step idents nor exception idents, whose ident
        // ends with the step ident.
        assertFalse(pasos + excepciones, (pasos + excepciones).contains("CU3"));
        assertTrue(pasos, pasos.contains("PCU1. CU4") && pasos.contains("PCU2. CU4"));
        assertTrue(excepciones, excepciones.contains("EXCU1. PCU1. CU4") && excepciones.contains("EXCU2. PCU1. CU4"));
    }

    @Test
    public void eliminarUnPasoQuitaSoloSusExcepciones() {
        guardar("CU5");
        PasoCU paso = (PasoCU) PasoCU.getOneData("PCU2. CU5").get(0);
        // Deletes step 2 of CU5; its single exception "EXCU1. PCU2. CU5" must go too, while step
        // 1's two exceptions stay.
        paso.eliminarPBD(paso, "CU5");
        assertTrue(PasoCU.getOneData("PCU2. CU5").isEmpty());
        String excepciones = idents(ExcepcionCU.getData(null));
        assertTrue(excepciones, excepciones.contains("EXCU1. PCU1. CU5") && excepciones.contains("EXCU2. PCU1. CU5"));
        assertFalse(excepciones, excepciones.contains("PCU2. CU5"));
    }

    @Test
    public void loQueNoSeGuardaFallaYNoQuedaEnLaLista() {
        CasodeUso cu = guardar("CU6");
        PasoCU paso = cu.getPasoCU().get(0);
        // Step number 1 already exists for CU6, so the insert fails and the in-memory list must
        // still hold only the two saved steps.
        assertThrows(PersistenceException.class, () -> cu.nuevoPaso(1, "CU6", false, "", true, false, false, "", "", "otra vez", 0, "", ""));
        assertEquals(2, cu.getPasoCU().size());
        // Exception number 1 already exists on step 1, so the list must stay at two exceptions.
        assertThrows(PersistenceException.class, () -> paso.nuevaExcepcion(1, paso.getIdent(), "", "", true, false, false, "", "", "otra vez", 0, "", ""));
        assertEquals(2, paso.getExcepcionCU().size());
        PasoCU falta = new PasoCU();
        falta.setIdent("PCU9. CU6");
        // Step 9 was never saved, so deleting it is expected to fail.
        assertThrows(PersistenceException.class, () -> falta.eliminarPBD(falta, "CU6"));
    }

    /** Las sesiones abiertas en la BD de las pruebas */
    private static int sesiones(Connection c) throws SQLException {
        // Counts every open session, this test's own connection included.
        ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
        r.next();
        return r.getInt(1);
    }

    @Test
    public void cadaAccionCierraSusConexiones() throws SQLException {
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive when connections close, and
        // try-with-resources closes this connection when the test ends.
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:pruebas;DB_CLOSE_DELAY=-1")) {
            // The baseline is taken after this connection opens, so it is counted in both numbers
            // and only sessions left open by the model would change the result.
            int abiertas = sesiones(c);
            CasodeUso cu = guardar("CU7");
            cu.actualizarBD(cu);
            PasoCU paso = cu.getPasoCU().get(0);
            paso.actualizarPBD(paso);
            ExcepcionCU ex = paso.getExcepcionCU().get(0);
            ex.actualizarEBD(ex);
            ex.eliminarEBD(ex, "CU7");
            ExcepcionCU.getData(null);
            cu.eliminarBD(cu);
            // Equal counts mean that saving, updating, deleting and reading each leave no session
            // open.
            assertEquals(abiertas, sesiones(c));
        }
    }
}
