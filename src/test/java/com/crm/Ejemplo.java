/*
 * Runs the whole flow once against the configured database and prints each step: log in, register
 * a client with a quotation, search by channel, answer the quotation, update the answer, list all
 * answers and show the channel's history. The order matters. The employee id feeds the client.
 * insert must fill idPW in c before the Respuesta points at it. The answer must exist before
 * update can change it.
 */
package com.crm;

import com.crm.controller.ControllerCotizacion;
import com.crm.controller.ControllerLogin;
import com.crm.controller.ControllerRespuesta;
import com.crm.model.Cliente;
import com.crm.model.CotizacionPW;
import com.crm.model.Empleado;
import com.crm.model.Historial;
import com.crm.model.Respuesta;

// Ejemplo del README; no forma parte del jar.
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        // With wrong credentials, log returns an Empleado whose Persona is null, as the login
        // tests expect, so the next line would then throw a NullPointerException.
        Empleado e = new ControllerLogin().log("ana@crm.local", "ana123");
        System.out.println("Empleado " + e.getIdEmpleado() + ": " + e.getPersona().getNombre() + " "
                + e.getPersona().getApellidoPaterno() + " " + e.getPersona().getApellidoMaterno());

        Cliente cl = new Cliente();
        cl.setNombreCliente("Juan Perez");
        cl.setCorreoCliente("juan@importadora.mx");
        cl.setTelefonoCliente("5551234567");
        cl.setUbicacionCliente("Guadalajara");
        cl.setEmpresaCliente("Importadora del Norte");
        cl.setPaginaCliente("importadora.mx");
        // Links the new client to the logged-in employee.
        cl.setIdEmpleado(e.getIdEmpleado());
        CotizacionPW c = new CotizacionPW();
        c.setCliente(cl);
        c.setAbreviatura("PW");
        // A fixed channel, unlike the unique channels the tests use. search therefore also prints
        // quotations saved under this channel by earlier runs.
        c.setCanal("Correo");
        c.setVia("Maritima");
        c.setTransporte("Contenedor 40'");
        c.setOrigen("Shanghai");
        c.setDestino("Manzanillo");
        c.setMercancia("Refacciones");
        c.setPesoBruto("8500 kg");
        c.setNoPaquetes("120");
        c.setVolumenP("60 m3");
        c.setComentarios("Entrega en enero");
        c.setFechaContacto("2026-12-16");
        ControllerCotizacion cotizaciones = new ControllerCotizacion();
        cotizaciones.insert(c);
        // Both ids printed here are the ones insert wrote back into c and cl.
        System.out.println("Cotizacion " + c.getIdPW() + " del cliente " + cl.getIdCliente());
        for (CotizacionPW q : cotizaciones.search("Correo")) {
            System.out.println("  " + q.getIdPW() + " " + q.getCanal() + ": " + q.getOrigen() + " -> "
                    + q.getDestino() + ", " + q.getMercancia() + " (" + q.getCliente().getNombreCliente() + ")");
        }

        Respuesta r = new Respuesta();
        r.setCotizacionPW(c);
        // The answer is attributed to the logged-in employee's first name.
        r.setAtencion(e.getPersona().getNombre());
        r.setEstatus("En proceso");
        r.setObservaciones("Se pidio tarifa a la naviera");
        r.setFechaAtencion("2026-12-16");
        ControllerRespuesta respuestas = new ControllerRespuesta();
        respuestas.insert(r);
        r.setEstatus("Enviada");
        r.setObservaciones("Tarifa enviada al cliente");
        // The same object is reused, so update relies on the idRespuesta that insert wrote into
        // it.
        respuestas.update(r);
        // getAll("") lists every answer in the database, not only the one from this run.
        for (Respuesta a : respuestas.getAll("")) {
            System.out.println("Respuesta " + a.getIdRespuesta() + " a la cotizacion " + a.getCotizacionPW().getIdPW()
                    + ": " + a.getEstatus() + ", " + a.getObservaciones());
        }
        System.out.println("Historial del canal " + c.getCanal() + ":");
        // The history of this fixed channel builds up across runs. The output therefore shows
        // whatever entries historial picks for the channel, which need not be this quotation's.
        for (Historial h : cotizaciones.historial(c.getCanal())) {
            System.out.println("  " + h.getCotizacionPW().getIdPW() + " " + h.getRespuesta().getFechaAtencion() + " "
                    + h.getRespuesta().getEstatus() + ": " + h.getRespuesta().getObservaciones());
        }
    }
}
