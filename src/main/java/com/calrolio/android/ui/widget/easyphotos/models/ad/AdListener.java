package com.calrolio.android.ui.widget.easyphotos.models.ad;

/**
 * Listener for ad slots in the photo picker. AlbumBuilder only keeps a weak reference to it; the
 * picker in this app shows no ads, so nothing is called on it.
 */
public interface AdListener {
}
