/*
 * Builds one review-entry row per list item, with the product picture, a three-way rating group, a
 * comment box and a picture grid. Each row writes the user's choices straight back into its own
 * AddReviewData object, and callers read the edited items back through getList. Tapping a grid
 * cell first records the row as the selected position and then opens the picker when the add cell
 * is hit, so getSelectPosition afterwards names the row whose grid was tapped.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.AddReviewData;
import com.android.jinwang.enumerate.EvaluateType;

import java.util.List;

public class AddReviewAdapter extends BaseAdapter {

    protected LayoutInflater layoutInflater = null;
    protected Context mContext;
    protected List<?> mList = null;
    /**
     * -1 means no row has been selected yet; setSelectPosition replaces it with a row index.
     */
    protected int miSelectPosition = -1;
    protected Fragment mFragment;


    public AddReviewAdapter(Fragment context, List<?> list) {
        if (context != null) {
            layoutInflater = LayoutInflater.from(context.getContext());
        }
        mList = list;
        mContext = context.getContext();
        mFragment = context;
    }

    public void setSelectPosition(int position) {
        miSelectPosition = position;
        // Refreshing the list rebinds the visible rows, so each grid gets a fresh
        // PickerImageGridAdapter over its item's current image list.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return miSelectPosition;
    }

    public List<AddReviewData> getList() {
        // Unchecked cast: the list given to the constructor must hold AddReviewData items, as
        // getView also assumes.
        return (List<AddReviewData>) mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return null != mList ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay stable while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.add_review_item_layout, null);
        }

        AddReviewData addReviewData = (AddReviewData) mList.get(position);
        ImageView product_img = (ImageView) convertView.findViewById(R.id.product_img);
        RadioGroup radio_group = (RadioGroup) convertView.findViewById(R.id.radio_group);
        EditText eva_desc = (EditText) convertView.findViewById(R.id.eva_desc);
        GridView grid_view = (GridView) convertView.findViewById(R.id.grid_view);

        MineBindingAdapter.loadImage(product_img, addReviewData.getGoods_img1());
        // The listener is replaced on every bind, so a reused row only writes to the item it now
        // shows; an unknown id leaves the score unchanged.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.high_opinion:
                    addReviewData.setGoods_score(EvaluateType.HIGH.getValue());
                    break;
                case R.id.middle_opinion:
                    addReviewData.setGoods_score(EvaluateType.MIDDLE.getValue());
                    break;
                case R.id.low_opinion:
                    addReviewData.setGoods_score(EvaluateType.LOW.getValue());
                    break;
                default: break;
            }
        });
        // The watcher from an earlier bind is kept in the view's tag under the eva_desc id and
        // must be removed first, or typing into a reused row would also overwrite the comment of
        // the item that row showed before.
        Object oldWatcher = eva_desc.getTag(R.id.eva_desc);
        if (oldWatcher instanceof TextWatcher) {
            eva_desc.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, so a comment of only spaces is saved as an empty
                // string.
                addReviewData.setComment(s.toString().trim());
            }
        };
        eva_desc.addTextChangedListener(watcher);
        eva_desc.setTag(R.id.eva_desc, watcher);
        // The grid is built over the item's own image path list with 4 passed in, the same number
        // handed to the picker below.
        PickerImageGridAdapter pickerImageGridAdapter = new PickerImageGridAdapter(mContext, addReviewData.getImagePath(), 4);
        grid_view.setAdapter(pickerImageGridAdapter);
        grid_view.setOnItemClickListener((parent1, view, pos, id) -> {
            setSelectPosition(position);
            // the cell after the last image is the "add picture" entry
            if (pos == addReviewData.getImagePath().size()) {
                BaseUtils.selectPicture(mFragment, 4, addReviewData.getImagePath());
            }
        });
        return convertView;
    }
}
