/*
 * Checks the used-vacation days kept per user and per type through the repository's add, subtract,
 * clean and read methods. One Spring context is built when the class loads, and every test first
 * resets its own uids.
 */
package com.jz.jar.oa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jz.jar.oa.repository.UserVacationUsedRepository;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class UserVacationUsedRepositoryTest {

	private static final UserVacationUsedRepository VACATION = new AnnotationConfigApplicationContext(OAConfig.class)
			.getBean(UserVacationUsedRepository.class);

	/**
	 * Cleaning before adding makes each test start from exactly the given map, whatever rows
	 * earlier runs left behind.
	 */
	private static void reset(String uid, Map<String, Double> type2day) {
		VACATION.cleanVacationUsed(uid);
		VACATION.addVacationUsed(uid, type2day);
	}

	@Test
	void addedDaysAreReadPerTypeAndPerUser() {
		reset("vac-add", Map.of("annual", 1.5, "sick", 2.0));
		reset("vac-add2", Map.of("annual", 1.0));
		assertEquals(Map.of("annual", 1.5, "sick", 2.0), VACATION.getUsedVacation("vac-add"));
		assertEquals("vac-add", VACATION.getUserVacationUsed("vac-add").getUid());
		// A uid with no rows reads back as null rather than an empty object.
		assertNull(VACATION.getUserVacationUsed("vac-none"));
		// Three uids in, three results out, so the batch read yields an element even for vac-none,
		// which has no rows.
		assertEquals(3, VACATION.getUserVacationUsed(List.of("vac-add", "vac-add2", "vac-none")).size());
	}

	@Test
	void subtractAndSubLowerDaysAndSkipMissingTypes() {
		reset("vac-sub", Map.of("annual", 5.0, "sick", 3.0));
		// Worked numbers: annual 5.0 − 1.5 − 0.5 = 3.0 and sick 3.0 − 1.0 = 2.0. "marriage" was
		// never added, so subtracting it must not create a row.
		VACATION.subtractVacationUsed("vac-sub", "annual", 1.5);
		VACATION.subVacationUsed("vac-sub", Map.of("annual", 0.5, "sick", 1.0, "marriage", 2.0));
		assertEquals(Map.of("annual", 3.0, "sick", 2.0), VACATION.getUsedVacation("vac-sub"));
	}

	@Test
	void cleanRemovesOnlyThatUsersRows() {
		reset("vac-clean", Map.of("annual", 1.0));
		reset("vac-keep", Map.of("annual", 1.0));
		VACATION.cleanVacationUsed("vac-clean");
		assertNull(VACATION.getUserVacationUsed("vac-clean"));
		assertNotNull(VACATION.getUserVacationUsed("vac-keep"));
	}
}
