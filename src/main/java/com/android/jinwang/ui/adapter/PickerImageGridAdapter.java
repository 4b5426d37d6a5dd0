/*
 * Shows a grid of chosen images followed by one add tile, until the number of images reaches
 * mCount. An entry is either a LocalMedia, shown from its compressed, cropped or original path, or
 * a String loaded by Glide. The delete button removes the entry from the list passed in by the
 * caller, the same list object the adapter holds, and redraws the grid.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.jinwang.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class PickerImageGridAdapter extends BaseAdapter {
    private List<?> mImagePath;
    private Context mContext;
    private int mCount;

    public PickerImageGridAdapter(Context context, List<?> imagePath, int count) {
        mImagePath = imagePath;
        mContext = context;
        mCount = count;
    }

    @Override
    public int getCount() {
        // With no list, the grid shows just the add tile.
        if (mImagePath == null) return 1;
        // For example, with mCount 9 and 3 images there are 4 cells, the last being the add tile;
        // with 9 images there are 9 cells and no add tile.
        if (mImagePath.size() < mCount) {
            return mImagePath.size() + 1;
        } else {
            return mCount;
        }
    }

    /**
     * Changing the limit redraws the grid, so the add tile appears or disappears at once.
     */
    public void setCount(int count) {
        mCount = count;
        notifyDataSetChanged();
    }

    public int getMaxCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here; getView reads mImagePath directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_picker_photo, null, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        ImageView delete = (ImageView) convertView.findViewById(R.id.delete);
        //最后一个显示加号图片
        if (mImagePath == null || position == mImagePath.size()) {
            delete.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.add_pic);
        } else {
            delete.setVisibility(View.VISIBLE);
            Object img = mImagePath.get(position);
            if (img instanceof LocalMedia) {
                LocalMedia localMedia = (LocalMedia) mImagePath.get(position);
                // A path starting with "http" is loaded by Glide; any other path is read as a
                // local file.
                if (getImgPath(localMedia).startsWith("http")) {
                    Glide.with(mContext).load(getImgPath(localMedia)).into(imageView);
                } else {
                    imageView.setImageURI(Uri.fromFile(new File(getImgPath(localMedia))));
                }
            } else {
                // Any entry that is not a LocalMedia is cast to String and loaded as a Glide
                // source.
                Glide.with(mContext).load((String) img).into(imageView);
            }

        }
        delete.setOnClickListener(v -> {

            // The position is the one captured at bind time, and the redraw after removal rebinds
            // every cell with new positions.
            mImagePath.remove(position);
            notifyDataSetChanged();

        });

        return convertView;
    }

    /**
     * Picks the path to show: the compressed path if the media was compressed, else the cropped
     * path if it was cropped, else the original path.
     */
    private String getImgPath(LocalMedia localMedia) {
        String path;
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
        } else if (localMedia.isCut()) {
            path = localMedia.getCutPath();
        } else {
            path = localMedia.getPath();
        }
        return path;
    }
}
