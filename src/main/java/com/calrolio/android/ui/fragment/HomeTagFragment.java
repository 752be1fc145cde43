/*
 * Shows loaded tags as a cloud of round, tappable buttons and opens the chosen tag. onViewCreated
 * and setUserVisibleHint ask HomeTagPresenter to load tags, and the presenter answers through
 * onTagsLoaded or showLoadError. onTagsLoaded builds the buttons, placing each from the fixed
 * layout tables scaled by the screen size that onActivityCreated records, then animates the whole
 * container. A load error shows a retry prompt that reloads the tags.
 */
package com.calrolio.android.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.presenter.HomeTagPresenter;
import com.calrolio.android.common.helper.ActionHelper;
import com.calrolio.android.common.helper.LoadingView;
import com.calrolio.android.data.model.TagInfo;
import com.calrolio.android.framework.base.BaseFragment;
import com.calrolio.android.framework.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeTagFragment extends BaseFragment implements HomeTagPresenter.TagView{

    @BindView(R.id.layout_tags)
    RelativeLayout mLayoutTags;

    /**
     * Pixel size of the default display, filled by initScreenSize; stays 0 until onActivityCreated
     * runs.
     */
    private int screenWidth;
    private int screenHeight;

    private LoadingView loadingView;

    /**
     * Buttons currently in mLayoutTags, kept so a reload can remove them before adding new ones.
     */
    private List<Button> tagButtons;
    private List<TagInfo> tags;

    // Tag bubble layout, given for a 480x800 reference screen and scaled to the real one
    private final int[] tagSizes = new int[]{90, 95, 84, 89, 85, 89, 93, 85, 89, 94, 115, 95};
    private final int[] tagTops =  new int[]{149, 50, 146, 101, 222, 319, 375, 46, 264, 399, 238, 440};
    private final int[] tagLefts = new int[]{159, 94, 36, 341, 381, 148, 325, 249, 27, 66, 245, 200};
    private final int[] tagTextSizes = new int[]{18, 19, 17, 18, 17, 18, 19, 17, 18, 18, 23, 18};

    public static HomeTagFragment newInstance() {
        return new HomeTagFragment();
    }

    private void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private void createTagButtons(){
        Context context = getActivity();
        if(context == null) return;
        if(tagButtons != null){
            for(Button old : tagButtons){
                mLayoutTags.removeView(old);
            }
        }
        tagButtons = new ArrayList<>();
        // At most one button per table slot, so tags past the twelfth are not shown and fewer tags
        // leave slots unused.
        int count = Math.min(tags.size(), tagSizes.length);
        for(int i = 0; i < count; i++){
            final TagInfo tag = tags.get(i);
            Button btn = new Button(getActivity());
            // Width-scaled diameter with integer division, e.g. slot 0 on a 720 px wide screen
            // gives 90 * 720 / 480 = 135 px, used for both width and height.
            int sizePixel = tagSizes[i] * screenWidth / 480;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sizePixel, sizePixel);
            btn.setBackgroundResource(R.drawable.app_bg_circle);

            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSizes[i] * screenWidth / 480);
            btn.setText(tag.getName());
            btn.setTextColor(getResources().getColor(R.color.common_white));
            try {
                if(!TextUtils.isEmpty(tag.getColor())){
                    // mutate gives this button its own drawable state, so tinting it does not
                    // recolor other views using the same circle resource.
                    GradientDrawable shape = (GradientDrawable)btn.getBackground().mutate();
                    shape.setColor(Color.parseColor(tag.getColor()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            mLayoutTags.addView(btn, lp);
            // Margins are set on the params object just attached, so they apply on the next layout
            // pass.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)btn.getLayoutParams();
            rlp.leftMargin = (int)(tagLefts[i] * screenWidth / 480f);
            // Tops get a 40-unit offset and height scaling, e.g. slot 0 on a 1280 px tall screen
            // gives (149 + 40) * 1280 / 800 = 302 px.
            rlp.topMargin = (int)((tagTops[i] + 40) * screenHeight / 800f);
            tagButtons.add(btn);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionHelper.openTag(tag.getId(), tag.getName());
                }
            });
        }

        playEntryAnimation();
    }

    private void playEntryAnimation(){
        android.view.animation.AnimationSet animationSet = new android.view.animation.AnimationSet(true);
        android.view.animation.Animation scaleAnimation =
                new android.view.animation.ScaleAnimation(0, 1, 0, 1);
        animationSet.addAnimation(scaleAnimation);
        android.view.animation.Animation alphaAnimation =
                new android.view.animation.AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);
        android.view.animation.Animation translate =
                new android.view.animation.TranslateAnimation(screenWidth / 2, 0,
                        screenHeight - screenHeight * 80/800, 0);
        animationSet.addAnimation(translate);
        animationSet.setDuration(600);
        mLayoutTags.startAnimation(animationSet);
    }

    @Override
    public void showLoading() {
        loadingView.showLoading("正在加载中...");
    }

    @Override
    public void showLoadError() {
        if(loadingView == null)
            return;
        // Tapping the error view asks the presenter again, and its result comes back through
        // onTagsLoaded or here.
        loadingView.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeTagPresenter) presenter).loadTags();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_tag;
    }

    public HomeTagPresenter createPresenter() {
        return new HomeTagPresenter(this);
    }

    @Override
    public BasePresenter newPresenter() {
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view is tied to the tag container, so it must exist before the first load
        // request below.
        loadingView = new LoadingView(mLayoutTags);
        ((HomeTagPresenter) presenter).loadTags();
    }

    @Override
    public void onTagsLoaded(List<TagInfo> datas) {
        this.tags = datas;
        if(loadingView != null)
            loadingView.hide();
        // A null or empty result only hides the loading view, and any earlier buttons stay in
        // place.
        if(this.tags != null && this.tags.size() > 0){
            createTagButtons();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads again when the page becomes visible with no tags yet, e.g. after a failed or empty
        // first load.
        if(isVisibleToUser
                && (tags == null || tags.size() == 0)){
            ((HomeTagPresenter) presenter).loadTags();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the screen size that createTagButtons and playEntryAnimation use for scaling.
        initScreenSize();
    }
}
