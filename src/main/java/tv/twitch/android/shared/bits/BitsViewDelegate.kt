/*
 * Drives the pending-cheer panel: each show call decides which of the three info cards is visible,
 * hiding the other two before configuring and showing its own. Spending-card states are applied as
 * action objects through showSpendingInfo, while promotion and campaign cards come from their
 * factories on first use and are reused afterwards. The balance row is filled separately and
 * cleared when the panel hides. The countdown bar is not part of the inflated layout; Factory
 * hands it in, and this class only shows, starts, cancels and hides it.
 */
package tv.twitch.android.shared.bits

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setupDefaultColors
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.bits.BitsBalanceModel
import tv.twitch.android.models.bits.CheermoteAnimationType
import tv.twitch.android.models.bits.CheermoteCampaign
import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.bits.cheermote.PendingCheerModel
import tv.twitch.android.shared.bits.infopanel.BitsBalanceViewDelegate
import tv.twitch.android.shared.bits.infopanel.BitsCampaignInfoViewDelegate
import tv.twitch.android.shared.bits.infopanel.BitsPromoInfoViewDelegate
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.core.resources.R as coreR
import tv.twitch.android.core.strings.R as stringsR

/**
 * The pending-cheer panel above chat input: the balance row on top, one info card below it (the
 * spending card, a promotion or a campaign; showing one hides the others) and the countdown bar
 * that holds back large cheers. Info cards are built on first use.
 */
class BitsViewDelegate(
    context: Context,
    root: View,
    private val spendBitsWarningProgressBar: CountdownProgressBarWidget,
    private val bitsViewConfiguration: BitsViewConfiguration,
    val experience: Experience = Experience.getInstance()
) : BaseViewDelegate(context, root) {

    /**
     * DEFAULT shows the subtitle and learn-more link on the spending card; BITS_BALANCE_ONLY (the
     * simplified cheering layout) leaves only the title and balance.
     */
    enum class BitsViewConfiguration(
        val bitsBalanceViewBackgroundRes: Int,
        val isInfoSubTitleVisible: Boolean,
        val isInfoLearnMoreVisible: Boolean
    ) {
        DEFAULT(coreR.color.background_base, true, true),
        BITS_BALANCE_ONLY(coreR.color.background_alt, false, false)
    }

    /**
     * Builds the panel inside the chat's bits container; the countdown bar belongs to the chat
     * layout and is shared by every panel built here.
     */
    class Factory(
        private val context: Context,
        private val container: ViewGroup,
        private val spendBitsWarningProgressBar: CountdownProgressBarWidget
    ) {
        /**
         * Inflates without attaching and then adds the view, so each call adds one more panel to
         * the container; every panel gets the same countdown bar.
         */
        fun createViewDelegate(bitsViewConfiguration: BitsViewConfiguration): BitsViewDelegate {
            val root = LayoutInflater.from(context).inflate(R.layout.pending_spend_bits_widget, container, false)
            container.addView(root)
            return BitsViewDelegate(context, root, spendBitsWarningProgressBar, bitsViewConfiguration)
        }
    }

    val bitsInfoViewDelegateContainer: ViewGroup = root.findViewById(R.id.bits_info_panel_container)
    private val loadingIndicator: View = root.findViewById(R.id.loading_indicator)
    private val balanceViewDelegate = BitsBalanceViewDelegate.create(context, root, bitsViewConfiguration)

    /**
     * Created hidden in the container on first access, which may come from any show method,
     * showSubtemberBanner, bindBuyButton or onConfigurationChanged.
     */
    private val spendingInfoViewDelegate: BitsSpendingInfoViewDelegate by lazy {
        BitsSpendingInfoViewDelegate.createHiddenAndAddToContainer(context, bitsInfoViewDelegateContainer, bitsViewConfiguration)
    }
    /**
     * The factories receive this delegate and run only when a promotion or campaign is first
     * shown; the cards they build are kept in the fields below.
     */
    private val promoInfoViewDelegateFactory = PromoInfoViewDelegateFactory(context, this)
    private val campaignInfoViewDelegateFactory = CampaignInfoViewDelegateFactory(context, this)
    private var promoInfoViewDelegate: BitsPromoInfoViewDelegate? = null
    private var campaignInfoViewDelegate: BitsCampaignInfoViewDelegate? = null

    /**
     * Hides the other cards first, then applies the action and shows the spending card, so the
     * card is configured before it becomes visible.
     */
    private fun showSpendingInfo(action: (BitsSpendingInfoViewDelegate) -> Unit) {
        promoInfoViewDelegate?.hide()
        campaignInfoViewDelegate?.hide()
        action(spendingInfoViewDelegate)
        spendingInfoViewDelegate.show()
    }

    fun setPendingSpendBitsVisible(visible: Boolean) {
        if (visible) {
            show()
        } else {
            // Hiding the panel drops what it showed, so the next open starts from a fresh balance.
            balanceViewDelegate.clearView()
            hide()
        }
    }

    fun setLoadingIndicatorVisible(visible: Boolean) {
        loadingIndicator.visibilityForBoolean(visible)
    }

    /**
     * The balance image is the static cheermote of the cheer prefix, looked up for the balance
     * amount itself.
     */
    fun showBalance(balance: Int, bitsActionHelper: CheermotesHelper) {
        balanceViewDelegate.bindAndShowBalance(
            balance,
            bitsActionHelper.getBitsImageUrl(CHEER_PREFIX, balance, CheermoteAnimationType.Static, context)
        )
    }

    fun setBadgeInfo(bitsBalanceModel: BitsBalanceModel) {
        balanceViewDelegate.bindAndShowBadgeInfo(bitsBalanceModel)
    }

    fun showBitsErrorToast() {
        ToastUtil.create(context).showToast(stringsR.string.error_fetching_bits_balance_and_products)
    }

    /**
     * The cheer was not sent; the panel is already closed, so the snackbar sits on the chat.
     */
    fun showPendingCheerFailureSnackbar() {
        Snackbar.make(contentView, stringsR.string.bits_cheer_failed, Snackbar.LENGTH_LONG)
            .setupDefaultColors()
            .show()
    }

    fun showTitleAndAboutIcon(aboutIconClickListener: () -> Unit) {
        showSpendingInfo(ShowTitleAndAboutIconAction(aboutIconClickListener))
    }

    /**
     * Unlike the show methods, this configures the spending card without hiding the other cards or
     * showing it.
     */
    fun showSubtemberBanner(availabilityTracker: AvailabilityTracker, onUrlChange: (Uri) -> Unit) {
        spendingInfoViewDelegate.showSubtemberBanner(availabilityTracker, onUrlChange)
    }

    fun showDefault(learnMoreClickListener: () -> Unit) {
        showSpendingInfo(ShowDefaultAction(learnMoreClickListener))
    }

    fun showValidPendingCheer(pendingCheerModel: PendingCheerModel, bitsActionHelper: CheermotesHelper) {
        showSpendingInfo(ShowValidPendingCheerAction(pendingCheerModel, bitsActionHelper))
    }

    /**
     * A null message is shown as empty text rather than skipped.
     */
    fun showErrorMessage(message: String?) {
        showSpendingInfo(ShowErrorMessageAction(message.orEmpty()))
    }

    fun showBalanceTooLowForCheer(
        errorMessage: String?,
        numBitsNeededToCheer: Int,
        numBitsPendingCheer: Int,
        bitsActionHelper: CheermotesHelper
    ) {
        // A null error message becomes an empty string, as in showErrorMessage.
        showSpendingInfo(
            ShowBalanceTooLowForCheerAction(errorMessage.orEmpty(), numBitsNeededToCheer, numBitsPendingCheer, bitsActionHelper)
        )
    }

    /**
     * Binds the buy button of the spending card as it stands; it does not switch cards.
     */
    fun bindBuyButton(buyBitsLabel: StringResource, showBadge: Boolean, onClickAction: () -> Unit) {
        BindBuyButtonAction(buyBitsLabel, showBadge, onClickAction).invoke(spendingInfoViewDelegate)
    }

    fun warnUserOfTransaction(channelDisplayName: String, pendingCheerModel: PendingCheerModel, cheermotesHelper: CheermotesHelper) {
        showSpendingInfo(WarnUserOfTransactionAction(channelDisplayName, pendingCheerModel, cheermotesHelper))
    }

    fun showPromotion(
        promotion: IapBundleModel,
        learnMoreClickListener: () -> Unit,
        buyButtonClickAction: (StringResource) -> Unit
    ) {
        // Same order as showSpendingInfo: the other cards hidden, the promotion card built if
        // needed, configured, then shown.
        spendingInfoViewDelegate.hide()
        campaignInfoViewDelegate?.hide()
        val promoView = promoInfoViewDelegate ?: promoInfoViewDelegateFactory().also { promoInfoViewDelegate = it }
        ShowPromotionAction(promotion, learnMoreClickListener, buyButtonClickAction, this).invoke(promoView)
        promoView.show()
    }

    /**
     * The card's cheermote image is the campaign cheermote's lowest tier; without an image the
     * default card is left as it is.
     */
    fun showCampaign(
        bitsCardCampaignCheermotePrefix: String,
        bitsCampaign: CheermoteCampaign,
        bitsActionHelper: CheermotesHelper,
        bottomSheetRequestedListener: (String?) -> Unit
    ) {
        // The lookup comes before any card is hidden, so a missing image leaves whichever card is
        // visible untouched.
        val cheermoteImageUrl = bitsActionHelper.getBitsImageUrl(
            bitsCardCampaignCheermotePrefix,
            1,
            CheermoteAnimationType.Animated,
            context
        ) ?: return
        spendingInfoViewDelegate.hide()
        promoInfoViewDelegate?.hide()
        // One campaign card is reused across calls and reconfigured each time.
        val campaignView = campaignInfoViewDelegate ?: campaignInfoViewDelegateFactory().also { campaignInfoViewDelegate = it }
        ShowCampaignAction(bitsCampaign, cheermoteImageUrl, this, bottomSheetRequestedListener).invoke(campaignView)
        campaignView.show()
    }

    fun startBitsTimer(durationMs: Int, stepSizeMs: Int, listener: CountdownProgressBarWidget.Listener) {
        // The bar is made visible before it starts so the countdown is drawn from its first step.
        spendBitsWarningProgressBar.visibility = View.VISIBLE
        spendBitsWarningProgressBar.start(durationMs, stepSizeMs, true, true, listener)
    }

    fun isRunningBitsTimer(): Boolean = spendBitsWarningProgressBar.isExecuting()

    fun cancelSpendBitsWarning() {
        // cancel is called only on a running bar; the bar is hidden either way.
        if (spendBitsWarningProgressBar.isExecuting()) {
            spendBitsWarningProgressBar.cancel()
        }
        hideBitsTimer()
    }

    /**
     * Only hides the bar; a running countdown keeps going, and isRunningBitsTimer still reports
     * it.
     */
    fun hideBitsTimer() {
        spendBitsWarningProgressBar.visibility = View.GONE
    }

    override fun onConfigurationChanged() {
        // Reading spendingInfoViewDelegate here builds it if no card was shown yet; the other
        // cards are told only if they exist.
        spendingInfoViewDelegate.onConfigurationChanged()
        promoInfoViewDelegate?.onConfigurationChanged()
        campaignInfoViewDelegate?.onConfigurationChanged()
    }

    private companion object {
        const val CHEER_PREFIX = "cheer"
    }
}
