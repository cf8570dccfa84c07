/*
 * Login tests against a fixed employee account. The right password must give an Empleado with a
 * positive id and a filled Persona. A wrong password must give an empty Empleado rather than null
 * or an exception.
 */
package com.crm;

import com.crm.controller.ControllerLogin;
import com.crm.model.Empleado;
import org.junit.Test;

import static org.junit.Assert.*;

public class ControllerLoginTest {

    @Test
    public void logDaElEmpleadoConSuPersona() throws Exception {
        Empleado e = new ControllerLogin().log("ana@crm.local", "ana123");
        assertTrue(e.getIdEmpleado() > 0);
        assertEquals("Ana", e.getPersona().getNombre());
        assertEquals("Lopez", e.getPersona().getApellidoPaterno());
        assertEquals("Garcia", e.getPersona().getApellidoMaterno());
    }

    @Test
    public void logConContraseniaErroneaDaEmpleadoVacio() throws Exception {
        Empleado e = new ControllerLogin().log("ana@crm.local", "otra");
        // An empty Empleado keeps the int default of 0 for its id.
        assertEquals(0, e.getIdEmpleado());
        assertNull(e.getPersona());
    }
}
