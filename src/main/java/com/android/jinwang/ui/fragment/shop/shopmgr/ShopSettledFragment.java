/*
 * Collects a merchant's shop-entry application and submits it. The address comes from the base
 * class's city picker through onSelectedCity. Shop type, business type and business scope are each
 * fetched from the shop API when their row is tapped, then picked in a QMUI dialog; each choice
 * writes the display name into a TextView and the id into that view's tag. Submit checks the
 * fields in order, then sends the typed texts, the tags and mSelectAreaId as one form map, and on
 * success shows the server message and pops back.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopAllType;
import com.android.jinwang.databinding.FragmentShopSettledBinding;
import com.android.jinwang.ui.fragment.BaseCityPickerFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * Description:商铺入驻
 */
public class ShopSettledFragment extends BaseCityPickerFragment<FragmentShopSettledBinding> {
    /**
     * Carries an empty argument Bundle, since the form needs no input to start.
     */
    public static ShopSettledFragment newInstance() {
        Bundle args = new Bundle();
        ShopSettledFragment fragment = new ShopSettledFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_settled;
    }

    /**
     * Created in initUI and handed to the data binding, which routes the layout's row and button
     * clicks to onViewClicked.
     */
    private Presenter mPresenter;

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.merchants_settled));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onSelectedCity(String tx, int options1, int options2, int options3) {
        mDataBinding.tvShopAddress.setText(tx);
    }

    /**
     * One click method dispatches on view id, so a new clickable row needs its own case here.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_shop_address_click:
                    // Opens the base class's region picker; its result arrives in onSelectedCity.
                    showPickerView();
                    break;
                case R.id.ll_shop_type_click:
                    // Each tap makes a new request; the list is not kept between taps.
                    ApiClient.getShopMgrApi().shopType()
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new DialogObserver<List<ShopAllType.ShopType>>(ShopSettledFragment.this) {
                                @Override
                                protected void onApiSuccess(List<ShopAllType.ShopType> data, String msg) {
                                    // A null or empty list shows no dialog, so the row keeps its
                                    // previous text and tag.
                                    if (data != null && data.size() != 0) {
                                        // Titles are built in list order, so the dialog's index
                                        // maps straight back to data.get(index).
                                        String[] title = new String[data.size()];
                                        for (int i = 0; i < data.size(); i++) {
                                            title[i] = data.get(i).getType_name();
                                        }
                                        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(_mActivity)
                                                .addItems(title, (dialog, index) -> {
                                                    mDataBinding.tvShopType.setText(data.get(index).getType_name());
                                                    // The tag, not the text, is what submit sends as
                                                    // shop_type. Here it holds the type id.
                                                    mDataBinding.tvShopType.setTag("" + data.get(index).getType_id());
                                                    dialog.dismiss();
                                                });
                                        builder.addAction(R.string.cancel, (dialog, index) -> dialog.dismiss());
                                        builder.create().show();
                                    }
                                }
                            });
                    break;
                case R.id.ll_biz_type_click:
                    // Same flow as shop type, but names and ids come from the business fields and
                    // land on tvBizType.
                    ApiClient.getShopMgrApi().bizType()
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new DialogObserver<List<ShopAllType.BizType>>(ShopSettledFragment.this) {
                                @Override
                                protected void onApiSuccess(List<ShopAllType.BizType> data, String msg) {
                                    if (data != null && data.size() != 0) {
                                        String[] title = new String[data.size()];
                                        for (int i = 0; i < data.size(); i++) {
                                            title[i] = data.get(i).getBusiness_name();
                                        }
                                        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(_mActivity)
                                                .addItems(title, (dialog, index) -> {
                                                    mDataBinding.tvBizType.setText(data.get(index).getBusiness_name());
                                                    // Stored as a String id; submit passes this tag
                                                    // object as shop_business without calling toString.
                                                    mDataBinding.tvBizType.setTag("" + data.get(index).getBusiness_id());
                                                    dialog.dismiss();
                                                });
                                        builder.addAction(R.string.cancel, (dialog, index) -> dialog.dismiss());
                                        builder.create().show();
                                    }
                                }
                            });
                    break;
                case R.id.ll_biz_scope_click:
                    ApiClient.getShopMgrApi().bizScope()
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new DialogObserver<List<ShopAllType.BizScope>>(ShopSettledFragment.this) {
                                @Override
                                protected void onApiSuccess(List<ShopAllType.BizScope> data, String msg) {
                                    if (data != null && data.size() != 0) {
                                        String[] title = new String[data.size()];
                                        for (int i = 0; i < data.size(); i++) {
                                            title[i] = data.get(i).getOperate_name();
                                        }
                                        // Multi-select dialog: item taps only toggle checks, and
                                        // nothing is written to the view until OK is pressed.
                                        QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(_mActivity)
                                                .addItems(title, (dialog, index) -> {
                                                });
                                        builder.addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                                                .addAction(R.string.ok, (dialog, index) -> {
                                                    StringBuilder stb = new StringBuilder();
                                                    StringBuilder stb_id = new StringBuilder();
                                                    // Indexes of the checked rows at OK time. For
                                                    // example, checked {0, 2} over names A, B, C with
                                                    // ids 4, 5, 6 gives text "A、C" and tag "4,6"; with
                                                    // nothing checked, both become empty strings.
                                                    int[] checked = builder.getCheckedItemIndexes();
                                                    for (int i = 0; i < checked.length; i++) {
                                                        stb.append(data.get(checked[i]).getOperate_name());
                                                        stb_id.append(data.get(checked[i]).getOperate_id());
                                                        // The separator goes only between items, so neither
                                                        // string gets a leading or trailing one.
                                                        if (i != checked.length - 1) {
                                                            stb.append("、");
                                                            stb_id.append(",");
                                                        }
                                                    }
                                                    // The tag keeps comma-joined ids for shop_operate,
                                                    // while the text uses the display separator for the
                                                    // user.
                                                    mDataBinding.tvBizScope.setTag(stb_id.toString());
                                                    mDataBinding.tvBizScope.setText(stb.toString());
                                                    dialog.dismiss();
                                                })
                                                .create().show();
                                    }
                                }
                            });
                    break;
                case R.id.btn_submit:
                    // The checks are joined with &&, so they run in this order and stop at the
                    // first one that returns false; later fields are not checked and no request is
                    // made.
                    if (isTextInput(mDataBinding.etContacts, R.string.please_input_contacts)
                            && isTextInput(mDataBinding.etPhoneNum, R.string.please_input_phone_num)
                            && isTextInput(mDataBinding.etShopName, R.string.please_input_shop_name)
                            && isTextInput(mDataBinding.tvShopAddress, R.string.please_select_address)
                            && isTextInput(mDataBinding.tvShopType, R.string.please_select_shop_type)
                            && isTextInput(mDataBinding.tvBizType, R.string.please_select_biz_type)
                            && isTextInput(mDataBinding.tvBizScope, R.string.please_select_biz_scope)
                            && isTextInput(mDataBinding.etHandlePersonalBank, R.string.please_input_personal_bank)
                            && isTextInput(mDataBinding.etHandlePersonal, R.string.please_input_handle_personal)) {
                        ApiClient.getShopMgrApi().shopEnter(ApiClient.toMap(
                                new Object[][]{
                                        {"shop_contacts", getInputText(mDataBinding.etContacts)},
                                        {"shop_phone", getInputText(mDataBinding.etPhoneNum)},
                                        {"shop_name", getInputText(mDataBinding.etShopName)},
                                        {"shop_region_id", mSelectAreaId},
                                        {"shop_type", mDataBinding.tvShopType.getTag().toString()},
                                        {"shop_business", mDataBinding.tvBizType.getTag()},
                                        {"shop_operate", mDataBinding.tvBizScope.getTag().toString()},
                                        {"true_name", getInputText(mDataBinding.etHandlePersonal)},
                                        {"bank_card", getInputText(mDataBinding.etHandlePersonalBank)},
                                }))
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new DialogObserver<Void>(ShopSettledFragment.this) {
                                    @Override
                                    protected void onApiSuccess(Void data, String msg) {
                                        // Shows the server's message, then leaves the form by
                                        // popping this fragment.
                                        showToast(msg);
                                        pop();
                                    }
                                });
                    }
                    break;
            }
        }
    }
}
