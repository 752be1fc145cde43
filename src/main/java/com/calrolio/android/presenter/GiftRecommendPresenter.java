/*
 * Handles two actions on an app's screen: claiming a gift code and recommending the app. setData
 * must run first, because both worker jobs read appId, appInfo or gifts. submitGift sends worker
 * code 18, which fetches the gift, saves a returned code locally, refills codes in the cached gift
 * list and sends 3 to redraw the gifts. recommendApp sends 19, which marks the app on the server,
 * records it locally, bumps the favor count and sends 4.
 */
package com.calrolio.android.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.FavorGame;
import com.calrolio.android.data.entity.GiftInfo;
import com.calrolio.android.data.entity.GiftInfoDao;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.request.GiftInfoRequest;
import com.calrolio.android.request.MarkReadRequest;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class GiftRecommendPresenter extends BackgroundPresenter<GiftRecommendPresenter.GiftRecommendView> {


    private String appId;
    private AppInfo appInfo;
    private List<GiftInfo> gifts;

    public GiftRecommendPresenter(GiftRecommendView view) {
        super(view);
    }

    /**
     * appInfo must not be null. The list is kept by reference, so fillGiftIds later updates the
     * caller's own items.
     */
    public void setData(AppInfo appInfo, List<GiftInfo> gifts) {
        this.appId = appInfo.getId();
        this.appInfo = appInfo;
        this.gifts = gifts;
    }

    public void submitGift(String giftKey) {
        // Empty keys are dropped without sending any message.
        if (!TextUtils.isEmpty(giftKey)) {
            Message message = obtainMessage();
            message.what = 18;
            message.obj = giftKey;
            sendWorkerMessage(message);
        }
    }

    @Override
    public void handleWorkerMessage(Message message) {
        super.handleWorkerMessage(message);
        switch (message.what) {
            case 18:
                GiftInfoRequest giftInfoRequest = new GiftInfoRequest();
                giftInfoRequest.fetchGiftInfo((String) message.obj);
                if (giftInfoRequest.isSuccess()) {
                    GiftInfo giftInfo = giftInfoRequest.getGiftInfo();
                    // Only a gift with a non-empty code is stored. insertOrReplace overwrites the
                    // row with the same key, so claiming a gift again replaces its saved code.
                    if (giftInfo != null && !TextUtils.isEmpty(giftInfo.getCode())) {
                        ThisApplication.getDataStore().getGiftInfoDao().insertOrReplace(giftInfo);
                    }

                    // 从数据库补全礼包列表中已保存的礼包码
                    fillGiftIds(gifts);
                    // Sent even when no code came back, so the view redraws with whatever codes
                    // the table already holds.
                    sendEmptyMessage(3);
                } else {

                    // Nothing is sent to onMessage on failure, so the view only sees the toast.
                    showToast(giftInfoRequest.getMessage());
                }
                break;
            case 19:
                MarkReadRequest recommendRequest = new MarkReadRequest();
                recommendRequest.markRead(appId);
                if (recommendRequest.isSuccess()) {
                    // 记录已推荐

                    FavorGame recomm = new FavorGame(appId);
                    // Local record of the recommendation, keyed by this app's id.
                    ThisApplication.getDataStore().getFavorGameDao().insertOrReplace(recomm);

                    // The count is changed in memory on the shared AppInfo, for example from 7 to
                    // 8, without refetching it.
                    appInfo.setFavorNum(appInfo.getFavorNum() + 1);

                    sendEmptyMessage(4);
                    showToast("已推荐");
                } else {

                    showToast(recommendRequest.getMessage());
                }
                break;
        }
    }

    public void recommendApp() {
        sendEmptyWorkerMessage(19);
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        switch (message.what) {
            case 3:
                view.showGifts(gifts);
                break;
            case 4:
                view.onRecommended();
                break;
        }
    }

    /**
     * For each gift, looks up the stored row with the same id and copies its code in. Gifts with
     * no stored row keep their current code, and a null or empty list does nothing. This runs one
     * query per gift.
     */
    public void fillGiftIds(List<GiftInfo> gifts) {
        if (gifts != null && gifts.size() > 0) {
            for (GiftInfo gift : gifts) {
                QueryBuilder<GiftInfo> query = ThisApplication.getDataStore().getGiftInfoDao().queryBuilder();
                query.where(GiftInfoDao.Properties.Id.eq(gift.getId()));
                GiftInfo giftInfo = query.build().unique();
                if (giftInfo != null) {
                    gift.setCode(giftInfo.getCode());
                }
            }
        }
    }

    public interface GiftRecommendView {
        void showGifts(List<GiftInfo> gifts);

        void onRecommended();
    }
}
