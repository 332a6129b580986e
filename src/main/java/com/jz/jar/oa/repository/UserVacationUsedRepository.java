/*
 * Tracks how much of each vacation type a user has used in user_vacation_used. addVacationUsed
 * inserts amounts, the getters read them as rows or a type-to-amount map, and two methods lower
 * them by updating rows in place. cleanVacationUsed removes a user's rows, and the lowering paths
 * change only rows that already exist.
 */
package com.jz.jar.oa.repository;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jz.jooq.oa.Tables;
import com.jz.jooq.oa.tables.UserVacationUsed;
import com.jz.jooq.oa.tables.records.UserVacationUsedRecord;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class UserVacationUsedRepository extends OABaseRepository {
	private static final UserVacationUsed V = Tables.USER_VACATION_USED;

	public List<com.jz.jooq.oa.tables.pojos.UserVacationUsed> getUserVacationUsed(Collection<String> filterUids) {
		return oaCtx.selectFrom(V)
				.where(V.UID.in(filterUids))
				.fetchInto(com.jz.jooq.oa.tables.pojos.UserVacationUsed.class);
	}

	/**
	 * fetchAnyInto returns the first matching row, or null when the user has none; if the user has
	 * several type rows, which one is returned is not fixed.
	 */
	public com.jz.jooq.oa.tables.pojos.UserVacationUsed getUserVacationUsed(String uid) {
		return oaCtx.selectFrom(V)
				.where(V.UID.eq(uid))
				.fetchAnyInto(com.jz.jooq.oa.tables.pojos.UserVacationUsed.class);
	}

	public void addVacationUsed(String uid, Map<String, Double> type2day) {
		List<UserVacationUsedRecord> records = Lists.newArrayList();
		for (Map.Entry<String,Double> entry : type2day.entrySet()) {
			UserVacationUsedRecord record = new UserVacationUsedRecord();
			record.setUid(uid);
			record.setType(entry.getKey());
			// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
			// 0.1000000000000000055…; a null map value fails on unboxing.
			record.setNum(new BigDecimal(entry.getValue()));
			record.setLastUpdated(System.currentTimeMillis());
			records.add(record);
		}
		oaCtx.batchInsert(records).execute();
	}

	public Map<String, Double> getUsedVacation(String uid) {
		List<Map<String, Object>> list = oaCtx.select(V.TYPE.as("type"), V.NUM.as("num"))
				.from(V).where(V.UID.eq(uid))
				.groupBy(V.TYPE)
				.fetchMaps();
		Map<String, Double> map = Maps.newHashMap();
		// Grouping by TYPE gives one row per type, and MapUtils.getDouble turns each num into a
		// Double.
		list.forEach(it -> map.put(MapUtils.getString(it, "type"), MapUtils.getDouble(it, "num")));
		return map;
	}

	public void cleanVacationUsed(String uid) {
		oaCtx.deleteFrom(V).where(V.UID.eq(uid)).execute();
	}


	public void subtractVacationUsed(String uid, String leaveType, double leaveDay) {

		// Subtracts inside SQL: for example, num 3.5 minus leaveDay 1 gives 2.5. If no uid/type
		// row matches, nothing changes and no error is raised.
		oaCtx.update(V)
				.set(V.NUM, V.NUM.sub(leaveDay))
				.set(V.LAST_UPDATED, System.currentTimeMillis())
				.where(V.UID.eq(uid).and(V.TYPE.eq(leaveType)))
				.execute();
	}

	public void subVacationUsed(String uid, Map<String, Double> type2day) {

		String sql = "UPDATE `user_vacation_used` SET `num` = `num` + ?,`last_updated` = ?  WHERE uid = ? AND `type` = ? ";

		List<Object[]> batchArgs = Lists.newArrayList();
		// Each value is negated so that "+ ?" subtracts it: {annual: 2.0} turns num 5 into 3. A
		// null value throws when it is negated.
		type2day.forEach((type, num) -> batchArgs.add(new Object[]{-num, System.currentTimeMillis(), uid, type}));

		oaJdbcTemplate.batchUpdate(sql,batchArgs);
	}
}
