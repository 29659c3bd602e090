/*
 * Reports subscription page views and taps to analytics. Most methods build a "tap"
 * UiInteractionEvent from a SubscriptionScreen's screen and subscreen names, an item name and the
 * target channel, and send it through pageViewTracker. trackTapSubscribe,
 * trackSubscriptionPurchaseAction and trackSubscriptionSuccess also, or only, send named events
 * with a property map through analyticsTracker. The private helpers shape shared properties:
 * multiStreamProperties adds the multi-stream id when there is one, and
 * getSubscriptionProductViewContentType maps a platform and Prime flag to a content-type label.
 * The class holds no mutable state, so calls can come in any order.
 */
package tv.twitch.android.shared.subscriptions

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.commerce.CommercePurchaseScreen
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionTracker
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitNodeModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitOwner
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform

class SubscriptionTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker
) : ISubscriptionTracker {
    /**
     * The purchase-action outcomes; trackSubscriptionPurchaseAction sends each name lowercased, so
     * CANCELLED is reported as "cancelled".
     */
    enum class SubscriptionPurchaseAction {
        ATTEMPTED,
        CANCELLED,
        SUCCESS,
        ERROR
    }

    companion object {
        private const val CONTENT_TYPE_PRIME = "prime_subscription"
        private const val CONTENT_TYPE_MANAGE = "manage_subscription"
        private const val CONTENT_TYPE_WEB = "web_subscription"
        private const val CONTENT_TYPE_IOS = "ios_subscription"
        private const val ITEM_NAME_SUCCESS_PRIME = "subscribe_success_prime"
        private const val ITEM_NAME_SUBSCRIBE = "subscribe_button"
        private const val USER_INTERACTION_TAP = "tap"
        private const val ACTION_OPEN_SUBSCRIBE_MENU = "open_subscribe_menu"
    }

    /**
     * A null id yields an empty map, so callers can always add this map to their other properties
     * without adding a "multi_stream_id" key holding null.
     */
    private fun multiStreamProperties(multiStreamId: String?): Map<String, Any> =
        multiStreamId?.let { mapOf("multi_stream_id" to it) } ?: emptyMap()

    /**
     * Sends a product page view; the benefit, when present, means the viewer already holds a
     * subscription and decides both the content type and the subscribe state.
     */
    fun trackSubscriptionProductView(
        screen: SubscriptionScreen,
        targetUserId: Int,
        multiStreamId: String?,
        subscriptionBenefit: SubscriptionBenefitModel?
    ) {
        // With no benefit the content type stays null; otherwise it comes from the benefit's
        // platform and Prime flag.
        val contentType =
            subscriptionBenefit?.let {
                getSubscriptionProductViewContentType(
                    subscriptionBenefit.platform,
                    isPrime = subscriptionBenefit.isPrime
                )
            }
        // For example, multiStreamId "m1" and a null benefit give extra properties
        // {multi_stream_id: "m1", subscribe_state: "subscribe"} and a null content type.
        pageViewTracker.pageView(
            location = screen.screenName,
            subScreen = screen.subscreenName,
            contentType = contentType,
            channelId = targetUserId,
            extraProperties = multiStreamProperties(multiStreamId) +
                ("subscribe_state" to if (subscriptionBenefit != null) "subscribed" else "subscribe")
        )
    }

    /**
     * Sends the tap twice: once as a UI interaction and once as a "subscribe_button" event whose
     * action is open_subscribe_menu, which also carries whether the viewer is subscribed and the
     * screen's location string.
     */
    override fun trackTapSubscribe(
        screen: SubscriptionScreen,
        targetUserId: Int,
        isSubscribed: Boolean,
        multiStreamId: String?
    ) {
        val event = UiInteractionEvent.Builder(USER_INTERACTION_TAP, screen.screenName)
            .setSubscreen(screen.subscreenName)
            .setItemName(ITEM_NAME_SUBSCRIBE)
            .setTargetUserId(targetUserId)
            .setExtraProperties(multiStreamProperties(multiStreamId))
            .build()
        pageViewTracker.uiInteraction(event)
        analyticsTracker.trackEvent(
            ITEM_NAME_SUBSCRIBE,
            mapOf(
                "action" to ACTION_OPEN_SUBSCRIBE_MENU,
                "channel_id" to targetUserId,
                "is_subscribed" to isSubscribed,
                "sub_location" to screen.locationString
            )
        )
    }

    fun trackTapPrimeSubscribe(screen: SubscriptionScreen, targetUserId: Int) {
        val event = UiInteractionEvent.Builder(USER_INTERACTION_TAP, screen.screenName)
            .setSubscreen(screen.subscreenName)
            .setItemName("subscribe_button_prime")
            .setTargetUserId(targetUserId)
            .build()
        pageViewTracker.uiInteraction(event)
    }

    /**
     * Unlike the other taps, this one records no target channel, and it uses the pageViewTracker
     * overload that takes named fields rather than a built event.
     */
    fun trackTapActivatePrime(screen: SubscriptionScreen) {
        pageViewTracker.uiInteraction(
            screenName = screen.screenName,
            interactionType = USER_INTERACTION_TAP,
            subScreen = screen.subscreenName,
            itemName = "subscribe_button_activate_prime_gaming"
        )
    }

    fun trackPrimeSubscribeSuccess(
        screen: SubscriptionScreen,
        targetUserId: Int,
        multiStreamId: String?
    ) {
        val event = UiInteractionEvent.Builder(USER_INTERACTION_TAP, screen.screenName)
            .setSubscreen(screen.subscreenName)
            .setItemName(ITEM_NAME_SUCCESS_PRIME)
            .setTargetUserId(targetUserId)
            .setExtraProperties(multiStreamProperties(multiStreamId))
            .build()
        pageViewTracker.uiInteraction(event)
    }

    /**
     * The screen is always YOUR_SUBSCRIPTIONS, and the cell detail is the same platform content
     * type used for product views.
     */
    fun trackTapYourSubscriptionItem(benefit: SubscriptionBenefitNodeModel) {
        val screen: CommercePurchaseScreen = SubscriptionScreen.YOUR_SUBSCRIPTIONS
        val contentType =
            getSubscriptionProductViewContentType(
                benefit.platform,
                benefit.purchasedWithPrime
            )
        val event =
            UiInteractionEvent.Builder(USER_INTERACTION_TAP, screen.screenName)
                .setSubscreen(screen.subscreenName)
                .setItemName("subscription_item")
                .setCellDetail(contentType)
        // A channel-owned benefit adds the channel id, parsed to Int, and uses the channel's
        // display name as the cell name; a Turbo benefit sets no target user and uses the fixed
        // cell name "turbo".
        when (val owner = benefit.owner) {
            is SubscriptionBenefitOwner.Channel -> {
                event
                    .setTargetUserId(owner.channelId.toInt())
                    .setCellName(owner.channelDisplayName)
            }
            SubscriptionBenefitOwner.Turbo -> {
                event.setCellName("turbo")
            }
        }
        // build() runs only after the owner-specific fields are set, so they are part of the event
        // that is sent.
        pageViewTracker.uiInteraction(event.build())
    }

    fun trackTapCancel(screen: SubscriptionScreen, targetUserId: Int) {
        val event = UiInteractionEvent.Builder(USER_INTERACTION_TAP, screen.screenName)
            .setSubscreen(screen.subscreenName)
            .setItemName("manage_subscription")
            .setTargetUserId(targetUserId)
            .build()
        pageViewTracker.uiInteraction(event)
    }

    fun trackTapCancelConfirmation(screen: SubscriptionScreen, targetUserId: Int) {
        val event = UiInteractionEvent.Builder(USER_INTERACTION_TAP, screen.screenName)
            .setSubscreen(screen.subscreenName)
            .setItemName("cancel_initiation")
            .setTargetUserId(targetUserId)
            .build()
        pageViewTracker.uiInteraction(event)
    }

    fun trackTapCancelError(screen: SubscriptionScreen, targetUserId: Int) {
        val event = UiInteractionEvent.Builder(USER_INTERACTION_TAP, screen.screenName)
            .setSubscreen(screen.subscreenName)
            .setItemName("cancel_error")
            .setTargetUserId(targetUserId)
            .build()
        pageViewTracker.uiInteraction(event)
    }

    fun trackTapCancelSuccessMoreInfo(screen: SubscriptionScreen, targetUserId: Int) {
        val event = UiInteractionEvent.Builder(USER_INTERACTION_TAP, screen.screenName)
            .setSubscreen(screen.subscreenName)
            .setItemName("cancel_success_more_info")
            .setTargetUserId(targetUserId)
            .build()
        pageViewTracker.uiInteraction(event)
    }

    /**
     * cellDetail may be null; it and the multi-stream id are passed through unchanged.
     */
    fun trackTapPurchase(
        screen: SubscriptionScreen,
        targetUserId: Int,
        cellDetail: String?,
        multiStreamId: String?
    ) {
        val event = UiInteractionEvent.Builder(USER_INTERACTION_TAP, screen.screenName)
            .setSubscreen(screen.subscreenName)
            .setItemName("subscribe_go_to_purchase")
            .setTargetUserId(targetUserId)
            .setCellDetail(cellDetail)
            .setExtraProperties(multiStreamProperties(multiStreamId))
            .build()
        pageViewTracker.uiInteraction(event)
    }

    /**
     * channelId arrives as a String and is parsed with toInt, so it must be numeric or null; null
     * is sent as a null "channel_id" value.
     */
    fun trackSubscriptionPurchaseAction(
        channelId: String?,
        sku: String?,
        action: SubscriptionPurchaseAction
    ) {
        analyticsTracker.trackEvent(
            "subscription_purchase_action_mobile",
            mutableMapOf(
                "channel_id" to channelId?.toInt(),
                "sku" to sku,
                "action" to action.name.lowercase()
            )
        )
    }

    /**
     * Despite its name, this reports both outcomes of a purchase: the success flag goes into the
     * "purchase_success" property.
     */
    fun trackSubscriptionSuccess(
        channelId: Int,
        channelDisplayName: String,
        price: String,
        success: Boolean
    ) {
        analyticsTracker.trackEvent(
            "subscription_purchase_result_mobile",
            mutableMapOf(
                "channel_id" to channelId,
                "channel" to channelDisplayName,
                "purchase_price" to price,
                "purchase_success" to success
            )
        )
    }

    /**
     * Order matters: ANDROID is checked before the Prime flag, so an Android Prime subscription
     * maps to manage_subscription; only non-Android Prime maps to prime_subscription; a platform
     * matching none of the branches yields null.
     */
    private fun getSubscriptionProductViewContentType(
        platform: SubscriptionPlatform,
        isPrime: Boolean
    ) =
        when {
            platform == SubscriptionPlatform.ANDROID -> CONTENT_TYPE_MANAGE
            isPrime -> CONTENT_TYPE_PRIME
            platform == SubscriptionPlatform.WEB -> CONTENT_TYPE_WEB
            platform == SubscriptionPlatform.IOS -> CONTENT_TYPE_IOS
            else -> null
        }
}
