/*
 * Stand-in for the Play Store's billing service, for the tests that name it in their config: the
 * library's own client talks to the store app, which the host lacks (and its code can't be
 * instrumented), so the builder hands out this client.
 * It connects and answers a product query with one product for each id it is asked for, of the type asked
 * for, at one plain price in one currency (built from the JSON that the library parses, as the store's answer
 * is). It holds no purchases (the user is unpaid), and a purchase flow ends with the user leaving it, so nothing
 * is ever bought or granted. It reads no setting, property or seed: nothing that the start or a setting sets
 * makes it paid; only a test's own call could.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(BillingClient.Builder.class)
public class ShadowBillingClientBuilder {
    @RealObject private BillingClient.Builder builder;
    private PurchasesUpdatedListener listener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return builder;
    }

    @Implementation
    protected BillingClient build() {
        return new StoreClient(listener);
    }

    /** The one price the store asks for every product. */
    private static final String PRICE = "$4.99";
    private static final long PRICE_MICROS = 4_990_000L;
    private static final String CURRENCY = "USD";

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static SkuDetails skuDetails(String sku, String type) {
        try {
            JSONObject json = new JSONObject().put("productId", sku).put("type", type).put("title", sku)
                    .put("description", sku).put("price", PRICE).put("price_amount_micros", PRICE_MICROS)
                    .put("price_currency_code", CURRENCY);
            if (BillingClient.SkuType.SUBS.equals(type)) {
                json.put("subscriptionPeriod", "P1M");
            }
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A subscription has one monthly base plan with its offer token; a one-time product has its one offer. */
    private static ProductDetails productDetails(String id, String type) {
        try {
            JSONObject json = new JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id)
                    .put("description", id);
            JSONObject price = new JSONObject().put("formattedPrice", PRICE).put("priceAmountMicros", PRICE_MICROS)
                    .put("priceCurrencyCode", CURRENCY);
            if (BillingClient.ProductType.SUBS.equals(type)) {
                price.put("billingPeriod", "P1M").put("recurrenceMode", ProductDetails.RecurrenceMode.INFINITE_RECURRING);
                json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", "monthly")
                        .put("offerIdToken", "offer-" + id).put("pricingPhases", new JSONArray().put(price))));
            } else {
                json.put("oneTimePurchaseOfferDetails", price);
            }
            return new ProductDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static class StoreClient extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private boolean connected;

        StoreClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override public void startConnection(BillingClientStateListener stateListener) {
            connected = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        }

        @Override public boolean isReady() {
            return connected;
        }

        @Override public int getConnectionState() {
            return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        }

        @Override public void endConnection() {
            connected = false;
        }

        @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
            l.onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.emptyList());
        }

        @Override public void queryPurchasesAsync(String productType, PurchasesResponseListener l) {
            l.onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.emptyList());
        }

        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
            List<SkuDetails> found = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                found.add(skuDetails(sku, params.getSkuType()));
            }
            l.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
        }

        /** The params' product list, and each product's id and type, are read by the library's own accessors. */
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
            List<ProductDetails> found = new ArrayList<>();
            for (Object asked : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) asked;
                found.add(productDetails(product.zza(), product.zzb()));
            }
            l.onProductDetailsResponse(result(BillingResponseCode.OK), found);
        }

        /** The store's sheet opens, and the user leaves it: the update that follows is a cancel. */
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }

        /** There is no purchase to acknowledge or consume. */
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
            l.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED));
        }

        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
            l.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
        }

        /** No store account, so no billing country. */
        @Override public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
            l.onBillingConfigResponse(result(BillingResponseCode.ERROR), null);
        }

        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
            l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Collections.emptyList());
        }

        @Override public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener l) {
            l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Collections.emptyList());
        }

        // The store's other billing programmes are not offered.
        @Override public BillingResult isFeatureSupported(String feature) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(
                Activity activity, AlternativeBillingOnlyInformationDialogListener l) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override public BillingResult showExternalOfferInformationDialog(
                Activity activity, ExternalOfferInformationDialogListener l) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override public BillingResult showInAppMessages(
                Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
            l.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
            l.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
            l.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED));
        }

        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
            l.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED));
        }
    }
}
