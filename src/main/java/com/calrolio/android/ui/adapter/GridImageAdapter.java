/*
 * Shows picked image paths in a grid followed by one add cell while fewer than maxCount images are
 * held. View type 1 is the add cell at index images.size(), and type 2 is an image; the list's
 * size decides both the item count and where the add cell sits. A delete click removes the path
 * from the list in place and sends fine-grained notifications. setImages keeps the caller's list
 * itself, and neither it nor setMaxCount notifies, so the refresh is left to the caller.
 */
package com.calrolio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private OnAddClickListener addClickListener;
    /**
     * The list is read for the count, the add position and each image path, and delete clicks
     * change it in place.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Defaults to 9; once the list holds this many paths, the add cell disappears.
     */
    private int maxCount = 9;

    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public GridImageAdapter(Context context, OnAddClickListener addClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // On the add cell the delete button is made INVISIBLE rather than GONE, so it keeps its
        // space.
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.app_ic_add_pic);
            holder.image.setOnClickListener(v -> addClickListener.onAddClick());

            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {

            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(view -> {
                // The position is read at click time because the bound position goes stale after
                // earlier removals.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    images.remove(pos);
                    notifyItemRemoved(pos);
                    // A full grid gets its add cell back after the last position.
                    if (images.size() == maxCount - 1) {
                        // For example, with maxCount 9, deleting from 9 images leaves 8, so the
                        // add cell is inserted at index 8.
                        notifyItemInserted(images.size());
                    }
                    // Cells from pos onward are rebound so that they pick up the shifted paths.
                    notifyItemRangeChanged(pos, images.size());
                }
            });

            String path = images.get(position);
            Glide.with(holder.itemView.getContext()).load(path).into(holder.image);

            if (itemClickListener != null) {
                // The click listener is attached only if itemClickListener is set when the cell is
                // bound.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    // This can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                    itemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Empties the held list itself, so with maxCount above 0 only the add cell remains after the
     * redraw.
     */
    public void clearImages() {
        if (images != null) {
            images.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 images with maxCount 9 give 4 cells, while 9 images give 9 cells and no
        // add cell.
        if (images.size() < maxCount) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        LinearLayout deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_pic);
            deleteButton = itemView.findViewById(R.id.layout_del);
        }
    }

    private boolean isAddPosition(int position) {
        // Both branches yield images.size(), so the add index always follows the last image; with
        // 9 images and maxCount 9, index 9 lies past the count and no cell gets type 1.
        int index = images.size() == 0 ? 0 : images.size();
        return position == index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout, and onBindViewHolder decides what each cell shows.
        View view = inflater.inflate(R.layout.app_item_pickpic_gv_filter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
