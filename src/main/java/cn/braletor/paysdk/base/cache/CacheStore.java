/*
 * Abstraction over a key-value store that PrefCache mirrors its SharedPreferences into. Reads take
 * defaults, getAll exposes every entry for copying, and writes go through an Editor whose commit
 * persists them.
 */
package cn.braletor.paysdk.base.cache;

import java.util.Map;

/*
 * 存储接口抽象
 */
public abstract interface CacheStore
{
	public abstract long getLong(String key, long defaultValue);

	public abstract String getString(String key, String defaultValue);

	public abstract boolean isSynced();

	public abstract Map<String, ?> getAll();

	public abstract Editor edit();

	public static interface Editor
	{
		public abstract Editor putBoolean(String key, boolean value);

		public abstract Editor putString(String key, String value);

		public abstract Editor putInt(String key, int value);

		public abstract Editor putLong(String key, long value);

		public abstract Editor putFloat(String key, float value);

		public abstract Editor clear();

		/**
		 * PrefCache treats a false return as a failed commit.
		 */
		public abstract boolean commit();
	}

	public static interface CacheListener
	{
		public abstract void onCacheChanged(CacheStore cache, String key);
	}

}
