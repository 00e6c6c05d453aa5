/*
 * Keeps one preference set in two places: private SharedPreferences and, when external storage is
 * readable, a CacheStore file under the given directory. On construction, an empty device id in
 * the preferences causes the external file to be copied into them. putString queues writes on both
 * editors; commit persists them, stamps "t" outside migrate mode, and creates the external copy if
 * storage is mounted later. getString prefers the preferences and falls back to the external file.
 */
package cn.braletor.paysdk.base.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

/**
 * desc  : SharedPreference
 */
public class PrefCache
{
	private Context context = null;

	private SharedPreferences prefs = null;
	private FileStore externalStore = null;
	private CacheStore externalCache = null;
	
	private boolean secondaryFlag = false;

	// 外部存储是否可读
	private boolean externalReadable = false;
	
	// 外部存储是否可写
	private boolean externalWritable = false;
	
	private SharedPreferences.Editor prefsEditor = null;
	private CacheStore.Editor externalEditor = null;
	/**
	 * When true, commit does not stamp "t", and a newly created external store is copied into the
	 * preferences instead of from them.
	 */
	private boolean migrateMode = false;

	public PrefCache(Context c, String dirName, String cacheName, boolean secondary,
			boolean migrate)
	{
		secondaryFlag = secondary;
		migrateMode = migrate;

		cacheName_ = cacheName;
		dirName_ = dirName;

		context = c;
		String deviceId = "";

		if (context != null)
		{
			prefs = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
			// The value is discarded; the read only makes the preferences load before the device
			// id is checked.
			prefs.getLong("t", 0);
			deviceId = prefs.getString("cibn_pay_device_id", "");
		}

		String externalState = null;

		try
		{
			externalState = Environment.getExternalStorageState();

		} catch (Exception e)
		{
			e.printStackTrace(); 

		}

		// "mounted" means read-write and "mounted_ro" read-only; anything else, or a failed query,
		// means neither.
		if (StringUtils.isEmpty(externalState))
		{

			externalWritable = false;
			externalReadable = false;
		} else if (externalState.equals("mounted"))
		{

			externalWritable = true;
			externalReadable = true;
		} else if (externalState.equals("mounted_ro"))
		{

			externalReadable = true;
			externalWritable = false;
		} else
		{

			externalWritable = false;
			externalReadable = false;
		}

		// Opened when storage is at least readable, so a read-only card can still seed the
		// preferences.
		if ((externalReadable || externalWritable) && context != null && !StringUtils.isEmpty(dirName))
		{

			externalStore = createExternalStore(dirName);

			if (externalStore != null)
			{
				try
				{
					externalCache = externalStore.open(cacheName, Context.MODE_PRIVATE);
					externalCache.getLong("t", 0);
					externalCache.getString("cibn_pay_device_id", "");

					if (!migrateMode)
					{
						// An empty device id is treated as a first run: the preferences are
						// cleared, refilled from the external file, and then reopened.
						if (TextUtils.isEmpty(deviceId))
						{
							// device id, 首次使用，配置文件不存在或缺乏必要内容
							migrateToPrefs(externalCache, prefs);
							
							// 重新读一次
							prefs = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
						}
					} else
					{
						// Both "t2" reads are discarded; otherwise this branch does the same as
						// the one above.
						prefs.getLong("t2", 0);
						externalCache.getLong("t2", 0);

						if (TextUtils.isEmpty(deviceId))
						{
							// device id, 首次使用，配置文件不存在或缺乏必要内容
							migrateToPrefs(externalCache, prefs);
							
							// 重新读一次
							prefs = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
						}
					}
				} catch (Exception e)
				{
				}
			}
		}

	}
	
	private String dirName_ = "";

	private FileStore createExternalStore(String dirName)
	{

		File externalDir = getExternalDir(dirName);

		if (externalDir != null)
		{
			// Also replaces the externalStore field, which commit later reopens the cache from.
			externalStore = new FileStore(externalDir.getAbsolutePath());
			return externalStore;
		}

		return null;
	}

	private File getExternalDir(String dirName)
	{

		File sdCard = Environment.getExternalStorageDirectory();

		if (sdCard != null)
		{

			// Builds the external root plus dirName and creates missing directories; the mkdirs
			// result is ignored, so the File is returned even if creation failed.
			File ef = new File(String.format("%s%s%s", sdCard.getAbsolutePath(), File.separator, dirName));

			if (ef != null && !ef.exists())
			{
				ef.mkdirs();
			}

			return ef;
		}

		return null;
	}

	private String cacheName_ = "";

	/**
	 * Replaces the target's contents with the preferences. Only String, Integer, Long, Float and
	 * Boolean values are copied, so a string-set entry is dropped.
	 */
	private void migrateFromPrefs(SharedPreferences origin, CacheStore target)
	{

		if (origin == null || target == null)
		{
			return;
		}

		CacheStore.Editor editor = target.edit();

		if (editor != null)
		{
			editor.clear();

			Map<String, ?> values = origin.getAll();
			String key;
			Object value;

			for (Map.Entry<String, ?> item : values.entrySet())
			{
				key = item.getKey();
				value = item.getValue();

				if (value instanceof String)
				{
					editor.putString(key, (String) value);
				} else if (value instanceof Integer)
				{
					editor.putInt(key, (Integer) value);
				} else if (value instanceof Long)
				{
					editor.putLong(key, (Long) value);
				} else if (value instanceof Float)
				{
					editor.putFloat(key, (Float) value);
				} else if (value instanceof Boolean)
				{
					editor.putBoolean(key, (Boolean) value);
				}
			}

			editor.commit();
		}
	}

	/**
	 * Same copy in the other direction: the preferences are cleared, then refilled with those five
	 * value types from the external store and committed.
	 */
	private void migrateToPrefs(CacheStore origin, SharedPreferences target)
	{

		if (origin == null || target == null)
		{
			return;
		}

		SharedPreferences.Editor editor = target.edit();

		if (editor != null)
		{
			editor.clear();

			Map<String, ?> values = origin.getAll();
			String key;
			Object value;

			for (Map.Entry<String, ?> item : values.entrySet())
			{
				key = item.getKey();
				value = item.getValue();

				if (value instanceof String)
				{
					editor.putString(key, (String) value);
				} else if (value instanceof Integer)
				{
					editor.putInt(key, (Integer) value);
				} else if (value instanceof Long)
				{
					editor.putLong(key, (Long) value);
				} else if (value instanceof Float)
				{
					editor.putFloat(key, (Float) value);
				} else if (value instanceof Boolean)
				{
					editor.putBoolean(key, (Boolean) value);
				}
			}

			editor.commit();
		}
	}

	/**
	 * 确保外部存储已同步
	 * 
	 * @return 是否已经同步。如果之前没有同步，将执行同步操作；
	 */
	private boolean ensureSynced()
	{

		// An unsynced external store triggers a full commit, which also writes pending edits. The
		// return is the state seen before that commit, and false with no external store.
		if (externalCache != null)
		{

			boolean synced = externalCache.isSynced();

			if (!synced)
			{
				commit();
			}

			return synced;
		}

		return false;
	}

	private void prepareEditors()
	{

		if (prefsEditor == null && prefs != null)
		{
			prefsEditor = prefs.edit();
		}

		// Created only if storage was writable at construction, so a read-only store never
		// receives puts.
		if (externalWritable && externalEditor == null && externalCache != null)
		{
			externalEditor = externalCache.edit();
		}

		ensureSynced();
	}

	/**
	 * 保存：字符串型数据
	 * 
	 * @param key
	 * @param value
	 */
	public void putString(String key, String value)
	{
		// Empty keys and "t" are ignored; "t" is reserved for the timestamp commit writes.
		if (!StringUtils.isEmpty(key) && !key.equals("t"))
		{
			prepareEditors();

			if (prefsEditor != null)
			{
				prefsEditor.putString(key, value);
			}

			if (externalEditor != null)
			{
				externalEditor.putString(key, value);
			}
		}
	}

	/**
	 * 提交所有保存的数据
	 * 
	 * @return
	 */
	public boolean commit()
	{
		long systemClock = System.currentTimeMillis();

		boolean result = true;

		if (prefsEditor != null)
		{
			if (!migrateMode && prefs != null)
			{
				prefsEditor.putLong("t", systemClock);
			}

			// result reflects this commit, and later turns false only if the external commit
			// fails.
			result = prefsEditor.commit();
		}

		if (prefs != null && context != null)
		{
			prefs = context.getSharedPreferences(cacheName_, Context.MODE_PRIVATE);
		}

		String externalState = null;

		try
		{
			externalState = Environment.getExternalStorageState();

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		if (!StringUtils.isEmpty(externalState))
		{

			if (externalState.equals("mounted"))
			{

				// If storage was mounted after construction, the store is created now and seeded,
				// from the just-committed preferences or, in migrate mode, into them. It is then
				// given an editor for later puts.
				if (externalCache == null)
				{
					FileStore store = createExternalStore(dirName_);

					if (store != null)
					{

						externalCache = store.open(cacheName_, Context.MODE_PRIVATE);

						if (!migrateMode)
						{
							migrateFromPrefs(prefs, externalCache);
						} else
						{
							migrateToPrefs(externalCache, prefs);
						}

						externalEditor = externalCache.edit();

					}

				} else if (externalEditor != null && !externalEditor.commit())
				{
					result = false;
				}
			}

			// Reopens the cache after a mounted commit, or on read-only storage when a cache is
			// already open; open errors keep the previous cache.
			if (externalState.equals("mounted") || (externalState.equals("mounted_ro") && externalCache != null))
			{
				try
				{
					if (externalStore != null)
					{
						externalCache = externalStore.open(cacheName_, Context.MODE_PRIVATE);
					}
				} catch (Exception e)
				{

				}
			}

		}

		return result;
	}

	/**
	 * 通过 key 得到所存储的数据
	 * 
	 * @param key
	 * @return
	 */
	public String getString(String key)
	{
		// 确认已同步内部外部存储
		ensureSynced();

		if (prefs != null)
		{

			// An empty stored string counts as missing, so the external copy is tried; if both
			// lack the key, the result is "".
			String item = prefs.getString(key, "");

			if (!StringUtils.isEmpty(item))
			{
				return item;
			}
		}

		return externalCache != null ? externalCache.getString(key, "") : "";
	}
}
