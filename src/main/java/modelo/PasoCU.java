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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * La clase PasoCU modela un paso del caso de uso.
 * @see CasodeUso
 */
@Entity
@Table(name="PasoCU ")
public class PasoCU extends Observable implements Serializable {
    
    /**
     * Not mapped to a column. It is only in memory and holds a prefix that is joined with id_n
     * when an ident is built.
     */
    @Transient
    private String id;
    @Column(name="id_n ")
    private int id_n;
    /**
     * The primary key. equals and hashCode use only this field, so changing it on an object held
     * in a hash set or used as a map key would lose that object.
     */
    @Id
    private String ident;
    @Column(name="conditionPCU ")
    private String condicion;
    @Column(name="isConditional ")
    private boolean esCondicional;
    @Column(name="value ")
    private int valor;
    @Column(name="unit ")
    private String unidad;
    @Column(name="comment ")
    private String comentarios;
    @Column(name="action ")
    private String Accion;
    @Column(name="isActionSistem ")
    private boolean AccionSistema;
    @Column(name="isActionActor ")
    private boolean AccionActor;
    @Column(name="isActionIE")
    private boolean InclusionExtension;
    @Column(name="actionActor ")
    private String Actor;
    @Column(name="actionIE ")
    private String IE;
    @OneToMany(mappedBy = "mPasoCU")
    private List<ExcepcionCU> mExcepcionCU = new ArrayList<ExcepcionCU>();
    @ManyToOne
    private CasodeUso mCasodeUso;

    /** Constructor sin argumentos de la clase. */
    public PasoCU() {
        
    }
    
    /** Constructor con argumento.
     * @param  cu caso de uso al que pertenece el paso */
    public PasoCU(CasodeUso cu) {
        this.mCasodeUso = cu;
    }

    /** Obtiene los valores Accion
     * @return string */
    public String getAccion() {
        return Accion;
    }

    /** Establece los valores Accion
     * @param string */
    public void setAccion(String val) {
        Accion = val;
        // Every setter that changes a mapped field marks the object as changed and notifies its
        // observers. setId, setId_n and setMCasodeUso do not notify.
        setChanged();
        notifyObservers();
    }

    /** Obtiene los valores Comentarios
     * @return string */
    public String getComentarios() {
        return comentarios;
    }

    /** Establece los valores Comentarios
     * @param string */
    public void setComentarios(String val) {
        comentarios = val;
        setChanged();
        notifyObservers();
    }

    /** Obtiene los valores Condicion
     * @return string */
    public String getCondicion() {
        return condicion;
    }

    /** Establece los valores Condicion
     * @param string */
    public void setCondicion(String val) {
        condicion = val;
        setChanged();
        notifyObservers();
    }

    /** Obtiene los valores de EsCondicional
     * @return boolean */
    public boolean getEsCondicional() {
        return esCondicional;
    }

    /** Establece los valores de EsCondicional
     * @param boolean */
    public void setEsCondicional(boolean val) {
        esCondicional = val;
        setChanged();
        notifyObservers();
    }

    /** Obtiene las excepciones del paso
     * @return ExcepcionCU */
    public List<ExcepcionCU> getExcepcionCU() {
        return mExcepcionCU;
    }

    /** Establece las excepciones del paso
     * @param ExcepcionCU */
    public void setExcepcionCU(List<ExcepcionCU> val) {
        mExcepcionCU = val;
        setChanged();
        notifyObservers();
    }
    
    /** Obtiene los valores de Unidad
     * @return string */
    public String getUnidad() {
        return unidad;
    }

    /** Establece los valores de Unidad
     * @param string */
    public void setUnidad(String val) {
        unidad = val;
        setChanged();
        notifyObservers();
    }
    
    /** Obtiene los valores de Valor
     * @return int */
    public int getValor() {
        return valor;
    }
    
    /** Establece los valores de Valor
     * @param int */
    public void setValor(int val) {
        valor = val;
        setChanged();
        notifyObservers();
    }

    /** Crea una nueva excepcion en la persistencia, 
    a traves del metodo persist, en base a los parametros recibidos.
     * @param Id
     * @param IdentP 
     * @param condicion
     * @param terminacion
     * @param AccionSistema
     * @param AccionActor
     * @param InclusionExtension
     * @param Actor
     * @param IE
     * @param Accion
     * @param valor
     * @param unidad
     * @param comentario */
    public ExcepcionCU nuevaExcepcion(int Id, String IdentP, String condicion, String terminacion, boolean AccionSistema, boolean AccionActor, boolean InclusionExtension, String Actor, String IE, String Accion, int valor, String unidad, String comentario) {
        // The exception's key is built as prefix + number + ". " + IdentP. For example, Id 3 and
        // IdentP "P2" give "EXCU3. P2".
        ExcepcionCU auxECU = new ExcepcionCU(this);

        auxECU.setId("EXCU");
        auxECU.setId_n(Id);
        auxECU.setIdent(auxECU.getId() + String.valueOf(Id) + ". " + IdentP);
        auxECU.setCondicion(condicion);
        auxECU.setTerminacion(terminacion);
        auxECU.setAccionSistema(AccionSistema);
        auxECU.setAccionActor(AccionActor);
        auxECU.setInclusionExtension(InclusionExtension);
        auxECU.setActor(Actor);
        auxECU.setIE(IE);
        auxECU.setAccion(Accion);
        auxECU.setValor(valor);
        auxECU.setUnidad(unidad);
        auxECU.setComentario(comentario);

        // Runs in its own transaction. mExcepcionCU is the inverse side (mappedBy), so this list
        // does not set the link to this step in the database.
        this.persist(auxECU);
        // The exception is added to the in-memory list once it is stored. If persist fails, its
        // exception reaches the caller and the list is left as it was.
        this.getExcepcionCU().add(auxECU);
        
        return auxECU;
    }

    /** Obtiene los valores AccionActor
     * @return boolean */
    public boolean getAccionActor() {
        return AccionActor;
    }

    /** Establece los valores AccionActor
     * @param boolean */
    public void setAccionActor(boolean val) {
        AccionActor = val;
        setChanged();
        notifyObservers();
    }

    /** Obtiene los valores AccionSistema
     * @return boolean */
    public boolean getAccionSistema() {
        return AccionSistema;
    }

    /** Establece los valores AccionSistema
     * @param boolean */
    public void setAccionSistema(boolean val) {
        AccionSistema = val;
        setChanged();
        notifyObservers();
    }

    /** Obtiene los valores Actor
     * @return string */
    public String getActor() {
        return Actor;
    }

    /** Establece los valores Actor
     * @param string */
    public void setActor(String val) {
        Actor = val;
        setChanged();
        notifyObservers();
    }

    /** Obtiene los valores IE
     * @return string */
    public String getIE() {
        return IE;
    }

    /** Establece los valores IE
     * @param string */
    public void setIE(String val) {
        IE = val;
        setChanged();
        notifyObservers();
    }

    /** Obtiene los valores InclusionExtension
     * @return boolean */
    public boolean getInclusionExtension() {
        return InclusionExtension;
    }

    /** Establece los valores InclusionExtension
     * @param boolean */
    public void setInclusionExtension(boolean val) {
        InclusionExtension = val;
        setChanged();
        notifyObservers();
    }

    /** Obtiene los valores Id
     * @return string */
    public String getId() {
        return id;
    }

    /** Establece los valores Id
     * @param string Id */
    public void setId(String id) {
        this.id = id;
    }

    /** Obtiene los valores Id_n
     * @return int */
    public int getId_n() {
        return id_n;
    }

    /** Establece los valores Id_n
     * @param int Id_n */
    public void setId_n(int id_n) {
        this.id_n = id_n;
    }

    /** Obtiene los valores Ident
     * @return string */
    public String getIdent() {
        return ident;
    }

    /** Establece los valores Ident
     * @param string Id */
    public void setIdent(String ident) {
        this.ident = ident;
        setChanged();
        notifyObservers();
    }
    
    @Override
    public String toString() {
        // Observable does not override toString, so this gives the class name and hash code, not
        // the ident.
        return super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PasoCU other = (PasoCU) obj;
        if ((this.ident == null) ? (other.ident != null) : !this.ident.equals(other.ident)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 8;
        // This must stay consistent with equals by hashing only ident. A null ident gives 32 * 8 =
        // 256.
        hash = 32 * hash + (this.ident != null ? this.ident.hashCode() : 0);
        return hash;
    }
    
    /** Crea la persistencia del objeto y finaliza la transaccion.
     * @param object */
    public void persist(Object object) {
        // Each call opens a new factory and a new EntityManager for the "ArquitecturaPU" unit, so
        // every persist is a separate transaction.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        
        try {
            em.persist(object);
            em.getTransaction().commit();
        } catch(Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            throw e;
        } finally {
            em.close();
            emf.close();
        }   
    }
    
    /** Obtiene todos los datos de esta clase desde la persistencia
     * @param opt 
     * @return List */
    public static List getData(String opt){

        // The opt parameter is not used here. All PasoCU rows are returned.
        EntityManagerFactory emf= Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em =emf.createEntityManager();
        
        return em.createQuery("SELECT p FROM PasoCU p").getResultList();       
    }
    
    /** Obtiene un dato de esta clase grabada en la persistencia
     * @param opt del dato requerido
     * @return List */
    public static List getOneData(String opt){

        EntityManagerFactory emf= Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em =emf.createEntityManager();
        
        // Returns an empty list when nothing matches, rather than throwing.
        return em.createQuery("SELECT p FROM PasoCU p WHERE p.ident = :ident").setParameter("ident", opt).getResultList();       
    }
    
    /** Elimina un paso CU desde la BD
     * @param p 
     * @param ident del caso de uso */
    public void eliminarPBD(PasoCU p, String ident) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        
        try {
            // The step's exceptions are deleted first, one call per element. Each call uses its
            // own transaction, so those deletions stay committed even if removing the step below
            // fails.
            for(int i = 0; i < p.getExcepcionCU().size(); i++)
                p.eliminarPEBD(p.getExcepcionCU().get(i), ident);
            
            Query q = em.createQuery("SELECT p FROM PasoCU p WHERE p.ident = :ident");
            q.setParameter("ident", p.getIdent());
            // getSingleResult throws if no row or more than one row has this ident. The catch then
            // rolls back only this method's transaction and throws the exception on.
            PasoCU ps = (PasoCU) q.getSingleResult();
            em.remove(ps);
            em.getTransaction().commit();
        } catch(Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            throw e;
        } finally {
            em.close();
            emf.close();
        }
    }
    
    /** Actualiza todos los campos del paso CU en la BD
     * @param p */
    public void actualizarPBD(PasoCU p) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();

        try {
            // Returns null if no row has this ident. The first setter then throws, and the catch
            // rolls back.
            PasoCU ps = em.find(PasoCU.class, p.getIdent());
            // ps is managed by em, so these changes are written at commit without a merge. The
            // ident, the exception list and the use case are not copied. Each setter notifies the
            // observers of ps, not those of p.
            ps.setId_n(p.getId_n());
            ps.setCondicion(p.getCondicion());
            ps.setEsCondicional(p.getEsCondicional());
            ps.setAccionSistema(p.getAccionSistema()); 
            ps.setAccionActor(p.getAccionActor()); 
            ps.setInclusionExtension(p.getInclusionExtension());
            ps.setActor(p.getActor()); 
            ps.setIE(p.getIE()); 
            ps.setAccion(p.getAccion());
            ps.setUnidad(p.getUnidad());
            ps.setValor(p.getValor()); 
            ps.setComentarios(p.getComentarios());
            
            em.getTransaction().commit();
        } catch(Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            throw e;
        } finally {
            em.close();
            emf.close();
        }
    }
    
    /** Elimina la excepcion CU p del caso de uso desde la BD
     * @param p 
     * @param ident del caso de uso */
    public void eliminarPEBD(ExcepcionCU p, String ident) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();

        try {
            // The filter uses the use case ident and p's own ident, so only p is passed to
            // eliminarEBD.
            Query q = em.createQuery("SELECT p FROM ExcepcionCU p WHERE p.mPasoCU.mCasodeUso.ident = :ident AND p.ident = :id");
            q.setParameter("ident", ident);
            q.setParameter("id", p.getIdent());
            List<ExcepcionCU> ex = q.getResultList();

            // Each eliminarEBD call runs outside this transaction, which covers only the query.
            if(ex.size() > 0)
                for(int i = 0; i < ex.size(); i++)
                    ex.get(i).eliminarEBD(ex.get(i), ident);
            
            em.getTransaction().commit();
        } catch(Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            throw e;
        } finally {
            em.close();
            emf.close();
        }
    }

    /** Obtiene el caso de uso solicitado
     * @return CasodeUso */
    public CasodeUso getMCasodeUso() {
        return mCasodeUso;
    }

    /** Establece el caso de uso solicitado
     * @param mCasodeUso */
    public void setMCasodeUso(CasodeUso mCasodeUso) {
        this.mCasodeUso = mCasodeUso;
    }

}
