/*
 * Handles gift codes and recommending for one bound app. bindData must run first, because it sets
 * the app, its gift list and the record key that both background jobs read. submitRecommend posts
 * background message 18, which fetches a coupon, stores it locally, copies stored codes onto the
 * bound gifts and posts UI message 3. checkRecommendable posts message 19, which sends a
 * DeleteRequest for the key and, on success, saves a FavorGame, raises the count and posts UI
 * message 4.
 */
package com.calrolio.android.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.api.request.DeleteRequest;
import com.calrolio.android.api.request.ItemDetailRequest;
import com.calrolio.android.data.db.GiftInfoDao;
import com.calrolio.android.data.db.entity.FavorGame;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.Coupon;

import java.util.List;

import g.a.a.l.g_2;

public class RecommendPresenter extends BasePresenter2<RecommendPresenter.RecommendView> {

    public interface RecommendView {
        void showGifts(List<Coupon> items);

        void hideLoading();
    }

    private AppInfo item;
    private List<Coupon> gifts;
    private String recordKey;

    public RecommendPresenter(RecommendPresenter.RecommendView view) {
        super(view);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                view.showGifts(gifts);
                break;
            case 4:
                view.hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * appInfo must not be null, since its id is read first. The list is kept by reference, so
     * loadGiftDetails later writes codes into the caller's own coupons.
     */
    public void bindData(AppInfo appInfo, List<Coupon> items){
        recordKey = appInfo.getAppId();
        item = appInfo;
        gifts = items;
    }

    // Copies the locally stored gift codes onto the given gifts
    public void loadGiftDetails(List<Coupon> items) {
        // A null or empty list does nothing. Each coupon is looked up by its id, and it keeps its
        // current code when nothing is stored for it.
        if (items != null && items.size() > 0) {
            for (final Coupon coupon : items) {
                GiftInfoDao dao = ThisApplication.getDatabase().getGiftInfoDao();
                g_2<Coupon> query = dao.f();
                query.a(GiftInfoDao.Properties.Id.a(coupon.getCouponId()));
                Coupon history = query.a().c();
                if (history != null) {
                    coupon.setCode(history.getCode());
                }
            }
        }
    }

    public void submitRecommend(String code) {
        // Empty or null codes post nothing; the code reaches processMessage as msg.obj.
        if (!TextUtils.isEmpty(code)) {
            Message msg = obtainMessage();
            msg.what = 18;
            msg.obj = code;
            sendBackgroundMessage(msg);
        }
    }

    @Override
    public void processMessage(Message msg) {
        super.processMessage(msg);
        switch (msg.what) {
            case 18:
                ItemDetailRequest detailRequest = new ItemDetailRequest();
                detailRequest.loadItem((String) msg.obj);
                if (detailRequest.isSuccess()) {
                    Coupon coupon = detailRequest.getItem();
                    // Only coupons with a non-empty code are stored, but the bound gifts are
                    // refreshed and shown on every success. A failure only shows a toast, so no UI
                    // message follows.
                    if (coupon != null && !TextUtils.isEmpty(coupon.getCode())) {
                        ThisApplication.getDatabase().getGiftInfoDao().c(coupon);
                    }
                    loadGiftDetails(gifts);
                    sendEmptyUiMessage(3);
                } else {
                    showToast(detailRequest.getMessage());
                }
                break;
            case 19:
                DeleteRequest request = new DeleteRequest();
                request.deleteById(recordKey);
                if (request.isSuccess()) {
                    FavorGame favorGame = new FavorGame(recordKey);
                    ThisApplication.getDatabase().getFavorGameDao().c(favorGame);
                    // The count rises locally by one without reloading the app, so 4 becomes 5. On
                    // failure no message 4 is sent, so hideLoading is not called.
                    item.setRecommendCount(1 + item.getRecommendCount());
                    sendEmptyUiMessage(4);
                    showToast("已推荐");
                } else {
                    showToast(request.getMessage());
                }
                break;
            default:
                break;
        }
    }

    public void checkRecommendable() {
        sendEmptyBackgroundMessage(19);
    }
}
