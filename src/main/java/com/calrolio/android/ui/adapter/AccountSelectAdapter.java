/*
 * Lists saved accounts by user name, each row with a delete icon and a divider. Rows are inflated
 * from the parent's context, the holder gets its fields through ButterKnife, and each bind fills
 * the row from the item that the base adapter's getItem returns. A tap on the delete icon is
 * passed to the listener given through setDeleteListener, together with the row position and its
 * UserInfo.
 */
package com.calrolio.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public class AccountSelectAdapter extends BaseRecyclerAdapter<UserInfo, AccountSelectAdapter.ViewHolder> {

    private OnAccountDeleteListener deleteListener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The divider is hidden on the last row only: with 3 items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        holder.mViewDivider.setVisibility(position == getItemCount() - 1 ? View.GONE: View.VISIBLE);

        UserInfo userInfo = getItem(position);
        // A null item leaves the name text and the click handler as the previous bind of this
        // holder left them.
        if(userInfo != null) {
            holder.mTvAccount.setText(userInfo.getUserName());
            // The position is stored on the icon. The click handler reads it back instead of
            // capturing it, then looks the item up again when the tap happens.
            holder.mIvDelete.setTag(position);
            holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    // Until a listener is set, taps on the delete icon do nothing.
                    if(deleteListener != null) {
                        deleteListener.onAccountDelete(tag,getItem(tag));
                    }
                }
            });

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_pop_login_accounts,parent,false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_account)
        TextView mTvAccount;

        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        @BindView(R.id.view_divider)
        View mViewDivider;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setDeleteListener(OnAccountDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnAccountDeleteListener {
        void onAccountDelete(int position,UserInfo userInfo);
    }
}
