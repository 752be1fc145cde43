/*
 * Shows screenshots full screen in a dialog, paging through them with a ViewPager and marking the
 * current page with a row of dot images. The constructor first inflates the layout, which captures
 * the pager and the dot container. It then stores the list and start index, stretches the window,
 * and builds the adapter and dots in initPager, so that order must hold. Page changes reach
 * onPageSelected, which recolours the dots. Tapping a loaded image dismisses the dialog, and
 * dismiss detaches the adapter.
 */
package com.calrolio.android.ui.widget.screenshot;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.ScreenShotInfo;

import java.util.ArrayList;

public class BigScreenShotDialog extends Dialog implements ViewPager.OnPageChangeListener {

    private BigScreenShotAdapter adapter;

    private int startPosition;

    private ViewPager viewPager;

    private LinearLayout pointLayout;

    /**
     * One dot per screenshot, in list order, so dot indices equal pager positions.
     */
    private ImageView[] pointImages;

    private ArrayList<ScreenShotInfo> screenShots;

    /**
     * Display density used to turn the dot sizes from dp into pixels.
     */
    private float density;

    public BigScreenShotDialog(Activity activity, ArrayList<ScreenShotInfo> screenShots, int startPosition) {
        super(activity, R.style.AppTheme_Dialog);

        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = createContentView();
        setContentView(view);
        // Only initPager reads these, at the end of the constructor, so storing them after
        // setContentView is enough.
        this.screenShots = screenShots;
        this.startPosition = startPosition;
        this.setOwnerActivity(activity);

        // The window is set to MATCH_PARENT in both directions so pages fill the screen instead of
        // wrapping their content.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);

        initPager();
    }

    /**
     * Relies on createContentView having run, since viewPager and pointLayout are assigned there.
     */
    private void initPager() {
        density = getContext().getResources().getDisplayMetrics().density;
        adapter = new BigScreenShotAdapter(getContext(), viewPager);
        // Only taps on loaded images arrive here; taps on failed images reload instead.
        adapter.setOnImageClickListener(v -> BigScreenShotDialog.this.dismiss());

        adapter.addScreenShots(screenShots);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition);

        pointImages = new ImageView[screenShots.size()];
        // Clears the row so it holds exactly one dot per screenshot.
        pointLayout.removeAllViews();

        for (int i = 0; i < pointImages.length; i++) {
            ImageView imageView = new ImageView(getContext());
            // Each dot is 4dp wide and 5dp high; for example, at density 2.0 that is 8 by 10
            // pixels. The left margin of 10 is raw pixels and is not scaled.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (4 * density), (int) (5 * density));
            lp.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(lp);
            // Reads back the params object just set in order to add 3dp top and bottom margins.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = (int) (3 * density);
            layoutParams.bottomMargin = (int) (3 * density);

            pointImages[i] = imageView;
            // The start position's dot is selected, following the same rule updatePointIndicators
            // applies on later changes.
            if (i == startPosition) {
                imageView.setBackgroundResource(R.drawable.app_ic_page_indicator_selected);
            } else {
                imageView.setBackgroundResource(R.drawable.app_ic_page_indicator_normal);
            }

            pointLayout.addView(imageView);

        }
    }

    @Override
    public void dismiss() {
        // After closing, the adapter is detached and the pager reference dropped. The null check
        // lets a second dismiss skip this step.
        super.dismiss();
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected pager position doubles as the dot index.
        updatePointIndicators(position);
    }

    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.app_view_big_screenshot, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        pointLayout = (LinearLayout) view.findViewById(R.id.layout_points);
        // Keeps one page on each side of the current page alive; pages further away go through the
        // adapter's destroyItem.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        return view;
    }

    private void updatePointIndicators(int position) {
        // Guards calls that arrive before initPager has built the dots, such as a selection raised
        // by setCurrentItem, which runs before the array exists.
        if (pointImages == null) {
            return;
        }
        for (int i = 0; i < pointImages.length; i++) {
            if (i == position) {
                pointImages[i].setBackgroundResource(R.drawable.app_ic_page_indicator_selected);
            } else {
                pointImages[i].setBackgroundResource(R.drawable.app_ic_page_indicator_normal);
            }
        }
    }
}
