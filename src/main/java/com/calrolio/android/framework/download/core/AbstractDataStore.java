package com.calrolio.android.framework.download.core;

/**
 * Base of the app's task stores.
 */
public abstract class AbstractDataStore implements TaskStore {

}
