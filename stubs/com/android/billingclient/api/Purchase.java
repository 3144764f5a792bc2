// Stand-in for Google Play Billing: no store is reached. One purchase of one product, which BillingClient holds only once a test records it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String mSku;
    boolean mAcknowledged;

    Purchase(String sku) {
        mSku = sku;
    }

    public int getPurchaseState() {
        // Always PURCHASED here; Play Billing can also report a pending purchase.
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(mSku));
    }

    public String getPurchaseToken() {
        return "token-" + mSku;
    }
}
