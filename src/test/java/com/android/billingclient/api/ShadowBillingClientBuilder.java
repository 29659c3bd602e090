/*
 * Stand-in for the Play Store's billing service, for the tests that name it in their config: the
 * library's own client talks to the store app, which the host lacks (and its code can't be
 * instrumented), so the builder hands out this client.
 * It connects, holds no purchases (the user is unpaid), knows no store products, and a purchase flow
 * ends with the user leaving it, so nothing is ever bought or granted.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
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

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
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
            l.onSkuDetailsResponse(result(BillingResponseCode.OK), Collections.emptyList());
        }

        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
            l.onProductDetailsResponse(result(BillingResponseCode.OK), Collections.emptyList());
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
