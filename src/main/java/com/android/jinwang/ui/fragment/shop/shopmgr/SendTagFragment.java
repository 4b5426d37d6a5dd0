/*
 * Lets a shop choose its tags and, optionally, non-local regions, then submits both choices in one
 * request. initData loads the tag setup into mSendTagData: the tag list with per-tag is_selected
 * flags, the maximum tag count and the non-local price. It also copies those same tag objects into
 * mTagListBeans, which the grid adapter shows. Grid clicks flip is_selected on those shared
 * objects, within the maximum. The region choice comes back from SendTagSelectCityFragment through
 * onFragmentResult into mSelectCityIds. The submit click posts the region ids and the joined tag
 * ids, then pops on success.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.databinding.adapter.recyclerview.BindingRvAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.decoration.SimpleGridePaddingDecoration;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopInfo;
import com.android.jinwang.bean.ShopSendTag;
import com.android.jinwang.bean.TagListData;
import com.android.jinwang.databinding.AdapterEditTagBinding;
import com.android.jinwang.databinding.FragmentSendTagBinding;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

public class SendTagFragment extends BaseTopbarFragment<FragmentSendTagBinding> {

    private Presenter mPresenter;
    private BindingRvAdapter mAdapter;
    /**
     * Backs the grid adapter directly, so it must be filled before notifyDataSetChanged; it
     * receives the loaded tags once, in server order.
     */
    private List<TagListData> mTagListBeans = new ArrayList<>();
    /**
     * Stays null until the sendTag response arrives. Until then the grid is empty, so no click can
     * reach code that reads it.
     */
    private ShopSendTag mSendTagData;
    private ShopInfo mShopInfo;
    /**
     * Comma-separated region ids returned by the city picker; it stays the empty string when no
     * region was chosen and is sent as nonlocal_region_id.
     */
    private String mSelectCityIds="";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_tag;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mPresenter = new Presenter();
        mDataBinding.setPresenter(mPresenter);
        // The caller must supply arguments holding a "title" string, because getArguments() is
        // read without a null check.
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
        // initAdapter assigns mAdapter, so it has to run before the click listener is attached on
        // the next statement.
        mPresenter.initAdapter();
        mAdapter.setOnItemClickListener((position -> {
            // The adapter position indexes mSendTagData's list rather than mTagListBeans. The two
            // line up because mTagListBeans starts empty and receives exactly these objects in the
            // same order.
            TagListData data = mSendTagData.getTag_list().get(position);
            // Deselecting is always allowed; only a new selection is checked against the limit.
            if (data.getIs_selected() == 1){
                data.setIs_selected(0);
            }else{
                // Counts tags already selected. For example, with shop_tag_num 3 and three
                // selected, a fourth click shows the limit toast and leaves the tag unselected.
                int count = 0;
                for (int i = 0; i < mSendTagData.getTag_list().size(); i++) {
                    TagListData tagListData = mSendTagData.getTag_list().get(i);
                    if (tagListData.getIs_selected() == 1){
                        count++;
                    }
                }
                if (count >= mSendTagData.getShop_tag_num()){
                    showToast(String.format(getString(R.string.send_tag_type_tip),mSendTagData.getShop_tag_num()));
                    return;
                }
                data.setIs_selected(1);
            }
            // A full refresh lets bindingViews recolour the tapped cell with the new flag.
            mAdapter.notifyDataSetChanged();
            showSelectData();

        }));
    }

    private void showSelectData() {
    }

    /**
     * Joins the ids of selected tags, each followed by a comma: selected ids 3 and 7 give "3,7,".
     * It returns an empty string when nothing is selected or the data has not loaded.
     */
    private String getSelectIds() {
        StringBuilder sbId = new StringBuilder();
        if (mSendTagData == null) {
            return sbId.toString();
        }
        for (int i = 0; i < mSendTagData.getTag_list().size(); i++) {
            TagListData data = mSendTagData.getTag_list().get(i);
            if (data.getIs_selected() == 1){
                sbId.append(mSendTagData.getTag_list().get(i).getTag_id());
                sbId.append(",");
            }
        }
        return sbId.toString();
    }

    @Override
    protected void initData() {
        ApiClient.getShopMgrApi().sendTag().compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<ShopSendTag>(this) {
                    @Override
                    protected void onApiSuccess(ShopSendTag data, String msg) {
                        // Both hints are filled from the response: the non-local price and the tag
                        // limit, which the click toast also uses.
                        mDataBinding.areaChargeTip.setText(String.format(getString(R.string.send_tag_area_tip),data.getNonlocal_price()));
                        mDataBinding.typeChargeTip.setText(String.format(getString(R.string.send_tag_type_tip),data.getShop_tag_num()));
                        mSendTagData = data;
                        mTagListBeans.addAll(data.getTag_list());
                        mAdapter.notifyDataSetChanged();
                    }
                });
        ApiClient.getShopMgrApi().myShopInfo()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<ShopInfo>() {
                    @Override
                    protected void onApiSuccess(ShopInfo data, String msg) {
                        mShopInfo = data;
                    }
                });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 4098 is the request code given to startForResult on the not-local checkbox click, so
        // only the city picker's result is taken here; its "id" value is the comma-separated
        // region id string.
        if (resultCode==RESULT_OK && requestCode==4098){
             data.getString("name");
             mSelectCityIds = data.getString("id");
        }
    }

    public class Presenter {

        /**
         * Bound to the layout through setPresenter; one handler serves both clickable views and
         * tells them apart by id.
         */
        public void onViewClicked(View view) {

            if (view.getId() == R.id.submit) {
                // The request goes out even when no region or tag is chosen, with empty strings in
                // those fields.
                ApiClient.getShopMgrApi().postSendTag(ApiClient.toMap(new Object[][]{

                                {"nonlocal_region_id", mSelectCityIds},
                                {"tag_id", getSelectIds()},

                        }))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new ApiObserver<Void>() {

                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                // The screen closes only on a successful post.
                                pop();
                            }
                        });
            } else if (view.getId() == R.id.cb_not_local) {
                // The checkbox is forced on for every click, so tapping it never unchecks it; the
                // city picker then opens for a result.
                mDataBinding.cbNotLocal.setChecked(true);
                startForResult(SendTagSelectCityFragment.newInstance(),4098);
            }
        }

        public void initAdapter() {
            // Four tag columns, with a padding decoration built for the same span count of 4.
            mDataBinding.shopTypeList.setLayoutManager(new GridLayoutManager(_mActivity, 4));
            mDataBinding.shopTypeList.addItemDecoration(new SimpleGridePaddingDecoration(_mActivity, 4, 10));
            mDataBinding.shopTypeList.setAdapter(mAdapter = new BindingRvAdapter<TagListData, AdapterEditTagBinding>(_mActivity, mTagListBeans) {
                @Override
                protected int getItemLayoutId(int itemViewType) {
                    return R.layout.adapter_edit_tag;
                }

                @Override
                protected void bindingViews(int position, TagListData tagListBean, AdapterEditTagBinding binding) {
                    binding.tagName.setText(tagListBean.getTag_name());
                    // A selected tag gets the primary colour text and border; any other gets grey,
                    // and both branches set the colour so recycled cells never keep a stale style.
                    if(tagListBean.getIs_selected()==1){
                        binding.tagName.setTextColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color));
                        binding.tagName.setBackgroundResource(R.drawable.shape_app_primart_stoke_corner_4);
                    }else{
                        binding.tagName.setTextColor(ContextCompat.getColor(_mActivity,R.color.text_black_3));
                        binding.tagName.setBackgroundResource(R.drawable.shape_grey_stoke_corner_4);
                    }
                }
            });
        }
    }
}
