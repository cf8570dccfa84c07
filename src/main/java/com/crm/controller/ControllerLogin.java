/*
 * Checks login credentials by looking up an employee whose email and password both match the given
 * values, joined to persona for the name fields, and returns the result as an Empleado.
 */
package com.crm.controller;

import com.crm.db.ConexionMySQL;
import com.crm.model.Empleado;
import com.crm.model.Persona;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ControllerLogin {
    public ControllerLogin(){
        super();
    }
    
    /**
     * Never returns null. With no matching row, the Empleado comes back without any setter having
     * been called, so callers must tell a failed login apart by its unset fields. With several
     * matches the last row wins, since each pass overwrites the same object.
     */
    public Empleado log(String correo, String contrasenia) throws Exception {
	String query = " SELECT empleado.idEmpleado, "
        + "persona.nombre, "
        + "persona.apellidoPaterno, "
        + "persona.apellidoMaterno " 
        + " FROM persona INNER JOIN empleado "
        + "ON persona.id = empleado.id "
        + " WHERE empleado.correo = ? "
        + "&& empleado.contrasenia = ?; ";
	
        ConexionMySQL objC = new ConexionMySQL();
	Connection con = objC.open();
	PreparedStatement stmt = con.prepareStatement(query);
	stmt.setString(1, correo);
	stmt.setString(2, contrasenia);
	ResultSet rs = stmt.executeQuery();
	Empleado ac = new Empleado();
	
	while (rs.next()) {
            Persona pe = new Persona();
            
            pe.setNombre(rs.getString("nombre"));
            pe.setApellidoPaterno(rs.getString("apellidoPaterno"));
            pe.setApellidoMaterno(rs.getString("apellidoMaterno"));
            ac.setPersona(pe);
            ac.setIdEmpleado(rs.getInt("idEmpleado"));
            ac.setContrasenia(contrasenia);
            ac.setCorreo(correo);
	}
	rs.close();
	stmt.close();
	con.close();
        objC.close();
	return ac; 
    }
}
