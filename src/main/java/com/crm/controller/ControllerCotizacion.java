/*
 * Moves quotation records between the application and MySQL, each method opening its own
 * ConexionMySQL and closing it before returning. Writes go through stored procedures. insert sends
 * client and quotation fields together and copies the two generated ids back onto the passed
 * object. update rewrites a quotation's fields by its idPW. Reads run queries on views or the
 * cliente table and map every column by name into new CotizacionPW, Cliente, Historial and
 * Respuesta objects, one set per row. No state is kept between calls, so the methods can be called
 * in any order.
 */
package com.crm.controller;

import com.crm.db.ConexionMySQL;
import com.crm.model.Cliente;
import com.crm.model.CotizacionPW;
import com.crm.model.Historial;
import com.crm.model.Respuesta;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class ControllerCotizacion {

    public ControllerCotizacion() {
        super();
    }

    /**
     * Creates a client and its quotation in one stored-procedure call and returns the new
     * quotation id. The argument is changed in place: its idPW and its Cliente's idCliente are
     * overwritten with the procedure's two OUT values, so the caller can read both ids afterwards.
     * c.getCliente() must be non-null, otherwise the first setString throws NullPointerException
     * before anything reaches the database.
     */
    public int insert(CotizacionPW c) throws Exception {

        // There are 21 placeholders: positions 1-7 are client fields, 8-19 are quotation fields,
        // and 20 and 21 are the OUT ids. The binding order below must match the procedure's
        // parameter list position for position.
        String sql = "{call insertClienteCotizacionPW(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();

        try {
            CallableStatement cstmt = conn.prepareCall(sql);

            //Parametros IN cliente
            cstmt.setString(1, c.getCliente().getNombreCliente());
            cstmt.setString(2, c.getCliente().getCorreoCliente());
            cstmt.setString(3, c.getCliente().getTelefonoCliente());
            cstmt.setString(4, c.getCliente().getUbicacionCliente());
            cstmt.setString(5, c.getCliente().getEmpresaCliente());
            cstmt.setString(6, c.getCliente().getPaginaCliente());
            cstmt.setInt(7, c.getCliente().getIdEmpleado());
            //Parametros IN cotizacion
            cstmt.setString(8, c.getAbreviatura());
            cstmt.setString(9, c.getCanal());
            cstmt.setString(10, c.getVia());
            cstmt.setString(11, c.getTransporte());
            cstmt.setString(12, c.getOrigen());
            cstmt.setString(13, c.getDestino());
            cstmt.setString(14, c.getMercancia());
            // Weight, package count and volume are passed as text exactly as the model holds them,
            // so no numeric check is made on the Java side.
            cstmt.setString(15, c.getPesoBruto());
            cstmt.setString(16, c.getNoPaquetes());
            cstmt.setString(17, c.getVolumenP());
            cstmt.setString(18, c.getComentarios());
            cstmt.setString(19, c.getFechaContacto());

            //Parametro OUT cotizacion
            cstmt.registerOutParameter(20, Types.INTEGER);

            //parametro OUT cliente
            cstmt.registerOutParameter(21, Types.INTEGER);

            // Both OUT parameters must be registered before execute, and their values can only be
            // read after it returns.
            cstmt.execute();

            // Position 20 carries the quotation id, which becomes the return value below.
            c.setIdPW(cstmt.getInt(20));

            // Position 21 carries the client id; writing it into the nested Cliente keeps the
            // object graph matching the rows just created.
            c.getCliente().setIdCliente(cstmt.getInt(21));

            cstmt.close();
        } finally {
            // Runs even when the call throws, so the connection is released on both the normal and
            // the failing path.
            connMySQL.close();
        }

        return c.getIdPW();

    }

    /**
     * Rewrites the stored quotation whose id is c.getIdPW() with the other twelve quotation
     * fields. No Cliente field is sent, so client data cannot be changed through this method, and
     * the nested Cliente may be null. Nothing is returned; a failed call surfaces as the exception
     * from execute.
     */
    public void update(CotizacionPW c) throws Exception {
        String sql = "{call updateCotizacion(?,?,?,?,?,?,?,?,?,?,?,?,?)}";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();

        try {
            CallableStatement cstmt = conn.prepareCall(sql);

            // Position 1 is the key. The remaining positions follow the same field order as
            // insert's positions 8-19, shifted down by six: abreviatura moves from 8 to 2, and
            // fechaContacto from 19 to 13.
            cstmt.setInt(1, c.getIdPW());
            cstmt.setString(2, c.getAbreviatura());
            cstmt.setString(3, c.getCanal());
            cstmt.setString(4, c.getVia());
            cstmt.setString(5, c.getTransporte());
            cstmt.setString(6, c.getOrigen());
            cstmt.setString(7, c.getDestino());
            cstmt.setString(8, c.getMercancia());
            cstmt.setString(9, c.getPesoBruto());
            cstmt.setString(10, c.getNoPaquetes());
            cstmt.setString(11, c.getVolumenP());
            cstmt.setString(12, c.getComentarios());
            cstmt.setString(13, c.getFechaContacto());

            cstmt.execute();

            cstmt.close();
        } finally {
            connMySQL.close();
        }
    }

    /**
     * Lists every row of the v_cotizacion view as a CotizacionPW with its Cliente attached, in the
     * order the view returns them. An empty view gives an empty list, never null.
     */
    public List<CotizacionPW> getAll(String filtro) throws Exception {
        String sql = "select * from v_cotizacion";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();
        PreparedStatement pstmt = conn.prepareStatement(sql);

        ResultSet rs = pstmt.executeQuery();

        List<CotizacionPW> cotizacion = new ArrayList<>();
        CotizacionPW c = null;

        // Each pass builds fresh objects, so list entries never share a CotizacionPW or Cliente
        // instance.
        while (rs.next()) {
            c = new CotizacionPW();
            Cliente cl = new Cliente();

            c.setIdPW(rs.getInt("idPW"));
            c.setAbreviatura(rs.getString("abreviatura"));
            c.setCanal(rs.getString("canal"));
            c.setVia(rs.getString("via"));
            c.setTransporte(rs.getString("transporte"));
            c.setOrigen(rs.getString("origen"));
            c.setDestino(rs.getString("destino"));
            c.setMercancia(rs.getString("mercancia"));
            c.setPesoBruto(rs.getString("pesoBruto"));
            c.setNoPaquetes(rs.getString("noPaquetes"));
            c.setVolumenP(rs.getString("volumenP"));
            c.setComentarios(rs.getString("comentarios"));
            c.setFechaContacto(rs.getString("fechaContacto"));

            cl.setIdEmpleado(rs.getInt("idEmpleado"));
            // Unlike getAll1 and fill, this mapping also reads idCliente, so these objects can be
            // matched back to a client row.
            cl.setIdCliente(rs.getInt("idCliente"));
            cl.setNombreCliente(rs.getString("nombreCliente"));
            cl.setCorreoCliente(rs.getString("correoCliente"));
            cl.setPaginaCliente(rs.getString("paginaCliente"));
            cl.setTelefonoCliente(rs.getString("telefonoCliente"));
            cl.setUbicacionCliente(rs.getString("ubicacionCliente"));
            cl.setEmpresaCliente(rs.getString("empresaCliente"));
            

            c.setCliente(cl);

            cotizacion.add(c);
        }

        rs.close();
        pstmt.close();
        connMySQL.close();

        return cotizacion;
    }
    
    /**
     * Uses the same mapping as getAll but reads the v_historia view. setIdCliente is never called
     * here, so the nested Cliente carries no id taken from the row.
     */
    public List<CotizacionPW> getAll1(String filtro) throws Exception {
        String sql = "select * from v_historia;";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();
        PreparedStatement pstmt = conn.prepareStatement(sql);

        ResultSet rs = pstmt.executeQuery();

        List<CotizacionPW> cotizacion = new ArrayList<>();
        CotizacionPW c = null;

        while (rs.next()) {
            c = new CotizacionPW();
            Cliente cl = new Cliente();

            c.setIdPW(rs.getInt("idPW"));
            c.setAbreviatura(rs.getString("abreviatura"));
            c.setCanal(rs.getString("canal"));
            c.setVia(rs.getString("via"));
            c.setTransporte(rs.getString("transporte"));
            c.setOrigen(rs.getString("origen"));
            c.setDestino(rs.getString("destino"));
            c.setMercancia(rs.getString("mercancia"));
            c.setPesoBruto(rs.getString("pesoBruto"));
            c.setNoPaquetes(rs.getString("noPaquetes"));
            c.setVolumenP(rs.getString("volumenP"));
            c.setComentarios(rs.getString("comentarios"));
            c.setFechaContacto(rs.getString("fechaContacto"));

            cl.setIdEmpleado(rs.getInt("idEmpleado"));
            cl.setNombreCliente(rs.getString("nombreCliente"));
            cl.setCorreoCliente(rs.getString("correoCliente"));
            cl.setPaginaCliente(rs.getString("paginaCliente"));
            cl.setTelefonoCliente(rs.getString("telefonoCliente"));
            cl.setUbicacionCliente(rs.getString("ubicacionCliente"));
            cl.setEmpresaCliente(rs.getString("empresaCliente"));
            

            c.setCliente(cl);

            cotizacion.add(c);
        }

        rs.close();
        pstmt.close();
        connMySQL.close();

        return cotizacion;
    }

    /**
     * Reads the cliente table directly and returns one Cliente per row with its ids and contact
     * fields. An empty table gives an empty list.
     */
    public List<Cliente> getAllCliente(String filtro) throws Exception {
        String sql = "select * from cliente;";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();
        PreparedStatement pstmt = conn.prepareStatement(sql);

        ResultSet rs = pstmt.executeQuery();

        List<Cliente> cliente = new ArrayList<>();

        while (rs.next()) {

            Cliente cl = new Cliente();

            cl.setIdEmpleado(rs.getInt("idEmpleado"));
            cl.setIdCliente(rs.getInt("idCliente"));
            cl.setNombreCliente(rs.getString("nombreCliente"));
            cl.setCorreoCliente(rs.getString("correoCliente"));
            cl.setPaginaCliente(rs.getString("paginaCliente"));
            cl.setTelefonoCliente(rs.getString("telefonoCliente"));
            cl.setUbicacionCliente(rs.getString("ubicacionCliente"));
            cl.setEmpresaCliente(rs.getString("empresaCliente"));
            cliente.add(cl);
        }

        rs.close();
        pstmt.close();
        connMySQL.close();

        return cliente;
    }

    /**
     * Maps the current row of an already positioned ResultSet into a new CotizacionPW with a
     * nested Cliente. The caller must already have called next() and stays responsible for closing
     * the ResultSet. It reads the same columns as getAll1, so idCliente is not read, and a column
     * missing from the row raises SQLException.
     */
    public CotizacionPW fill(ResultSet rse) throws SQLException {
        CotizacionPW c = new CotizacionPW();
        Cliente cl = new Cliente();

        c.setIdPW(rse.getInt("idPW"));
        c.setAbreviatura(rse.getString("abreviatura"));
        c.setCanal(rse.getString("canal"));
        c.setVia(rse.getString("via"));
        c.setTransporte(rse.getString("transporte"));
        c.setOrigen(rse.getString("origen"));
        c.setDestino(rse.getString("destino"));
        c.setMercancia(rse.getString("mercancia"));
        c.setPesoBruto(rse.getString("pesoBruto"));
        c.setNoPaquetes(rse.getString("noPaquetes"));
        c.setVolumenP(rse.getString("volumenP"));
        c.setComentarios(rse.getString("comentarios"));
        c.setFechaContacto(rse.getString("fechaContacto"));

        cl.setIdEmpleado(rse.getInt("idEmpleado"));
        cl.setNombreCliente(rse.getString("nombreCliente"));
        cl.setCorreoCliente(rse.getString("correoCliente"));
        cl.setPaginaCliente(rse.getString("paginaCliente"));
        cl.setTelefonoCliente(rse.getString("telefonoCliente"));
        cl.setUbicacionCliente(rse.getString("ubicacionCliente"));
        cl.setEmpresaCliente(rse.getString("empresaCliente"));
        c.setCliente(cl);

        return c;
    }

    /**
     * Returns the v_cotizacion rows whose canal equals filtro exactly, mapped like getAll. The
     * value is bound as a parameter, so quotes inside filtro travel as data rather than as SQL
     * text. A channel with no rows gives an empty list.
     */
    public List<CotizacionPW> search(String filtro) throws Exception {
        String sql = "select * from v_cotizacion where canal=?;";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();
        PreparedStatement pstmt = conn.prepareStatement(sql);
        pstmt.setString(1, filtro);

        ResultSet rs = pstmt.executeQuery();

        List<CotizacionPW> cotizacion = new ArrayList<>();

        while (rs.next()) {
            CotizacionPW c = new CotizacionPW();
            Cliente cl = new Cliente();

            c.setIdPW(rs.getInt("idPW"));
            c.setAbreviatura(rs.getString("abreviatura"));
            c.setCanal(rs.getString("canal"));
            c.setVia(rs.getString("via"));
            c.setTransporte(rs.getString("transporte"));
            c.setOrigen(rs.getString("origen"));
            c.setDestino(rs.getString("destino"));
            c.setMercancia(rs.getString("mercancia"));
            c.setPesoBruto(rs.getString("pesoBruto"));
            c.setNoPaquetes(rs.getString("noPaquetes"));
            c.setVolumenP(rs.getString("volumenP"));
            c.setComentarios(rs.getString("comentarios"));
            c.setFechaContacto(rs.getString("fechaContacto"));

            cl.setIdEmpleado(rs.getInt("idEmpleado"));
            cl.setIdCliente(rs.getInt("idCliente"));
            cl.setNombreCliente(rs.getString("nombreCliente"));
            cl.setCorreoCliente(rs.getString("correoCliente"));
            cl.setPaginaCliente(rs.getString("paginaCliente"));
            cl.setTelefonoCliente(rs.getString("telefonoCliente"));
            cl.setUbicacionCliente(rs.getString("ubicacionCliente"));
            cl.setEmpresaCliente(rs.getString("empresaCliente"));
            
            
            c.setCliente(cl);

            cotizacion.add(c);
        }

        rs.close();
        pstmt.close();
        connMySQL.close();

        return cotizacion;
    }
    
    /**
     * Builds the latest history entries for one channel. It takes the v_prueba rows whose canal
     * equals filtro, sorts them by idHistorial from highest to lowest and keeps four. For example,
     * a channel with entries 3, 7, 9, 12 and 15 yields 15, 12, 9 and 7.
     */
    public List<Historial> historial(String filtro) throws Exception {
        String sql = "select * from v_prueba where canal=? order by idHistorial Desc limit 4;";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();
        PreparedStatement pstmt = conn.prepareStatement(sql);
        pstmt.setString(1, filtro);

        ResultSet rs = pstmt.executeQuery();

        List<Historial> historial = new ArrayList<>();

        while (rs.next()) {
            Historial h = new Historial();
            CotizacionPW c = new CotizacionPW();
            Respuesta r = new Respuesta();
            Cliente cl = new Cliente();

            // Only idPW goes onto the nested CotizacionPW. The quotation fields that follow are
            // stored on the Historial itself, so readers must take them from h, not from h's
            // CotizacionPW.
            c.setIdPW(rs.getInt("idPW"));
            h.setAbreviatura(rs.getString("abreviatura"));
            h.setCanal(rs.getString("canal"));
            h.setVia(rs.getString("via"));
            h.setTransporte(rs.getString("transporte"));
            h.setOrigen(rs.getString("origen"));
            h.setDestino(rs.getString("destino"));
            h.setMercancia(rs.getString("mercancia"));
            h.setPesoBruto(rs.getString("pesoBruto"));
            h.setNoPaquetes(rs.getString("noPaquetes"));
            h.setVolumenP(rs.getString("volumenP"));
            h.setComentarios(rs.getString("comentarios"));
            h.setFechaContacto(rs.getString("fechaContacto"));

            cl.setIdEmpleado(rs.getInt("idEmpleado"));
            cl.setIdCliente(rs.getInt("idCliente"));
            cl.setNombreCliente(rs.getString("nombreCliente"));
            cl.setCorreoCliente(rs.getString("correoCliente"));
            cl.setPaginaCliente(rs.getString("paginaCliente"));
            cl.setTelefonoCliente(rs.getString("telefonoCliente"));
            cl.setUbicacionCliente(rs.getString("ubicacionCliente"));
            cl.setEmpresaCliente(rs.getString("empresaCliente"));
            
            // Status, observations and attention date fill a Respuesta that gets no id and no
            // quotation link.
            r.setEstatus(rs.getString("estatus"));
            r.setObservaciones(rs.getString("observaciones"));
            r.setFechaAtencion(rs.getString("fechaAtencion"));

            h.setCliente(cl);
            h.setCotizacionPW(c);
            h.setRespuesta(r);

            historial.add(h);
        }

        rs.close();
        pstmt.close();
        connMySQL.close();

        return historial;
    }

}
