/*
 * Shows a list of FaqInfo entries as RecyclerView rows, each with a question and an answer.
 * onCreateViewHolder inflates the row layout, and the holder binds its views through ButterKnife.
 * onBindViewHolder then fills those views from the item at the given position, reading items
 * through the base class.
 */
package com.calrolio.android.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.FaqInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.LinkTextView;

public class FaqAdapter extends BaseRecyclerAdapter<FaqInfo, FaqAdapter.AppViewHolder> {

    @Override
    public void onBindViewHolder(FaqAdapter.AppViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        FaqInfo faqInfo = getItem(position);
        // Title and content are parsed as HTML, so tags in them become styled text rather than
        // showing literally.
        viewHolder.mTvQuestion.setText(Html.fromHtml(faqInfo.getTitle()));
        viewHolder.mTvAnswer.setText(Html.fromHtml(faqInfo.getContent()));

    }

    @Override
    public FaqAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row detached so RecyclerView can attach it itself, while parent
        // still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_faq, parent, false);

        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_question)
        LinkTextView mTvQuestion;
        @BindView(R.id.layout_question)
        LinearLayout mLayoutQuestion;
        @BindView(R.id.tv_answer)
        LinkTextView mTvAnswer;

        AppViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields, so they are set before any onBindViewHolder call
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
