/*
 * Part of the stand-in for the app's backend (the real server can't be had): the mall's route
 * group. See Backend.
 */
package backend;

/**
 * Registers the mall half of the backend (CartApi, GoodsApi, OrderApi, ShopCommonApi, ShopHomeApi,
 * ShopMgrApi, ShopOrderApi, and UserApi's /api/mall coupon paths) on a new Mall, shared under
 * "mall" (Mall.of(backend)), and adds the buyer's order counts to the userInfo answer.
 */
public final class MallRoutes {
    static final String SHARED_KEY = "mall";

    private MallRoutes() {
    }

    public static void register(Backend b) {
        Mall m = new Mall(b);
        b.share(SHARED_KEY, m);
        b.onUserInfo((a, info) -> {
            int[] count = new int[8];
            for (Mall.Order o : m.orders.values()) {
                if (o.user_id == a.user_id && o.status >= 0) {
                    count[o.status]++;
                }
            }
            info.put("pending_payment_count", count[Mall.WAIT_PAY]);
            info.put("pending_delivery_count", count[Mall.WAIT_DELIVER]);
            info.put("pending_received_count", count[Mall.WAIT_RECEIVE]);
            info.put("pending_evaluate_count", count[Mall.RECEIVED]);
            info.put("return_goods_count", count[Mall.REFUND_APPLIED] + count[Mall.REFUNDING]);
        });
        MallShopRoutes.register(b, m);
        MallGoodsRoutes.register(b, m);
        MallOrderRoutes.register(b, m);
    }
}
