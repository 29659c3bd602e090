/*
 * Reports bits purchase and bits card activity to two sinks: page views and UI taps go to the page
 * view tracker, while card interactions, cheer errors and purchase results go to the analytics
 * tracker as named events with key/value maps. Each purchase-button method sends a tap event and
 * then calls trackBitsCardInteraction, so one click yields two events. Card events share a session
 * id held in this instance, which is replaced by a new random UUID after a menu close is tracked.
 */
package tv.twitch.android.shared.bits

import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

class BitsTracker @Inject constructor(
    private val mAnalyticsTracker: AnalyticsTracker,
    private val mPageViewTracker: PageViewTracker
) {
    /**
     * Starts as a random UUID, so card events sent before any menu close still carry a session id.
     */
    private var bitsCardSessionId: String = UUID.randomUUID().toString()

    private fun resetBitsCardSessionId() {
        bitsCardSessionId = UUID.randomUUID().toString()
    }

    fun trackBitsBundlesView(targetUserId: Int) {
        mPageViewTracker.pageView("theater_mode", "bits_purchase_list", channelId = targetUserId)
    }

    /**
     * Sends the enum constant name as the error, e.g. INSUFFICIENT_BALANCE, with the
     * user_viewing_cheer_error action; unlike trackBitsCardInteraction it sends no location or
     * chat mode.
     */
    fun trackBitsCardCheerError(bitsCardCheerError: BitsCardCheerError) {
        mAnalyticsTracker.trackEvent("bits_card_interaction", hashMapOf(
            "action_name" to BitsCardInteractionAction.UserViewingCheerError.actionName,
            "bits_card_error" to bitsCardCheerError.toString(),
            "tracking_id" to bitsCardSessionId
        ))
    }

    /**
     * Appends checkout_id only when the action's commerce session id is non-null, e.g.
     * BuyBits("abc", "100") gives action_name buy_100 plus checkout_id abc, while BuyBitsMain adds
     * none; chat_mode is null when metadata is null.
     */
    fun trackBitsCardInteraction(action: BitsCardInteractionAction, location: String = "card", metadata: ChatModeMetadata?) {
        mAnalyticsTracker.trackEvent("bits_card_interaction", mapOf<String,Any?>(
                "action_name" to action.actionName,
                "location" to location,
                "action_type" to "tap",
                "logged_in" to true,
                "chat_mode" to (metadata?.trackingString),
                "tracking_id" to bitsCardSessionId
        ) + (action.commerceSessionId?.let { mapOf("checkout_id" to it) } ?: mapOf()))
        // Closing the menu ends the current bits card session
        if (action == BitsCardInteractionAction.MenuClose) {
            // Runs after the event above is sent, so the menu_close event keeps the ending
            // session's id and later events get the new one.
            resetBitsCardSessionId()
        }
    }

    /**
     * Sends the bundle amount and price as cell name and detail, then a BuyBits card interaction
     * with location upsell.
     */
    fun trackBuyBitsBundleButtonFromInsufficientFundsClicked(
            targetUserId: Int,
            bitsAmount: String,
            cellPrice: String,
            commerceSessionId: String?,
            metadata: ChatModeMetadata?
    ) {
        mPageViewTracker.uiInteraction(UiInteractionEvent.Builder("tap", "theater_mode")
                .setSubscreen("bits_need_more_bits")
                .setItemName("need_more_bits_button")
                .setTargetUserId(targetUserId)
                .setCellName(bitsAmount)
                .setCellDetail(cellPrice)
                .build())

        trackBitsCardInteraction(BitsCardInteractionAction.BuyBits(commerceSessionId, bitsAmount), location = "upsell", metadata = metadata)
    }

    /**
     * The follow-up buy_main interaction uses the default card location and has no checkout id.
     */
    fun trackBuyBitsButtonClicked(targetUserId: Int, chatModeMetadata: ChatModeMetadata) {
        mPageViewTracker.uiInteraction(UiInteractionEvent.Builder("tap", "theater_mode")
                .setSubscreen("chat")
                .setItemName("buy_bits_button")
                .setTargetUserId(targetUserId)
                .build())

        trackBitsCardInteraction(BitsCardInteractionAction.BuyBitsMain, metadata = chatModeMetadata)
    }

    fun trackBuyBitsSingleBundleButtonClicked(
            targetUserId: Int,
            bitsAmount: String,
            cellPrice: String,
            commerceSessionId: String?,
            chatModeMetadata: ChatModeMetadata
    ) {
        mPageViewTracker.uiInteraction(UiInteractionEvent.Builder("tap", "theater_mode")
                .setSubscreen("bits_purchase_list")
                .setItemName("buy_bits_package_button")
                .setTargetUserId(targetUserId)
                .setCellName(bitsAmount)
                .setCellDetail(cellPrice)
                .build())

        trackBitsCardInteraction(BitsCardInteractionAction.BuyBits(commerceSessionId, bitsAmount), metadata = chatModeMetadata)
    }

    fun trackBuyPromoBundleButtonClicked(
            targetUserId: Int,
            promoType: String,
            promoId: String,
            bitsAmount: String,
            cellPrice: String,
            commerceSessionId: String?,
            chatModeMetadata: ChatModeMetadata?
    ) {
        // first_time_purchase picks fixed names; any other type embeds promoId, e.g. promoId
        // spring gives bits_other_spring_cta, buy_bits_other_spring_package_button and
        // card_other_spring, the last used as the card interaction location.
        val (subscreen, itemName, location) = if (promoType == "first_time_purchase") {
            // first time purchase
            Triple("bits_ftue_cta", "buy_bits_ftue_package_button", "card_ftue")
        } else {
            // other promo type
            Triple(String.format("bits_other_%s_cta", promoId), String.format("buy_bits_other_%s_package_button", promoId), String.format("card_other_%s", promoId))
        }
        mPageViewTracker.uiInteraction(UiInteractionEvent.Builder("tap", "theater_mode")
                .setSubscreen(subscreen)
                .setItemName(itemName)
                .setTargetUserId(targetUserId)
                .setCellName(bitsAmount)
                .setCellDetail(cellPrice)
                .build())

        trackBitsCardInteraction(BitsCardInteractionAction.BuyBits(commerceSessionId, bitsAmount), location = location, metadata = chatModeMetadata)
    }

    fun trackInsufficientFundsView(targetUserId: Int) {
        mPageViewTracker.pageView("theater_mode", "bits_need_more_bits", channelId = targetUserId)
    }

    fun trackPromotionView(targetUserId: Int, promoType: String, promoId: String) {
        // Same subscreen naming as trackBuyPromoBundleButtonClicked, so a promo view and its
        // purchase tap share a subscreen.
        val subscreen = if (promoType == "first_time_purchase") {
            "bits_ftue_cta"
        } else {
            String.format("bits_other_%s_cta", promoId)
        }

        mPageViewTracker.pageView("theater_mode", subscreen, channelId = targetUserId)
    }

    /**
     * packageName is sent as text, e.g. 500 becomes "500", while result stays a boolean.
     */
    fun trackTransactionCompleted(targetUserId: Int, packageName: Int, price: String, result: Boolean) {
        mAnalyticsTracker.branchUserActionCompleted("bits_purchase_complete")

        mAnalyticsTracker.trackEvent("bits_purchase_result", mapOf(
            "target_user_id" to targetUserId,
            "package_name" to packageName.toString(),
            "package_price" to price,
            "result" to result
        ))
    }

    /**
     * Supplies the action_name for card events and an optional commerce session id that
     * trackBitsCardInteraction turns into checkout_id; only BuyBits can carry a non-null one.
     */
    sealed class BitsCardInteractionAction(val actionName: String, open val commerceSessionId: String?){

        object BuyBitsMain : BitsCardInteractionAction("buy_main", null)
        data class BuyBits(override val commerceSessionId: String?, val bitsAmount: String) : BitsCardInteractionAction("buy_$bitsAmount", commerceSessionId)
        object MenuOpen : BitsCardInteractionAction("menu_open", null)
        object MenuClose : BitsCardInteractionAction("menu_close", null)
        object UserViewingCheerError : BitsCardInteractionAction("user_viewing_cheer_error", null)
    }

    /**
     * Constant names are sent verbatim as bits_card_error values, so renaming one changes the
     * reported value.
     */
    enum class BitsCardCheerError {
        INSUFFICIENT_BALANCE, EMOTE_AMOUNT_BELOW_MIN_BITS, AMOUNT_BELOW_MIN_BITS,
        TOO_LARGE_BITS_EMOTE, TOO_LARGE_CHEER, MESSAGE_LENGTH_EXCEEDED, UNKNOWN
    }

    companion object
}
