/*
 * Builds the Spring context in try-with-resources so it closes on exit. Replaces the user's stored
 * days with the parsed pairs, then prints the map read back.
 */
package com.jz.jar.oa;

import com.google.common.collect.Maps;
import com.jz.jar.oa.repository.UserVacationUsedRepository;

import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Example caller: records a user's used vacation days and prints them per type.
 * Arguments: uid type=days [type=days ...]
 */
public class VacationExample {

	public static void main(String[] args) {
		try (AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext(OAConfig.class)) {
			UserVacationUsedRepository repository = ctx.getBean(UserVacationUsedRepository.class);
			Map<String, Double> type2day = Maps.newHashMap();
			// Starts at 1 because args[0] is the uid; with only a uid the map stays empty.
			for (int i = 1; i < args.length; i++) {
				// An argument without "=" makes pair[1] throw ArrayIndexOutOfBoundsException. A
				// non-numeric value makes Double.valueOf throw NumberFormatException.
				String[] pair = args[i].split("=");
				type2day.put(pair[0], Double.valueOf(pair[1]));
			}
			repository.cleanVacationUsed(args[0]);
			repository.addVacationUsed(args[0], type2day);
			System.out.println(repository.getUsedVacation(args[0]));
		}
	}
}
