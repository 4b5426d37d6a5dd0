/*
 * Hands out typed HTTP service interfaces and builds request parameters for them. Every getter
 * delegates to one shared static ApiManager, while getUserApiForString asks for its string-client
 * variant. The toMap overloads turn key/value pairs into field maps for the form-encoded POST
 * methods. toJsonArray serialises list items to JSON strings, and formatListParams joins strings
 * with commas.
 */
package com.android.jinwang.api;

import android.text.TextUtils;

import com.android.commonlibs.net.ApiManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {
    public static final String BASE_URL = "https://shop-backend.example/";
    /**
     * Created once at class load and used by every getter; nothing in this class caches the
     * services it returns.
     */
    private static ApiManager sApiManager = new ApiManager();

    public static UserApi getUserApi() {
        return sApiManager.createApi(UserApi.class);
    }

    public static UserApi getUserApiForString() {
        return sApiManager.createApiUseRetrofit2StringClient(UserApi.class);
    }

    public static PublicApi getPublicApi() {
        return sApiManager.createApi(PublicApi.class);
    }

    public static BojianApi getBojianApi() {
        return sApiManager.createApi(BojianApi.class);
    }

    public static ContactApi getContactApi() {
        return sApiManager.createApi(ContactApi.class);
    }

    public static BusinessApi getBusinessApi() {
        return sApiManager.createApi(BusinessApi.class);
    }

    public static ShopDymicApi getDymicApi() {
        return sApiManager.createApi(ShopDymicApi.class);
    }

    public static NewsApi getNewsApi() {
        return sApiManager.createApi(NewsApi.class);
    }

    public static CarApi getCarApi() {
        return sApiManager.createApi(CarApi.class);
    }

    public static ShopMgrApi getShopMgrApi() {
        return sApiManager.createApi(ShopMgrApi.class);
    }

    public static ShopCommonApi getShopCommonApi() {
        return sApiManager.createApi(ShopCommonApi.class);
    }

    public static CartApi getCartApi() {
        return sApiManager.createApi(CartApi.class);
    }

    public static GoodsApi getGoodsApi() {
        return sApiManager.createApi(GoodsApi.class);
    }

    public static OrderApi getOrderApi() {
        return sApiManager.createApi(OrderApi.class);
    }

    public static ShopOrderApi getShopOrderApi() {
        return sApiManager.createApi(ShopOrderApi.class);
    }

    public static ShopHomeApi getShopHomeApi() {
        return sApiManager.createApi(ShopHomeApi.class);
    }

    /**
     * Each inner array is read as {key, value}. Pairs whose value is null or empty are dropped, so
     * {"page","1"},{"kw",""} gives {page=1}. An inner array with fewer than two elements throws,
     * and a later duplicate key overwrites an earlier one.
     */
    public static Map<String, String> toMap(String[]... params) {
        Map<String, String> map = new HashMap<>();
        for (String[] param : params) {
            if (!TextUtils.isEmpty(param[1])) {
                map.put(param[0], param[1]);
            }
        }
        return map;
    }


    /**
     * Unlike the String overload, this keeps every pair, null values included; a non-String key
     * makes the cast throw ClassCastException.
     */
    public static Map<String, Object> toMap(Object[]... params) {
        Map<String, Object> map = new HashMap<>();
        for (Object[] param : params) {
            map.put((String) param[0], param[1]);
        }
        return map;
    }

   public static <T> String[] toJsonArray(List<T> list) {
        String[] params = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each element becomes its own JSON string, so two beans yield a two-element array and
            // an empty list yields an empty array.
            params[i] = new Gson().toJson(list.get(i));
        }
        return params;
    }

    /**
     * 拼接List参数
     *
     * @param requestArgs
     * @return
     */
    public static String formatListParams(List<String> requestArgs) {
        StringBuilder argsBuilder = new StringBuilder();

        // Null or empty input returns an empty string; otherwise [a, b, c] becomes "a,b,c" with no
        // trailing comma.
        if (requestArgs != null && requestArgs.size() > 0) {
            for (int i = 0; i < requestArgs.size(); i++) {
                argsBuilder.append(requestArgs.get(i));
                if (i != requestArgs.size() - 1) {
                    argsBuilder.append(",");
                }
            }
            return argsBuilder.toString();
        }
        return "";
    }

}
