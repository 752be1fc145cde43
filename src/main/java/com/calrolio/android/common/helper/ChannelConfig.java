/*
 * Stores the channel id and other string values in a key-value store opened under the config
 * directory.
 */
package com.calrolio.android.common.helper;

import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.util.KeyValueStore;

import java.io.File;

public class ChannelConfig {

    private KeyValueStore store;

    /**
     * If opening the store fails, the error is printed and store stays null. After that, the
     * setters do nothing and getChannelId returns null, so callers cannot tell a missing value
     * from a store that failed to open.
     */
    public ChannelConfig() {
        String configDir = StoragePaths.configDir;
        try {
            this.store = KeyValueStore.open(new File(configDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ChannelConfig instance;

    public synchronized static ChannelConfig getInstance() {
        if (instance == null) {
            instance = new ChannelConfig();
        }
        return instance;
    }


    public void setChannelId(String channelId) {
        if (store == null) {
            return;
        }

        this.store.put("channelId", channelId);
    }

    public String getChannelId() {
        if (store == null) {
            return null;
        }

        return this.store.get("channelId");
    }

    public void putString(String key, String value) {
        if (store == null) {
            return;
        }

        this.store.put(key, value);
    }

}
