/*
 * Shows saved accounts in a dropdown popup backed by a RecyclerView and AccountSelectAdapter. The
 * constructor routes the adapter's row clicks and delete taps back to this popup, which forwards
 * them to OnUserSelectListener as onSelect and onDelete. If no listener is set, both are dropped.
 * The adapter starts empty, so setUsers must be called to fill the list and size the popup.
 */
package com.calrolio.android.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.AccountSelectAdapter;
import com.calrolio.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A dropdown list of saved accounts. Item clicks and delete taps are forwarded to
 * OnUserSelectListener.
 */
public class UserPopup extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener, AccountSelectAdapter.OnAccountDeleteListener {
    /**
     * Starts empty. setUsers stores the list it is given instead of a copy.
     */
    private List<UserInfo>  accounts = new ArrayList<>();
    private RecyclerView recyclerView;
    private AccountSelectAdapter adapter;

    public interface OnUserSelectListener {
        void onDelete(int position, UserInfo user);
        void onSelect(int position, UserInfo user);
    }

    /**
     * Public, and can also be set through setOnUserSelectListener. When it is null, events are dropped.
     */
    public OnUserSelectListener listener;

    public UserPopup(Activity activity) {
        super();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.app_view_select_account, null, false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AccountSelectAdapter();
        // The cast passes this object to the adapter as a BaseRecyclerAdapter.OnItemClickListener.
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) this);
        adapter.setDeleteListener(this);
        recyclerView.setAdapter(adapter);

        setContentView(contentView);
        setFocusable(true);
        // A fully transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);
    }

    @Override
    public void onItemClick(int position, Object model) {
        // The model must be a UserInfo, or the cast throws ClassCastException.
        dispatchAccountAction(position, (UserInfo) model);
    }

    /**
     * Passes the first argument unchanged to onSelect as its position.
     */
    public void dispatchAccountAction(int action, UserInfo account) {
        if (listener != null) {
            listener.onSelect(action, account);
        }
    }

    public void setUsers(List<UserInfo> accounts) {
        // A null list keeps the stored list, so the adapter is refilled with the old entries.
        if (accounts != null) {
            this.accounts = accounts;
        }
        adapter.clear();
        adapter.addAll(this.accounts);
        // More than five accounts caps the height at 230 dp and the list scrolls. For example, six
        // entries give 230 dp, while five wrap their content.
        setHeight(this.accounts.size() > 5? AppUtils.dpToPx(230.0F) : ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAccountDelete(int position, UserInfo account) {
        if (listener != null) {
            listener.onDelete(position, account);
        }
    }

    public void setOnUserSelectListener(OnUserSelectListener listener) {
        this.listener = listener;
    }
}
