/*
 * Starts the application: main builds one instance of each model class, a maximized main window,
 * one form per model class and a document form, then registers each form as an Observer of its
 * model so that model's notifications reach it. Every form gets the same main window, the same
 * DocumentoReq, a null insert node and index 0. The forms for specific data, steps and
 * subobjectives also receive the RequisitoInformacion, CasodeUso and Objetivo instances that other
 * forms observe. Observers are added only after the main window is shown, so a notification a
 * model sends before that point reaches no form.
 */
package controlador;

import java.util.Observable;

import javax.swing.tree.MutableTreeNode;

import modelo.Actor;
import modelo.CasodeUso;
import modelo.DatoEspecifico;
import modelo.DocumentoReq;
import modelo.GestorDocus;
import modelo.Objetivo;
import modelo.Organizacion;
import modelo.Parrafo;
import modelo.Participante;
import modelo.PasoCU;
import modelo.RequisitoFuncional;
import modelo.RequisitoInformacion;
import modelo.RequisitoNoFuncional;
import modelo.RequisitoRestriccion;
import modelo.Reunion;
import modelo.Subobjetivo;

import vista.jfrmActor;
import vista.jfrmCasodeUso;
import vista.jfrmDatoEspecifico;
import vista.jfrmDocumentoReq;
import vista.jfrmObjetivo;
import vista.jfrmOrganizacion;
import vista.jfrmParrafo;
import vista.jfrmParticipante;
import vista.jfrmPaso;
import vista.jfrmPrincipal;
import vista.jfrmReqFuncional;
import vista.jfrmReqInformacion;
import vista.jfrmReqNoFuncional;
import vista.jfrmReqRestriccion;
import vista.jfrmReunion;
import vista.jfrmSubobjetivo;

public class Controlador extends Observable {

    /**
     * Builds everything in a fixed order: models first, then the main window and forms, then the
     * observer links that tie each model to its form.
     */
    public static void main(String args[]) {
        String resultado = "";
        Actor actor = new Actor();
        CasodeUso CU = new CasodeUso();
        DatoEspecifico DE = new DatoEspecifico();
        DocumentoReq DReq = new DocumentoReq();
        Objetivo Ob = new Objetivo();
        Organizacion Org = new Organizacion();
        Participante Pa = new Participante();
        Parrafo Parr = new Parrafo();
        PasoCU PCU = new PasoCU();
        RequisitoFuncional RF = new RequisitoFuncional();
        RequisitoInformacion RI = new RequisitoInformacion();
        RequisitoNoFuncional RNF = new RequisitoNoFuncional();
        RequisitoRestriccion RRes = new RequisitoRestriccion();
        Reunion Reu = new Reunion();
        Subobjetivo SO = new Subobjetivo();
        // Every form starts with no insert node and position 0, and all of them receive these same
        // two values.
        MutableTreeNode insertNode = null;
        int insertIndex = 0;
        GestorDocus GD = new GestorDocus();
        jfrmPrincipal jfrmPrin = new jfrmPrincipal(resultado);
        // MAXIMIZED_BOTH is a Frame constant read through the instance, so the main window opens
        // filling the screen both horizontally and vertically.
        jfrmPrin.setExtendedState(jfrmPrin.MAXIMIZED_BOTH);
        jfrmActor jfrmAc = new jfrmActor(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmCasodeUso jfrmCU = new jfrmCasodeUso(jfrmPrin, DReq, insertNode, insertIndex);
        // This form also gets RI, the same object that jfrmRI observes below, so both forms hold
        // one information requirement instance.
        jfrmDatoEspecifico jfrmDE = new jfrmDatoEspecifico(jfrmPrin, DReq, insertNode, insertIndex, RI);
        jfrmObjetivo jfrmOb = new jfrmObjetivo(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmOrganizacion jfrmOr = new jfrmOrganizacion(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmParticipante jfrmPa = new jfrmParticipante(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmParrafo jfrmParr = new jfrmParrafo(jfrmPrin, DReq, insertNode, insertIndex);
        // The step form receives CU, which jfrmCU observes below, so it shares that single use
        // case object with jfrmCU.
        jfrmPaso jfrmPaCU = new jfrmPaso(jfrmPrin, DReq, insertNode, insertIndex, CU);
        jfrmReqFuncional jfrmRF = new jfrmReqFuncional(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmReqInformacion jfrmRI = new jfrmReqInformacion(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmReqNoFuncional jfrmRNF = new jfrmReqNoFuncional(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmReqRestriccion jfrmRRes = new jfrmReqRestriccion(jfrmPrin, DReq, insertNode, insertIndex);
        jfrmReunion jfrmRe = new jfrmReunion(jfrmPrin, DReq, insertNode, insertIndex);
        // The subobjective form receives Ob, which jfrmOb observes below, so both share one
        // objective instance.
        jfrmSubobjetivo jfrmSO = new jfrmSubobjetivo(jfrmPrin, DReq, insertNode, insertIndex, Ob);
        // Unlike the other forms, the document form takes the document manager GD together with
        // DReq and no insert position.
        jfrmDocumentoReq jfrmDR = new jfrmDocumentoReq(jfrmPrin, GD, DReq);
        jfrmPrin.setVisible(true);
        // GD notifies the document form, while DReq notifies the main window rather than a form of
        // its own.
        GD.addObserver(jfrmDR);
        DReq.addObserver(jfrmPrin);
        // Each remaining model gets one observer here, its matching form.
        SO.addObserver(jfrmSO);
        Reu.addObserver(jfrmRe);
        RRes.addObserver(jfrmRRes);
        RNF.addObserver(jfrmRNF);
        RI.addObserver(jfrmRI);
        RF.addObserver(jfrmRF);
        PCU.addObserver(jfrmPaCU);
        Parr.addObserver(jfrmParr);
        Pa.addObserver(jfrmPa);
        Org.addObserver(jfrmOr);
        Ob.addObserver(jfrmOb);
        DE.addObserver(jfrmDE);
        CU.addObserver(jfrmCU);
        actor.addObserver(jfrmAc);
    }
}
