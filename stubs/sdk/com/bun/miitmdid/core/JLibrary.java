package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA (msa-alliance.cn) OAID SDK, which no registry serves (vendor AAR only).
 * The real entry loads the SDK's native library; the stand-in is plain Java and needs no loading.
 */
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
