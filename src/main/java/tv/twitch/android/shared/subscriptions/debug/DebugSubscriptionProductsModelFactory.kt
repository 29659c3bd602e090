/*
 * Adds extra multi-month offers and sample emotes, badges and badge progress to a parsed
 * subscription products response for debugging. addMoreMultiMonthOffersToResponse copies the
 * response, rebuilding each tier 1 product and passing every other product through unchanged.
 * Multi-month offers are cloned from the first existing offer when its SKU contains the default
 * template SKU, with the SKU and offer id rewritten for each DebugSubOfferType. The class keeps no
 * state, so calls are independent.
 */
package tv.twitch.android.shared.subscriptions.debug

import javax.inject.Inject
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteModelAssetType
import tv.twitch.android.models.emotes.EmoteOwner
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.billing.debug.DebugSubOfferType
import tv.twitch.android.shared.subscriptions.pub.IDebugSubscriptionProductsModelFactory
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.SubscriberBadgeProgressModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse

class DebugSubscriptionProductsModelFactory @Inject constructor() :
    IDebugSubscriptionProductsModelFactory {
        override fun addMoreMultiMonthOffersToResponse(
            parsedResponse: SubscriptionProductsResponse.Success,
        ): SubscriptionProductsResponse.Success {
            // Only products is replaced; copy keeps every other field of the response.
            return parsedResponse.copy(products = addAdditionalMultiMonthOffers(parsedResponse.products))
        }

        private fun addAdditionalMultiMonthOffers(
            originalProducts: List<SubscriptionProductModel>,
        ): List<SubscriptionProductModel> {
            // Order and count are preserved: the list is presized to the original size and each
            // product maps to exactly one product, with tier 1 rebuilt and all others returned as
            // the same instances.
            return originalProducts.mapTo(ArrayList<SubscriptionProductModel>(
                originalProducts.size),
                { product -> if (product.tier == SubscriptionProductTier.TIER_1) addMultiMonthOffersToProduct(product) else product })
        }

        private fun addMultiMonthOffersToProduct(product: SubscriptionProductModel): SubscriptionProductModel {
            // The sample emotes, badges and progress replace the tier 1 product's own even when no
            // multi-month offers can be made and its offers stay as they were.
            return product.copy(
                offers = makeMultiMonthOffers(product.offers),
                emoteSets = makeEmoteSets(),
                subscriberBadges = makeBadges(),
                subscriberBadgeProgress = makeSubBadgeProgress()
            )
        }

        private fun makeMultiMonthOffers(offers: List<Offer.Subscription>): List<Offer.Subscription> {
            // Only the first offer can be the template; if the list is empty or that SKU lacks the
            // default template SKU, later offers are not searched.
            val oneMonthLowOffer =
                if (offers.isNotEmpty() && offers[0].sku.contains(DebugSubOfferType.Default.templateSku))
                    offers[0]
                else null
            // With a template, the original offers are dropped and exactly six are returned,
            // OneMonthLow twice and then ThreeMonthsLow, ThreeMonthsHigh, SixMonthsLow and
            // SixMonthsHigh; without one, the input list comes back unchanged.
            return oneMonthLowOffer?.let {
                listOf<Offer.Subscription>(
                    makeSubsOffer(
                        oneMonthLowOffer,
                        DebugSubOfferType.OneMonthLow
                    ),
                    makeSubsOffer(
                        oneMonthLowOffer,
                        DebugSubOfferType.OneMonthLow
                    ),
                    makeSubsOffer(
                        oneMonthLowOffer,
                        DebugSubOfferType.ThreeMonthsLow
                    ),
                    makeSubsOffer(
                        oneMonthLowOffer,
                        DebugSubOfferType.ThreeMonthsHigh
                    ),
                    makeSubsOffer(
                        oneMonthLowOffer,
                        DebugSubOfferType.SixMonthsLow
                    ),
                    makeSubsOffer(
                        oneMonthLowOffer,
                        DebugSubOfferType.SixMonthsHigh
                    )
                )
            } ?: offers
        }

        private fun makeSubsOffer(
            templateOffer: Offer.Subscription,
            offerType: DebugSubOfferType,
        ): Offer.Subscription {
            // Every other field, eligibility included, is kept from the template; a SKU of prefix
            // + Default.templateSku + suffix becomes prefix + offerType.templateSku + suffix, and
            // replace swaps each occurrence, not only the first.
            return templateOffer.copy(
                sku = templateOffer.sku.replace(
                    DebugSubOfferType.Default.templateSku,
                    offerType.templateSku
                ),
                offerId = offerType.offerId
            )
        }

        private fun makeEmoteSets(): List<EmoteSet.OwnerEmoteSet> {
            // Exactly one set, with an empty set id, whose owner id 1 matches the ownerId of each
            // emote from makeEmotes.
            return listOf(EmoteSet.OwnerEmoteSet(emoteOwner = makeEmoteOwner(), setId = "", emotes = makeEmotes()))
        }

        private fun makeBadges(): List<BadgeModel> {
            // Three versions, 0, 6 and 12, all in the same subscriber set.
            return listOf(
                BadgeModel(
                    setId = "subscriber",
                    version = "0",
                    imageUrl = "https://static-cdn.example/badges/v1/c2ecac29-f815-4912-963e-e268ec02d7f4/3",
                    title = "Subscriber"
                ),
                BadgeModel(
                    setId = "subscriber",
                    version = "6",
                    imageUrl = "https://static-cdn.example/badges/v1/45fd0d60-88f3-460f-831f-96a4db994890/3",
                    title = "6-Month Subscriber"
                ),
                BadgeModel(
                    setId = "subscriber",
                    version = "12",
                    imageUrl = "https://static-cdn.example/badges/v1/0fd98621-a1af-4639-b4c8-54c771e1aad5/3",
                    title = "1-Year Subscriber"
                )
            )
        }

        private fun makeEmotes(): List<EmoteModel.WithOwner> {
            // One animated and two static emotes, all owned by id 1; the last two pass arguments
            // positionally in the order id, token, ownerId, assetType.
            return listOf(
                EmoteModel.WithOwner(
                    id = "emotesv2_a6448ed4eb2a438e99f577bd147e4d75",
                    token = "streamerWave",
                    ownerId = 1,
                    assetType = EmoteModelAssetType.ANIMATED
                ),
                EmoteModel.WithOwner("emotesv2_f887e36f854c4a4dbf8ff2ae75c5885f",
                    "streamerCute", 1, EmoteModelAssetType.STATIC),
                EmoteModel.WithOwner("300716216",
                    "streamerHi",
                    1,
                    EmoteModelAssetType.STATIC)
            )
        }

        private fun makeEmoteOwner(): EmoteOwner {
            // Only the id is set, matching ownerId 1 of the sample emotes; display name, login and
            // profile URL stay null.
            return EmoteOwner(id = 1, displayName = null, login = null,
                profileUrl = null)
        }

        private fun makeSubBadgeProgress(): SubscriberBadgeProgressModel {
            // The current and next badges repeat the version 0 and 6 entries from makeBadges;
            // progressPercentage of 50 puts progress halfway between them.
            return SubscriberBadgeProgressModel(
                currentBadge = BadgeModel(
                    setId = "subscriber",
                    version = "0",
                    imageUrl = "https://static-cdn.example/badges/v1/c2ecac29-f815-4912-963e-e268ec02d7f4/3",
                    title = "Subscriber"
                ),
                nextBadge = BadgeModel(
                    setId = "subscriber",
                    version = "6",
                    imageUrl = "https://static-cdn.example/badges/v1/45fd0d60-88f3-460f-831f-96a4db994890/3",
                    title = "6-Month Subscriber"
                ),
                progressPercentage = 50
            )
        }
}
