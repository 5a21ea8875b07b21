/*
 * Keeps one process-wide byte array in a static field that any caller can read or replace, and
 * eagerly creates a single instance.
 */
package unnamed;

import java.util.HashMap;

public final class ByteStore {
	private static ByteStore instance;
	static {
		instance = null;
		instance = new ByteStore();
	}

	@SuppressWarnings("unused")
	private ByteStore() {
		HashMap<String, String> cloudMap = new HashMap<String, String>();
	}

	public static byte[] getData() {
		return data;
	}

	public static void setData(byte[] data) {
		ByteStore.data = data;
	}

	public static ByteStore getInstance() {
		return instance;
	}

	/**
	 * Starts as null, so getData returns null until setData is called.
	 */
	private static byte[] data;
}
