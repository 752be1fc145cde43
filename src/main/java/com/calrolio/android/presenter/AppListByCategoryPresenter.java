/*
 * Supplies AppInfo as the entity class and a start page value chosen from the integer category
 * passed at construction. Both overrides feed the base ListPresenter, and the category cannot
 * change after construction.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.AppInfo;

public class AppListByCategoryPresenter extends ListPresenter<AppListByCategoryPresenter.AppListView, AppInfo> {

    private int category;

    public AppListByCategoryPresenter(AppListView view, int category) {
        super(view);
        this.category = category;
    }

    @Override
    protected Class getEntityClass() {
        return AppInfo.class;
    }

    @Override
    protected int getStartPage() {
        // Categories 1 to 11 each map to their own fixed start page value. For example, category 4
        // returns 10086 and category 11 returns 10104.
        switch (category) {
            case 1:
                return 10082;

            case 2:
                return 10093;

            case 3:
                return 10100;

            case 4:
                return 10086;

            case 5:
                return 10088;

            case 6:
                return 10090;

            case 7:
                return 10092;

            case 8:
                return 10096;

            case 9:
                return 10098;

            case 10:
                return 10102;

            case 11:
                return 10104;

            // Any other category, including 0 or a negative number, yields 0.
            default:
                return 0;
        }
    }

    public interface AppListView extends ListView<AppInfo> {

    }
}
