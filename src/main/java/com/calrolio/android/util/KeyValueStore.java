package com.calrolio.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Text values by key, kept in a properties file inside a folder. Each put is written to the file
 * at once.
 */
public class KeyValueStore {

    private final File file;
    private final Properties values = new Properties();

    private KeyValueStore(File file) {
        this.file = file;
    }

    /**
     * Creates the folder when it is missing and reads the values already stored there.
     */
    public static KeyValueStore open(File dir) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        KeyValueStore store = new KeyValueStore(new File(dir, "config.properties"));
        if (store.file.exists()) {
            InputStream in = new FileInputStream(store.file);
            try {
                store.values.load(in);
            } finally {
                in.close();
            }
        }
        return store;
    }

    public synchronized String get(String key) {
        return values.getProperty(key);
    }

    /**
     * A write error is only printed; the value is still kept in memory.
     */
    public synchronized void put(String key, String value) {
        values.setProperty(key, value);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                values.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
