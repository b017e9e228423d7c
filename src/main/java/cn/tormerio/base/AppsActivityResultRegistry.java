/*
 * Keeps one process-wide map from a string key to a fragment waiting for a result. Registering an
 * existing key replaces its fragment, find gives null for an unknown key, and entries are never
 * removed.
 */
package cn.tormerio.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragments waiting for activity results, by key.
 */
public class AppsActivityResultRegistry {
	private static AppsActivityResultRegistry instance;
	private Map<String, AppsFragment> fragments = new HashMap<String, AppsFragment>();

	public static synchronized AppsActivityResultRegistry getInstance() {
		if (instance == null) {
			instance = new AppsActivityResultRegistry();
		}
		return instance;
	}

	public void register(String key, AppsFragment fragment) {
		fragments.put(key, fragment);
	}

	public AppsFragment find(String key) {
		return fragments.get(key);
	}
}
