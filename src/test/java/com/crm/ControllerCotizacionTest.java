/*
 * Integration tests for ControllerCotizacion against the live database that ConexionMySQL is
 * configured for. Each test creates its own rows through registrar, using a channel that
 * canalNuevo makes unique. Results can then be checked without clearing tables, and runs do not
 * collide. Rows are found again by listing everything with getAll("") and scanning by id. The last
 * test counts the server's open connections before and after the listing calls, to check that
 * those calls close what they open.
 */
package com.crm;

import com.crm.controller.ControllerCotizacion;
import com.crm.controller.ControllerLogin;
import com.crm.controller.ControllerRespuesta;
import com.crm.db.ConexionMySQL;
import com.crm.model.Cliente;
import com.crm.model.CotizacionPW;
import org.junit.Test;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import static org.junit.Assert.*;

public class ControllerCotizacionTest {

    private final ControllerCotizacion controller = new ControllerCotizacion();

    // Registra un cliente y su cotizacion, con un canal propio de la prueba.
    static CotizacionPW registrar(String canal) throws Exception {
        Cliente cl = new Cliente();
        cl.setNombreCliente("Cliente " + canal);
        cl.setCorreoCliente("cliente@empresa.mx");
        cl.setTelefonoCliente("5550001111");
        cl.setUbicacionCliente("Monterrey");
        cl.setEmpresaCliente("Empresa SA");
        cl.setPaginaCliente("empresa.mx");
        // Logs in first to borrow a real employee id, so the client's employee reference points at
        // an existing row. A failed login would give id 0 here.
        cl.setIdEmpleado(new ControllerLogin().log("ana@crm.local", "ana123").getIdEmpleado());
        CotizacionPW c = new CotizacionPW();
        c.setCliente(cl);
        c.setAbreviatura("PW");
        c.setCanal(canal);
        c.setVia("Maritima");
        c.setTransporte("Contenedor");
        c.setOrigen("Shanghai");
        c.setDestino("Manzanillo");
        c.setMercancia("Textiles");
        c.setPesoBruto("1200");
        c.setNoPaquetes("40");
        c.setVolumenP("12.5");
        c.setComentarios("Urgente");
        c.setFechaContacto("2026-12-01");
        // A fresh controller is used because this method is static and ControllerRespuestaTest
        // shares it. insert is expected to write idPW into c and idCliente into cl, and callers
        // read both.
        new ControllerCotizacion().insert(c);
        return c;
    }

    static String canalNuevo() {
        // nanoTime differs between calls, so rows from other calls or earlier runs are very
        // unlikely to share this channel.
        return "canal-" + System.nanoTime();
    }

    private CotizacionPW buscar(int idPW) throws Exception {
        // An empty filter lists every quotation. If the id is not found the method returns null,
        // and the assertions that follow then fail with a NullPointerException.
        for (CotizacionPW c : controller.getAll("")) {
            if (c.getIdPW() == idPW) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void insertDaLosIdsNuevos() throws Exception {
        CotizacionPW c = registrar(canalNuevo());
        assertTrue(c.getIdPW() > 0);
        assertTrue(c.getCliente().getIdCliente() > 0);
    }

    @Test
    public void updateCambiaLoQueGetAllLee() throws Exception {
        CotizacionPW c = registrar(canalNuevo());
        // Only some fields are changed. origen is left alone, so the last assertion checks that
        // update does not blank columns it was not asked to change.
        c.setDestino("Veracruz");
        c.setComentarios("Sin prisa");
        c.setFechaContacto("2026-12-05");
        controller.update(c);
        CotizacionPW leida = buscar(c.getIdPW());
        assertEquals("Veracruz", leida.getDestino());
        assertEquals("Sin prisa", leida.getComentarios());
        assertEquals("2026-12-05", leida.getFechaContacto());
        assertEquals("Shanghai", leida.getOrigen());
    }

    @Test
    public void getAllYFillDanLaCotizacionConSuCliente() throws Exception {
        CotizacionPW c = registrar(canalNuevo());
        CotizacionPW leida = buscar(c.getIdPW());
        assertEquals(c.getCanal(), leida.getCanal());
        assertEquals("Textiles", leida.getMercancia());
        assertEquals(c.getCliente().getIdCliente(), leida.getCliente().getIdCliente());
        assertEquals(c.getCliente().getIdEmpleado(), leida.getCliente().getIdEmpleado());
        assertEquals(c.getCliente().getNombreCliente(), leida.getCliente().getNombreCliente());

        ConexionMySQL conexion = new ConexionMySQL();
        // Reads the same row directly from the v_cotizacion view and passes it to fill. This
        // checks that fill maps a raw row of that view, including the client's company, the same
        // way getAll does.
        PreparedStatement pstmt = conexion.open().prepareStatement("select * from v_cotizacion where idPW = ?");
        pstmt.setInt(1, c.getIdPW());
        ResultSet rs = pstmt.executeQuery();
        assertTrue(rs.next());
        CotizacionPW fila = controller.fill(rs);
        conexion.close();
        assertEquals(c.getIdPW(), fila.getIdPW());
        assertEquals("Empresa SA", fila.getCliente().getEmpresaCliente());
    }

    @Test
    public void getAllClienteDaElClienteNuevo() throws Exception {
        CotizacionPW c = registrar(canalNuevo());
        Cliente nuevo = null;
        // The loop continues after a match. If the client is missing, nuevo stays null and the
        // next line fails.
        for (Cliente cl : controller.getAllCliente("")) {
            if (cl.getIdCliente() == c.getCliente().getIdCliente()) {
                nuevo = cl;
            }
        }
        assertEquals(c.getCliente().getNombreCliente(), nuevo.getNombreCliente());
        assertEquals("Monterrey", nuevo.getUbicacionCliente());
    }

    @Test
    public void searchDaSoloLasDeSuCanal() throws Exception {
        String canal = canalNuevo();
        // Two quotations share this channel and one gets another channel, so a result count of
        // exactly 2 proves the filter leaves other channels out.
        registrar(canal);
        registrar(canal);
        registrar(canalNuevo());
        List<CotizacionPW> halladas = controller.search(canal);
        assertEquals(2, halladas.size());
        for (CotizacionPW c : halladas) {
            assertEquals(canal, c.getCanal());
            assertEquals("Cliente " + canal, c.getCliente().getNombreCliente());
        }
        // A fresh channel that has no rows must give an empty list, not null.
        assertTrue(controller.search(canalNuevo()).isEmpty());
    }

    // Conexiones del usuario de la prueba que el servidor tiene abiertas.
    private static int abiertas(PreparedStatement pstmt) throws Exception {
        // The same prepared statement is run again for every count. Its single row holds the
        // number.
        ResultSet rs = pstmt.executeQuery();
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void losListadosCierranSuConexion() throws Exception {
        ConexionMySQL conexion = new ConexionMySQL();
        // The test's own connection is counted both before and after, so it cancels out. The query
        // counts server processes whose user matches the part of user() before '@'.
        PreparedStatement pstmt = conexion.open().prepareStatement(
                "select count(*) from information_schema.processlist where user = substring_index(user(), '@', 1)");
        int antes = abiertas(pstmt);
        controller.getAll("");
        controller.getAll1("");
        controller.getAllCliente("");
        new ControllerRespuesta().getAll("");
        // El servidor da de baja una conexion cerrada un poco despues.
        for (int i = 0; i < 50 && abiertas(pstmt) > antes; i++) {
            Thread.sleep(20);
        }
        assertEquals(antes, abiertas(pstmt));
        conexion.close();
    }
}
