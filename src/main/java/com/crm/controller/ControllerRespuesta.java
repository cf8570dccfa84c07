/*
 * Stores and reads responses to quotations. insert and update call stored procedures with the
 * response fields, and insert writes the generated id back onto its argument. getAll reads the
 * v_resp view and hands each row to fill, which builds a Respuesta linked to a CotizacionPW and
 * that quotation's Cliente. Every method opens and closes its own ConexionMySQL.
 */
package com.crm.controller;

import com.crm.db.ConexionMySQL;
import com.crm.model.Cliente;
import com.crm.model.CotizacionPW;
import com.crm.model.Respuesta;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class ControllerRespuesta {

    public ControllerRespuesta() {
        super();
    }

    /**
     * Saves a new response for the quotation held in r.getCotizacionPW(), which must be non-null
     * and carry the target idPW. The OUT value at position 6 is written into r and also returned,
     * so the caller's object gains its new id.
     */
    public int insert(Respuesta r) throws Exception {
        String sql = "{call insertRespuesta(?,?,?,?,?,?)}";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();

        try {
            CallableStatement cstmt = conn.prepareCall(sql);
            //Parametros IN Respuesta
            cstmt.setInt(1, r.getCotizacionPW().getIdPW());
            cstmt.setString(2, r.getAtencion());
            cstmt.setString(3, r.getEstatus());
            cstmt.setString(4, r.getObservaciones());
            cstmt.setString(5, r.getFechaAtencion());
        
            //Parametro OUT respuesta
            cstmt.registerOutParameter(6, Types.INTEGER);

            cstmt.execute();

            r.setIdRespuesta(cstmt.getInt(6));

            cstmt.close();
        } finally {
            connMySQL.close();
        }

        return r.getIdRespuesta();

    }

    /**
     * Rewrites the response identified by r.getIdRespuesta() with its four editable fields. The
     * quotation link is not sent, so a response cannot be moved to another quotation through this
     * call, and r.getCotizacionPW() may be null.
     */
    public void update(Respuesta r) throws Exception {
        String sql = "{call updateRespuesta(?,?,?,?,?)}";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();

        try {
            CallableStatement cstmt = conn.prepareCall(sql);

            cstmt.setInt(1, r.getIdRespuesta());
            cstmt.setString(2, r.getAtencion());
            cstmt.setString(3, r.getEstatus());
            cstmt.setString(4, r.getObservaciones());
            cstmt.setString(5, r.getFechaAtencion());

            cstmt.execute();

            cstmt.close();
        } finally {
            connMySQL.close();
        }
    }

    /**
     * Returns every v_resp row built through fill, in view order. An empty view gives an empty
     * list.
     */
    public List<Respuesta> getAll(String filtro) throws Exception {
        String sql = "select*from v_resp;";

        ConexionMySQL connMySQL = new ConexionMySQL();
        Connection conn = connMySQL.open();
        PreparedStatement pstmt = conn.prepareStatement(sql);

        ResultSet rs = pstmt.executeQuery();

        List<Respuesta> respuesta = new ArrayList<>();
        Respuesta r = null;

        while (rs.next()) {
            r = fill(rs);
            respuesta.add(r);
        }

        rs.close();
        pstmt.close();
        connMySQL.close();

        return respuesta;
    }

    /**
     * Maps the current row into three linked objects: a Respuesta pointing to a CotizacionPW,
     * which points to a Cliente. The Cliente is attached before its fields are set; this works
     * because the same instance is filled afterwards. idCliente and idEmpleado are not read here,
     * while the two surname columns are, unlike the client mappings in ControllerCotizacion.
     */
    public Respuesta fill(ResultSet rse) throws SQLException {
        Respuesta r = new Respuesta();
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

        r.setIdRespuesta(rse.getInt("idRespuesta"));
        r.setAtencion(rse.getString("atencion"));
        r.setEstatus(rse.getString("estatus"));
        r.setObservaciones(rse.getString("observaciones"));
        r.setFechaAtencion(rse.getString("fechaAtencion"));

        r.setCotizacionPW(c);
        
        //Datos de la cotizacion y cliente
        c.setCliente(cl);
        
        cl.setNombreCliente(rse.getString("nombreCliente"));
        cl.setApellidoPaternoCliente(rse.getString("apellidoPaternoCliente"));
        cl.setApellidoMaternoCliente(rse.getString("apellidoMaternoCliente"));
        cl.setCorreoCliente(rse.getString("correoCliente"));
        cl.setPaginaCliente(rse.getString("paginaCliente"));
        cl.setTelefonoCliente(rse.getString("telefonoCliente"));
        cl.setUbicacionCliente(rse.getString("ubicacionCliente"));
        cl.setEmpresaCliente(rse.getString("empresaCliente"));
        

        return r;
    }

}
