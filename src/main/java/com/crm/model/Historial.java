/*
 * One history entry. Inherited fields such as canal are read directly, while cotizacionPW carries
 * the quotation id and respuesta carries that answer's status, date and observations.
 */
package com.crm.model;

public class Historial extends CotizacionPW {

    private CotizacionPW cotizacionPW;
    private Respuesta respuesta;

    public CotizacionPW getCotizacionPW() {
        return cotizacionPW;
    }

    public void setCotizacionPW(CotizacionPW cotizacionPW) {
        this.cotizacionPW = cotizacionPW;
    }

    public Respuesta getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(Respuesta respuesta) {
        this.respuesta = respuesta;
    }
}
