/*
 * Shows the car transaction bill as a refreshable list with group headers (mouthLayout). initData
 * fetches the raw response and parses it by hand. Each group in the response's data object is
 * flattened into mCarBills, and every entry is stamped with its group key. The adapter compares
 * neighbouring keys to decide where a header appears, and pull-to-refresh reruns the same load.
 */
package com.android.jinwang.ui.fragment.discovery.car;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.CarBillData;
import com.android.jinwang.databinding.AdapterCarBillBinding;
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

public class CarBillFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {

    public static CarBillFragment newInstance() {

        Bundle args = new Bundle();
        CarBillFragment fragment = new CarBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private BindingBaseAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter's reference
     * stays valid.
     */
    List<CarBillData> mCarBills = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(getString(R.string.bill));

        mDataBinding.listItem.setAdapter(mAdapter = new BindingBaseAdapter<CarBillData, AdapterCarBillBinding>(_mActivity, mCarBills) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_car_bill;
            }

            @Override
            protected void bindingViews(int position, CarBillData walletBillData, AdapterCarBillBinding binding) {
                // A header shows on the first row and wherever the YyyyMMdate key differs from the
                // row above. For example, keys [k1, k1, k2] show headers on rows 0 and 2.
                if (position == 0) {
                    binding.mouthLayout.setVisibility(View.VISIBLE);
                } else {
                    CarBillData lastData = mCarBills.get(position - 1);
                    if (lastData.getYyyyMMdate().equals(walletBillData.getYyyyMMdate())) {
                        binding.mouthLayout.setVisibility(View.GONE);
                    } else {
                        binding.mouthLayout.setVisibility(View.VISIBLE);
                    }
                }

                binding.setData(walletBillData);
                // Bill_money is a string, so the sign is read from its first character: amounts
                // starting with "-" use text_black_3, all others colorPrimary.
                if (walletBillData.getBill_money().startsWith("-")) {
                    binding.moneyText.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
                } else {
                    binding.moneyText.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                }
            }
        });

        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {

        });

        mDataBinding.listItem.hasMoreData();
        showLoading();
    }

    @Override
    protected void initData() {
        mDataBinding.listItem.hasMoreData();

        ApiClient.getCarApi().transactionDetail().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Refresh and loading state end before parsing, so a parse failure still stops the
                // refresh and shows the error view.
                mRefreshLayout.finishRefresh();
                showContent();
                Gson gson = new Gson();
                try {
                    String resultBody = response.body().string();
                    JSONObject jsonObject = new JSONObject(resultBody);
                    // Only code 1 counts as success; any other code shows the error view and the
                    // server's msg.
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Cleared only on success, so a failed refresh leaves the previous bills
                        // in the list.
                        mCarBills.clear();
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            // Each key of data holds an array whose entries get that key as their
                            // YyyyMMdate so bindingViews can group them. Groups are appended in
                            // the order the keys are iterated.
                            List<CarBillData> billDatas = gson.fromJson(data.getJSONArray(next).toString(), new TypeToken<List<CarBillData>>() {
                            }.getType());
                            for (int i = 0; i < billDatas.size(); i++) {
                                billDatas.get(i).setYyyyMMdate(next);
                            }
                            mCarBills.addAll(billDatas);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showError();
                        showToast(jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    // Reached for a null body, an unreadable body and malformed JSON alike; all
                    // end in the error view.
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mRefreshLayout.finishRefresh();
                showError();
            }
        });
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
