/*
 * Integration tests for ControllerRespuesta. They reuse ControllerCotizacionTest.registrar to
 * create a fresh quotation for each test and then attach answers to it. Rows are found again
 * through getAll("") and a scan by id. Two ControllerCotizacion reads that depend on answers are
 * also checked here: getAll1 must list only answered quotations, and historial must return the
 * newest answer states for a channel.
 */
package com.crm;

import com.crm.controller.ControllerCotizacion;
import com.crm.controller.ControllerRespuesta;
import com.crm.model.CotizacionPW;
import com.crm.model.Historial;
import com.crm.model.Respuesta;
import org.junit.Test;

import java.util.List;

import static com.crm.ControllerCotizacionTest.canalNuevo;
import static com.crm.ControllerCotizacionTest.registrar;
import static org.junit.Assert.*;

public class ControllerRespuestaTest {

    private final ControllerRespuesta controller = new ControllerRespuesta();

    /**
     * Inserts an answer with fixed text and the given estatus. insert is expected to write
     * idRespuesta back into r, and buscar and later update calls rely on that id.
     */
    private Respuesta responder(CotizacionPW c, String estatus) throws Exception {
        Respuesta r = new Respuesta();
        r.setCotizacionPW(c);
        r.setAtencion("Ana");
        r.setEstatus(estatus);
        r.setObservaciones("Enviada tarifa");
        r.setFechaAtencion("2026-12-10");
        controller.insert(r);
        return r;
    }

    /**
     * Returns null when the id is absent, so callers then fail with a NullPointerException.
     */
    private Respuesta buscar(int idRespuesta) throws Exception {
        for (Respuesta r : controller.getAll("")) {
            if (r.getIdRespuesta() == idRespuesta) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void insertDaUnaRespuestaQueGetAllListaConSuCotizacionYCliente() throws Exception {
        CotizacionPW c = registrar(canalNuevo());
        Respuesta r = responder(c, "Abierta");
        assertTrue(r.getIdRespuesta() > 0);
        Respuesta leida = buscar(r.getIdRespuesta());
        assertEquals("Abierta", leida.getEstatus());
        assertEquals("2026-12-10", leida.getFechaAtencion());
        assertEquals(c.getIdPW(), leida.getCotizacionPW().getIdPW());
        assertEquals(c.getCanal(), leida.getCotizacionPW().getCanal());
        assertEquals(c.getCliente().getNombreCliente(), leida.getCotizacionPW().getCliente().getNombreCliente());
    }

    @Test
    public void updateCambiaLoQueGetAllLee() throws Exception {
        Respuesta r = responder(registrar(canalNuevo()), "Abierta");
        // Only estatus and observaciones change. atencion is checked afterwards to show that
        // update keeps the fields it was not given new values for.
        r.setEstatus("Cerrada");
        r.setObservaciones("Cliente acepto");
        controller.update(r);
        Respuesta leida = buscar(r.getIdRespuesta());
        assertEquals("Cerrada", leida.getEstatus());
        assertEquals("Cliente acepto", leida.getObservaciones());
        assertEquals("Ana", leida.getAtencion());
    }

    @Test
    public void getAll1ListaSoloLasCotizacionesRespondidas() throws Exception {
        CotizacionPW respondida = registrar(canalNuevo());
        // The unanswered quotation is registered too, so the loop can assert that it never
        // appears. hallada uses |=, so one match anywhere in the list sets it.
        CotizacionPW sinRespuesta = registrar(canalNuevo());
        responder(respondida, "Abierta");
        boolean hallada = false;
        for (CotizacionPW c : new ControllerCotizacion().getAll1("")) {
            assertNotEquals(sinRespuesta.getIdPW(), c.getIdPW());
            hallada |= c.getIdPW() == respondida.getIdPW();
        }
        assertTrue(hallada);
    }

    @Test
    public void historialDaLasCuatroMasNuevasDelCanal() throws Exception {
        CotizacionPW c = registrar(canalNuevo());
        // One answer goes through five states: inserted as "1", then updated to "2" through "5".
        // historial is expected to give four entries, newest first: "5", "4", "3", "2". The oldest
        // state, "1", is left out.
        Respuesta r = responder(c, "1");
        for (int i = 2; i <= 5; i++) {
            r.setEstatus(String.valueOf(i));
            controller.update(r);
        }
        List<Historial> historial = new ControllerCotizacion().historial(c.getCanal());
        assertEquals(4, historial.size());
        for (int i = 0; i < 4; i++) {
            // Worked values: entry i=0 must hold "5" and i=3 must hold "2", which is 5 minus i.
            assertEquals(String.valueOf(5 - i), historial.get(i).getRespuesta().getEstatus());
            assertEquals(c.getIdPW(), historial.get(i).getCotizacionPW().getIdPW());
            assertEquals(c.getCanal(), historial.get(i).getCanal());
        }
        // A newly registered quotation with no answers must give an empty history for its channel.
        assertTrue(new ControllerCotizacion().historial(registrar(canalNuevo()).getCanal()).isEmpty());
    }
}
