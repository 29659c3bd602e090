/*
 * Converts gift-subscription GraphQL query and mutation responses into the app's subscription
 * models. Offer fragments go through the parseGiftOffer overloads to become Offer.Gift values,
 * keyed by a preview or checkout SKU. Those offers are bundled with product and user ids into
 * GiftProductModel objects, and those feed the community and standard product models. The standard
 * flow first picks one eligible product with getSubProductForStandardGift and then builds a
 * response around it. Missing optional data mostly falls back to empty lists, false settings or
 * null results rather than throwing.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject
import tv.twitch.android.models.subscriptions.StandardGiftEligibility
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.subscriptions.pub.SubscriptionEligibilityHelper
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.android.shared.subscriptions.pub.models.gifts.CommunityGiftSubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftProductModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubInfo
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubSettings
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftType
import tv.twitch.android.shared.subscriptions.pub.models.gifts.StandardGiftSubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.StandardGiftSubscriptionResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.CommunityGiftCancelMutation
import tv.twitch.gql.CommunityGiftSubscriptionQuery
import tv.twitch.gql.PurchasableOfferQuery
import tv.twitch.gql.StandardGiftSubscriptionQuery
import tv.twitch.gql.UserGiftedSubSettingsMutation
import tv.twitch.gql.UserGiftedSubSettingsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment

class GiftSubscriptionModelParser @Inject constructor(
    private val offerParser: OfferParser,
    private val coreDateUtil: CoreDateUtil,
) {

    /**
     * Offers without a preview fragment, or whose fragment yields no SKU, are dropped, so the list
     * can be shorter than the gifting.standard list.
     */
    private fun getStandardGiftOffers(subProduct: StandardGiftSubscriptionProductFragment): List<Offer.Gift> {
        return subProduct.gifting.standard.orEmpty()
            .mapNotNull { standard ->
                standard.offer?.previewOfferFragment?.let { parseGiftOffer(it) }
            }
    }

    private fun parseCommunityGiftSubscriptionProductModel(
        product: CommunityGiftSubscriptionQuery.SubscriptionProduct,
        recipientId: String?,
        recipientDisplayName: String?
    ): CommunityGiftSubscriptionProductModel {
        val tier = SubscriptionProductTier.from(product.tier)

        // Groups offers by their maximum quantity. For example, offers with max 1, 1 and 5 form
        // two groups, and offers with no quantity share one null-keyed group.
        val communityGiftsByMaxQuantity = product.gifting.community?.groupBy {
            it.offer?.previewOfferFragment?.quantity?.max
        }.orEmpty()

        // Each quantity group becomes one GiftProductModel. A group is dropped by filterNotNull
        // when parseGiftProduct returns null, which happens when the recipient id, the display
        // name or the product id is missing.
        val giftProducts = communityGiftsByMaxQuantity.map { (_, communityGiftList) ->
            val giftOffers = communityGiftList.mapNotNull { communityGift ->
                communityGift.offer?.previewOfferFragment?.let { parseGiftOffer(it) }
            }
            parseGiftProduct(
                giftOffers = giftOffers,
                productId = product.id,
                recipientId = recipientId,
                recipientDisplayName = recipientDisplayName
            )
        }.filterNotNull()

        // The product can be community-gifted only if at least one offer in any kept group is
        // Eligible. Offers in dropped groups do not count.
        val hasEligibleGift = giftProducts
            .map { it.giftOffers }
            .flatten()
            .any { it.eligibility == OfferEligibility.Eligible }

        return CommunityGiftSubscriptionProductModel(
            productId = product.id,
            tier = tier,
            emoteCount = product.emotes?.size ?: 0,
            canCommunityGift = hasEligibleGift,
            giftProducts = giftProducts
        )
    }

    /**
     * Returns null unless recipientId, recipientDisplayName and productId are all non-null. The
     * gifter fields default to null and are passed through unchanged.
     */
    private fun parseGiftProduct(
        giftOffers: List<Offer.Gift>,
        productId: String?,
        recipientId: String?,
        recipientDisplayName: String?,
        gifterId: String? = null,
        gifterDisplayName: String? = null
    ): GiftProductModel? {
        // The `return null` inside the inner lambda is a non-local return from parseGiftProduct
        // itself, so a null productId ends the whole call.
        return recipientId?.let { id ->
            recipientDisplayName?.let { displayName ->
                GiftProductModel(
                    productId ?: return null,
                    id,
                    displayName,
                    null,
                    gifterId,
                    gifterDisplayName,
                    giftOffers
                )
            }
        }
    }

    /**
     * Maps the GraphQL enum onto the app enum. The UNKNOWN__ fallback and a null value both become
     * GiftType.Unknown.
     */
    private fun parseGiftType(giftType: tv.twitch.gql.type.GiftType?) = when(giftType) {
        tv.twitch.gql.type.GiftType.SINGLE_RECIPIENT -> GiftType.Standard
        tv.twitch.gql.type.GiftType.COMMUNITY -> GiftType.Community
        tv.twitch.gql.type.GiftType.UNKNOWN__, null -> GiftType.Unknown
    }

    /**
     * Reports the chosen product's id even when none of its offers are eligible. In that case
     * canReceiveGift is false. When no product qualifies, both the id and the flag are empty or
     * false.
     */
    fun getStandardGiftEligibilityForChatUser(subProducts: List<StandardGiftSubscriptionProductFragment>): StandardGiftEligibility {
        val subProduct = getSubProductForStandardGift(subProducts)

        val isEligible = subProduct?.giftOffers.orEmpty().let {
            it.isNotEmpty() && it.any { offer -> offer.eligibility == OfferEligibility.Eligible }
        }

        return StandardGiftEligibility(
            eligibleProductId = subProduct?.productId,
            canReceiveGift = isEligible
        )
    }

    fun getSubProductForStandardGift(subProducts: List<StandardGiftSubscriptionProductFragment>): StandardGiftSubscriptionProductModel? {
        // Picks the first product, in list order, that the helper accepts for its tier and its
        // preview SKUs. Offers without a preview SKU are left out of that SKU list.
        val subProduct = subProducts.firstOrNull { product ->
            val listingSKUs = product.gifting.standard?.mapNotNull {
                it.offer?.previewOfferFragment?.listing?.chargeModel?.external?.previewSKU
            }.orEmpty()
            SubscriptionEligibilityHelper.isProductEligibleForGiftSubscription(
                productTier = SubscriptionProductTier.from(product.tier),
                checkoutSKUs = listingSKUs
            )
        } ?: return null

        // Emote count falls back to 0 when emotes is null, and the offers are parsed again from
        // the chosen fragment.
        return StandardGiftSubscriptionProductModel(
            subProduct.id,
            subProduct.emotes?.size ?: 0,
            getStandardGiftOffers(subProduct)
        )
    }

    fun parseCommunityGiftSubSettings(data: UserGiftedSubSettingsQuery.Data): GiftSubSettings {
        // Default settings when the user or their settings are missing
        return data.currentUser?.subscriptionSettings?.let {
            GiftSubSettings(
                giftsToFollowedChannelsOnly = it.giftsToFollowedChannelsOnly,
                isGiftCountHidden = it.isGiftCountHidden
            )
        } ?: GiftSubSettings(false, false)
    }

    fun parseCommunityGiftSubscriptionResponse(data: CommunityGiftSubscriptionQuery.Data): List<CommunityGiftSubscriptionProductModel> {
        // A null user, a null product list or null list entries all yield fewer or no models
        // instead of failing. The user's id and display name act as the recipient for every
        // product.
        data.user?.let { user ->
            return user.subscriptionProducts?.filterNotNull()?.map { subProduct ->
                parseCommunityGiftSubscriptionProductModel(subProduct, user.id, user.displayName)
            } ?: emptyList()
        }
        return emptyList()
    }

    fun parseGiftInfo(gift: CommunityGiftCancelMutation.Gift?): GiftSubInfo {
        // Without gift info the subscription is treated as not gifted.
        if (gift == null) {
            return GiftSubInfo(isGift = false)
        }

        return GiftSubInfo(
            isGift = gift.isGift,
            gifterDisplayName = gift.gifter?.displayName,
            giftDate = gift.giftDate?.let { coreDateUtil.getStandardizeDateString(it) }
        )
    }

    /**
     * Returns null when the listing has no preview SKU, so callers that use mapNotNull skip such
     * offers.
     */
    fun parseGiftOffer(giftOffer: PreviewOfferFragment): Offer.Gift? {
        // The gift type is resolved before the SKU check because it decides whether quantity is
        // kept. For example, a community offer with max 5 gets quantity 5, while a standard offer
        // gets null.
        val giftType = parseGiftType(giftOffer.giftType)
        return giftOffer.listing?.chargeModel?.external?.previewSKU?.let { previewSku ->
            Offer.Gift(
                eligibility = offerParser.parseOfferEligibility(giftOffer.offerEligibilityFragment),
                sku = previewSku,
                offerId = giftOffer.id,
                giftType = giftType,
                quantity = if (giftType == GiftType.Community) giftOffer.quantity?.max else null
            )
        }
    }

    fun parsePurchasableGiftOffer(offer: PurchasableOfferQuery.PurchasableOffer?): Offer.Gift? {
        // A null offer or a missing checkout fragment both give null. Otherwise the parseGiftOffer
        // overload that matches the fragment's type is used.
        val checkOutOfferFragment = offer?.checkoutOfferFragment
        return if (checkOutOfferFragment != null) {
            parseGiftOffer(checkOutOfferFragment)
        } else null
    }

    fun parseStandardGiftSubscriptionResponse(data: StandardGiftSubscriptionQuery.Data): StandardGiftSubscriptionResponse {
        val giftSubscriptionProducts =
            data.channel?.subscriptionProducts?.filterNotNull()
                ?.map { it.standardGiftSubscriptionProductFragment }
        // A missing channel or product list becomes an empty list, so the product lookup returns
        // null and control falls through to the error result.
        val subProduct = getSubProductForStandardGift(giftSubscriptionProducts.orEmpty())

        subProduct?.let {
            // Both the channel fields and the recipient fields are nullable here. Any null id or
            // display name in the first two user slots makes parseGiftProduct return null.
            val giftProductModel = parseGiftProduct(
                it.giftOffers,
                it.productId,
                data.channel?.id,
                data.channel?.displayName,
                data.recipient?.id,
                data.recipient?.displayName
            )
            // Success is returned only when both a product was found and a GiftProductModel was
            // built. The recipient and channel profile fields may still be null.
            giftProductModel?.let {
                return StandardGiftSubscriptionResponse.Success(
                    recipientUsername = data.recipient?.login,
                    recipientDisplayName = data.recipient?.displayName,
                    recipientProfileImageUrl = data.recipient?.profileImageURL,
                    recipientBannerImageUrl = data.recipient?.bannerImageURL,
                    channelUsername = data.channel?.login,
                    channelDisplayName = data.channel?.displayName,
                    emoteCount = subProduct.emoteCount,
                    giftProductModel = it
                )
            }
        }

        // Reached when no product passes the eligibility check, or when the gift product could not
        // be built from the response's ids.
        return StandardGiftSubscriptionResponse.Error("Eligible sub product could not be found")
    }

    /**
     * Reads the settings echoed back by the update mutation. It uses the same false/false defaults
     * as the query overload when the payload is missing.
     */
    fun parseCommunityGiftSubSettings(data: UserGiftedSubSettingsMutation.Data): GiftSubSettings {
        return data.updateUserSubscriptionSettings?.subscriptionSettings?.let {
            GiftSubSettings(
                giftsToFollowedChannelsOnly = it.giftsToFollowedChannelsOnly,
                isGiftCountHidden = it.isGiftCountHidden
            )
        } ?: GiftSubSettings(false, false)
    }

    /**
     * Mirrors the preview overload but keys the offer on the self checkout SKU. It returns null
     * when that SKU is absent.
     */
    private fun parseGiftOffer(giftOffer: CheckoutOfferFragment): Offer.Gift? {
        val giftType = parseGiftType(giftOffer.giftType)
        return giftOffer.listing?.chargeModel?.external?.self?.checkoutSKU?.let { checkoutSku ->
            Offer.Gift(
                eligibility = offerParser.parseOfferEligibility(giftOffer.offerEligibilityFragment),
                sku = checkoutSku,
                offerId = giftOffer.id,
                giftType = giftType,
                quantity = if (giftType == GiftType.Community) giftOffer.quantity?.max else null
            )
        }
    }
}
