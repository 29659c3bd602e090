/*
 * Fetches a purchasable gift or subscription offer for a channel and product from the GraphQL
 * service. Both public methods delegate to one generic helper. The helper builds the query
 * parameters and tag bindings, runs the query, and hands the raw offer to a parser chosen by the
 * caller. The parser fixes the concrete Offer type and may return null, which is wrapped in the
 * Optional result.
 */
package tv.twitch.android.shared.subscriptions.network

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.subscriptions.pub.PurchasableOfferApi
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.util.Optional
import tv.twitch.gql.PurchasableOfferQuery
import tv.twitch.gql.type.OfferTagBindingInput
import tv.twitch.gql.type.PurchasableOfferParams

@Singleton
class PurchasableOfferApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val giftSubscriptionModelParser: GiftSubscriptionModelParser,
    private val subscriptionOfferParser: SubscriptionOfferParser
) : PurchasableOfferApi {

    /**
     * O is fixed by the parser passed in, so one query path serves both offer kinds. couponCode
     * and pairedOfferIds default to null so the subscription path can omit them.
     */
    private fun <O : Offer> getPurchasableOffer(
        offerId: String,
        channelId: String,
        productId: String,
        parser: (PurchasableOfferQuery.PurchasableOffer?) -> O?,
        couponCode: String? = null,
        pairedOfferIds: List<String>? = null
    ): Single<Optional<O>> {
        // The helper always sends these three tag bindings, with is_anonymous fixed to false.
        val offerTagBindings = listOf(
            OfferTagBindingInput(
                tagName = "channel_id",
                tagValue = channelId
            ),
            OfferTagBindingInput(
                tagName = "product_id",
                tagValue = productId
            ),
            OfferTagBindingInput(
                tagName = "is_anonymous",
                tagValue = "false"
            )
        )

        // presentIfNotNull leaves the promotion and gift recipient fields absent when null rather
        // than sending explicit nulls. pairedOfferIds are sent as giftRecipientIDs.
        val queryParams = PurchasableOfferParams(
            offerID = offerId,
            promotionID = com.apollographql.apollo3.api.Optional.presentIfNotNull(couponCode),
            giftRecipientIDs = com.apollographql.apollo3.api.Optional.presentIfNotNull(pairedOfferIds),
            tagBindings = com.apollographql.apollo3.api.Optional.Present(offerTagBindings)
        )

        val query = PurchasableOfferQuery(queryParams)

        return gqlService.singleForQuery(query, {
            // The parser receives purchasableOffer even when it is null, so each parser decides
            // how an absent offer is handled.
            Optional.of(parser(it.purchasableOffer))
        })
    }

    override fun getGiftPurchasableOffer(
        offerId: String,
        channelId: String,
        productId: String,
        couponCode: String?,
        pairedOfferIds: List<String>?
    ): Single<Optional<Offer.Gift>> {
        return getPurchasableOffer(
            offerId,
            channelId,
            productId,
            giftSubscriptionModelParser::parsePurchasableGiftOffer,
            couponCode,
            pairedOfferIds
        )
    }

    override fun getSubscriptionPurchasableOffer(
        offerId: String,
        channelId: String,
        productId: String,
        couponCode: String?
    ): Single<Optional<Offer.Subscription>> {
        // No pairedOfferIds are passed here, so giftRecipientIDs stays absent for subscription
        // offers.
        return getPurchasableOffer(
            offerId,
            channelId,
            productId,
            subscriptionOfferParser::parsePurchasableSubscriptionOffer,
            couponCode
        )
    }

    companion object
}
