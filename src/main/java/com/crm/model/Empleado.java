/*
 * The logged-in employee returned by ControllerLogin.log: id, login email, password and a Persona
 * with the name. The tests expect id 0 and a null Persona when the password does not match.
 */
package com.crm.model;

public class Empleado {

    private int idEmpleado;
    private String correo;
    private String contrasenia;
    private Persona persona;

    public int getIdEmpleado() {
        return idEmpleado;
    }

    public void setIdEmpleado(int idEmpleado) {
        this.idEmpleado = idEmpleado;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public String getContrasenia() {
        return contrasenia;
    }

    public void setContrasenia(String contrasenia) {
        this.contrasenia = contrasenia;
    }

    public Persona getPersona() {
        return persona;
    }

    public void setPersona(Persona persona) {
        this.persona = persona;
    }
}
