/*
 * Shows a horizontally swiping banner of game promotions that loops endlessly and advances by
 * itself. buildViews turns the BannerInfo list into item views, padding with copies when there are
 * fewer than three. setViews then installs a new ViewPager with LoopPagerAdapter, a fixed-duration
 * scroller and a starting page near the middle of an Integer.MAX_VALUE range. Auto-play is a
 * self-reposting Handler message: startAutoPlay queues it, each delivery moves one page forward
 * and queues the next, and stopAutoPlay removes it. Touches and window visibility pause and resume
 * that loop.
 */
package com.calrolio.android.ui.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrolio.android.R;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.BannerInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GameBannerLayout extends RelativeLayout {
    private ViewPager viewPager;
    private LoopPagerAdapter adapter;
    private OnBannerItemClickListener itemClickListener;
    private int scrollMessage = 1000; // 循环播放
    private boolean autoPlay = true; // 默认开启循环播放
    private int interval = 4000; // 轮播速度
    private int transformDuration = 500; // 动画时长
    private int itemCount;

    /**
     * Each delivery scrolls one page forward with animation and queues the next message, so a
     * single queued message keeps the loop going until removeMessages clears it. When no pager
     * exists yet, the message is dropped without reposting, which ends the loop until
     * startAutoPlay runs again.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == scrollMessage  && viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
                handler.sendEmptyMessageDelayed(scrollMessage, interval);
            }
            return false;
        }
    });

    public GameBannerLayout(Context context) {
        super(context);
    }

    public GameBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs itemCount to be set first, which buildViews does. Each call discards the previous
     * pager and its children and builds a new one.
     */
    private void setViews(List<View> adViews) {
        View view = View.inflate(BaseApplication.getAppContext(), R.layout.app_view_game_slider, null);
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        removeAllViews();
        addView(view);
        setSliderTransformDuration(transformDuration);
        adapter = new LoopPagerAdapter(adViews);
        viewPager.setAdapter(adapter);

        // Starts on a multiple of itemCount so the first banner shows first, with about a billion
        // pages to swipe in either direction. With five banners, Integer.MAX_VALUE / 2 is
        // 1073741823, mod is 3, pos is 1073741820 and pos % 5 is 0. With two banners padded to
        // four views, pos is 1073741822, and index 2 of the views list is again banner 0.
        int mod = (Integer.MAX_VALUE / 2) % itemCount;
        int pos = (Integer.MAX_VALUE / 2 - mod);
        viewPager.setCurrentItem(pos);

        startAutoPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
           startAutoPlay();
        } else {
           stopAutoPlay();
        }
    }

    /**
     * Reports Integer.MAX_VALUE pages and maps each position onto the view list by position %
     * size, so the same few View objects are reused on every lap.
     */
    public class LoopPagerAdapter extends PagerAdapter {
        private List<View> views;
        public LoopPagerAdapter(List<View> adViews) {
            this.views = adViews;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (views.size() > 0) {
                View imageView = views.get(position % views.size());
                ViewParent vp = imageView.getParent();
                if (container.equals(vp)) {
                    container.removeView(imageView);
                }
                container.addView(imageView);
                return imageView;
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Ignores the duration ViewPager asks for and scrolls for its own value instead: 500 ms,
     * unless the three-argument constructor sets another.
     */
    public class DurationScroller extends Scroller {

        private int duration = 500;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public DurationScroller(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnBannerItemClickListener {
        void onBannerClick(int item);
    }

    /**
     * Replaces ViewPager's private mScroller field through reflection so that animated page
     * changes take the given duration. Any failure, including a call before a pager exists, is
     * caught and printed, and the pager keeps the scroller it has.
     */
    public void setSliderTransformDuration(int duration) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            DurationScroller scroller = new DurationScroller(viewPager.getContext(), null, duration);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<BannerInfo> bannerInfos;
    public void setViewBannerInfos(List<BannerInfo> bannerInfos) {
        this.bannerInfos = bannerInfos;
        buildViews();
    }

    /**
     * A null list returns without change and an empty list throws. One banner is repeated three
     * times and two banners are laid out as 0,1,0,1, so the current page and both neighbours kept
     * by the offscreen limit of one are distinct View objects. Three or more banners are used as
     * they are.
     */
    public void buildViews() {
        if (bannerInfos == null) return;
        List<View> views = new ArrayList<View>();
        itemCount = bannerInfos.size();
        if (bannerInfos.size() < 1) {
            throw new IllegalStateException("item count not equal zero");
        } else if (bannerInfos.size() < 2) {
            views.add(createItemView(bannerInfos.get(0), 0));
            views.add(createItemView(bannerInfos.get(0), 0));
            views.add(createItemView(bannerInfos.get(0), 0));
        } else if (bannerInfos.size() < 3) {
            views.add(createItemView(bannerInfos.get(0), 0));
            views.add(createItemView(bannerInfos.get(1), 1));
            views.add(createItemView(bannerInfos.get(0), 0));
            views.add(createItemView(bannerInfos.get(1), 1));
        } else {
            for (int i = 0; i < bannerInfos.size(); i++) {
                views.add(createItemView(bannerInfos.get(i), i));
            }
        }
        setViews(views);
    }

    private View createItemView(final BannerInfo info, final int position) {
        View itemView = View.inflate(BaseApplication.getAppContext(), R.layout.app_view_game_slider_view, null);
        ImageView ivBanner = itemView.findViewById(R.id.iv_banner);
        RelativeLayout layoutAppInfo = itemView.findViewById(R.id.layout_appinfo);
        RoundImageView ivIcon = itemView.findViewById(R.id.iv_icon);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        TextView tvDesc = itemView.findViewById(R.id.tv_desc);
        if (info != null) {
            Glide.with(BaseApplication.getAppContext()).load(info.getImageUrl())
                    .placeholder(R.drawable.app_img_default_image)
                    .error(R.drawable.app_img_default_image)
                    .centerCrop()
                    .into(ivBanner);
            AppInfo appInfo = info.getAppInfo();
            if (appInfo != null) {
                layoutAppInfo.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(appInfo.getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.app_img_default_icon)
                        .error(R.drawable.app_img_default_icon)
                        .into(ivIcon);
                tvName.setText(appInfo.getName());
                AppUtils.setAppDescription(tvDesc, appInfo);
            } else {
                layoutAppInfo.setVisibility(GONE);
            }
        }
        // Reports the index in bannerInfos, not in the padded view list, so copies of a banner
        // report the same position. The listener is read at click time, so it may be set after the
        // views are built.
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onBannerClick(position);
            }
        });
        return itemView;
    }

    /**
     * Clearing first keeps at most one scroll message queued, so repeated calls do not speed the
     * loop up.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (autoPlay) {
            handler.sendEmptyMessageDelayed(scrollMessage, interval);
        }
    }

    public void stopAutoPlay() {
        if (autoPlay) {
            handler.removeMessages(scrollMessage);
        }
    }
}
