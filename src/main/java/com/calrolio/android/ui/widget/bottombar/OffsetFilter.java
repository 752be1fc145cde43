/*
 * Declares a check that decides, from a vertical offset and a threshold, whether that offset is
 * accepted.
 */
package com.calrolio.android.ui.widget.bottombar;

public interface OffsetFilter {

    boolean accept(int offsetY, int threshold);

}
