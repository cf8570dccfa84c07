/*
 * Mutable bean for one client: its own numeric id, the id of the employee it belongs to, and
 * contact and company fields as plain strings. Callers build one, put it inside a CotizacionPW and
 * pass that to ControllerCotizacion.insert. The tests then expect idCliente to be filled in. Reads
 * from getAll and search return the client nested inside each quotation.
 */
package com.crm.model;

public class Cliente {

    /**
     * Stays 0 until the client is saved. The tests take a positive value after insert as proof the
     * row exists, and they match clients read back by this id.
     */
    private int idCliente;
    /**
     * Copied from the Empleado that ControllerLogin.log returns, so it points at an existing
     * employee. The tests expect it to come back unchanged on every read.
     */
    private int idEmpleado;
    private String nombreCliente;
    private String apellidoPaternoCliente;
    private String apellidoMaternoCliente;
    /**
     * No format checks happen here, so email, phone, location, company and page are kept exactly
     * as given.
     */
    private String correoCliente;
    private String telefonoCliente;
    private String ubicacionCliente;
    private String empresaCliente;
    private String paginaCliente;

    public int getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public int getIdEmpleado() {
        return idEmpleado;
    }

    public void setIdEmpleado(int idEmpleado) {
        this.idEmpleado = idEmpleado;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public String getApellidoPaternoCliente() {
        return apellidoPaternoCliente;
    }

    public void setApellidoPaternoCliente(String apellidoPaternoCliente) {
        this.apellidoPaternoCliente = apellidoPaternoCliente;
    }

    public String getApellidoMaternoCliente() {
        return apellidoMaternoCliente;
    }

    public void setApellidoMaternoCliente(String apellidoMaternoCliente) {
        this.apellidoMaternoCliente = apellidoMaternoCliente;
    }

    public String getCorreoCliente() {
        return correoCliente;
    }

    public void setCorreoCliente(String correoCliente) {
        this.correoCliente = correoCliente;
    }

    public String getTelefonoCliente() {
        return telefonoCliente;
    }

    public void setTelefonoCliente(String telefonoCliente) {
        this.telefonoCliente = telefonoCliente;
    }

    public String getUbicacionCliente() {
        return ubicacionCliente;
    }

    public void setUbicacionCliente(String ubicacionCliente) {
        this.ubicacionCliente = ubicacionCliente;
    }

    public String getEmpresaCliente() {
        return empresaCliente;
    }

    public void setEmpresaCliente(String empresaCliente) {
        this.empresaCliente = empresaCliente;
    }

    public String getPaginaCliente() {
        return paginaCliente;
    }

    public void setPaginaCliente(String paginaCliente) {
        this.paginaCliente = paginaCliente;
    }
}
