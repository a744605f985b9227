package vista;

import java.awt.BorderLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import modelo.DocumentoReq;

/**
 * La ventana principal: el arbol del documento de requisitos, una linea de estado en la que avisan
 * los formularios y un menu con una entrada por formulario. Cerrarla termina el programa.
 */
public class jfrmPrincipal extends JFrame implements Observer {

    final JTree arbol = new JTree(new DefaultTreeModel(null));
    final JTextField resultado = new JTextField();
    private final JMenu formularios = new JMenu("Formularios");

    /** @param resultado texto inicial de la linea de estado */
    public jfrmPrincipal(String resultado) {
        super("Documento de requisitos");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.resultado.setText(resultado);
        this.resultado.setEditable(false);
        JMenuBar barra = new JMenuBar();
        barra.add(formularios);
        setJMenuBar(barra);
        add(new JScrollPane(arbol));
        add(this.resultado, BorderLayout.SOUTH);
        setSize(800, 600);
        setLocationRelativeTo(null);
    }

    /** Añade al menu una entrada, con el titulo del formulario, que lo muestra
     * @param formulario */
    public void agregarFormulario(JDialog formulario) {
        formularios.add(formulario.getTitle()).addActionListener(e -> {
            formulario.pack();
            formulario.setLocationRelativeTo(this);
            formulario.setVisible(true);
        });
    }

    /** Escribe en la linea de estado
     * @param resultado */
    public void setResultado(String resultado) {
        this.resultado.setText(resultado);
    }

    /** Muestra el arbol del documento, desplegado, y su nombre en el titulo. */
    @Override
    public void update(Observable o, Object arg) {
        DocumentoReq documento = (DocumentoReq) o;
        if (arbol.getModel() != documento.getArbol()) {
            arbol.setModel(documento.getArbol());
        }
        setTitle(documento.getNombre());
        for (int i = 0; i < arbol.getRowCount(); i++) {
            arbol.expandRow(i);
        }
    }
}
