/*
 * Holds one string key that only the constructor sets; the no-argument constructor leaves it null.
 */
package com.calrolio.android.data.db.entity;

public class FavorGameKey {

    private String key;

    public FavorGameKey() {
    }

    public FavorGameKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
