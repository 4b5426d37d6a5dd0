/*
 * Drives the address list, the add and edit form, and the list used as an address picker for an
 * order, checking both the rows and the backend's list. Addresses come either through the form or
 * from addAddress through the API, which marks each one as the default. Rows are read by building
 * their views from the list adapter in row(). The order test first builds a verified shop with one
 * goods item and a buyer's cart line in cartLineOfANewBuyer, leaving the buyer logged in. This
 * class extends AppTest directly and has its own ok, which checks isSuccess.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.widget.ListView;
import android.widget.TextView;

import com.android.commonlibs.net.Result;
import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.Address;
import com.android.jinwang.databinding.AdapterMyAddressBinding;
import com.android.jinwang.databinding.FragmentAddAddressBinding;
import com.android.jinwang.databinding.FragmentMyAddressBinding;
import com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Mall;
import io.reactivex.Observable;

/** J18 list, pick and delete delivery addresses, J19 add and edit one. */
public class AddressTest extends AppTest {

    @Test
    public void anAddressAddedFromMyProfileIsListedAsTheDefault() {
        signUpAndLogIn("小黄");
        // The profile screen is given the user info fetched synchronously, and its address row
        // opens the list.
        open(MyInfoFragment.newInstance(ApiClient.getUserApi().userInfo(ApiClient.toMap(new Object[][]{}))
                .blockingFirst().getData()));
        clickText(main.getTopFragment().getView(), main.getString(R.string.address));
        MyAddressFragment list = (MyAddressFragment) main.getTopFragment();
        FragmentMyAddressBinding b = binding(list);

        b.createAddressBtn.performClick();
        idle();
        AddAddressFragment add = (AddAddressFragment) main.getTopFragment();
        FragmentAddAddressBinding ab = binding(add);
        ab.etName.setText("黄蓉");
        ab.etPhone.setText("13811112222");
        ab.etAddressDetail.setText("桃花岛1号");
        clickText(add.getView(), main.getString(R.string.save));
        // Saving without a region only toasts the region prompt.
        assertEquals(main.getString(R.string.please_select_address), ShadowToast.getTextOfLatestToast());
        ab.llAddressClick.performClick();
        waitFor("the region picker", () -> findText(main.getWindow().getDecorView(), main.getString(R.string.pickerview_submit)) != null);
        // The picker's submit button is looked up in the whole window, and its current region is
        // accepted.
        clickText(main.getWindow().getDecorView(), main.getString(R.string.pickerview_submit));
        // The shown region text is later expected as the row's merger_name.
        String region = ab.tvAddress.getText().toString();
        clickText(add.getView(), main.getString(R.string.save));

        // The save closes the form and the list reloads to one row.
        waitFor("the listed address", () -> b.recyclerView.getCount() == 1);
        assertFalse(add.isAdded());
        AdapterMyAddressBinding row = row(b.recyclerView, 0);
        assertEquals("黄蓉", row.getData().getUser_name());
        assertEquals(region, row.getData().getMerger_name());
        // The only address is shown as the default.
        assertTrue(row.rbIsDefault.isChecked());
    }

    @Test
    public void anAddressIsEditedAndDeletedFromTheList() {
        signUpAndLogIn("小白");
        addAddress("白一", "长街1号");
        // Both addresses are sent with is_default 1, yet exactly one row shows as the default.
        addAddress("白二", "长街2号");
        MyAddressFragment list = open(MyAddressFragment.newInstance(false));
        FragmentMyAddressBinding b = binding(list);
        waitFor("the list", () -> b.recyclerView.getCount() == 2);
        AdapterMyAddressBinding first = row(b.recyclerView, 0);
        AdapterMyAddressBinding second = row(b.recyclerView, 1);
        assertTrue(first.rbIsDefault.isChecked() != second.rbIsDefault.isChecked());

        // Row order is not fixed, so the first address is found by its name.
        AdapterMyAddressBinding one = "白一".equals(first.getData().getUser_name()) ? first : second;
        one.editClick.performClick();
        idle();
        FragmentAddAddressBinding ab = binding(main.getTopFragment());
        assertEquals("长街1号", ab.etAddressDetail.getText().toString());
        ab.etAddressDetail.setText("长街11号");
        clickText(main.getTopFragment().getView(), main.getString(R.string.save));
        // Waits until the form has closed back to the list and the list holds the edited detail.
        waitFor("the edited address", () -> main.getTopFragment() == list && "长街11号".equals(
                addressInfo(b.recyclerView, "白一")));
        // Editing replaces the address rather than adding one.
        assertEquals(2, addresses().size());

        row(b.recyclerView, 0).deleteClick.performClick();
        waitFor("the deletion", () -> b.recyclerView.getCount() == 1);
        assertEquals(1, addresses().size());
        // The remaining row is the one the backend still has.
        assertEquals(addresses().get(0).getUser_name(), row(b.recyclerView, 0).getData().getUser_name());
    }

    @Test
    public void anAddressPickedForAnOrderIsTheOrdersAddress() {
        // The buyer from cartLineOfANewBuyer is logged in, so these addresses are theirs.
        String cartId = cartLineOfANewBuyer();
        addAddress("甲", "东路1号");
        addAddress("乙", "西路2号");
        ConfirmOrderFragment confirm = open(ConfirmOrderFragment.newInstance(cartId));
        waitFor("the order", () -> confirm.getView().findViewById(R.id.order_address_view) != null);
        confirm.getView().findViewById(R.id.order_address_view).performClick();
        idle();
        FragmentMyAddressBinding b = binding(main.getTopFragment());
        waitFor("the list", () -> b.recyclerView.getCount() == 2);
        String picked = row(b.recyclerView, 1).getData().getUser_name();
        // Clicking the second position picks it, and the list returns to the confirm screen.
        b.recyclerView.performItemClick(null, 1, 1);
        idle();
        assertTrue(main.getTopFragment() == confirm);
        // The confirm screen now names the picked address's receiver.
        assertEquals(picked, ((TextView) confirm.getView().findViewById(R.id.name_text)).getText().toString());
    }

    private static AdapterMyAddressBinding row(ListView list, int position) {
        // A new row view is built from the adapter with no view to reuse, and its data binding is
        // answered.
        return DataBindingUtil.getBinding(list.getAdapter().getView(position, null, list));
    }

    private static String addressInfo(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(row(list, i).getData().getUser_name())) {
                return row(list, i).getData().getAddress_info();
            }
        }
        // null when no row has that name.
        return null;
    }

    /**
     * Each address is sent as the default one.
     */
    private void addAddress(String name, String detail) {
        ok(ApiClient.getUserApi().editAddress(ApiClient.toMap(new Object[][]{{"user_name", name},
                {"phone", "13800000000"}, {"region_id", 110105}, {"region_name", "北京市北京市朝阳区"},
                {"address_info", detail}, {"is_default", 1}})));
    }

    private static List<Address> addresses() {
        // Unlike ok, this reads the data without checking success.
        return ApiClient.getUserApi().addressList(ApiClient.toMap(new Object[][]{})).blockingFirst().getData();
    }

    /** A verified shop with one goods item, and a cart line of it of a new logged-in buyer. */
    private String cartLineOfANewBuyer() {
        String owner = signUpAndLogIn("店主");
        ok(ApiClient.getShopMgrApi().shopEnter(ApiClient.toMap(new Object[][]{{"shop_contacts", "王老板"},
                {"shop_phone", owner}, {"shop_name", "地址小店" + owner}, {"shop_region_id", 110105},
                {"shop_type", 1}, {"shop_business", 1}, {"shop_operate", "1"}, {"true_name", "王五"},
                {"bank_card", "6222020000000000"}})));
        // The shop is verified through Mall before goods are added.
        Mall.of(backend).verifyShop(backend.store().byPhone(owner).shop_id);
        ok(ApiClient.getGoodsApi().addGoods(ApiClient.toMap(new Object[][]{{"goods_type", 1}, {"goods_sn", "A" + owner},
                {"goods_name", "茶杯"}, {"classify_id", 1}, {"goods_detail", "<p>茶杯</p>"}, {"goods_param", "瓷"},
                {"goods_freight", "0"}, {"original_price", "9"}, {"current_price", "9"}, {"stock_num", 5},
                {"goods_video", ""}, {"goods_img1", backend.baseUrl() + "files/cup.jpg"}, {"goods_img2", ""},
                {"goods_img3", ""}, {"goods_img4", ""}}), ""));
        // The new shop has only this item, so the first listed id is its id.
        int goodsId = ok(ApiClient.getGoodsApi().shopGoodsList(ApiClient.toMap(new Object[][]{{"page", 1}})))
                .get(0).getGoods_id();
        // Logging in the buyer makes the cart line and all later calls theirs.
        signUpAndLogIn("买家");
        return ok(ApiClient.getShopHomeApi().addCart(ApiClient.toMap(new Object[][]{{"goods_id", goodsId},
                {"spec_id", "0"}, {"num", 1}, {"immediately", 1}}))).getCart_id();
    }

    private static <T> T ok(Observable<Result<T>> call) {
        Result<T> result = call.blockingFirst();
        // Success is judged by isSuccess, with the message as the failure text.
        assertTrue(result.getMessage(), result.isSuccess());
        return result.getData();
    }
}
