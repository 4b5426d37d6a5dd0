/*
 * Loads the whole region tree from the public API, turns it into the three aligned province, city
 * and area lists that a three-level options picker needs, and shows that picker on request.
 * initData starts the fetch on an IO thread. initPickData fills the lists and posts to mHandler,
 * whose callback marks the data loaded, hides the spinner and opens the picker if showPickerView
 * was called too early. Subclasses get the chosen text and indices through onSelectedCity, and the
 * chosen region's id and name are kept in mSelectAreaId and mSelectAreaName.
 */
package com.android.jinwang.ui.fragment;

import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.Region;
import com.bigkoo.pickerview.OptionsPickerView;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCityPickerFragment<D extends ViewDataBinding> extends BaseTopbarFragment<D> {

    protected ArrayList<Region> provinces = new ArrayList<>();
    /**
     * Index-aligned with provinces: citys.get(i) holds the cities of provinces.get(i), and
     * areas.get(i).get(j) holds the areas of that city, so the picker's three option indices
     * address all three lists at once.
     */
    protected ArrayList<ArrayList<Region>> citys = new ArrayList<>();
    protected ArrayList<ArrayList<ArrayList<Region>>> areas = new ArrayList<>();
    /**
     * Set only by the mHandler callback once the lists are complete; showPickerView checks it
     * before touching the lists.
     */
    protected boolean isLoad;
    /**
     * Records a showPickerView call made before loading finished, so the handler can open the
     * picker when the data arrives.
     */
    protected boolean mIsshow;
    protected OptionsPickerView mPvOptions;
    protected QMUILoadingView mQMUILoadingView;
    protected int mSelectAreaId;
    protected String mSelectAreaName;


    @Override
    protected void initUI() {
        super.initUI();
        mQMUILoadingView = getView().findViewById(R.id.loading);
    }

    @Override
    protected void initData() {
        // Both subscribing and observing use the IO scheduler, so onApiSuccess and the list
        // building run off the main thread; the UI is touched only after the handoff through
        // mHandler.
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

    private void initPickData(ArrayList<Region> data) {
        provinces = data;
        // Pad missing city/area levels with empty placeholders so every province has three levels
        for (int i = 0; i < data.size(); i++) {
            ArrayList<Region> CityList = new ArrayList<>();
            ArrayList<ArrayList<Region>> Province_AreaList = new ArrayList<>();
            if (data.get(i).getChildren() != null && data.get(i).getChildren().size() != 0) {
                for (int c = 0; c < data.get(i).getChildren().size(); c++) {
                    CityList.add(data.get(i).getChildren().get(c));
                    ArrayList<Region> City_AreaList = new ArrayList<>();
                    if (data.get(i).getChildren().get(c).getChildren() != null && data.get(i).getChildren().get(c).getChildren().size() != 0) {
                        City_AreaList.addAll(data.get(i).getChildren().get(c).getChildren());
                    } else {
                        // A city with no areas gets one placeholder area with an empty name and
                        // the city's id. This keeps options3 index 0 valid. For example, a
                        // province with cities A (areas a1, a2) and B (none) gives
                        // [[a1,a2],[placeholder]].
                        City_AreaList.add(new Region(data.get(i).getChildren().get(c).getRegion_id(), ""));
                    }

                    Province_AreaList.add(City_AreaList);
                }
            } else {
                // A province with no cities gets one placeholder city with an empty name and the
                // province's id. The same list object is added as its only area list, so
                // areas.get(i).get(0).get(0) is that placeholder too.
                CityList.add(new Region(data.get(i).getRegion_id(), ""));
                Province_AreaList.add(CityList);
            }

            citys.add(CityList);
            areas.add(Province_AreaList);
        }
        // The callback ignores the message contents; the message only moves the completion step
        // onto mHandler's thread.
        mHandler.sendEmptyMessage(43981);
    }

    /**
     * The handler uses the Looper of the thread that constructs the fragment; returning false
     * leaves the message unhandled by this callback.
     */
    private Handler mHandler = new Handler((Message msg) -> {
        isLoad = true;
        if (mQMUILoadingView != null) {
            mQMUILoadingView.stop();
            mQMUILoadingView.setVisibility(View.GONE);
        }
        if (mIsshow) showPickerView();
        return false;
    });

    protected void showPickerView() {
        if (!isLoad) {
            mIsshow = true;
            if (mQMUILoadingView != null) {
                mQMUILoadingView.setVisibility(View.VISIBLE);
                mQMUILoadingView.start();
            }
        } else {
            if (mPvOptions == null) {
                //条件选择器
                mPvOptions = new OptionsPickerView.Builder(_mActivity, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置

                    String tx = provinces.get(options1).getPickerViewText()
                            + citys.get(options1).get(options2).getPickerViewText()
                            + areas.get(options1).get(options2).get(options3).getPickerViewText();

                    // onSelectedCity runs before mSelectAreaId and mSelectAreaName are updated, so
                    // inside it those fields still hold the previous selection.
                    onSelectedCity(tx, options1, options2, options3);
                    // For a placeholder area this id is its city's id, or the province's id when
                    // the province has no cities.
                    mSelectAreaId = areas.get(options1).get(options2).get(options3).getRegion_id();
                    mSelectAreaName = areas.get(options1).get(options2).get(options3).getShort_name();
                    // The name falls back from area to city to province short name;
                    // TextUtils.isEmpty counts null as empty, so a missing name also triggers the
                    // fallback.
                    if (TextUtils.isEmpty(mSelectAreaName)) {
                        mSelectAreaName = citys.get(options1).get(options2).getShort_name();
                    }
                    if (TextUtils.isEmpty(mSelectAreaName)) {
                        mSelectAreaName = provinces.get(options1).getShort_name();
                    }
                })
                        .setTitleText(getString(R.string.city_picker))
                        .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                        .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2)) //设置选中项文字颜色
                        .setContentTextSize(20)
                        .build();
                mPvOptions.setPicker(provinces, citys, areas);
            }
            mPvOptions.show();
        }
    }

    /**
     * tx joins the picker text of the province, city and area at options1, options2 and options3.
     */
    protected abstract void onSelectedCity(String tx, int options1, int options2, int options3);
}
