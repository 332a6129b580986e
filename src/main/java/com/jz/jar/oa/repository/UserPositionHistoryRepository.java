/*
 * Stores each user's position history, replacing it whole on save and reading it back sorted by
 * IDX from highest to lowest.
 */
package com.jz.jar.oa.repository;

import com.jz.jooq.oa.Tables;
import com.jz.jooq.oa.tables.UserPositionHistory;
import com.jz.jooq.oa.tables.records.UserPositionHistoryRecord;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class UserPositionHistoryRepository extends OABaseRepository {
	
	private static final UserPositionHistory P = Tables.USER_POSITION_HISTORY;
	
	/**
	 * The delete runs first so the batch becomes the complete history; the records are inserted as
	 * given, without their uid being set here, so it should already match fuid.
	 */
	public void updateUserPositionHistory(String fuid, List<UserPositionHistoryRecord> positionRecords) {
		oaCtx.deleteFrom(P).where(P.UID.eq(fuid)).execute();
		oaCtx.batchInsert(positionRecords).execute();
	}
	
	public List<com.jz.jooq.oa.tables.pojos.UserPositionHistory> getUserPositionHistorys(String fuid) {
		return oaCtx.selectFrom(P).where(P.UID.eq(fuid)).orderBy(P.IDX.desc()).fetchInto(com.jz.jooq.oa.tables.pojos.UserPositionHistory.class);
	}
}
