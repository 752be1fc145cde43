/*
 * Shows FAQ entries in a RecyclerView by inflating one item layout per row and binding each
 * entry's question and answer as HTML-styled text into two link-capable text views. The overridden
 * create and bind callbacks only delegate to public typed methods, so callers can also build or
 * bind a FaqViewHolder directly.
 */
package com.calrolio.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolio.android.R;
import com.calrolio.android.common.bean.FaqItem;
import com.calrolio.android.framework.base.BaseListAdapter;
import com.calrolio.android.ui.widget.LinkTextView;

public class FaqListAdapter extends BaseListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFaqViewHolder(parent, viewType);
    }

    public FaqViewHolder createFaqViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false takes layout params from the RecyclerView but
        // leaves attaching the row to it.
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .app_item_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast throws ClassCastException if a holder not made by this adapter arrives.
        bindItem((FaqViewHolder) holder, position);
    }

    public void bindItem(FaqViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base list's item at this position must be a FaqItem, or this cast fails.
        FaqItem item = (FaqItem) getItem(position);
        holder.questionView.setText(Html.fromHtml(item.getQuestion()));
        holder.answerView.setText(Html.fromHtml(item.getAnswer()));
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        private LinkTextView questionView;
        private LinkTextView answerView;

        FaqViewHolder(View view) {
            super(view);
            questionView = (LinkTextView) view.findViewById(R.id.tv_question);
            answerView = (LinkTextView) view.findViewById(R.id.tv_answer);
        }
    }
}
