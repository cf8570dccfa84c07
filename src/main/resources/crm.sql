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

CREATE TABLE cliente (
    idCliente INT AUTO_INCREMENT PRIMARY KEY,
    idEmpleado INT NOT NULL,
    nombreCliente VARCHAR(100) NOT NULL,
    apellidoPaternoCliente VARCHAR(100),
    apellidoMaternoCliente VARCHAR(100),
    correoCliente VARCHAR(100),
    telefonoCliente VARCHAR(30),
    ubicacionCliente VARCHAR(200),
    empresaCliente VARCHAR(100),
    paginaCliente VARCHAR(200),
    FOREIGN KEY (idEmpleado) REFERENCES empleado(idEmpleado)
);

CREATE TABLE cotizacionPW (
    idPW INT AUTO_INCREMENT PRIMARY KEY,
    idCliente INT NOT NULL,
    abreviatura VARCHAR(20),
    canal VARCHAR(100),
    via VARCHAR(100),
    transporte VARCHAR(100),
    origen VARCHAR(200),
    destino VARCHAR(200),
    mercancia VARCHAR(200),
    pesoBruto VARCHAR(50),
    noPaquetes VARCHAR(50),
    volumenP VARCHAR(50),
    comentarios TEXT,
    fechaContacto DATE,
    FOREIGN KEY (idCliente) REFERENCES cliente(idCliente)
);

CREATE VIEW v_cotizacion AS
    SELECT q.*, cl.idEmpleado, cl.nombreCliente, cl.apellidoPaternoCliente, cl.apellidoMaternoCliente,
           cl.correoCliente, cl.telefonoCliente, cl.ubicacionCliente, cl.empresaCliente, cl.paginaCliente
    FROM cotizacionPW q INNER JOIN cliente cl ON cl.idCliente = q.idCliente;

DELIMITER //

CREATE PROCEDURE insertClienteCotizacionPW(
    IN pNombreCliente VARCHAR(100), IN pCorreoCliente VARCHAR(100), IN pTelefonoCliente VARCHAR(30),
    IN pUbicacionCliente VARCHAR(200), IN pEmpresaCliente VARCHAR(100), IN pPaginaCliente VARCHAR(200),
    IN pIdEmpleado INT,
    IN pAbreviatura VARCHAR(20), IN pCanal VARCHAR(100), IN pVia VARCHAR(100), IN pTransporte VARCHAR(100),
    IN pOrigen VARCHAR(200), IN pDestino VARCHAR(200), IN pMercancia VARCHAR(200), IN pPesoBruto VARCHAR(50),
    IN pNoPaquetes VARCHAR(50), IN pVolumenP VARCHAR(50), IN pComentarios TEXT, IN pFechaContacto DATE,
    OUT pIdPW INT, OUT pIdCliente INT)
BEGIN
    INSERT INTO cliente (nombreCliente, correoCliente, telefonoCliente, ubicacionCliente, empresaCliente,
                         paginaCliente, idEmpleado)
    VALUES (pNombreCliente, pCorreoCliente, pTelefonoCliente, pUbicacionCliente, pEmpresaCliente,
            pPaginaCliente, pIdEmpleado);
    SET pIdCliente = LAST_INSERT_ID();
    INSERT INTO cotizacionPW (idCliente, abreviatura, canal, via, transporte, origen, destino, mercancia,
                              pesoBruto, noPaquetes, volumenP, comentarios, fechaContacto)
    VALUES (pIdCliente, pAbreviatura, pCanal, pVia, pTransporte, pOrigen, pDestino, pMercancia,
            pPesoBruto, pNoPaquetes, pVolumenP, pComentarios, pFechaContacto);
    SET pIdPW = LAST_INSERT_ID();
END //

CREATE PROCEDURE updateCotizacion(
    IN pIdPW INT,
    IN pAbreviatura VARCHAR(20), IN pCanal VARCHAR(100), IN pVia VARCHAR(100), IN pTransporte VARCHAR(100),
    IN pOrigen VARCHAR(200), IN pDestino VARCHAR(200), IN pMercancia VARCHAR(200), IN pPesoBruto VARCHAR(50),
    IN pNoPaquetes VARCHAR(50), IN pVolumenP VARCHAR(50), IN pComentarios TEXT, IN pFechaContacto DATE)
BEGIN
    UPDATE cotizacionPW
    SET abreviatura = pAbreviatura, canal = pCanal, via = pVia, transporte = pTransporte, origen = pOrigen,
        destino = pDestino, mercancia = pMercancia, pesoBruto = pPesoBruto, noPaquetes = pNoPaquetes,
        volumenP = pVolumenP, comentarios = pComentarios, fechaContacto = pFechaContacto
    WHERE idPW = pIdPW;
END //

DELIMITER ;

CREATE TABLE respuesta (
    idRespuesta INT AUTO_INCREMENT PRIMARY KEY,
    idPW INT NOT NULL,
    atencion VARCHAR(100),
    estatus VARCHAR(50),
    observaciones TEXT,
    fechaAtencion DATE,
    FOREIGN KEY (idPW) REFERENCES cotizacionPW(idPW)
);

-- Seguimiento de la cotizacion: una fila por cada respuesta escrita o editada.
CREATE TABLE historial (
    idHistorial INT AUTO_INCREMENT PRIMARY KEY,
    idPW INT NOT NULL,
    estatus VARCHAR(50),
    observaciones TEXT,
    fechaAtencion DATE,
    FOREIGN KEY (idPW) REFERENCES cotizacionPW(idPW)
);

CREATE VIEW v_resp AS
    SELECT r.idRespuesta, r.atencion, r.estatus, r.observaciones, r.fechaAtencion, v.*
    FROM respuesta r INNER JOIN v_cotizacion v ON v.idPW = r.idPW;

CREATE VIEW v_historia AS
    SELECT * FROM v_cotizacion v WHERE EXISTS (SELECT 1 FROM respuesta r WHERE r.idPW = v.idPW);

CREATE VIEW v_prueba AS
    SELECT h.idHistorial, h.estatus, h.observaciones, h.fechaAtencion, v.*
    FROM historial h INNER JOIN v_cotizacion v ON v.idPW = h.idPW;

DELIMITER //

CREATE PROCEDURE insertRespuesta(
    IN pIdPW INT, IN pAtencion VARCHAR(100), IN pEstatus VARCHAR(50), IN pObservaciones TEXT,
    IN pFechaAtencion DATE, OUT pIdRespuesta INT)
BEGIN
    INSERT INTO respuesta (idPW, atencion, estatus, observaciones, fechaAtencion)
    VALUES (pIdPW, pAtencion, pEstatus, pObservaciones, pFechaAtencion);
    SET pIdRespuesta = LAST_INSERT_ID();
    INSERT INTO historial (idPW, estatus, observaciones, fechaAtencion)
    VALUES (pIdPW, pEstatus, pObservaciones, pFechaAtencion);
END //

CREATE PROCEDURE updateRespuesta(
    IN pIdRespuesta INT, IN pAtencion VARCHAR(100), IN pEstatus VARCHAR(50), IN pObservaciones TEXT,
    IN pFechaAtencion DATE)
BEGIN
    UPDATE respuesta
    SET atencion = pAtencion, estatus = pEstatus, observaciones = pObservaciones, fechaAtencion = pFechaAtencion
    WHERE idRespuesta = pIdRespuesta;
    INSERT INTO historial (idPW, estatus, observaciones, fechaAtencion)
    SELECT idPW, estatus, observaciones, fechaAtencion FROM respuesta WHERE idRespuesta = pIdRespuesta;
END //

DELIMITER ;
