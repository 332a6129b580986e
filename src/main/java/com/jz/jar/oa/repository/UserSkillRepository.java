/*
 * Stores each user's skill rows, replacing them wholesale on save and reading them back ordered by
 * IDX descending.
 */
package com.jz.jar.oa.repository;

import com.jz.jooq.oa.Tables;
import com.jz.jooq.oa.tables.UserSkill;
import com.jz.jooq.oa.tables.records.UserSkillRecord;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class UserSkillRepository extends OABaseRepository {
	
	private static final UserSkill S = Tables.USER_SKILL;
	
	/**
	 * Delete then batch insert, so afterwards the table holds exactly skillRecords for this user,
	 * whatever rows existed before.
	 */
	public void updateUserSkills(String fuid, List<UserSkillRecord> skillRecords) {
		oaCtx.deleteFrom(S).where(S.UID.eq(fuid)).execute();
		oaCtx.batchInsert(skillRecords).execute();
	}
	
	public List<com.jz.jooq.oa.tables.pojos.UserSkill> getUserSkills(String fuid) {
		return oaCtx.selectFrom(S).where(S.UID.eq(fuid)).orderBy(S.IDX.desc()).fetchInto(com.jz.jooq.oa.tables.pojos.UserSkill.class);
	}
}
