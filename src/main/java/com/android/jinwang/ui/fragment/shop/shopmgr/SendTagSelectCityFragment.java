/*
 * A three-column region picker: provinces, cities and areas, whose chosen areas are handed back to
 * the fragment that opened it for a result. initData fills the province column. A province click
 * fetches its children into the city column, and a city click fetches its children into the area
 * column. Area clicks toggle a Region and add it to or remove it from mSelectRegion, which keeps
 * choices across province and city changes. Save joins the still-selected entries into names and
 * ids, returns them under "name" and "id" with RESULT_OK, and pops. The three lists back their
 * adapters directly, so every change to them is followed by notifyDataSetChanged.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.databinding.adapter.recyclerview.BindingRvAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.Region;
import com.android.jinwang.databinding.AdapterSendTagSelectCityBinding;
import com.android.jinwang.databinding.FragmentSendTagSelectCityBinding;

import java.util.ArrayList;
import java.util.List;

public class SendTagSelectCityFragment extends BaseTopbarFragment<FragmentSendTagSelectCityBinding> {


    private Presenter mPresenter;

    /**
     * Nothing is passed in; the empty bundle only gives the fragment non-null arguments.
     */
    public static SendTagSelectCityFragment newInstance(){
        Bundle args = new Bundle();
        SendTagSelectCityFragment fragment = new SendTagSelectCityFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_tag_select_city;
    }
    private BindingRvAdapter mProviceAdapter;
    private BindingRvAdapter mCityAdapter;
    private BindingRvAdapter mAreaAdapter;
    /**
     * Province column data; each list is the live backing list of its adapter, cleared and
     * refilled in place rather than reassigned.
     */
    private List<Region> mPrivineList = new ArrayList<>();
    private List<Region> mCityList = new ArrayList<>();
    private List<Region> mAreaList = new ArrayList<>();
    /**
     * Areas chosen so far, across every province and city visited; contains and remove match
     * entries through Region's equals.
     */
    private List<Region> mSelectRegion= new ArrayList<>();

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.select_city);
        // The topbar save button is the only path that returns a result; leaving any other way
        // sets none.
        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button).setOnClickListener(v ->{
                getSelectResult();
        } );
        mPresenter = new Presenter();
        // The adapters are created first because setListEvent attaches listeners to them; the
        // reverse order would dereference null adapter fields.
        mPresenter.initAdapter();
        setListEvent();
    }

    /**
     * Only entries whose flag is still set are used. For example, areas A (id 11) and B (id 12)
     * give the name "A  B  " and the id "11,12,".
     */
    private void getSelectResult() {
        StringBuilder sbName = new StringBuilder();
        StringBuilder sbId = new StringBuilder();
        for (int m = 0; m < mSelectRegion.size(); m++) {
            if (mSelectRegion.get(m).isSelect()){
                sbName.append(mSelectRegion.get(m).getShort_name());
                sbName.append("  ");
                sbId.append(mSelectRegion.get(m).getRegion_id());
                sbId.append(",");
            }
        }
        // Two spaces are appended for each selected entry, so the name is empty only when no entry
        // is selected; the screen then stays open with a toast.
        if (TextUtils.isEmpty(sbName.toString())){
            showToast(R.string.please_select);
        }else {

            Bundle bundle = new Bundle();
            bundle.putString("name", sbName.toString());
            bundle.putString("id", sbId.toString());
            // The bundle reaches the fragment that started this one through startForResult.
            setFragmentResult(RESULT_OK, bundle);
            pop();
        }
    }

    private void setListEvent() {

        // The highlight and the lists change only inside onApiSuccess, so the old state stays on
        // screen until the child regions arrive.
        mProviceAdapter.setOnItemClickListener(((position) -> {
            ApiClient.getPublicApi().getRegion(mPrivineList.get(position).getRegion_id()).compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<List<Region>>() {
                        @Override
                        protected void onApiSuccess(List<Region> data, String msg) {
                            // Provinces are single-choice: every flag is cleared before the tapped
                            // one is set.
                            setAllProvinceUnSelect();
                            mPrivineList.get(position).setSelect(true);
                            mProviceAdapter.notifyDataSetChanged();
                            // Cities are replaced and areas emptied, so no city or area from the
                            // previous province stays visible. addSelect runs between these steps,
                            // before the area list is cleared.
                            mCityList.clear();
                            mCityList.addAll(data);
                            mCityAdapter.notifyDataSetChanged();
                            addSelect();
                            mAreaList.clear();
                            mAreaAdapter.notifyDataSetChanged();
                        }
                    });
        }));

        mCityAdapter.setOnItemClickListener(((position) -> {
            ApiClient.getPublicApi().getRegion(mCityList.get(position).getRegion_id()).compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<List<Region>>() {
                        @Override
                        protected void onApiSuccess(List<Region> data, String msg) {
                            // Cities are single-choice in the same way as provinces. The area
                            // column is then replaced with the tapped city's children after
                            // addSelect has run.
                            setAllCityUnSelect();
                            mCityList.get(position).setSelect(true);
                            mCityAdapter.notifyDataSetChanged();
                            addSelect();
                            mAreaList.clear();
                            mAreaList.addAll(data);
                            mAreaAdapter.notifyDataSetChanged();
                        }
                    });
        }));

        mAreaAdapter.setOnItemClickListener(((position) -> {
                // Toggles the tapped area and mirrors the new flag in mSelectRegion: it is added
                // when turned on and removed when turned off.
                mAreaList.get(position).setSelect(!mAreaList.get(position).isSelect());
            if(mAreaList.get(position).isSelect()){
                mSelectRegion.add( mAreaList.get(position));
            }else{
                mSelectRegion.remove(mAreaList.get(position));
            }
            mAreaAdapter.notifyDataSetChanged();
            // Refreshes the summary line after each area toggle.
            setSelect();
        }));
    }


    /**
     * Copies the first area still marked selected in the current area list and not yet recorded
     * into mSelectRegion.
     * Both callers run it just before that list is cleared or replaced.
     */
    private void addSelect() {
        for (int i = 0; i < mAreaList.size(); i++) {
            if (mAreaList.get(i).isSelect() && !mSelectRegion.contains(mAreaList.get(i))){
                mSelectRegion.add(mAreaList.get(i));
                break;
            }
        }
    }

    private void setAllCityUnSelect() {
        for (int i = 0; i < mCityList.size(); i++) {
            mCityList.get(i).setSelect(false);
        }
    }

    private void setAllProvinceUnSelect() {
        for (int i = 0; i < mPrivineList.size(); i++) {
            mPrivineList.get(i).setSelect(false);
        }
    }

    /**
     * Builds the summary shown under the lists: the has_select_format text followed by each
     * selected short name plus two spaces, so A and B give that text then "A  B  ".
     */
    private void setSelect() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectRegion.size(); i++) {
            if (mSelectRegion.get(i).isSelect()){
                builder.append(mSelectRegion.get(i).getShort_name());
                builder.append("  ");
            }
        }
        mDataBinding.hasSelect.setText(getString(R.string.has_select_format)+builder.toString());
    }


    @Override
    protected void initData() {
        // The fixed id 100000 is requested to fill the first column.
        ApiClient.getPublicApi().getRegion(100000).compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<Region>>() {
                    @Override
                    protected void onApiSuccess(List<Region> data, String msg) {
                        // Clearing first makes a repeat load replace the provinces rather than
                        // append to them.
                        mPrivineList.clear();
                        mPrivineList.addAll(data);
                        mProviceAdapter.notifyDataSetChanged();

                    }
                });
    }

    public class Presenter{



        /**
         * The three RecyclerViews get the same vertical list, divider and item layout; only the
         * backing list and the adapter field differ.
         */
        public void initAdapter() {
            mDataBinding.provinceList.setLayoutManager(new LinearLayoutManager(_mActivity));
            mDataBinding.provinceList.addItemDecoration(new DividerItemDecoration(_mActivity,DividerItemDecoration.VERTICAL));
            mDataBinding.provinceList.setAdapter(mProviceAdapter=new BindingRvAdapter<Region,AdapterSendTagSelectCityBinding>(_mActivity,mPrivineList) {
                @Override
                protected int getItemLayoutId(int itemViewType) {
                    return R.layout.adapter_send_tag_select_city;
                }

                @Override
                protected void bindingViews(int position, Region region, AdapterSendTagSelectCityBinding binding) {
                    binding.cityName.setText(region.getShort_name());
                    if (region.isSelect()){
                        binding.cityName.setBackgroundResource(R.drawable.shape_full_grey_stoke_corner_0);
                    }else{
                        // Clearing the background is needed because a recycled row may still carry
                        // the selected background from an earlier item.
                        binding.cityName.setBackgroundDrawable(null);
                    }
                }
            });

            mDataBinding.cityList.setLayoutManager(new LinearLayoutManager(_mActivity));
            mDataBinding.cityList.addItemDecoration(new DividerItemDecoration(_mActivity,DividerItemDecoration.VERTICAL));
            mDataBinding.cityList.setAdapter(mCityAdapter=new BindingRvAdapter<Region,AdapterSendTagSelectCityBinding>(_mActivity,mCityList) {
                @Override
                protected int getItemLayoutId(int itemViewType) {
                    return R.layout.adapter_send_tag_select_city;
                }

                @Override
                protected void bindingViews(int position, Region region, AdapterSendTagSelectCityBinding binding) {
                    binding.cityName.setText(region.getShort_name());
                    if (region.isSelect()){
                        binding.cityName.setBackgroundResource(R.drawable.shape_full_grey_stoke_corner_0);
                    }else{
                        binding.cityName.setBackgroundDrawable(null);
                    }
                }
            });

            mDataBinding.areaList.setLayoutManager(new LinearLayoutManager(_mActivity));
            mDataBinding.areaList.addItemDecoration(new DividerItemDecoration(_mActivity,DividerItemDecoration.VERTICAL));
            mDataBinding.areaList.setAdapter(mAreaAdapter=new BindingRvAdapter<Region,AdapterSendTagSelectCityBinding>(_mActivity,mAreaList) {
                @Override
                protected int getItemLayoutId(int itemViewType) {
                    return R.layout.adapter_send_tag_select_city;
                }

                @Override
                protected void bindingViews(int position, Region region, AdapterSendTagSelectCityBinding binding) {
                    binding.cityName.setText(region.getShort_name());
                    if (region.isSelect()){
                        binding.cityName.setBackgroundResource(R.drawable.shape_full_grey_stoke_corner_0);
                    }else{
                        binding.cityName.setBackgroundDrawable(null);
                    }
                }
            });

        }
    }
}
