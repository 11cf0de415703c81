/*
 * Shows a row of bitmaps, each with a delete icon. Taps on an image or on its delete icon are
 * reported by position to listeners set after construction. The bitmap list drives the row count
 * and content, while the separate path list only decides which delete icons are visible. Both
 * lists are kept as the references passed in, so changes the caller makes to them appear only when
 * the adapter is notified.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.R;

import java.util.List;

public class ImageCheckAdapter extends RecyclerView.Adapter<ImageCheckAdapter.ViewHolder> {

    private Context context;
    private List<Bitmap> list;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    /**
     * Read only for its size in onBindViewHolder, and its length is not tied to the bitmap list's.
     */
    private List<String> imagePathList;

    public ImageCheckAdapter(Context context, List<Bitmap> list, List<String> imagePathList) {
        this.context = context;
        this.list = list;
        this.imagePathList = imagePathList;
    }

    @Override
    public ImageCheckAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageCheckAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.image_check_recycler_layout, null));
    }

    @Override
    public void onBindViewHolder(ImageCheckAdapter.ViewHolder holder, final int position) {
        holder.imageView.setImageBitmap(list.get(position));
        // Unless exactly nine paths are held, the last bitmap's delete icon is hidden and all
        // others are shown. With nine paths, every delete icon is shown.
        if (imagePathList.size()!=9) {
            if (position == list.size() - 1) {
                holder.delete.setVisibility(View.GONE);
            } else {
                holder.delete.setVisibility(View.VISIBLE);
            }
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }
        // position is captured when the row is bound, so a click reports that index until the row
        // is bound again.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while no listener is set. The same holds for the delete
                // listener below.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the bitmap list only.
        return list.size();
    }

    /**
     * Looks up the image and its delete icon once per inflated row, so binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_check_recycler_image);
            delete = (ImageView) itemView.findViewById(R.id.image_check_recycler_image_delete);
        }
    }

    /**
     * Can be called at any time; rows read the field when clicked, not when bound.
     */
    public void setOnItemClickListener(ImageCheckAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(ImageCheckAdapter.OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public interface OnDeleteClickListener {
        public void onDeleteClick(int position);
    }
}
