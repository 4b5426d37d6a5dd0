/*
 * Shows the user's bills as one list grouped by month, with a month header on the first row of
 * each group. initData fetches the bill list as a raw string and parses the JSON by hand. It
 * flattens each month's array into walletBillDataList, tags every entry with its month key, and
 * then tells the adapter to redraw. Pull-to-refresh runs the same load again. The header logic and
 * the row click handler both read walletBillDataList by position, so the order of that list
 * decides both the rows and where the headers appear.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.WalletBillData;
import com.android.jinwang.databinding.AdapterWalletBillBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletBillFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {

    /**
     * No arguments are needed; an empty Bundle is still attached so the fragment has an arguments
     * object.
     */
    public static WalletBillFragment newInstance() {
        Bundle args = new Bundle();
        WalletBillFragment fragment = new WalletBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled only by initData, cleared and refilled in place on each successful load, and read by
     * position in bindingViews and the item click handler.
     */
    List<WalletBillData> walletBillDataList = new ArrayList<>();
    private BindingBaseAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(getString(R.string.bill));
        mDataBinding.listItem.setAdapter(mAdapter = new BindingBaseAdapter<WalletBillData, AdapterWalletBillBinding>(_mActivity, walletBillDataList) {

            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_wallet_bill;
            }

            @Override
            protected void bindingViews(int position, WalletBillData walletBillData, AdapterWalletBillBinding binding) {
                // Show the month header only for the first item of each month group
                if (position == 0) {
                    binding.mouthLayout.setVisibility(View.VISIBLE);
                } else {
                    // Compares month keys with the previous row; for keys A, A, B headers show at
                    // positions 0 and 2 only, which works because initData appends each month's
                    // rows together.
                    WalletBillData lastData = walletBillDataList.get(position - 1);
                    if (lastData.getYyyyMMdate().equals(walletBillData.getYyyyMMdate())) {
                        binding.mouthLayout.setVisibility(View.GONE);
                    } else {
                        binding.mouthLayout.setVisibility(View.VISIBLE);
                    }
                }
                binding.setData(walletBillData);
            }
        });

        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // Opens the detail screen for the bill id of the tapped row.
            start(WalletBillDetailFragment.newInstance(walletBillDataList.get(position).getBill_id()));
        });

        mDataBinding.listItem.hasMoreData();

        // The loading view stays until the first response or failure replaces it.
        showLoading();
    }

    @Override
    protected void initData() {
        mDataBinding.listItem.hasMoreData();
        // The string variant of the API hands back the raw body, so the month-keyed "data" object
        // can be walked key by key instead of mapped to a fixed type.
        ApiClient.getUserApiForString().billList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The refresh indicator is stopped and content shown on every response, before the
                // body is checked, so a bad code or parse error then switches to the error view.
                mRefreshLayout.finishRefresh();
                showContent();
                Gson gson = new Gson();
                try {
                    // Retrofit gives a null body for non-2xx responses; the resulting exception
                    // lands in the catch below and shows the error view.
                    String resultBody = response.body().string();
                    JSONObject jsonObject = new JSONObject(resultBody);
                    // Only code 1 counts as success; any other code shows the error view plus the
                    // server's "msg" text.
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        // Cleared only after a successful code, so a failed refresh leaves the
                        // previous rows in the list.
                        walletBillDataList.clear();
                        // Each key of "data" is a month, mapping to that month's bills
                        Iterator<String> iterator = data.keys();
                        // Months are appended in the order data.keys() yields them.
                        while (iterator.hasNext()) {
                            String str = iterator.next();

                            // Each month's array is turned back into a string and parsed by Gson
                            // into beans; a value that is not an array throws and goes to the
                            // catch.
                            List<WalletBillData> walletBillDatas = gson.fromJson(data.getJSONArray(str).toString(), new TypeToken<List<WalletBillData>>() {
                            }.getType());

                            for (int i = 0; i < walletBillDatas.size(); i++) {
                                // The month key is stored on every bill so bindingViews can tell
                                // where a new group starts.
                                walletBillDatas.get(i).setYyyyMMdate(str);
                            }

                            walletBillDataList.addAll(walletBillDatas);
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        showError();
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mRefreshLayout.finishRefresh();
                // Network failure: stop the refresh indicator and show the error view, keeping the
                // current rows.
                showError();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the whole list rather than appending.
        initData();
    }
}
