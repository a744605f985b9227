/*
 * Models an exception to a use case step as a JPA entity keyed by ident, linked many-to-one to its
 * PasoCU, and as an Observable whose setters notify registered views. getData, eliminarEBD and
 * actualizarEBD each build and close their own EntityManagerFactory and EntityManager for
 * ArquitecturaPU. The last two print, roll back and rethrow on failure. Deletion finds the stored
 * row by equality, which, like hashing, depends only on ident.
 */
package modelo;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "exceptionCU ")
public class ExcepcionCU extends Observable implements Serializable {

    /**
     * Not stored in the database, and not copied by actualizarEBD.
     */
    @Transient
    private String id;
    @Column(name = "id_n ")
    private int id_n;
    @Id
    private String ident;
    @Column(name = "condition ")
    private String condicion;
    @Column(name = "value ")
    private int valor;
    @Column(name = "unit ")
    private String unidad;
    @Column(name = "comment ")
    private String comentario;
    @Column(name = "termination ")
    private String terminacion;
    @Column(name = "action ")
    private String accion;
    @Column(name = "isSystemAction ")
    private boolean AccionSistema;
    @Column(name = "isActorAction ")
    private boolean AccionActor;
    @Column(name = "isSystemIE ")
    private boolean InclusionExtension;
    @Column(name = "actor ")
    private String Actor;
    @Column(name = "IE ")
    private String IE;
    /**
     * Owning side of the link to the step: the foreign key written for this exception comes from
     * this field.
     */
    @ManyToOne
    private PasoCU mPasoCU;

    /**
     * No-argument constructor, which JPA uses when loading rows; the step link starts null.
     */
    public ExcepcionCU() {
    }

    /**
     * Sets only the step link; every other field keeps its default until set.
     */
    public ExcepcionCU(PasoCU p) {
        this.mPasoCU = p;
    }

    public boolean getAccionActor() {
        return AccionActor;
    }

    /**
     * Every setter here except setId, setId_n and setMPaso marks the object changed and notifies
     * observers, even when the value is the same.
     */
    public void setAccionActor(boolean val) {
        this.AccionActor = val;
        setChanged();
        notifyObservers();
    }

    public boolean getAccionSistema() {
        return AccionSistema;
    }

    public void setAccionSistema(boolean val) {
        this.AccionSistema = val;
        setChanged();
        notifyObservers();
    }

    public String getActor() {
        return Actor;
    }

    public void setActor(String val) {
        this.Actor = val;
        setChanged();
        notifyObservers();
    }

    public String getIE() {
        return IE;
    }

    public void setIE(String val) {
        this.IE = val;
        setChanged();
        notifyObservers();
    }

    public boolean getInclusionExtension() {
        return InclusionExtension;
    }

    public void setInclusionExtension(boolean val) {
        this.InclusionExtension = val;
        setChanged();
        notifyObservers();
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String val) {
        this.accion = val;
        setChanged();
        notifyObservers();
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String val) {
        this.comentario = val;
        setChanged();
        notifyObservers();
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String val) {
        this.condicion = val;
        setChanged();
        notifyObservers();
    }

    public String getTerminacion() {
        return terminacion;
    }

    public void setTerminacion(String val) {
        this.terminacion = val;
        setChanged();
        notifyObservers();
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String val) {
        this.unidad = val;
        setChanged();
        notifyObservers();
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int val) {
        this.valor = val;
        setChanged();
        notifyObservers();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getId_n() {
        return id_n;
    }

    public void setId_n(int id_n) {
        this.id_n = id_n;
    }

    public String getIdent() {
        return ident;
    }

    /**
     * Changes the key that equals, hashCode and the lookup in eliminarEBD rely on.
     */
    public void setIdent(String ident) {
        this.ident = ident;
        setChanged();
        notifyObservers();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Equal when idents match, both null included; eliminarEBD relies on this through indexOf.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ExcepcionCU other = (ExcepcionCU) obj;
        if ((this.ident == null) ? (other.ident != null) : !this.ident.equals(other.ident)) {
            return false;
        }
        return true;
    }

    /**
     * The result is 32 * 8 + ident.hashCode(), or 256 for a null ident, so toString then shows
     * modelo.ExcepcionCU@100.
     */
    @Override
    public int hashCode() {
        int hash = 8;
        hash = 32 * hash + (this.ident != null ? this.ident.hashCode() : 0);
        return hash;
    }

    /**
     * The list is fetched before the finally block closes the manager and factory, so its entities
     * come back detached.
     */
    public static List getData(String opt) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        try {
            return em.createQuery("SELECT p FROM ExcepcionCU p").getResultList();
        } finally {
            em.close();
            emf.close();
        }
    }

    /**
     * Loads all stored exceptions and picks the one equal to p, which means the one with the same
     * ident. With rows A, B and C and p's ident matching B's, indexOf gives 1 and B is removed at
     * commit. If none matches, indexOf gives -1, get throws IndexOutOfBoundsException, and the
     * transaction is rolled back and the exception rethrown.
     */
    public void eliminarEBD(ExcepcionCU p, String ident) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try {
            Query q = em.createQuery("SELECT p FROM ExcepcionCU p");
            List ex = q.getResultList();
            em.remove(ex.get(ex.indexOf(p)));
            em.getTransaction().commit();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            throw e;
        } finally {
            em.close();
            emf.close();
        }
    }

    /**
     * Unlike CasodeUso.actualizarBD, this also copies id_n; only id, ident and the step link are
     * left out.
     */
    public void actualizarEBD(ExcepcionCU p) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try {
            // Loads the row by p's ident and copies values onto this managed copy, and they are
            // written at commit. If no row matches, find returns null, and the resulting exception
            // is printed, rolled back and thrown on. The loaded copy is a separate object from p,
            // so its notifications reach only its own observers.
            ExcepcionCU ex = em.find(ExcepcionCU.class, p.getIdent());
            ex.setId_n(p.getId_n());
            ex.setCondicion(p.getCondicion());
            ex.setAccionSistema(p.getAccionSistema());
            ex.setAccionActor(p.getAccionActor());
            ex.setInclusionExtension(p.getInclusionExtension());
            ex.setActor(p.getActor());
            ex.setIE(p.getIE());
            ex.setAccion(p.getAccion());
            ex.setUnidad(p.getUnidad());
            ex.setValor(p.getValor());
            ex.setComentario(p.getComentario());
            ex.setTerminacion(p.getTerminacion());
            em.getTransaction().commit();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            throw e;
        } finally {
            em.close();
            emf.close();
        }
    }

    public PasoCU getMPaso() {
        return mPasoCU;
    }

    /**
     * Sets the owning step without notifying observers; actualizarEBD does not copy this link.
     */
    public void setMPaso(PasoCU mPaso) {
        this.mPasoCU = mPaso;
    }
}
