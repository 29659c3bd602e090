/*
 * Builds GraphQL inputs for in-app purchase work and hands each response to the purchase parser.
 * It covers polling an order's state, reporting an Android payment receipt, placing a purchase
 * offer and revoking unacknowledged purchases. The user id sent with each write comes from the
 * account manager at call time. The injected device id goes into payment tracking data and payment
 * sessions. Payment and offer calls attach tag bindings that name the product and the channel, and
 * each method returns a Single of the parser's result.
 */
package tv.twitch.android.api

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import java.util.UUID

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import tv.twitch.android.api.parsers.PurchaseParser
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.billing.RevokePurchaseModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.billing.pub.api.PurchaseApi
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentReceipt
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOfferResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrderState
import tv.twitch.android.shared.billing.pub.purchase.models.RevokeUnacknowledgedPurchaseResponse
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider
import tv.twitch.gql.ProcessAndroidPaymentMutation
import tv.twitch.gql.PurchaseOfferMutation
import tv.twitch.gql.PurchaseOrderStatusQuery
import tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation
import tv.twitch.gql.type.AndroidCurrencyUnits
import tv.twitch.gql.type.AndroidPaymentTrackingDataInput
import tv.twitch.gql.type.AndroidReceiptDataInput
import tv.twitch.gql.type.OfferTagBindingInput
import tv.twitch.gql.type.PaymentSession
import tv.twitch.gql.type.ProcessAndroidPaymentInput
import tv.twitch.gql.type.PurchaseOfferInput
import tv.twitch.gql.type.RevokeUnacknowledgedPurchasesInput
import tv.twitch.gql.type.UnacknowledgedPurchase

@Singleton
class PurchaseApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val twitchAccountManager: TwitchAccountManager,
    private val fusedLocaleProvider: FusedLocaleProvider,
    private val parser: PurchaseParser,
    @Named("deviceId") private val deviceId: String
) : PurchaseApi {

    /**
     * Unlike the three mutations in this class, this is a query, and it is sent with true as its
     * third argument.
     */
    override fun getPurchaseOrderState(purchaseOrderId: String): Single<PurchaseOrderState> {
        return gqlService.singleForQuery(
            PurchaseOrderStatusQuery(purchaseOrderId),
            parser::parsePurchaseOrderState,
            true
        )
    }

    override fun processAndroidPayment(
        offerId: String,
        productId: String,
        channelId: String?,
        receipt: ProcessPaymentReceipt,
        quantity: Int,
        tagId: String?,
        isAnonymous: Boolean
    ): Single<ProcessPaymentResponse> {
        // The price is sent as the micro-unit amount in text form and flagged MICRO_UNITS, so
        // 4990000 becomes "4990000" alongside the receipt's currency code. The raw purchase JSON
        // and its signature are passed on unchanged.
        val receiptData = AndroidReceiptDataInput(
            currency = receipt.currencyCode,
            price = receipt.priceAmountMicros.toString(),
            rawReceipt = receipt.purchaseJson,
            signedReceipt = receipt.signature,
            units = AndroidCurrencyUnits.MICRO_UNITS
        )

        // The list is mutable because channel_id is appended only when a channel is given.
        // is_anonymous is sent as "true" or "false".
        val clientMetadata = mutableListOf(
            OfferTagBindingInput(
                tagName = "product_id",
                tagValue = productId
            ),
            OfferTagBindingInput(
                tagName = "is_anonymous",
                tagValue = isAnonymous.toString()
            )
        )

        if (channelId != null) {
            clientMetadata.add(
                OfferTagBindingInput(
                    tagName = "channel_id",
                    tagValue = channelId
                )
            )
        }

        // Both the device id and the IP-derived country code are always marked present, even
        // though these input fields are optional.
        val trackingData = AndroidPaymentTrackingDataInput(
            deviceID = Optional.Present(deviceId),
            locale = Optional.Present(fusedLocaleProvider.getCountryCodeFromIp())
        )

        val input: ProcessAndroidPaymentInput = ProcessAndroidPaymentInput(
            giftRecipientUserIDs = Optional.presentIfNotNull(tagId?.let { listOf(it) }.orEmpty()),
            offerID = offerId,
            purchasingUserID = twitchAccountManager.userId.toString(),
            quantity = quantity,
            receiptData = receiptData,
            tagBindings = clientMetadata,
            trackingData = Optional.Present(trackingData)
        )

        return gqlService.singleForMutation(
            ProcessAndroidPaymentMutation(input),
            parser::parseProcessPaymentResponse
        )
    }

    override fun processPurchaseOffer(
        offerId: String,
        quantity: Int,
        channelId: String,
        productId: String
    ): Single<PurchaseOfferResponse> {
        // A fresh random UUID on each call gives every offer purchase its own checkout session id.
        // Both ids are non-null, so presentIfNotNull always marks them present.
        val session = PaymentSession(
            checkoutSessionID = Optional.presentIfNotNull(UUID.randomUUID().toString()),
            deviceID = Optional.presentIfNotNull(deviceId)
        )

        // Unlike processAndroidPayment, this method requires channelId, so both tags are always
        // sent, product first and channel second.
        val clientMetadata: List<OfferTagBindingInput> = mutableListOf(
            OfferTagBindingInput("product_id", productId),
            OfferTagBindingInput("channel_id", channelId)
        )

        val purchaseOfferInput = PurchaseOfferInput(
            offerID = offerId,
            paymentSession = session,
            purchasingUserID = twitchAccountManager.userId.toString(),
            quantity = quantity,
            tagBindings = clientMetadata
        )

        return gqlService.singleForMutation(
            PurchaseOfferMutation(purchaseOfferInput),
            parser::parsePurchaseOfferResponse
        )
    }

    override fun revokePurchases(
        purchasesToRevoke: List<RevokePurchaseModel>
    ): Single<List<RevokeUnacknowledgedPurchaseResponse>> {
        // Each model maps to one UnacknowledgedPurchase built from its sku, purchase token and
        // order id, keeping list order. An empty input yields an empty list, which is still sent
        // as present.
        val unacknowledgedPurchases = purchasesToRevoke.map {
            UnacknowledgedPurchase(it.sku, it.purchaseToken, it.orderId)
        }

        val input = RevokeUnacknowledgedPurchasesInput(
            unacknowledgedPurchases = Optional.presentIfNotNull(unacknowledgedPurchases),
            userID = twitchAccountManager.userId.toString()
        )

        return gqlService.singleForMutation(
            RevokeUnacknowledgedPurchasesMutation(input),
            parser::parseRevokeUnacknowledgedPurchasesResponse
        )
    }

    companion object
}
