/*
 * Stores each user's welfare rows, replacing all of them on save and returning them with the
 * highest IDX first.
 */
package com.jz.jar.oa.repository;

import com.jz.jooq.oa.Tables;
import com.jz.jooq.oa.tables.UserWelfare;
import com.jz.jooq.oa.tables.records.UserWelfareRecord;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class UserWelfareRepository extends OABaseRepository {
	
	private static final UserWelfare W = Tables.USER_WELFARE;
	
	/**
	 * Every row with this uid is removed, then welfareRecords are inserted unchanged, so passing
	 * fewer records shrinks the stored set.
	 */
	public void updateUserWelfare(String fuid, List<UserWelfareRecord> welfareRecords) {
		oaCtx.deleteFrom(W).where(W.UID.eq(fuid)).execute();
		oaCtx.batchInsert(welfareRecords).execute();
	}
	
	public List<com.jz.jooq.oa.tables.pojos.UserWelfare> getUserWelfares(String fuid) {
		return oaCtx.selectFrom(W).where(W.UID.eq(fuid)).orderBy(W.IDX.desc()).fetchInto(com.jz.jooq.oa.tables.pojos.UserWelfare.class);
	}
}
