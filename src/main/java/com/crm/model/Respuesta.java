/*
 * An answer to one quotation: who attended it, its status, observations and attention date, with a
 * link back to the CotizacionPW. Callers only link quotations that insert has already saved. After
 * insert the tests expect idRespuesta to be set, and getAll to return the quotation with its
 * Cliente filled in.
 */
package com.crm.model;

public class Respuesta {

    /**
     * Stays 0 until insert. update and the test lookups identify the row by this id, so keep it
     * when changing estatus.
     */
    private int idRespuesta;
    private String atencion;
    private String estatus;
    private String observaciones;
    private String fechaAtencion;
    /**
     * Holds a quotation already saved by ControllerCotizacion.insert, so its idPW is set.
     */
    private CotizacionPW cotizacionPW;

    public int getIdRespuesta() {
        return idRespuesta;
    }

    public void setIdRespuesta(int idRespuesta) {
        this.idRespuesta = idRespuesta;
    }

    public String getAtencion() {
        return atencion;
    }

    public void setAtencion(String atencion) {
        this.atencion = atencion;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getFechaAtencion() {
        return fechaAtencion;
    }

    public void setFechaAtencion(String fechaAtencion) {
        this.fechaAtencion = fechaAtencion;
    }

    public CotizacionPW getCotizacionPW() {
        return cotizacionPW;
    }

    public void setCotizacionPW(CotizacionPW cotizacionPW) {
        this.cotizacionPW = cotizacionPW;
    }
}
