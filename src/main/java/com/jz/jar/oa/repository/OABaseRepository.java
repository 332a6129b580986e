/*
 * Base for repositories: subclasses get the jOOQ context and JdbcTemplate by field injection, so
 * instances must come from Spring.
 */
package com.jz.jar.oa.repository;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public abstract class OABaseRepository {

	@Autowired
	protected DSLContext oaCtx;

	@Autowired
	protected JdbcTemplate oaJdbcTemplate;
}
