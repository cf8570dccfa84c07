#!/usr/bin/env bash
# Instala MariaDB si falta, lo arranca y carga el esquema crm. Como root.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mariadb < src/main/resources/crm.sql
