/*
 * Drives a screen that lists an app's gifts. Redeeming a gift and a second action on the bound app
 * run as numbered background messages, and their results come back as numbered UI messages that
 * the view renders. bindData must run first, since both background branches read the package name,
 * app and gift list it stores. After a successful redeem, every listed gift picks up any code
 * stored locally for its id, and then the whole list is shown again.
 */
package com.calrolio.android.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.FavorGame;
import com.calrolio.android.data.entity.GiftInfo;
import com.calrolio.android.data.entity.GiftInfoDao;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.api.request.DeleteRequest;
import com.calrolio.android.api.request.RedeemGiftRequest;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class AppGiftPresenter extends BasePresenter2<AppGiftPresenter.AppGiftView> {
    private String packageName;
    private AppInfo app;
    /**
     * Holds the caller's list object itself, so fillGiftDetails changes the entries the caller
     * holds.
     */
    private List<GiftInfo> gifts;

    public AppGiftPresenter(AppGiftView view) {
        super(view);
    }

    public void bindData(AppInfo app, List<GiftInfo> gifts) {
        // Needs a non-null app; the package name is cached for the background branch that builds a
        // FavorGame from it.
        packageName = app.getPackageName();
        this.app = app;
        this.gifts = gifts;
    }

    public void redeemGift(String giftId) {
        // Null or empty ids are dropped without sending anything.
        if (!TextUtils.isEmpty(giftId)) {
            Message msg = obtainMessage();
            msg.what = 18;
            msg.obj = giftId;
            sendBackgroundMessage(msg);
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 18:
                {
                    // 领取礼包
                    RedeemGiftRequest redeemGiftRequest = new RedeemGiftRequest();
                    redeemGiftRequest.redeem((String) msg.obj);
                    if (redeemGiftRequest.isSuccess()) {
                        GiftInfo giftInfo = redeemGiftRequest.getGiftInfo();
                        // Only a returned gift carrying a non-empty code is passed to the DAO; the
                        // list is refreshed and shown either way.
                        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.getCode())) {
                            // 插入数据库
                            ThisApplication.getDaoSession().getGiftInfoDao().c(giftInfo);
                        }

                        // Runs here, before message 3 makes handleUiMessage pass the updated list
                        // to showGifts.
                        fillGiftDetails(gifts);
                        sendEmptyUiMessage(3);
                    } else {
                        showToast(redeemGiftRequest.getMessage());
                    }
                }
                break;
            case 19:
                {
                    DeleteRequest deleteRequest = new DeleteRequest();
                    deleteRequest.deleteById(packageName);
                    if (deleteRequest.isSuccess()) {
                        // 插入收藏表
                        FavorGame favorGame = new FavorGame(packageName);
                        ThisApplication.getDaoSession().getFavorGameDao().c(favorGame);

                        // Only the in-memory app is bumped, e.g. a count of 5 becomes 6, before
                        // message 4 calls onRecommended.
                        app.setRecommendCount(app.getRecommendCount() + 1);
                        sendEmptyUiMessage(4);
                        showToast("已推荐");
                    } else {
                        showToast(deleteRequest.getMessage());
                    }
                }
                break;
        }
    }

    public void recommendApp() {
        sendEmptyBackgroundMessage(19);
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 3:
                {
                    view.showGifts(gifts);
                }
                break;
            case 4:
                {
                    view.onRecommended();
                }
                break;
        }
    }

    public void fillGiftDetails(List<GiftInfo> list) {
        if (list != null && list.size() > 0) {
            for (GiftInfo giftInfo : list) {
                // 查询数据库中的礼包
                QueryBuilder<GiftInfo> queryBuilder = ThisApplication.getDaoSession().getGiftInfoDao().queryBuilder();
                queryBuilder.where(GiftInfoDao.Properties.Id.eq(giftInfo.getGiftId()));
                Query<GiftInfo> query = queryBuilder.build();
                // Looks up a stored gift whose Id equals this entry's giftId. For example, an
                // entry with giftId 7 and a stored row for 7 with code ABC ends up with code ABC,
                // while entries with no stored row keep their code. Null or empty lists are
                // skipped.
                GiftInfo favorGift = query.unique();
                if (favorGift != null) {
                    giftInfo.setCode(favorGift.getCode());
                }
            }
        }
    }

    public interface AppGiftView {
        void showGifts(List<GiftInfo> gifts);

        void onRecommended();
    }
}
