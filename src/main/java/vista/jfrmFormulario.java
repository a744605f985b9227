package vista;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Observer;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;

/**
 * La base de los formularios: un dialogo no modal de la ventana principal, que se añade a su menu
 * y avisa en su linea de estado. Los campos van en filas, con su etiqueta, y los botones debajo.
 * Una accion que encuentra un dato que falta o que no vale se detiene y lo dice en la linea de
 * estado, sin guardar nada; la que falla en la BD tambien lo dice alli.
 */
public abstract class jfrmFormulario extends JDialog implements Observer {

    protected final jfrmPrincipal principal;
    protected final DocumentoReq documento;
    protected final MutableTreeNode insertNode;
    protected final int insertIndex;
    private final JPanel campos = new JPanel(new GridBagLayout());
    private final JPanel botones = new JPanel();

    protected jfrmFormulario(jfrmPrincipal principal, String titulo, DocumentoReq documento, MutableTreeNode insertNode, int insertIndex) {
        super(principal, titulo, false);
        this.principal = principal;
        this.documento = documento;
        this.insertNode = insertNode;
        this.insertIndex = insertIndex;
        add(campos);
        add(botones, BorderLayout.SOUTH);
        principal.agregarFormulario(this);
    }

    /** Añade una fila con la etiqueta y el componente; las listas y las areas crecen con el dialogo.
     * @return el componente */
    protected <T extends JComponent> T campo(String etiqueta, T componente) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = campos.getComponentCount() / 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(2, 4, 2, 4);
        campos.add(new JLabel(etiqueta), c);
        boolean crece = componente instanceof JList || componente instanceof JTextArea;
        c.gridx = 1;
        c.weightx = 1;
        c.weighty = crece ? 1 : 0;
        c.fill = GridBagConstraints.BOTH;
        campos.add(crece ? new JScrollPane(componente) : componente, c);
        return componente;
    }

    /** Añade un boton que hace la accion */
    protected void boton(String texto, Runnable accion) {
        JButton boton = new JButton(texto);
        boton.addActionListener(e -> {
            try {
                accion.run();
            } catch (IllegalArgumentException aviso) {
                principal.setResultado(aviso.getMessage());
            } catch (RuntimeException fallo) {
                principal.setResultado("Falló: " + fallo.getMessage());
            }
        });
        botones.add(boton);
    }

    /** Lee de nuevo lo que muestran las listas; se llama cada vez que el formulario se muestra. */
    protected void leer() {
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            leer();
        }
        super.setVisible(visible);
    }

    /** Muestra en la lista el texto de cada elemento
     * @return los elementos, en el orden de la lista */
    protected static <T> List<T> listar(JList<String> lista, List<T> elementos, Function<? super T, String> texto) {
        Vector<String> textos = new Vector<String>();
        for (T elemento : elementos) {
            textos.add(texto.apply(elemento));
        }
        lista.setListData(textos);
        return elementos;
    }

    /** Hace la accion cada vez que se elige otra fila de la lista, o ninguna */
    protected static void alElegir(JList<String> lista, Runnable accion) {
        lista.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                accion.run();
            }
        });
    }

    /** El elemento elegido en la lista, o null si no hay ninguno */
    protected static <T> T elegido(JList<String> lista, List<T> elementos) {
        return lista.getSelectedIndex() < 0 ? null : elementos.get(lista.getSelectedIndex());
    }

    /** El valor, que no puede faltar: si es null, la accion se detiene con el aviso */
    protected static <T> T requerido(T valor, String aviso) {
        if (valor == null) {
            throw new IllegalArgumentException(aviso);
        }
        return valor;
    }

    /** El texto del campo, que no puede estar vacio */
    protected static String texto(JTextField campo, String aviso) {
        return requerido(campo.getText().trim().isEmpty() ? null : campo.getText().trim(), aviso);
    }

    /** El numero entero escrito en el campo */
    protected static int numero(JTextField campo, String nombre) {
        try {
            return Integer.parseInt(campo.getText().trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(nombre + " no es un número");
        }
    }
}
