#!/usr/bin/env bash
# Installs MariaDB when missing, starts it, and creates the database oa afresh from oa.sql.
set -e
cd "$(dirname "$0")"
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mariadb <<'SQL'
DROP DATABASE IF EXISTS oa;
CREATE DATABASE oa;
CREATE USER IF NOT EXISTS 'oa'@'localhost' IDENTIFIED BY 'oa';
GRANT ALL ON oa.* TO 'oa'@'localhost';
SQL
mariadb oa < src/main/resources/oa.sql
