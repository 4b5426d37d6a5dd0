/*
 * Shows a full-width dialog for editing a BojianFilter and posts the edited filter on the default
 * EventBus when the user confirms. The filter arrives through newInstance arguments and is read in
 * onCreate. init, run from onActivityCreated, copies it into the widgets and then wires listeners
 * that write each change back. Tapping the area row loads the whole region tree once on an io
 * thread. initPickData flattens that tree into three parallel lists, and a main-looper Handler
 * hides the progress bar and builds the three-level picker.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.commonlibs.net.ApiObserver;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BojianFilter;
import com.android.jinwang.bean.Region;
import com.android.jinwang.databinding.LayoutBojianFilterBinding;
import com.android.jinwang.enumerate.Sex;
import com.bigkoo.pickerview.OptionsPickerView;
import com.qmuiteam.qmui.util.QMUIResHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BojianFilterFragment extends DialogFragment {
    private LayoutBojianFilterBinding mFilterBinding;
    private OptionsPickerView mPvOptions;
    private Context mContext;
    /**
     * Starts as a fresh filter and is replaced in onCreate only when the arguments hold a non-null
     * one; every listener mutates this same instance, and the ok button posts it.
     */
    private BojianFilter mBojianFilter=new BojianFilter();

    /**
     * Three lists indexed in step with the picker wheels: citys.get(p) belongs to
     * provinces.get(p), and areas.get(p).get(c) belongs to that province's city c.
     */
    private ArrayList<Region> provinces=new ArrayList<>();
    private ArrayList<ArrayList<Region>> citys=new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Region>>> areas=new ArrayList<>();

    /**
     * isLoad becomes true once the picker has been built; isLoading is true from the start of a
     * region request until doFinally resets it, so repeated taps cannot start a second request.
     */
    private boolean isLoad;
    private boolean isLoading;

    /**
     * Packs the filter under the "data" key that onCreate reads back.
     */
    public static BojianFilterFragment newInstance(BojianFilter bojianFilter){
        Bundle args = new Bundle();
        args.putSerializable("data",bojianFilter);
        BojianFilterFragment fragment = new BojianFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext=context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments!=null){
            BojianFilter data = (BojianFilter) arguments.getSerializable("data");
            if(data!=null){
                mBojianFilter=data;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the dialog window decides the size, which onActivityCreated
        // widens afterwards.
        mFilterBinding=DataBindingUtil.inflate(inflater, R.layout.layout_bojian_filter, null, false);
        return mFilterBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // The width must be set after the dialog exists; MATCH_PARENT stretches it across the
        // screen.
        Window window = getDialog().getWindow();
        if(window!=null){
            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.width= ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wmlp);
        }
    }

    private void init(){
        // Applies the stored filter before any listener is attached, so these check and setValue
        // calls do not write back into the filter.
        if(mBojianFilter!=null){
            mFilterBinding.rgSex.check(mBojianFilter.user_sex==Sex.ALL ? R.id.rb_sex_check :
                    mBojianFilter.user_sex==Sex.MAN ?  R.id.rb_man_check : R.id.rb_woman_check);
            // A user_active of -1 leaves the group unchecked; 0 to 3 select their buttons, and any
            // other value selects one week.
            if(mBojianFilter.user_active!=-1){
                mFilterBinding.rgActive.check(mBojianFilter.user_active==0 ? R.id.rb_one_hour :
                        mBojianFilter.user_active==1 ?  R.id.rb_six_hour :
                        mBojianFilter.user_active==2 ? R.id.rb_today :
                        mBojianFilter.user_active==3 ? R.id.rb_yesterday : R.id.rb_one_week);
            }

            if(!TextUtils.isEmpty(mBojianFilter.user_age)){
                // Expects "min-max", for example "18-30" gives setValue(18, 30); with no stored
                // age the full 0 to 100 range is shown.
                String[] split = mBojianFilter.user_age.split("-");
                mFilterBinding.ageSeek.setValue(Integer.parseInt(split[0]),Integer.parseInt(split[1]));
            }else{
                mFilterBinding.ageSeek.setValue(0,100);
            }
            mFilterBinding.etHobby.setText(mBojianFilter.user_hobby);
            mFilterBinding.etJob.setText(mBojianFilter.user_occupation);

            // Any user_type other than 0 or 1 passes -1, which clears the radio group.
            mFilterBinding.rgAreaType.check(mBojianFilter.user_type ==0 ? R.id.rb_area_jiamen :
                    mBojianFilter.user_type == 1 ? R.id.rb_area_laoxiang: -1 );

            if(mBojianFilter.user_rank){
                mFilterBinding.switchVip.openSwitch();
            }else{
                mFilterBinding.switchVip.closeSwitch();
            }

        }
        // Handles four cases in order: a visible picker is closed, a built picker is shown again,
        // a request still in flight is ignored, and otherwise the regions are fetched.
        mFilterBinding.areaRoundClick.setOnClickListener(v -> {
            if (mPvOptions != null && mPvOptions.isShowing()) {
                mPvOptions.dismiss();
                return;
            }
            if(isLoad){
                mPvOptions.show();
                return;
            }
            if(isLoading){
                return;
            }
            getAreaData();
        });


        mFilterBinding.rgSex.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rb_man_check){
                mBojianFilter.user_sex = Sex.MAN;
            }else if(checkedId==R.id.rb_woman_check){
                mBojianFilter.user_sex = Sex.WOMAN;
            }else {
                mBojianFilter.user_sex = Sex.ALL;
            }
        });
        mFilterBinding.rgActive.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rb_one_hour){
                mBojianFilter.user_active=0;
            }else if(checkedId==R.id.rb_six_hour){
                mBojianFilter.user_active = 1;
            }else if(checkedId==R.id.rb_today){
                mBojianFilter.user_active = 2;
            }else if(checkedId==R.id.rb_yesterday){
                mBojianFilter.user_active = 3;
            }else {
                mBojianFilter.user_active = 4;
            }
        });

        mFilterBinding.rgAreaType.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rb_area_jiamen){
                mBojianFilter.user_type=0;
            }else {
                mBojianFilter.user_type=1;
            }
        });

        mFilterBinding.ageSeek.setOnRangeChangedListener((view, min, max) -> {
            // The slider reports floats, which are truncated, so 18.7 to 30.2 is stored as
            // "18-30".
            mFilterBinding.age.setText((int)min+"-"+(int)max);
            mBojianFilter.user_age = (int)min+"-"+(int)max;
        });

        mFilterBinding.rlJustSeeVip.setOnClickListener(v -> {
            if(mFilterBinding.switchVip.isSwitchOpen()){
                mFilterBinding.switchVip.closeSwitch();
            }else {
                mFilterBinding.switchVip.openSwitch();
            }
            // The whole row acts as the switch: it flips the switch, then copies the new state
            // into the filter.
            mBojianFilter.user_rank=mFilterBinding.switchVip.isSwitchOpen();
        });

        mFilterBinding.cancel.setOnClickListener(v -> dismiss());

        // Hobby and job are read only here, so typed text reaches the filter only on confirm;
        // cancel just dismisses without posting.
        mFilterBinding.ok.setOnClickListener(v -> {
            mBojianFilter.user_hobby = mFilterBinding.etHobby.getText().toString().trim();
            mBojianFilter.user_occupation = mFilterBinding.etJob.getText().toString().trim();
            mBojianFilter.user_rank = mFilterBinding.switchVip.isSwitchOpen();
            EventBus.getDefault().post(mBojianFilter);
            dismiss();
        });
    }




    private void getAreaData(){
        isLoading=true;
        mFilterBinding.progressBar.setVisibility(View.VISIBLE);
        mFilterBinding.progressBar.start();
        // Both subscription and observation stay on the io scheduler, so onApiSuccess and
        // initPickData run off the main thread. UI work is therefore handed to mHandler.
        ApiClient
                .getPublicApi()
                .allRegion()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally(() -> mHandler.post(() -> isLoading=false))
                .subscribe(new ApiObserver<List<Region>>() {
                    @Override
                    protected void onApiSuccess(List<Region> data, String msg) {
                        initPickData((ArrayList<Region>)data);
                    }
                });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. The callback ignores the
     * message content, marks the data loaded, stops the progress bar and builds the picker there.
     */
    private Handler mHandler=new Handler(msg -> {
        isLoad=true;
        mFilterBinding.progressBar.stop();
        mFilterBinding.progressBar.setVisibility(View.GONE);
        showPickerView();
        return false;
    });

    /**
     * Keeps the three picker lists rectangular. A province without cities gets one placeholder
     * city carrying the province id with an empty name, and that same list serves as its area
     * list. A city without districts likewise gets one placeholder area carrying the city id. For
     * example, province P with a city C1 that has no districts and a city C2 with districts D1 and
     * D2 gives cities [C1, C2] and areas [[C1-id placeholder], [D1, D2]].
     */
    private void initPickData(ArrayList<Region> data) {
        provinces = data;
        for (int i = 0; i < data.size(); i++) {//遍历省份
            ArrayList<Region> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<Region>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            if(data.get(i).getChildren()==null || data.get(i).getChildren().size()==0){
                CityList.add(new Region(data.get(i).getRegion_id(),""));
                Province_AreaList.add(CityList);
            }else{
                for (int c = 0; c < data.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                    CityList.add(data.get(i).getChildren().get(c));
                    ArrayList<Region> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    if(data.get(i).getChildren().get(c).getChildren()==null || data.get(i).getChildren().get(c).getChildren().size()==0 ){
                        City_AreaList.add(new Region(data.get(i).getChildren().get(c).getRegion_id(),""));
                    }else{
                        City_AreaList.addAll(data.get(i).getChildren().get(c).getChildren());
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
            }
            citys.add(CityList);
            areas.add(Province_AreaList);//三级联动添加地区的数据
        }
        // Sent only after all three lists are filled, so the Handler never builds the picker from
        // partial data.
        mHandler.sendEmptyMessage(0xabcd);
    }

    private void showPickerView() {// 弹出选择器
        // The selected id is always read from the third-level entry. Because of the placeholders,
        // this is the id of the deepest real region on the chosen path.
        mPvOptions= new OptionsPickerView.Builder(mContext, (options1, options2, options3, v) -> {
            String tx = provinces.get(options1).getPickerViewText()
                    + citys.get(options1).get(options2).getPickerViewText()
                    + areas.get(options1).get(options2).get(options3).getPickerViewText();
            mFilterBinding.areaRound.setTag(areas.get(options1).get(options2).get(options3).getRegion_id());
            mFilterBinding.areaRound.setText(tx);
            mBojianFilter.region_id = areas.get(options1).get(options2).get(options3).getRegion_id();
        })
                .setDividerColor(QMUIResHelper.getAttrColor(mContext,R.attr.app_primary_color))
                .setTextColorCenter(ContextCompat.getColor(mContext,R.color.text_black_2))
                .setContentTextSize(16)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(QMUIResHelper.getAttrColor(mContext,R.attr.app_primary_color))
                .setSubmitColor(QMUIResHelper.getAttrColor(mContext,R.attr.app_primary_color))
                .setSubCalSize(16)
                .setDecorView(mFilterBinding.areaContainer)
                .build();
        // The three lists must share the same indices, which initPickData guarantees.
        mPvOptions.setPicker(provinces, citys, areas);
        mPvOptions.show();
    }
}
