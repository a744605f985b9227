package vista;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import controlador.Controlador;

/** Arranca el programa como lo hace main y maneja sus ventanas en el hilo de Swing. */
final class Programa {

    static void arrancar() {
        Controlador.main(new String[0]);
    }

    /** La ventana abierta de esa clase */
    static <T extends Window> T ventana(Class<T> clase) {
        for (Window w : Window.getWindows()) {
            if (clase.isInstance(w)) {
                return clase.cast(w);
            }
        }
        throw new AssertionError("No hay ventana " + clase.getSimpleName());
    }

    /** Pulsa el boton con ese texto */
    static void pulsar(Container c, String texto) {
        AbstractButton boton = boton(c, texto);
        if (boton == null) {
            throw new AssertionError("No hay boton " + texto);
        }
        boton.doClick();
    }

    private static AbstractButton boton(Container c, String texto) {
        for (Component hijo : c.getComponents()) {
            if (hijo instanceof AbstractButton && texto.equals(((AbstractButton) hijo).getText())) {
                return (AbstractButton) hijo;
            }
            AbstractButton boton = hijo instanceof Container ? boton((Container) hijo, texto) : null;
            if (boton != null) {
                return boton;
            }
        }
        return null;
    }

    /** Elige en la lista la fila con ese texto */
    static void elegir(JList<String> lista, String texto) {
        for (int i = 0; i < lista.getModel().getSize(); i++) {
            if (lista.getModel().getElementAt(i).equals(texto)) {
                lista.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError("No está " + texto);
    }

    /** Hace los pasos en el hilo de Swing; un fallo llega al test */
    static void enSwing(Runnable pasos) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(pasos);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
