/*
 * Inflates every layout file found in src/main/res/layout inside an AppCompatActivity themed with
 * AppTheme. Each file name is turned into its R.layout field by reflection, and any runtime
 * failure is rethrown with the layout name attached.
 */
package com.calrolio.android.res;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app inflates in the app's theme, custom views and attributes included. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        // The path is relative to the working directory, so the test has to run from the module's
        // own directory.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // getField throws the checked NoSuchFieldException, which is not caught here, so a
                // file without a field fails on its own; only runtime errors from inflating are
                // wrapped with the name.
                int id = R.layout.class.getField(name).getInt(null);
                assertNotNull(LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), true));
            } catch (RuntimeException e) {
                throw new AssertionError("R.layout." + name, e);
            }
        }
    }
}
