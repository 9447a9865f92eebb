/*
 * Registry used during import to find objects already built, by name or by id, grouped by their
 * exact runtime class, alongside the target Scenario.
 */
package com.garlania.data.import_export.dom;

import com.garlania.data.scenario.Scenario;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImportAdditionalData {
	private final Map<Class<?>, Map<String, Object>> objectsByName = new HashMap<>();
	private final Map<Class<?>, Map<String, Object>> objectsByID = new HashMap<>();
	private Scenario scenario;

	public ImportAdditionalData(Scenario scenario) {
		this.scenario = scenario;
	}

	public Scenario getScenario() {
		return scenario;
	}

	/**
	 * Null or empty keys are skipped. A repeated key for the same class replaces the earlier
	 * object.
	 */
	public void addObjectToMap(Object object, String id, String name) {
		if (id != null && !id.isEmpty()) {
			objectsByID.computeIfAbsent(object.getClass(), key -> new HashMap<>()).put(id, object);
		}
		if (name != null && !name.isEmpty()) {
			objectsByName.computeIfAbsent(object.getClass(), key -> new HashMap<>()).put(name, object);
		}
	}

	public Object getObject(Class<?> clazz, String key) {
		// Name is checked before id. Lookup uses the exact class, so asking with a superclass
		// finds nothing.
		Object result = objectsByName.getOrDefault(clazz, Collections.EMPTY_MAP).get(key);
		if (result == null) {
			result = objectsByID.getOrDefault(clazz, Collections.EMPTY_MAP).get(key);
		}
		return result;
	}
}
