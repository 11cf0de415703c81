// Stand-in for the online billing service's pay page, which can't be had: no payment is ever made
// here. The pay addresses the server replacement answers point at /pay/<order no.>?amount=<yuan>;
// the page shows the order, the amount and the state 未支付 (unpaid), and changes no order's state.
package com.alvenex.gangrong.standin;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class PayPage {
    static final String PREFIX = "/pay/";

    private PayPage() {
    }

    static void register(StandInServer server) {
        server.onFile(PREFIX, "text/html;charset=UTF-8", (call, name) -> page(
                URLDecoder.decode(name, StandardCharsets.UTF_8), call.param("amount")).getBytes(StandardCharsets.UTF_8));
    }

    /** The pay page of an order, as an address on this server as the request reached it. */
    static String address(Call call, String orderNo, String amount) {
        return call.url(PREFIX + URLEncoder.encode(orderNo, StandardCharsets.UTF_8)
                + "?amount=" + URLEncoder.encode(amount == null ? "" : amount, StandardCharsets.UTF_8));
    }

    private static String page(String orderNo, String amount) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>支付</title></head><body>"
                + "<p>订单号：" + escape(orderNo) + "</p><p>金额：" + escape(amount) + "元</p>"
                + "<p id=\"state\">未支付</p></body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
