-- Esquema de la base de datos crm (MySQL; MariaDB lo carga igual).
-- Carga: mariadb < src/main/resources/crm.sql (como root; borra y crea de nuevo la base crm).
DROP DATABASE IF EXISTS crm;
CREATE DATABASE crm;
CREATE USER IF NOT EXISTS 'crm'@'localhost' IDENTIFIED BY 'crm';
GRANT ALL PRIVILEGES ON crm.* TO 'crm'@'localhost';
-- Connector/J lee los parametros de un procedimiento antes de llamarlo.
GRANT SELECT ON mysql.proc TO 'crm'@'localhost';
USE crm;

CREATE TABLE persona (
    id INT AUTO_INCREMENT PRIMARY KEY,
    nombre VARCHAR(100) NOT NULL,
    apellidoPaterno VARCHAR(100),
    apellidoMaterno VARCHAR(100)
);

CREATE TABLE empleado (
    idEmpleado INT AUTO_INCREMENT PRIMARY KEY,
    id INT NOT NULL,
    correo VARCHAR(100) NOT NULL UNIQUE,
    contrasenia VARCHAR(100) NOT NULL,
    FOREIGN KEY (id) REFERENCES persona(id)
);

-- Empleado de ejemplo
INSERT INTO persona (nombre, apellidoPaterno, apellidoMaterno) VALUES ('Ana', 'Lopez', 'Garcia');
INSERT INTO empleado (id, correo, contrasenia) VALUES (LAST_INSERT_ID(), 'ana@crm.local', 'ana123');
