// Stand-in for the app store's billing service (not served): sells the skus of catalog.json. It answers
// unpaid: nothing is owned and a purchase flow ends as cancelled by the user, unless a test arranged
// the purchase with arrangePurchase.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

import d.e.b.d.f.e.a_2;
import d.e.b.d.f.e.g;

public class BillingStore extends Binder {
    public static final BillingStore instance = new BillingStore();

    /** The skus for sale, by sku. */
    public final Map<String, JSONObject> catalog = new LinkedHashMap<>();
    /** The purchases owned, by sku. */
    public final Map<String, JSONObject> owned = new LinkedHashMap<>();
    /** Skus whose next purchase flow completes. */
    public final Set<String> arranged = new HashSet<>();

    public BillingStore() {
        try (InputStream in = BillingStore.class.getResourceAsStream("catalog.json")) {
            // The real store gets its catalog from its own servers; this stub reads the
            // catalog.json resource beside this class, and a missing or malformed file fails
            // construction, which makes the static instance fail to initialize.
            JSONArray items = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < items.length(); i++) {
                catalog.put(items.getJSONObject(i).getString("productId"), items.getJSONObject(i));
            }
        } catch (Exception e) {
            throw new IllegalStateException("catalog.json not readable", e);
        }
    }

    /** For tests: the next purchase flow of the sku completes, and the purchase is then owned. */
    public static void arrangePurchase(String sku) {
        synchronized (instance) {
            instance.arranged.add(sku);
        }
    }

    /** For tests: nothing owned, nothing arranged. */
    public static void reset() {
        synchronized (instance) {
            instance.owned.clear();
            instance.arranged.clear();
        }
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || (code > 3 && code != 902)) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(a_2.DESCRIPTOR);
        Bundle answer;
        try {
            answer = answer(code, data);
        } catch (JSONException e) {
            answer = result(6, "Store error: " + e.getMessage());
        }
        reply.writeNoException();
        g.a(reply, answer);
        return true;
    }

    public Bundle answer(int code, Parcel data) throws JSONException {
        if (code == 902) {
            // Acknowledge: api version, package name, purchase token, extra parameters.
            data.readInt();
            data.readString();
            String token = data.readString();
            for (JSONObject purchase : owned.values()) {
                if (purchase.getString("purchaseToken").equals(token)) {
                    purchase.put("acknowledged", true);
                    return result(0, "");
                }
            }
            return result(8, "No purchase holds this token.");
        }
        String packageName = data.readString();
        if (code == 1) {
            String type = data.readString();
            ArrayList<String> purchases = new ArrayList<>();
            for (Map.Entry<String, JSONObject> entry : owned.entrySet()) {
                if (catalog.get(entry.getKey()).getString("type").equals(type)) {
                    purchases.add(entry.getValue().toString());
                }
            }
            Bundle answer = result(0, "");
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
            return answer;
        }
        if (code == 2) {
            String type = data.readString();
            Bundle skus = g.a(data, Bundle.CREATOR);
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
                JSONObject item = catalog.get(sku);
                if (item != null && item.getString("type").equals(type)) {
                    details.add(item.toString());
                }
            }
            Bundle answer = result(0, "");
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }
        String sku = data.readString();
        String type = data.readString();
        JSONObject item = catalog.get(sku);
        if (item == null || !item.getString("type").equals(type)) {
            return result(4, "Item unavailable: " + sku);
        }
        if (owned.containsKey(sku)) {
            return result(7, "Item already owned: " + sku);
        }
        // The real store shows its purchase screen and waits for the user; this stub answers at
        // once, with code 1 unless the sku was arranged, and remove makes each arrangePurchase
        // call good for one flow only.
        if (!arranged.remove(sku)) {
            return result(1, "The user cancelled the purchase.");
        }
        JSONObject purchase = new JSONObject();
        purchase.put("orderId", "GPA." + UUID.randomUUID());
        purchase.put("packageName", packageName);
        purchase.put("productId", sku);
        purchase.put("purchaseTime", System.currentTimeMillis());
        purchase.put("purchaseState", 0);
        purchase.put("purchaseToken", UUID.randomUUID().toString());
        purchase.put("autoRenewing", true);
        purchase.put("acknowledged", false);
        // Here a purchase stays owned until reset, whereas a real subscription can renew or lapse
        // over time.
        owned.put(sku, purchase);
        ArrayList<String> purchases = new ArrayList<>();
        purchases.add(purchase.toString());
        Bundle answer = result(0, "");
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
        return answer;
    }

    public static Bundle result(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }
}
