/*
 * Keeps the channel id, and any other string pair, in a key-value store opened on the config
 * directory and shared through a lazily created singleton. If opening the store throws, every read
 * returns null and every write is dropped.
 */
package com.calrolio.android.helper;

import com.calrolio.android.channel.KeyValueStore;
import com.calrolio.android.common.core.StoragePaths;

import java.io.File;

public class ChannelConfig {

    private static ChannelConfig instance;

    private KeyValueStore store;

    public ChannelConfig() {
        final String dir = StoragePaths.CONFIG_DIR;
        try {
            // When this throws, store stays null, and each method below checks for that before
            // touching it.
            store = KeyValueStore.open(new File(dir));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized ChannelConfig getInstance() {
        if (instance == null) {
            instance = new ChannelConfig();
        }
        return instance;
    }

    public String getChannelId() {
        return store == null ? null : store.get("channelId");
    }

    public void setChannelId(String channelId) {
        if (store != null) {
            store.put("channelId", channelId);
        }
    }

    public void putValue(String key, String value) {
        if (store != null) {
            store.put(key, value);
        }
    }

}
