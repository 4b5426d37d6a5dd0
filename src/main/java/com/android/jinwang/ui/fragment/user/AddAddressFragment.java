/*
 * Lets the user create or edit an address and save it to the server. An Address passed in the
 * arguments fills the form and switches the title to edit mode. The region id travels as the tag
 * of the address text view. The full region tree is fetched in initData on an io thread and
 * flattened into the three parallel lists that the three-level picker needs. A Handler message
 * then marks loading done. A tap on the address row before that point only sets mIsshow and shows
 * a spinner, and the Handler opens the picker once the data is ready.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.Address;
import com.android.jinwang.bean.Region;
import com.android.jinwang.databinding.FragmentAddAddressBinding;
import com.bigkoo.pickerview.OptionsPickerView;
import com.qmuiteam.qmui.util.QMUIResHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddAddressFragment extends BaseTopbarFragment<FragmentAddAddressBinding> {

    private Presenter mPresenter;
    private OptionsPickerView mPvOptions;
    /**
     * Parallel lists for the picker: citys.get(p) holds the cities of provinces.get(p), and
     * areas.get(p).get(c) holds the districts of that city, so an index triple from the picker is
     * valid in all three.
     */
    private ArrayList<Region> provinces = new ArrayList<>();
    private ArrayList<ArrayList<Region>> citys = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Region>>> areas = new ArrayList<>();
    private Address mAddress;
    /**
     * Set only by the Handler once the region lists are complete; until then a tap does not open
     * the picker.
     */
    private boolean isLoad;
    /**
     * Records a tap that came before the data loaded, so the Handler opens the picker itself.
     */
    private boolean mIsshow;

    public static AddAddressFragment newInstance(Address address) {
        Bundle args = new Bundle();
        args.putSerializable("data", address);
        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_address;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Null means a new address. When editing, the tag keeps the stored region id, so saving
        // without reopening the picker still sends it.
        mAddress = (Address) getArguments().getSerializable("data");
        if (mAddress != null) {
            mDataBinding.etName.setText(mAddress.getUser_name());
            mDataBinding.etPhone.setText(mAddress.getPhone());
            mDataBinding.tvAddress.setText(mAddress.getMerger_name());
            mDataBinding.etAddressDetail.setText(mAddress.getAddress_info());
            mDataBinding.tvAddress.setTag(mAddress.getRegion_id());
        }
        mDataBinding.setPresenter(mPresenter = new Presenter());
        if (mAddress != null) {
            mBaseBinding.topbar.setTitle(getString(R.string.edit_address));
        } else {
            mBaseBinding.topbar.setTitle(getString(R.string.add_address));
        }
        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button).setOnClickListener(v -> {
            if (isTextInput(mDataBinding.etName, R.string.please_input_realname)
                    && isTextInput(mDataBinding.etPhone, R.string.please_input_mobile)
                    && isTextInput(mDataBinding.tvAddress, R.string.please_select_address)
                    && isTextInput(mDataBinding.etAddressDetail, R.string.please_input_detail_address)) {
                // address_id is 0 for a new address and the edited entry's id otherwise, and
                // is_default is always sent as "1". region_id comes from the view's tag, and
                // region_name from its shown text.
                ApiClient.getUserApi().editAddress(ApiClient.toMap(new Object[][]{
                        {"address_id", mAddress == null ? 0 : mAddress.getAddress_id()},
                        {"user_name", getInputText(mDataBinding.etName)},
                        {"phone", getInputText(mDataBinding.etPhone)},
                        {"region_id", mDataBinding.tvAddress.getTag().toString()},
                        {"region_name", getInputText(mDataBinding.tvAddress)},
                        {"address_info", getInputText(mDataBinding.etAddressDetail)},
                        {"is_default", "1"},
                }))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new DialogObserver<Void>(this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                // Reloads the address list fragment in the back stack before
                                // leaving, so the saved entry shows on return.
                                findFragment(MyAddressFragment.class).request();
                                pop();
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // Both subscribing and observing happen on io, so initPickData runs off the main thread
        // and hands control back through mHandler before touching views.
        ApiClient.getPublicApi().allRegion()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<List<Region>>() {
                    @Override
                    protected void onApiSuccess(List<Region> data, String msg) {
                        initPickData((ArrayList<Region>) data);
                    }
                });
    }

    /**
     * Runs on the looper of the thread that built the fragment. The message's content is never
     * read; its arrival alone means the lists are ready. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler mHandler = new Handler(msg -> {
        isLoad = true;
        mDataBinding.loading.stop();
        mDataBinding.loading.setVisibility(View.GONE);
        if (mIsshow) {
            showPickerView();
        }
        return false;
    });

    private void initPickData(ArrayList<Region> data) {
        provinces = data;
        for (int i = 0; i < data.size(); i++) {//遍历省份
            ArrayList<Region> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<Region>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // A province without cities gets a placeholder that carries its own id and an empty
            // name, and that same list serves as its only district column. Example: province id 11
            // with no children gives citys[p] = [(11,"")] and areas[p] = [[(11,"")]], so picking
            // it tags 11 and shows just the province name.
            if (data.get(i).getChildren() == null || data.get(i).getChildren().size() == 0) {
                CityList.add(new Region(data.get(i).getRegion_id(), ""));
                Province_AreaList.add(CityList);
            } else {
                for (int c = 0; c < data.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                    CityList.add(data.get(i).getChildren().get(c));
                    ArrayList<Region> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    //如果该城市没有市区,将该城市的子分类数据改为市级数据
                    if (data.get(i).getChildren().get(c).getChildren() == null || data.get(i).getChildren().get(c).getChildren().size() == 0) {
                        // A city without districts likewise gets a placeholder with the city's id,
                        // so the saved region is the city itself.
                        City_AreaList.add(new Region(data.get(i).getChildren().get(c).getRegion_id(), ""));
                    } else {
                        City_AreaList.addAll(data.get(i).getChildren().get(c).getChildren());
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
            }
            /**
             * 添加城市数据
             */
            citys.add(CityList);
            /**
             * 添加地区数据
             */
            areas.add(Province_AreaList);
        }
        mHandler.sendEmptyMessage(43981);
    }

    private void showPickerView() {
        if (mPvOptions == null) {
            // On confirm, the text joins the three names with no separator. The tag takes the
            // district-level id, which for placeholders is the city's or province's id.
            mPvOptions = new OptionsPickerView.Builder(_mActivity, (options1, options2, options3, v) -> {
                String tx = provinces.get(options1).getPickerViewText()
                        + citys.get(options1).get(options2).getPickerViewText()
                        + areas.get(options1).get(options2).get(options3).getPickerViewText();
                mDataBinding.tvAddress.setTag(areas.get(options1).get(options2).get(options3).getRegion_id());
                mDataBinding.tvAddress.setText(tx);

            })
                    .setTitleText(getString(R.string.city_picker))
                    .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                    .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2)) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .build();
            mPvOptions.setPicker(provinces, citys, areas);//三级选择器
        }
        mPvOptions.show();
    }

    public class Presenter {

        public void onViewClicked(View view) {
            if (isLoad) {
                showPickerView();
            } else {
                mIsshow = true;
                mDataBinding.loading.setVisibility(View.VISIBLE);
                mDataBinding.loading.start();
            }
        }
    }
}
