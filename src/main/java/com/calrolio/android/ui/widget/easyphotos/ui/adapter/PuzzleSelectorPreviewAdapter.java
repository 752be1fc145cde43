/*
 * Shows the photos picked for a puzzle in a RecyclerView, each row holding a thumbnail, an
 * optional type label and a delete button. Binding loads the image through the shared
 * EasyPhotosSettings.imageEngine and labels GIFs or videos according to the global gifEnabled and
 * videoEnabled flags. Delete taps are handed to the OnDeleteListener with the bound position; the
 * adapter never changes the list itself, so removing the item and refreshing is up to the owner.
 */
package com.calrolio.android.ui.widget.easyphotos.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.photopicker.setting.EasyPhotosSettings;
import com.calrolio.android.ui.widget.photopicker.utils.time.DurationFormatter;
import com.calrolio.android.ui.widget.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class PuzzleSelectorPreviewAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    /**
     * Held by reference, so changes the owner makes to this list show up after the next notify
     * call.
     */
    private ArrayList<Photo> photos;           // 存储照片
    private OnDeleteListener onDeleteListener;

    public PuzzleSelectorPreviewAdapter(Context context, ArrayList<Photo> photos, OnDeleteListener onDeleteListener) {
        this.photos = photos;
        this.onDeleteListener = onDeleteListener;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return null == photos ? 0 : photos.size();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Photo photo = photos.get(position);
        String path = photo.path;
        String type = photo.type;
        Uri uri = photo.uri;
        long duration = photo.duration;
        // A file counts as a GIF when either its path or its MIME type ends in "gif", e.g.
        // "image/gif" or "a.gif".
        boolean gif = path.endsWith("gif") || type.endsWith("gif");

        // GIF 或视频时显示类型标签
        if (EasyPhotosSettings.gifEnabled && gif) {                               // GIF 优先级高于视频
            EasyPhotosSettings.imageEngine.loadGif(((PhotoViewHolder) holder).photoView.getContext(), uri, ((PhotoViewHolder) holder).photoView);
            ((PhotoViewHolder) holder).typeText.setText(R.string.gif_easy_photos);
            ((PhotoViewHolder) holder).typeText.setVisibility(View.VISIBLE);
        } else if (EasyPhotosSettings.videoEnabled && type.contains("video")) {   // mp4 -> video/mp4
            // Videos get a still thumbnail via loadImage, and the label shows the duration as
            // formatted by DurationFormatter.
            EasyPhotosSettings.imageEngine.loadImage(((PhotoViewHolder) holder).photoView.getContext(), uri, ((PhotoViewHolder) holder).photoView);
            ((PhotoViewHolder) holder).typeText.setText(DurationFormatter.formatDuration(duration));
            ((PhotoViewHolder) holder).typeText.setVisibility(View.VISIBLE);
        } else {
            // The label must be hidden here because holders are recycled and may still show a GIF
            // or duration label from an earlier row.
            EasyPhotosSettings.imageEngine.loadImage(((PhotoViewHolder) holder).photoView.getContext(), uri, ((PhotoViewHolder) holder).photoView);
            ((PhotoViewHolder) holder).typeText.setVisibility(View.GONE);
        }

        ((PhotoViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed on; the listener decides what to
                // remove.
                onDeleteListener.onDelete(position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.ep_item_puzzle_selector_preview_easy_photos, parent, false);
        return new PhotoViewHolder(v);
    }

    /**
     * Reports delete taps; position is the adapter index of the tapped row.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        ImageView deleteButton;
        TextView typeText;

        /**
         * Finds the thumbnail, delete button and type label inside the
         * ep_item_puzzle_selector_preview_easy_photos layout.
         */
        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            typeText = itemView.findViewById(R.id.tv_type);
        }
    }


}
