/*
 * Holds one quotation request: channel, route, transport, cargo and contact fields, all as
 * strings, plus the Cliente who asked for it. Because the client travels inside the quotation, one
 * insert call can save both and write back both ids. Reads from ControllerCotizacion return the
 * same nesting. Respuesta and Historial refer back to a quotation through this type.
 */
package com.crm.model;

public class CotizacionPW {

    /**
     * Stays 0 on a new object. The tests expect insert to set it above zero, and update, lookups
     * and answers all identify the quotation by it.
     */
    private int idPW;
    private String abreviatura;
    /**
     * search and historial filter on this value. The tests give each quotation a unique canal so
     * they can count the results exactly.
     */
    private String canal;
    private String via;
    private String transporte;
    private String origen;
    private String destino;
    private String mercancia;
    /**
     * Weight, package count and volume are text, not numbers. Values with units, such as "8500
     * kg", are therefore kept as written, and no arithmetic is done on them.
     */
    private String pesoBruto;
    private String noPaquetes;
    private String volumenP;
    private String comentarios;
    /**
     * Kept as text. The tests compare it with the exact string they wrote, so its format must
     * survive the round trip unchanged.
     */
    private String fechaContacto;
    /**
     * Must be set before insert. Every lookup in the tests reads the client's id, employee id and
     * name through this field.
     */
    private Cliente cliente;

    public int getIdPW() {
        return idPW;
    }

    public void setIdPW(int idPW) {
        this.idPW = idPW;
    }

    public String getAbreviatura() {
        return abreviatura;
    }

    public void setAbreviatura(String abreviatura) {
        this.abreviatura = abreviatura;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getTransporte() {
        return transporte;
    }

    public void setTransporte(String transporte) {
        this.transporte = transporte;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getMercancia() {
        return mercancia;
    }

    public void setMercancia(String mercancia) {
        this.mercancia = mercancia;
    }

    public String getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(String pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public String getNoPaquetes() {
        return noPaquetes;
    }

    public void setNoPaquetes(String noPaquetes) {
        this.noPaquetes = noPaquetes;
    }

    public String getVolumenP() {
        return volumenP;
    }

    public void setVolumenP(String volumenP) {
        this.volumenP = volumenP;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public String getFechaContacto() {
        return fechaContacto;
    }

    public void setFechaContacto(String fechaContacto) {
        this.fechaContacto = fechaContacto;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }
}
