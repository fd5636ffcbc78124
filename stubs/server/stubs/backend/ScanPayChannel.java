// Small working replacement for the scan-pay channel the app calls on port 28888 (/paychannel/Fy/…; a payment
// service, not served by any registry): keeps each order by mchnt_order_no and answers "not paid" unless test code
// has set the system property stubs.backend.scanpay.paid to true; refunds only what a paid order still holds.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class ScanPayChannel {
    /** Set by test code alone; a system property reaches the channel whichever class loader the test runs in. */
    private static final String PAID = "stubs.backend.scanpay.paid";
    private static final Map<String, JsonObject> orders = new HashMap<>();

    private ScanPayChannel() {
    }

    static synchronized JsonObject handle(String fun, JsonObject request) {
        String no = text(request, "mchnt_order_no");
        JsonObject order = orders.get(no);
        switch (fun) {
            case "fyEwm":
                if (no.isEmpty() || text(request, "auth_code").isEmpty()) {
                    return answer("030001", "参数错误");
                }
                if (order != null) {
                    return answer("030002", "订单号重复");
                }
                order = new JsonObject();
                order.addProperty("order_type", text(request, "order_type"));
                order.addProperty("order_amt", Long.parseLong(text(request, "order_amt")));
                order.addProperty("auth_code", text(request, "auth_code"));
                order.addProperty("paid", Boolean.getBoolean(PAID));
                order.addProperty("refunded", 0L);
                orders.put(no, order);
                return order.get("paid").getAsBoolean() ? answer("000000", "SUCCESS") : answer("030011", "订单未支付");
            case "fyOrderFind":
                if (order == null) {
                    return answer("030003", "订单不存在");
                }
                if (!order.get("paid").getAsBoolean() && Boolean.getBoolean(PAID)) {
                    order.addProperty("paid", true);
                }
                return order.get("paid").getAsBoolean() ? answer("000000", "SUCCESS") : answer("030011", "订单未支付");
            case "fyRefund":
                if (order == null || !order.get("paid").getAsBoolean()) {
                    return answer("030004", "订单未支付,不能退款");
                }
                long refund = Long.parseLong(text(request, "refund_amt"));
                long left = order.get("order_amt").getAsLong() - order.get("refunded").getAsLong();
                if (refund <= 0 || refund > left) {
                    return answer("030005", "退款金额超过可退金额" + left + "分");
                }
                order.addProperty("refunded", order.get("refunded").getAsLong() + refund);
                return answer("000000", "退款成功");
            default:
                return answer("030000", "未知接口:" + fun);
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject answer(String code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("result_code", code);
        out.addProperty("result_msg", msg);
        return out;
    }
}
