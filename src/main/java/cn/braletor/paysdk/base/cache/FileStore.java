/*
 * Persists small key/value caches as serialized HashMap files under one directory. open builds a
 * FileCache for a named file, which loads the whole map into memory once, at construction; every
 * read afterwards comes from that in-memory map. Edits are staged in a FileEditor and, on commit,
 * merged into the map, after which the full map is rewritten to the file. Because reads never go
 * back to the file, two caches opened on the same file do not see each other's commits.
 */
package cn.braletor.paysdk.base.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A folder of caches on external storage; each cache is one file holding a key/value map, so the
 * values outlive a reinstall of the app.
 */
public class FileStore {
    /** The classes that a cache file holds: the map and the values that the editor puts. */
    private static final List<String> STORED_CLASSES = Arrays.asList(HashMap.class.getName(), Number.class.getName(),
            Boolean.class.getName(), Integer.class.getName(), Long.class.getName(), Float.class.getName());
    /**
     * Directory the cache files live in; it is not created here but on commit, through mkdirs on
     * the file's parent.
     */
    private final File dir;

    public FileStore(String dir) {
        this.dir = new File(dir);
    }

    /**
     * Each call makes a new FileCache that reads the file afresh, so the returned cache does not
     * share its map with earlier caches of the same name.
     */
    public CacheStore open(String name, int mode) {
        return new FileCache(new File(dir, name));
    }

    private static class FileCache implements CacheStore {
        private final File file;
        private final Map<String, Object> values = new HashMap<>();

        FileCache(File file) {
            this.file = file;
            // A missing file gives an empty cache; a file that cannot be read, or that holds a
            // rejected class, is logged below and also leaves the cache empty, since readObject
            // fails before putAll runs.
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
                    // The file is on shared storage, so no other class is read from it.
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        // Serialization also resolves the superclass descriptors of each value,
                        // which is why Number is listed next to Integer, Long and Float.
                        if (!STORED_CLASSES.contains(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "not a cache value");
                        }
                        return super.resolveClass(desc);
                    }
                }) {
                    // The unchecked cast relies on the stored object being the map that commit
                    // writes.
                    values.putAll((Map<String, Object>) in.readObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public long getLong(String key, long defaultValue) {
            Object value = values.get(key);
            // Only a stored Long counts: a value put with putInt is held as an Integer and yields
            // defaultValue here.
            return value instanceof Long ? (Long) value : defaultValue;
        }

        @Override
        public String getString(String key, String defaultValue) {
            Object value = values.get(key);
            // A key put with a null string holds null, which is not an instance of String, so it
            // also returns defaultValue.
            return value instanceof String ? (String) value : defaultValue;
        }

        /** True once the cache has been written to its file. */
        @Override
        public boolean isSynced() {
            return file.exists();
        }

        @Override
        public Map<String, ?> getAll() {
            // Returns a copy, so a caller changing it alters neither the cache nor what commit
            // writes.
            return new HashMap<>(values);
        }

        @Override
        public Editor edit() {
            return new FileEditor();
        }

        private class FileEditor implements Editor {
            /**
             * Staged puts; nothing reaches values or the file until commit, and a later put of the
             * same key in one editor replaces the earlier one.
             */
            private final Map<String, Object> changes = new HashMap<>();
            /**
             * Set by clear(); at commit the old values are dropped before the staged puts are
             * applied, so puts made in the same editor survive the clear.
             */
            private boolean clear;

            private Editor put(String key, Object value) {
                changes.put(key, value);
                return this;
            }

            @Override public Editor putBoolean(String key, boolean value) { return put(key, value); }
            @Override public Editor putString(String key, String value) { return put(key, value); }
            @Override public Editor putInt(String key, int value) { return put(key, value); }
            @Override public Editor putLong(String key, long value) { return put(key, value); }
            @Override public Editor putFloat(String key, float value) { return put(key, value); }

            @Override
            public Editor clear() {
                clear = true;
                return this;
            }

            @Override
            public boolean commit() {
                if (clear) values.clear();
                // Reset so that a second commit of the same editor neither clears again nor
                // reapplies old changes.
                clear = false;
                values.putAll(changes);
                changes.clear();
                // The result of mkdirs is not checked; if the directory is missing, opening the
                // stream below throws and commit returns false.
                file.getParentFile().mkdirs();
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                    // Every commit rewrites the whole map; on failure the in-memory values already
                    // hold the changes while the file does not, and false is returned.
                    out.writeObject(new HashMap<>(values));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }
}
