/*
 * Opens a MySQL connection with URL, user and password taken from system properties, falling back
 * to built-in defaults, and keeps the connection so close() can release it.
 */
package com.crm.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConexionMySQL {

    private Connection conn;

    public Connection open() throws SQLException {
        String url = System.getProperty("crm.db.url", "jdbc:mysql://localhost:3306/crm");
        String usuario = System.getProperty("crm.db.usuario", "crm");
        String contrasenia = System.getProperty("crm.db.contrasenia", "crm");
        conn = DriverManager.getConnection(url, usuario, contrasenia);
        return conn;
    }

    public void close() throws SQLException {
        // Calling close() before open() does nothing, because conn is still null.
        if (conn != null) {
            conn.close();
        }
    }
}
