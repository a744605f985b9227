/*
 * Models a use case as a JPA entity keyed by ident and as an Observable whose setters notify
 * registered views. nuevoPaso builds a PasoCU from its arguments, persists it and appends it to
 * the in-memory step list. Each database method builds its own EntityManagerFactory and
 * EntityManager for the ArquitecturaPU unit, and the transactional ones print, roll back and
 * rethrow on failure. Deleting a use case first calls eliminarPEBD, which hands each stored step
 * of that ident to PasoCU.eliminarPBD, and then removes the use case row. Equality and hashing
 * depend only on ident.
 */
package modelo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CasodeUso ")
public class CasodeUso extends Observable implements Serializable {

    /**
     * Not stored in the database; this class reads and writes it only through getId and setId.
     */
    @Transient
    private String id;
    @Column(name = "id_n ")
    private int id_n;
    /**
     * Primary key, the only field used by equals and hashCode, the key actualizarBD looks up, and
     * the value both delete queries match on.
     */
    @Id
    private String ident;
    @Column(name = "nameCU ")
    private String nombre;
    @Column(name = "isAbstract ")
    private boolean esAbstracto;
    @Column(name = "activationEvent ")
    private String eventoActivacion;
    @Column(name = "frecuency ")
    private int frecuencia;
    @Column(name = "frecuencyUnit ")
    private String unidadFrecuencia;
    @Column(name = "precondition ")
    private String precondicion;
    @Column(name = "postcondition ")
    private String postcondicion;
    @Column(name = "importance ")
    private String importancia;
    @Column(name = "urgency ")
    private String urgencia;
    @Column(name = "stateDevelopment ")
    private String estadodeDesarrollo;
    @Column(name = "stability ")
    private String estabilidad;
    /**
     * mappedBy makes PasoCU.mCasodeUso the owning side, so the foreign key comes from each step's
     * field; adding to or removing from this list by itself changes nothing in the database.
     */
    @OneToMany(mappedBy = "mCasodeUso")
    private List<PasoCU> mPasoCU = new ArrayList();

    public boolean getEsAbstracto() {
        return esAbstracto;
    }

    /**
     * Like every setter here except setId_n and setId, this stores the value, marks the object
     * changed and notifies observers with a null argument, so each call reaches observers even
     * when the value is unchanged.
     */
    public void setEsAbstracto(boolean val) {
        this.esAbstracto = val;
        setChanged();
        notifyObservers();
    }

    public String getEstabilidad() {
        return estabilidad;
    }

    public void setEstabilidad(String val) {
        this.estabilidad = val;
        setChanged();
        notifyObservers();
    }

    public String getEstadodeDesarrollo() {
        return estadodeDesarrollo;
    }

    public void setEstadodeDesarrollo(String val) {
        this.estadodeDesarrollo = val;
        setChanged();
        notifyObservers();
    }

    public String getEventoActivacion() {
        return eventoActivacion;
    }

    public void setEventoActivacion(String val) {
        this.eventoActivacion = val;
        setChanged();
        notifyObservers();
    }

    public int getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(int val) {
        this.frecuencia = val;
        setChanged();
        notifyObservers();
    }

    public String getImportancia() {
        return importancia;
    }

    public void setImportancia(String val) {
        this.importancia = val;
        setChanged();
        notifyObservers();
    }

    public List<PasoCU> getPasoCU() {
        return mPasoCU;
    }

    /**
     * Replaces the list reference itself, so later edits made through the passed list show up
     * here, but only this call notifies observers, not those edits.
     */
    public void setPasoCU(List<PasoCU> val) {
        this.mPasoCU = val;
        setChanged();
        notifyObservers();
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String val) {
        this.nombre = val;
        setChanged();
        notifyObservers();
    }

    public String getPostcondicion() {
        return postcondicion;
    }

    public void setPostcondicion(String val) {
        this.postcondicion = val;
        setChanged();
        notifyObservers();
    }

    public String getPrecondicion() {
        return precondicion;
    }

    public void setPrecondicion(String val) {
        this.precondicion = val;
        setChanged();
        notifyObservers();
    }

    public String getUnidadFrecuencia() {
        return unidadFrecuencia;
    }

    public void setUnidadFrecuencia(String val) {
        this.unidadFrecuencia = val;
        setChanged();
        notifyObservers();
    }

    public String getUrgencia() {
        return urgencia;
    }

    public void setUrgencia(String val) {
        this.urgencia = val;
        setChanged();
        notifyObservers();
    }

    /**
     * The step is built with this use case passed to its constructor, and the arguments map one to
     * one onto its fields, with Id as its number. Its ident is getId() followed by the decimal Id,
     * a period, a space and IdentC; with getId() giving "PCU", Id 3 and IdentC "Login", the ident
     * is "PCU3. Login".
     */
    public PasoCU nuevoPaso(int Id, String IdentC, boolean esCondicional, String condicion, boolean AccionSistema, boolean AccionActor, boolean InclusionExtension, String Actor, String IE, String Accion, int valor, String unidad, String comentario) {
        PasoCU auxPCU = new PasoCU(this);
        auxPCU.setId("PCU");
        auxPCU.setId_n(Id);
        auxPCU.setIdent(auxPCU.getId() + String.valueOf(Id) + ". " + IdentC);
        auxPCU.setCondicion(condicion);
        auxPCU.setEsCondicional(esCondicional);
        auxPCU.setAccionSistema(AccionSistema);
        auxPCU.setAccionActor(AccionActor);
        auxPCU.setInclusionExtension(InclusionExtension);
        auxPCU.setActor(Actor);
        auxPCU.setIE(IE);
        auxPCU.setAccion(Accion);
        auxPCU.setUnidad(unidad);
        auxPCU.setValor(valor);
        auxPCU.setComentarios(comentario);
        // The step goes into the list once it is persisted. If persist fails, its exception
        // reaches the caller and the list is left as it was.
        persist(auxPCU);
        getPasoCU().add(auxPCU);
        return auxPCU;
    }

    /**
     * Stores the object in a transaction of its own. Any exception is printed, the transaction is
     * rolled back and the exception is thrown on to the caller.
     */
    public void persist(Object object) {
        // A new factory is built and closed on each call, so once this returns the stored object
        // is detached from any persistence context.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try {
            em.persist(object);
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
     * Two use cases are equal when their idents match, including when both are null; name, steps
     * and every other field are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CasodeUso other = (CasodeUso) obj;
        if ((this.ident == null) ? (other.ident != null) : !this.ident.equals(other.ident)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 83 * hash + (this.ident != null ? this.ident.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {

        // Object.toString prints the class name and hashCode in hex, so a use case with a null
        // ident shows as modelo.CasodeUso@245.
        return super.toString();
    }

    public static List getData(String opt) {
        // Returns every stored use case, unfiltered, as a raw list.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        return em.createQuery("SELECT p FROM CasodeUso p").getResultList();
    }

    /**
     * Steps are deleted first through eliminarPEBD, which commits in a transaction of its own on
     * each call, so those deletions stay done even if the lookup or removal below fails and this
     * transaction rolls back. With an empty step list the loop runs zero times and only the use
     * case row is removed.
     */
    public void eliminarBD(CasodeUso p) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try {
            for (int i = 0; i < p.getPasoCU().size(); i++) {
                p.eliminarPEBD(p.getPasoCU().get(i), p.getIdent());
            }
            Query q = em.createQuery("SELECT p FROM CasodeUso p WHERE p.ident = :ident");
            q.setParameter("ident", p.getIdent());
            // getSingleResult throws when no row matches or when more than one does. Either case
            // ends in the rollback, and the exception reaches the caller.
            CasodeUso cu = (CasodeUso) q.getSingleResult();
            // The managed copy is removed, and the row is deleted at commit; p itself is left as
            // it was in memory.
            em.remove(cu);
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

    public void actualizarBD(CasodeUso p) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try {
            // Changes made to this managed copy are written at commit. If no row has this ident,
            // find returns null and the resulting exception triggers the rollback and reaches the
            // caller. The copy is a separate object from p, so its setters notify only its own
            // observers. The fields ident, id_n, id and the step list are not copied.
            CasodeUso cu = em.find(CasodeUso.class, p.getIdent());
            cu.setNombre(p.getNombre());
            cu.setEsAbstracto(p.getEsAbstracto());
            cu.setEventoActivacion(p.getEventoActivacion());
            cu.setFrecuencia(p.getFrecuencia());
            cu.setUnidadFrecuencia(p.getUnidadFrecuencia());
            cu.setPrecondicion(p.getPrecondicion());
            cu.setPostcondicion(p.getPostcondicion());
            cu.setImportancia(p.getImportancia());
            cu.setUrgencia(p.getUrgencia());
            cu.setEstadodeDesarrollo(p.getEstadodeDesarrollo());
            cu.setEstabilidad(p.getEstabilidad());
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

    // Removes every step stored for the use case with the given ident
    public void eliminarPEBD(PasoCU p, String ident) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try {
            // Matches steps through their mCasodeUso link by the use case ident.
            Query q = em.createQuery("SELECT p FROM PasoCU p WHERE p.mCasodeUso.ident = :ident");
            q.setParameter("ident", ident);
            List<PasoCU> ps = q.getResultList();
            if (ps.size() > 0) {
                for (int i = 0; i < ps.size(); i++) {
                    // The removal itself is done by each step's eliminarPBD; this method's own
                    // transaction only runs the query.
                    ps.get(i).eliminarPBD(ps.get(i), ident);
                }
            }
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

    public String getIdent() {
        return ident;
    }

    /**
     * Changing ident changes equality and the hash, so a use case already held in a hash-based
     * collection should be taken out before this is called.
     */
    public void setIdent(String ident) {
        this.ident = ident;
        setChanged();
        notifyObservers();

    }

    public int getId_n() {
        return id_n;
    }

    /**
     * Does not notify observers, unlike setIdent.
     */
    public void setId_n(int id_n) {
        this.id_n = id_n;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
