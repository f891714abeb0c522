/*
 * Shows a comment's attached photo files as thumbnails, with a trailing add tile while fewer than
 * five photos are present. The item count is derived from the shared photos list. bindHolder
 * decides for each position whether to show a file thumbnail, which opens the photo viewer at that
 * index, or the add tile, which posts an AddPicEvent on the default EventBus. addPhoto and
 * removePhoto change that same list and redraw every row, so getPhotos returns the current
 * selection.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.CommentShareBinding;
import com.prilator.eventbus.AddPicEvent;
import com.prilator.model.PhotoView;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentImageAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Shared with the caller: the constructor keeps the reference, so edits made here are visible
     * outside and outside edits show up on the next redraw.
     */
    private ArrayList<File> photos;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentImageHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CommentImageAdapter(Activity activity, ArrayList<File> photos){
        this.activity = activity;
        this.photos = photos;
    }

    public CommentImageHolder createHolder(ViewGroup parent, int viewType) {
        CommentShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_comment_share, parent, false);
        CommentImageHolder holder = new CommentImageHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(CommentImageHolder holder, final int position) {
        CommentShareBinding binding = holder.getBinding();
        // With exactly five photos there is no add tile, so every position is a photo. Otherwise
        // the last position is the add tile: three photos give four items, and position 3 becomes
        // the add tile.
        if (photos.size() == 5){
            binding.shareIcon.setImageURI(Uri.fromFile(photos.get(position)));
            binding.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoView photoView = new PhotoView();
                    photoView.setPosition(position);
                    // The viewer receives the whole list and the tapped index so it can page
                    // through every photo.
                    photoView.setFiles(photos);
                    UrlRouter.openPhotoView(activity, photoView);
                }
            });
        } else if (position == getItemCount() - 1) {
            binding.shareIcon.setImageResource(R.drawable.add_pic);
            binding.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this branch position equals the current photo count.
                    EventBus.getDefault().post(new AddPicEvent(position));
                }
            });
        }else{
            binding.shareIcon.setImageURI(Uri.fromFile(photos.get(position)));
            binding.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoView photoView = new PhotoView();
                    photoView.setPosition(position);
                    photoView.setFiles(photos);
                    UrlRouter.openPhotoView(activity, photoView);
                }
            });
        }
    }

    public void addPhoto(String photoPath){
        // Empty paths and paths with no file on disk are ignored without any redraw.
        if (!StringUtils.isEmpty(photoPath)){
            File file = new File(photoPath);
            if (file.exists()){
                photos.add(file);
                notifyDataSetChanged();
            }
        }
    }

    public void removePhoto(int position){
        // Only the upper bound is checked. A full redraw is used because the add tile and every
        // later position shift by one.
        if (position < photos.size()){
            photos.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<File> getPhotos(){
        return this.photos;
    }

    @Override
    public int getItemCount() {
        // Five photos fill the grid; fewer photos leave room for one extra add tile.
        return photos.size() == 5 ? 5 : photos.size() + 1;
    }

    class CommentImageHolder extends RecyclerView.ViewHolder {

        private CommentShareBinding binding;

        public CommentImageHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(CommentShareBinding binding) {
            this.binding = binding;
        }

        public CommentShareBinding getBinding() {
            return this.binding;
        }
    }
}
