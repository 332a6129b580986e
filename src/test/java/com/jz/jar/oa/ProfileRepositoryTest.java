/*
 * Runs against whatever database OAConfig points at, through one shared Spring context. Each test
 * writes a row for a second uid, then a stale row for the tested uid, then the real list. It then
 * checks what survives for the tested uid and that the second uid still has exactly one row. Three
 * of the four tests also check the read order.
 */
package com.jz.jar.oa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jz.jar.oa.repository.UserPositionHistoryRepository;
import com.jz.jar.oa.repository.UserRewardsAndPunishmentRepository;
import com.jz.jar.oa.repository.UserSkillRepository;
import com.jz.jar.oa.repository.UserWelfareRepository;
import com.jz.jooq.oa.tables.pojos.UserPositionHistory;
import com.jz.jooq.oa.tables.pojos.UserRewardsAndPunishment;
import com.jz.jooq.oa.tables.pojos.UserSkill;
import com.jz.jooq.oa.tables.pojos.UserWelfare;
import com.jz.jooq.oa.tables.records.UserPositionHistoryRecord;
import com.jz.jooq.oa.tables.records.UserRewardsAndPunishmentRecord;
import com.jz.jooq.oa.tables.records.UserSkillRecord;
import com.jz.jooq.oa.tables.records.UserWelfareRecord;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Each update replaces one user's rows (an old row is gone, another user's stays). */
class ProfileRepositoryTest {

	/**
	 * Built once when the class loads, so the tests need a reachable database with the OA tables.
	 * No test deletes its rows afterwards; reruns rely on each update replacing the fixed uids'
	 * rows.
	 */
	private static final AnnotationConfigApplicationContext CTX = new AnnotationConfigApplicationContext(OAConfig.class);

	@Test
	void positionHistoryIsReplacedAndListedHighestIdxFirst() {
		UserPositionHistoryRepository repository = CTX.getBean(UserPositionHistoryRepository.class);
		// Writing another uid first lets the final size check show that replacing "pos" touched
		// only rows with that uid.
		repository.updateUserPositionHistory("pos-other", List.of(new UserPositionHistoryRecord("pos-other", 1, "clerk")));
		// Stale row at idx 9; if the next update only inserted or upserted, "old" would still be
		// listed and the count would be three.
		repository.updateUserPositionHistory("pos", List.of(new UserPositionHistoryRecord("pos", 9, "old")));
		repository.updateUserPositionHistory("pos", List.of(new UserPositionHistoryRecord("pos", 1, "clerk"),
				new UserPositionHistoryRecord("pos", 2, "manager")));
		// Inserted idx 1 then idx 2, yet "manager" is expected first, so the getter must return
		// rows by idx descending.
		assertEquals(List.of("manager", "clerk"),
				repository.getUserPositionHistorys("pos").stream().map(UserPositionHistory::getContent).toList());
		assertEquals(1, repository.getUserPositionHistorys("pos-other").size());
	}

	@Test
	void rewardsAndPunishmentsAreReplaced() {
		UserRewardsAndPunishmentRepository repository = CTX.getBean(UserRewardsAndPunishmentRepository.class);
		repository.updateUserRewardsAndPunishment("rp-other", List.of(new UserRewardsAndPunishmentRecord("rp-other", 1, "prize")));
		repository.updateUserRewardsAndPunishment("rp", List.of(new UserRewardsAndPunishmentRecord("rp", 9, "old")));
		repository.updateUserRewardsAndPunishment("rp", List.of(new UserRewardsAndPunishmentRecord("rp", 1, "prize"),
				new UserRewardsAndPunishmentRecord("rp", 2, "warning")));
		// Sorted before comparing because this test makes no claim about the order rewards and
		// punishments are read back in.
		assertEquals(List.of("prize", "warning"), repository.getUserRewardsAndPunishments("rp").stream()
				.map(UserRewardsAndPunishment::getContent).sorted().toList());
		assertEquals(1, repository.getUserRewardsAndPunishments("rp-other").size());
	}

	@Test
	void skillsAreReplacedAndListedHighestIdxFirst() {
		UserSkillRepository repository = CTX.getBean(UserSkillRepository.class);
		repository.updateUserSkills("skill-other", List.of(new UserSkillRecord("skill-other", 1, "java")));
		repository.updateUserSkills("skill", List.of(new UserSkillRecord("skill", 9, "old")));
		repository.updateUserSkills("skill", List.of(new UserSkillRecord("skill", 1, "java"), new UserSkillRecord("skill", 2, "sql")));
		// "sql" has idx 2 and "java" idx 1, so descending idx puts "sql" first.
		assertEquals(List.of("sql", "java"), repository.getUserSkills("skill").stream().map(UserSkill::getContent).toList());
		assertEquals(1, repository.getUserSkills("skill-other").size());
	}

	@Test
	void welfareIsReplacedAndListedHighestIdxFirst() {
		UserWelfareRepository repository = CTX.getBean(UserWelfareRepository.class);
		repository.updateUserWelfare("welfare-other", List.of(new UserWelfareRecord("welfare-other", 1, "meal")));
		repository.updateUserWelfare("welfare", List.of(new UserWelfareRecord("welfare", 9, "old")));
		repository.updateUserWelfare("welfare", List.of(new UserWelfareRecord("welfare", 1, "meal"), new UserWelfareRecord("welfare", 2, "gym")));
		// "gym" at idx 2 precedes "meal" at idx 1, the same descending rule as the other lists.
		assertEquals(List.of("gym", "meal"), repository.getUserWelfares("welfare").stream().map(UserWelfare::getContent).toList());
		assertEquals(1, repository.getUserWelfares("welfare-other").size());
	}
}
