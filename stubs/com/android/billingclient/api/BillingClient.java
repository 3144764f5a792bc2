// Stand-in for Google Play Billing: no store is reached and nothing can be bought. The connection
// and the product query answer OK at once; the purchase flow answers that the user cancelled. It
// holds a purchase only once a test records one with setPurchaseForTest: then the flow and the
// purchase query answer OK with that purchase, and acknowledging or consuming it answers OK.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static Purchase sPurchase;

    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /** Test-only: records a purchase of the product, or, given null, takes it back. */
    public static void setPurchaseForTest(String sku) {
        sPurchase = sku == null ? null : new Purchase(sku);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        // Every id asked for gets details, even one no store defines; Play Billing leaves unknown
        // products out of the list.
        for (String sku : params.mSkusList) {
            details.add(new SkuDetails(sku));
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), heldPurchases());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (sPurchase == null || !sPurchase.getSkus().contains(params.mSkuDetails.getSku())) {
            BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED);
            // The listener hears the outcome before launchBillingFlow returns; Play Billing opens
            // the purchase screen and reports to it later.
            mListener.onPurchasesUpdated(cancelled, null);
            return cancelled;
        }
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        mListener.onPurchasesUpdated(ok, heldPurchases());
        return ok;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        sPurchase.mAcknowledged = true;
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        // The recorded purchase stays held, so later queries still return it; Play Billing stops
        // listing a consumed purchase.
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.mPurchaseToken);
    }

    private static List<Purchase> heldPurchases() {
        return sPurchase == null ? new ArrayList<Purchase>() : Collections.singletonList(sPurchase);
    }
}
