/*
 * The start methods pack the list, start index and edit flag into extras, and onCreate reads them
 * back; the list falls back to empty and the index to 0. ImagePagerAdapter draws one ImageView per
 * address in mImageUrls, the same list deleteCurrent removes from. showIndex writes the "n/total"
 * label from the pager's current item after a page change or a delete. Each delete replaces the
 * result with the current list, so the caller receives the latest list however the screen is then
 * closed.
 */
package com.android.jinwang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

/**
 * Full-screen preview of a list of images, paged, starting at the given index. Tapping an image
 * closes it. In edit mode the shown image can be deleted; the remaining list is returned under
 * "image_urls" with RESULT_OK.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    private ArrayList<String> mImageUrls;
    private ViewPager mViewPager;
    private TextView mIndexText;

    public static void start(Context context, ArrayList<String> imageUrls, int index, boolean isEdit) {
        Intent starter = getIntent(context, imageUrls, index, isEdit);
        // A non-Activity context has no task to start into, so NEW_TASK is needed. An Activity
        // context keeps the preview in the caller's task.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * The image grows out of the tapped view.
     */
    public static void start(Activity activity, ArrayList<String> imageUrls, int index, View shareView, boolean isEdit) {
        Intent starter = getIntent(activity, imageUrls, index, isEdit);
        // The scale-up starts from the view's full bounds: 0,0 is its top-left corner, plus its
        // width and height. A view that has not been laid out yet has zero size.
        ActivityCompat.startActivity(activity, starter, ActivityOptionsCompat.makeScaleUpAnimation(shareView,
                0, 0, shareView.getWidth(), shareView.getHeight()).toBundle());
    }

    private static Intent getIntent(Context context, ArrayList<String> imageUrls, int index, boolean isEdit) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("image_index", index);
        intent.putExtra("is_edit", isEdit);
        intent.putStringArrayListExtra("image_urls", imageUrls);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_image_preview);

        mImageUrls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra gives an empty list, so the adapter and the label never see null. In
        // that case the label shows "1/0".
        if (mImageUrls == null) {
            mImageUrls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("image_index", 0);
        boolean isEdit = getIntent().getBooleanExtra("is_edit", false);

        mIndexText = findViewById(R.id.image_index_text);
        View deleteBtn = findViewById(R.id.image_delete_btn);
        deleteBtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        deleteBtn.setOnClickListener(v -> deleteCurrent());

        mViewPager = findViewById(R.id.image_pager);
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager clamps an out-of-range index to the last page, so index 9 with three images
        // opens the third page.
        mViewPager.setCurrentItem(index, false);
        // The label reads the clamped current item back rather than using index. No onPageSelected
        // callback is relied on for the first page.
        showIndex(mViewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // For example, position 0 of three images shows "1/3".
        mIndexText.setText((position + 1) + "/" + mImageUrls.size());
    }

    private void deleteCurrent() {
        int position = mViewPager.getCurrentItem();
        // The check guards an empty list, where the current item is 0 and nothing can be removed.
        if (position < mImageUrls.size()) {
            mImageUrls.remove(position);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("image_urls", mImageUrls));
        // Because getItemPosition returns POSITION_NONE, every page is rebuilt, so the pager shows
        // the image that now sits at that position. Deleting the last image moves the pager back
        // one page.
        mViewPager.getAdapter().notifyDataSetChanged();
        // Deleting the only image closes the screen, with the empty list already set as the
        // result.
        if (mImageUrls.isEmpty()) {
            finish();
            return;
        }
        // Deleting at a position that still exists keeps the same current item, so onPageSelected
        // does not fire; the label is refreshed here instead.
        showIndex(mViewPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new ImageView, and destroyItem removes it from the container; views
            // are not recycled.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any page closes the preview.
            imageView.setOnClickListener(v -> finish());
            MineBindingAdapter.loadImage(imageView, mImageUrls.get(position));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Any notifyDataSetChanged, not only a delete, reloads the images of all live pages.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuild every page after a delete.
            return POSITION_NONE;
        }
    }
}
