/*
 * Spring configuration that builds one DataSource from the environment and wraps it twice: as a
 * jOOQ context using the MariaDB dialect, and as a JdbcTemplate. It also scans the repository
 * package so the repositories there are created and receive both beans.
 */
package com.jz.jar.oa;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Creates what the repositories use: oaCtx and oaJdbcTemplate over one DataSource, set by the
 * settings oa.jdbc.url, oa.jdbc.user and oa.jdbc.password.
 */
@Configuration
@ComponentScan("com.jz.jar.oa.repository")
public class OAConfig {

	@Bean
	public DataSource oaDataSource(Environment env) {
		// Each setting falls back to a local default when absent; DriverManagerDataSource opens a
		// fresh connection for each request instead of pooling.
		return new DriverManagerDataSource(env.getProperty("oa.jdbc.url", "jdbc:mariadb://localhost:3306/oa"),
				env.getProperty("oa.jdbc.user", "oa"), env.getProperty("oa.jdbc.password", "oa"));
	}

	@Bean
	public DSLContext oaCtx(DataSource oaDataSource) {
		return DSL.using(oaDataSource, SQLDialect.MARIADB);
	}

	@Bean
	public JdbcTemplate oaJdbcTemplate(DataSource oaDataSource) {
		return new JdbcTemplate(oaDataSource);
	}
}
