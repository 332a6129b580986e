/*
 * Stores each user's rewards and punishments, replacing the whole set on save and returning it on
 * read.
 */
package com.jz.jar.oa.repository;

import com.jz.jooq.oa.Tables;
import com.jz.jooq.oa.tables.UserRewardsAndPunishment;
import com.jz.jooq.oa.tables.records.UserRewardsAndPunishmentRecord;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class UserRewardsAndPunishmentRepository extends OABaseRepository {
	
	private static final UserRewardsAndPunishment R = Tables.USER_REWARDS_AND_PUNISHMENT;
	
	/**
	 * Replaces all rows for fuid: the delete must come before the insert, or the new records would
	 * be removed too; rpRecords are inserted exactly as passed.
	 */
	public void updateUserRewardsAndPunishment(String fuid, List<UserRewardsAndPunishmentRecord> rpRecords) {
		oaCtx.deleteFrom(R).where(R.UID.eq(fuid)).execute();
		oaCtx.batchInsert(rpRecords).execute();
	}
	
	public List<com.jz.jooq.oa.tables.pojos.UserRewardsAndPunishment> getUserRewardsAndPunishments(String fuid) {
		// There is no ORDER BY, so rows come back in whatever order the database returns.
		return oaCtx.selectFrom(R).where(R.UID.eq(fuid)).fetchInto(com.jz.jooq.oa.tables.pojos.UserRewardsAndPunishment.class);
	}
}
