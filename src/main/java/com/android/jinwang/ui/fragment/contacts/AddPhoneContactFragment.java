/*
 * Reads the phone's contacts, uploads them to the contacts API as a JSON object mapping number to
 * name, and lists the users that come back. initData runs on start and again on every
 * pull-to-refresh. Each reply refills mEaseUsers in place. The adapter is created on the first
 * non-empty reply and afterwards only notified, since it holds that same list.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.StringUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ContactsUser;
import com.android.jinwang.databinding.FragmentAddPhoneContactBinding;
import com.android.jinwang.ui.adapter.ApplyContactsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPhoneContactFragment extends BaseRefreshFragment<FragmentAddPhoneContactBinding> {

    /**
     * Rows shown by the adapter. The adapter keeps this list, so it is cleared and refilled rather
     * than replaced.
     */
    private List<ContactsUser> mEaseUsers = new ArrayList<>();
    private ApplyContactsAdapter mApplyContactsAdapter;

    public static AddPhoneContactFragment newInstance() {
        Bundle args = new Bundle();
        AddPhoneContactFragment fragment = new AddPhoneContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_phone_contact;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(getString(R.string.phone_contact));
        showLoading();
    }

    @Override
    protected void initData() {
        // queryContact runs on the calling thread while the request is built, and its JSON string
        // is sent under the "contacts" key.
        ApiClient.getContactApi().contacts(ApiClient.toMap(new Object[][]{
                {"contacts", queryContact().toString()}
        })).compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ContactsUser>>() {
                    @Override
                    protected void onApiSuccess(List<ContactsUser> data, String msg) {
                        showContent();
                        mDataBinding.refreshLayout.finishRefresh();
                        // A null or empty reply clears the rows and shows the error view.
                        if (data != null && data.size() > 0) {
                            setUserList(data);
                        } else {
                            showError();
                            mEaseUsers.clear();
                            if (mApplyContactsAdapter != null) {
                                mApplyContactsAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Also runs after a failed or dropped request: the refresh ends, and the
                        // error view shows while no rows are listed.
                        mDataBinding.refreshLayout.finishRefresh();
                        showErrorIfEmpty(mEaseUsers);
                    }
                });
    }

    /**
     * The first call creates the adapter over mEaseUsers; later calls only notify it, because the
     * list has already been refilled.
     */
    private void setUserList(List<ContactsUser> data) {
        mEaseUsers.clear();
        mEaseUsers.addAll(data);
        if (mApplyContactsAdapter == null) {
            mApplyContactsAdapter = new ApplyContactsAdapter(_mActivity, mEaseUsers);
            mDataBinding.listItem.setAdapter(mApplyContactsAdapter);
        } else {
            mApplyContactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * 获取通讯录
     */
    private JSONObject queryContact() {
        // Only name and number columns are fetched, one row per phone number.
        String[] cols = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        Cursor cursor = _mActivity.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                cols, null, null, null);
        JSONObject jsonObject = new JSONObject();
        try {
            // Each number becomes a key after StringUtil.removeSpace and the removal of dashes:
            // "555-0100" gives "5550100". Duplicate numbers overwrite each other, so the last row
            // read wins.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                jsonObject.put(StringUtil.removeSpace(
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)), 0
                ).replace("-", ""), cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cursor.close();
        return jsonObject;
    }
}
