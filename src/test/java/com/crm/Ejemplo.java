package com.crm;

import com.crm.controller.ControllerLogin;
import com.crm.model.Empleado;

// Ejemplo del README; no forma parte del jar.
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        Empleado e = new ControllerLogin().log("ana@crm.local", "ana123");
        System.out.println("Empleado " + e.getIdEmpleado() + ": " + e.getPersona().getNombre() + " "
                + e.getPersona().getApellidoPaterno() + " " + e.getPersona().getApellidoMaterno());
    }
}
