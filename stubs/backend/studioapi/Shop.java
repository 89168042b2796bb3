/*
 * Stand-in for the studio's API server: its store actions (sales pages, items, coupons, payments,
 * invoices and payment history), part of StudioApiServer.
 */
package studioapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static studioapi.StudioApiServer.copy;
import static studioapi.StudioApiServer.fail;
import static studioapi.StudioApiServer.newestFirst;
import static studioapi.StudioApiServer.param;
import static studioapi.StudioApiServer.replyFor;

/**
 * The store actions: pages and items as stored, coupons checked against the stored coupons, and
 * payments whose totals are computed from the stored prices and coupon.
 */
final class Shop {

    private Shop() {
    }

    // ---- sales pages and coupons ----

    static JsonElement checkoutPages(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        boolean memberships = "true".equalsIgnoreCase(param(p, "memberships").trim());
        for (JsonObject page : api.store().where("salesPages", "locationID", param(p, "locationID"))) {
            if (page.get("isMembership").getAsBoolean() == memberships) {
                list.add(copy(page, "salesPageID", "offerHeadline", "dateOfEvent", "headerImage", "teaserOffer",
                        "capacity", "termsConditions", "description"));
            }
        }
        return list;
    }

    /** The sales page at the caller's location, or null. */
    static JsonObject salesPage(StudioApiServer api, Map<String, String> p) {
        JsonObject page = api.store().find("salesPages", "salesPageID", param(p, "salesPageID"));
        if (page == null || !Store.str(page, "locationID").equals(param(p, "locationID"))) {
            return null;
        }
        return page;
    }

    static JsonElement pageItems(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        JsonObject page = salesPage(api, p);
        if (api.caller(p) == null || page == null) {
            return list;
        }
        for (JsonElement element : page.getAsJsonArray("items")) {
            JsonObject item = copy(element.getAsJsonObject(), "itemID", "itemDescription", "itemAmount", "sizes", "colors");
            item.addProperty("quantity", 0);
            item.addProperty("colorName", "");
            item.addProperty("sizeValue", "");
            list.add(item);
        }
        return list;
    }

    /** The coupon of this code (any case) at the location that applies to the page, or null. */
    static JsonObject coupon(StudioApiServer api, String locationID, String code, String salesPageID) {
        for (JsonObject coupon : api.store().where("coupons", "locationID", locationID)) {
            String page = Store.str(coupon, "salesPageID");
            if (Store.str(coupon, "couponCode").equalsIgnoreCase(code.trim())
                    && (page.isEmpty() || page.equals(salesPageID))) {
                return coupon;
            }
        }
        return null;
    }

    static JsonElement checkCoupon(StudioApiServer api, Map<String, String> p) {
        JsonObject answer = replyFor("checkCouponCode");
        if (api.caller(p) == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        JsonObject coupon = coupon(api, param(p, "locationID"), param(p, "couponCode"), param(p, "salesPageID"));
        if (coupon == null || salesPage(api, p) == null) {
            return fail(answer, "Invalid coupon code", "Invalid coupon code.");
        }
        answer.addProperty("message", "Coupon " + Store.str(coupon, "couponCode") + " applied.");
        answer.addProperty("couponType", Store.str(coupon, "couponType"));
        answer.addProperty("couponAmount", Store.str(coupon, "couponAmount"));
        return answer;
    }

    // ---- payments ----

    static JsonElement processPayment(StudioApiServer api, Map<String, String> p) {
        Store store = api.store();
        JsonObject answer = replyFor("processPayment");
        if (api.caller(p) == null) {
            return fail(answer, "Invalid contact", "This member is not known at this studio.");
        }
        JsonObject page = salesPage(api, p);
        if (page == null) {
            return fail(answer, "Unknown sales page", "This offer is not available.");
        }
        JsonArray sent;
        try {
            JsonElement parsed = new JsonParser().parse(param(p, "items"));
            sent = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (JsonParseException e) {
            sent = new JsonArray();
        }
        if (sent.size() == 0) {
            return fail(answer, "No items", "Please select at least one item.");
        }
        BigDecimal subtotal = BigDecimal.ZERO;
        JsonArray invoiceItems = new JsonArray();
        for (JsonElement element : sent) {
            JsonObject line = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            List<JsonObject> matches = Store.where(page.getAsJsonArray("items"), "itemID", Store.str(line, "itemID"));
            if (matches.isEmpty()) {
                return fail(answer, "Unknown item", "An item in the cart is not part of this offer.");
            }
            int quantity;
            try {
                quantity = line.get("quantity").getAsInt();
            } catch (RuntimeException e) {
                quantity = 0;
            }
            if (quantity < 1) {
                return fail(answer, "Invalid quantity", "Every item needs a quantity of at least 1.");
            }
            JsonObject item = matches.get(0);
            BigDecimal price = BigDecimal.valueOf(item.get("itemAmount").getAsDouble());
            subtotal = subtotal.add(price.multiply(BigDecimal.valueOf(quantity)));
            JsonObject invoiceItem = copy(item, "itemID", "itemDescription", "itemAmount");
            invoiceItem.addProperty("quantity", quantity);
            invoiceItem.addProperty("colorName", Store.str(line, "colorName"));
            invoiceItem.addProperty("sizeValue", Store.str(line, "sizeValue"));
            invoiceItems.add(invoiceItem);
        }
        BigDecimal discount = BigDecimal.ZERO;
        String code = param(p, "couponCode").trim();
        if (!code.isEmpty()) {
            JsonObject coupon = coupon(api, param(p, "locationID"), code, Store.str(page, "salesPageID"));
            if (coupon == null) {
                return fail(answer, "Invalid coupon code", "Invalid coupon code.");
            }
            BigDecimal amount = new BigDecimal(Store.str(coupon, "couponAmount"));
            discount = "amountOff".equals(Store.str(coupon, "couponType")) ? amount
                    : subtotal.multiply(amount).divide(BigDecimal.valueOf(100));
            discount = discount.min(subtotal);
            code = Store.str(coupon, "couponCode");
        }
        double total = Store.money(subtotal.subtract(discount));
        double charged;
        try {
            charged = Double.parseDouble(param(p, "amount"));
        } catch (NumberFormatException e) {
            charged = -1;
        }
        if (Math.abs(charged - total) >= 0.005) {
            return fail(answer, "Amount mismatch", "The amount to pay does not match the cart's total.");
        }
        String timestamp = Store.nowUtc();

        String invoiceID = store.newId();
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceID", invoiceID);
        invoice.addProperty("locationID", param(p, "locationID"));
        invoice.addProperty("contactID", param(p, "contactID"));
        invoice.addProperty("salesPageID", Store.str(page, "salesPageID"));
        invoice.addProperty("couponCode", code);
        invoice.addProperty("subtotal", Store.money(subtotal));
        invoice.addProperty("discount", Store.money(discount));
        invoice.addProperty("total", total);
        invoice.addProperty("createdAt", timestamp);
        invoice.add("items", invoiceItems);
        store.table("invoices").add(invoice);

        JsonObject payment = new JsonObject();
        payment.addProperty("paymentID", store.newId());
        payment.addProperty("invoiceID", invoiceID);
        payment.addProperty("locationID", param(p, "locationID"));
        payment.addProperty("contactID", param(p, "contactID"));
        payment.addProperty("amount", total);
        payment.addProperty("paymentType", "Card");
        payment.addProperty("description", Store.str(page, "offerHeadline"));
        payment.addProperty("timestamp", timestamp);
        store.table("payments").add(payment);

        answer.addProperty("message", String.format(Locale.US, "Payment of $%,.2f received. Thank you!", total));
        answer.addProperty("invoiceID", invoiceID);
        answer.addProperty("onlineSchedulerURL", Store.str(page, "onlineSchedulerURL"));
        answer.addProperty("digitalAgreementURL", Store.str(page, "digitalAgreementURL"));
        answer.addProperty("intakeFormURL", Store.str(page, "intakeFormURL"));
        return answer;
    }

    static JsonElement paymentHistory(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if (api.caller(p) == null) {
            return list;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : api.store().where("payments", "contactID", param(p, "contactID"))) {
            if (Store.str(row, "locationID").equals(param(p, "locationID"))) {
                rows.add(row);
            }
        }
        // Later rows first among equal timestamps.
        Collections.reverse(rows);
        Collections.sort(rows, newestFirst("timestamp"));
        for (JsonObject row : rows) {
            list.add(copy(row, "description", "timestamp", "amount", "paymentType", "invoiceID"));
        }
        return list;
    }

    static JsonElement invoice(StudioApiServer api, Map<String, String> p) {
        JsonArray list = new JsonArray();
        Store store = api.store();
        JsonObject invoice = store.find("invoices", "invoiceID", param(p, "invoiceID"));
        if (api.caller(p) == null || invoice == null
                || !Store.str(invoice, "contactID").equals(param(p, "contactID"))
                || !Store.str(invoice, "locationID").equals(param(p, "locationID"))) {
            return list;
        }
        String createdAt = Store.str(invoice, "createdAt");
        for (JsonElement element : invoice.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            int quantity = item.get("quantity").getAsInt();
            StringBuilder description = new StringBuilder(Store.str(item, "itemDescription"));
            description.append(" x ").append(quantity);
            String options = (Store.str(item, "colorName") + " " + Store.str(item, "sizeValue")).trim();
            if (!options.isEmpty()) {
                description.append(" (").append(options).append(")");
            }
            list.add(line(description.toString(),
                    Store.money(BigDecimal.valueOf(item.get("itemAmount").getAsDouble()).multiply(BigDecimal.valueOf(quantity))),
                    "", createdAt));
        }
        double discount = invoice.get("discount").getAsDouble();
        if (discount > 0) {
            list.add(line("Coupon " + Store.str(invoice, "couponCode"), -discount, "", createdAt));
        }
        for (JsonObject payment : store.where("payments", "invoiceID", Store.str(invoice, "invoiceID"))) {
            list.add(line(Store.str(payment, "description"), payment.get("amount").getAsDouble(),
                    Store.str(payment, "paymentType"), Store.str(payment, "timestamp")));
        }
        return list;
    }

    private static JsonObject line(String description, double amount, String paymentType, String timestamp) {
        JsonObject row = new JsonObject();
        row.addProperty("description", description);
        row.addProperty("amount", amount);
        row.addProperty("paymentType", paymentType);
        row.addProperty("timestamp", timestamp);
        return row;
    }
}
