/*
 * Lists DownloadTask items with icon, title, progress size, an action button, an optional speed
 * line and a delete button. Binding ties each row to its task: the item view is tagged with the
 * task id, and the action and delete buttons are tagged with the task itself. Deleting asks for
 * confirmation in a dialog on the top activity. It then removes the task through DownloadUtils,
 * drops it from this adapter's list with removeTask, and tells the presenter passed to the
 * constructor.
 */
package com.calrolio.android.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.presenter.DownloadListPresenter;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.MagicButton;

import java.util.ArrayList;

public class DownloadListAdapter extends BaseRecyclerAdapter<DownloadTask, DownloadListAdapter.AppViewHolder> {

	public static class AppViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_icon)
		TagIconView mIvIcon;

		@BindView(R.id.tv_name)
		TextView mTvGameName;

		@BindView(R.id.tv_file_size)
		TextView mTvFileSize;

		@BindView(R.id.btn_magic)
		MagicButton mBtnMagic;

		@BindView(R.id.btn_delete)
		ImageView mBtnDelete;

		@BindView(R.id.tv_speed)
		TextView mTvSpeed;

		@BindView(R.id.divider)
		View mDivider;

		AppViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

    /**
     * Told after each confirmed delete. It may be null, in which case the delete goes ahead and no
     * one is told.
     */
    private DownloadListPresenter listener;

    public DownloadListAdapter(DownloadListPresenter listener) {
        this.listener = listener;
    }

	@Override
	public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		// Inflates with the parent's context, and with attachToRoot false since the RecyclerView
		// adds the row itself.
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		AppViewHolder holder = new AppViewHolder(inflater.inflate(R.layout.app_item_download, viewGroup, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(AppViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
        DownloadTask task = getItem(position);
        if(task != null) {
            holder.itemView.setTag(task.getId());

            String iconUrl=task.getIconUrl();

            holder.mIvIcon.setImages(iconUrl, "", "");
            if(!TextUtils.isEmpty(task.getTitle())) {
				holder.mTvGameName.setText(Html.fromHtml(task.getTitle()));
			}else {
				holder.mTvGameName.setText("");
			}

            holder.mTvFileSize.setText(DownloadUtils.getProgressSizeText(task));
            holder.mBtnMagic.setTag(task);
            holder.mBtnMagic.refreshState();

            holder.mBtnDelete.setTag(task);
            holder.mBtnDelete.setOnClickListener(deleteClickListener);

            // the speed is only shown in button state 2
            int state = holder.mBtnMagic.getState();
            // The state is read after refreshState above, so it belongs to this task and not to
            // the previous row. State 3 and every state other than 2 hide the speed.
            if(state == 3 || state == 2) {
                if(state == 3) {
                    holder.mTvSpeed.setVisibility(View.GONE);
                }else {
                    holder.mTvSpeed.setVisibility(View.VISIBLE);
                    holder.mTvSpeed.setText(DownloadUtils.getSpeedText(task));
                }
            }else {
                holder.mTvSpeed.setVisibility(View.GONE);
            }
		}

		if(position < getItemCount() - 1) {
			holder.mDivider.setVisibility(View.VISIBLE);
		}else {
			holder.mDivider.setVisibility(View.GONE);
		}
	}

    View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.btn_delete) {
                // The dialog needs an activity context, taken from the top of ActivityStack. With
                // no activity the tap is ignored.
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if(activity != null) {
                    // The task comes from the tag set in onBindViewHolder. It is kept final so the
                    // dialog callback can use it after this method returns.
                    final DownloadTask task = (DownloadTask) v.getTag();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setMessage("确定删除此下载任务？");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // On confirm, the task is removed through DownloadUtils first, then
                            // dropped from this adapter's list, and only then is the presenter
                            // told.
                            DownloadUtils.removeTask(task, true);

                            removeTask(task);

                            if(listener!=null) {
                                listener.onTaskRemoved();
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.show();
                }
            }
        }
    };

    /**
     * Removes the first list entry whose id equals the given task's id and returns whether one was
     * found. It returns false for a null list, a null task or no match. Ids are compared, not
     * objects, so a different DownloadTask instance with the same id also matches.
     */
    public boolean removeTask(DownloadTask delTask) {
        boolean success = false;
        ArrayList<DownloadTask> list = getDataList();
        if(list != null && delTask != null) {
            for(DownloadTask task : list) {
                if(TextUtils.equals(task.getId(), delTask.getId())) {
                    list.remove(task);
                    success = true;
                    // Breaking right after remove is required: continuing the for-each loop over a
                    // changed ArrayList would throw ConcurrentModificationException.
                    break;
                }
            }
        }
        return success;
    }
}
