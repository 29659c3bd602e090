/*
 * Runs the bits cheering panel attached to a chat input for one channel. When active, it loads the
 * channel's bits eligibility and cheermotes. It parses each chat input into a pending cheer,
 * checks that cheer against a freshly fetched balance, picks the panel state to show, and sends
 * the cheer through the bits API. Results leave through the BitsEvent dispatcher and three
 * DataUpdater streams (overlay visibility, commerce requests, bits still needed). Spending needs
 * infoModel, balanceModel and pendingCheerModel all set, and cheermotesHelper must be set before
 * chat input is parsed at all. So bits info and cheermotes must have arrived after onActive, and
 * setupAndShowPendingView must have finished a balance fetch.
 */
package tv.twitch.android.shared.bits

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.text.ParseException
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.bits.BitsBalanceModel
import tv.twitch.android.models.bits.ChannelBitsInfoModel
import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.models.bits.SendCheerResponse
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.api.pub.bits.BitsApi
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.bits.billing.BitsIAPManager
import tv.twitch.android.shared.bits.cheermote.CheerValidator
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.bits.cheermote.CheermotesProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesResponse
import tv.twitch.android.shared.bits.cheermote.PendingCheerModel
import tv.twitch.android.shared.bits.experiments.SimplifiedCheeringExperiment
import tv.twitch.android.shared.bits.pubsub.BitsPubSubClient
import tv.twitch.android.shared.bits.util.toCommerceProductTrackingData
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommerceSessionTrackingData
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget
import tv.twitch.android.shared.ui.inapp.notification.SnackbarPresenter
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.ifNotNull

/**
 * Countdown length handed to the view's bits timer before a cheer of 1000 bits or more is sent;
 * TIMER_INTERVAL_MS is passed alongside it as the tick interval.
 */
private const val TIMER_MAX_MS = 5000

private const val TIMER_INTERVAL_MS = 500

/**
 * Every info bottom sheet type is shown under this one tag through showDialogFragmentIfEmpty.
 */
private const val BITS_BOTTOM_SHEET_FRAGMENT_TAG = "BitsBottomSheetFragmentTag"

/**
 * channelInfo and bitsViewDelegateFactory are supplied per instance through Factory; everything
 * else is injected. bitsPubSubClient is not kept as a property because only init uses it.
 */
class BitsSpendingPresenter @AssistedInject constructor(
    private val activity: FragmentActivity,
    @Assisted private val channelInfo: ChannelInfo,
    private val bitsApi: BitsApi,
    private val cheermotesProvider: CheermotesProvider,
    private val bitsInfoProvider: BitsInfoProvider,
    private val bitsTracker: BitsTracker,
    private val iapManager: BitsIAPManager,
    private val toastUtil: ToastUtil,
    private val snackbarPresenter: SnackbarPresenter,
    private val bitsUserEducationPresenter: BitsUserEducationPresenter,
    private val bitsEventDispatcher: EventDispatcher<BitsEvent>,
    private val cheerValidator: CheerValidator,
    private val availabilityTracker: AvailabilityTracker,
    bitsPubSubClient: BitsPubSubClient,
    @Assisted private val bitsViewDelegateFactory: BitsViewDelegate.Factory?,
    private val purchaseTracker: CommercePurchaseTracker,
    private val purchaseRequirementsChecker: GooglePurchaseRequirementsChecker,
    private val simplifiedCheeringExperiment: SimplifiedCheeringExperiment,
    private val backPressManager: BackPressManager,
    private val bitsChatOverlayVisibilityUpdater: DataUpdater<BitsChatOverlayVisibility>,
    private val chatCommerceRequestUpdater: DataUpdater<ChatCommerceRequest>,
    private val numOfBitsNeededUpdater: DataUpdater<Int>,
    private val fragmentRouter: IFragmentRouter,
    private val experimentHelper: ExperimentHelper,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val savantValueProvider: SavantValueProvider,
    private val webViewRouter: WebViewRouter
) : BasePresenter() {

    companion object

    // A null bitsViewDelegateFactory leaves viewDelegate null, so every viewDelegate?. call
    // becomes a no-op while state, events and tracking still run.
    @AssistedFactory
    interface Factory {
        fun create(channelInfo: ChannelInfo, bitsViewDelegateFactory: BitsViewDelegate.Factory?): BitsSpendingPresenter
    }

    // Pushed into bitsEventDispatcher and read back by observers of eventObserver.
    sealed class BitsEvent {
        object ClearAndHideBitsView : BitsEvent()
        object ShowTransactionWarningRequested : BitsEvent()
        object NotEligible : BitsEvent()
        object TransactionStarted : BitsEvent()
        /**
         * Sent with true when the warning countdown completes and the cheer is spent, and with
         * false when it is cancelled.
         */
        data class ResetMessageInputViewRequested(val shouldClearAndCollapse: Boolean) : BitsEvent()
        /**
         * Carries the cheer whose send returned SendCheerResponse.Error.
         */
        data class SendCheerBitsError(val pendingBitsList: PendingCheerModel) : BitsEvent()
        /**
         * Pushed for each successful cheermotes response of an eligible channel; isVisible is the
         * bitsEnabled value at that moment.
         */
        data class BitsInfoSuccess(
            val channelBitsInfo: ChannelBitsInfoModel,
            val cheermotesHelper: CheermotesHelper,
            val isVisible: Boolean
        ) : BitsEvent()

        /**
         * isVisible is the result of isPurchasingAvailable(true), checked after each successful
         * balance fetch.
         */
        data class BuyBitsEnabled(val isVisible: Boolean) : BitsEvent()
        /**
         * reason is either a fixed fallback text or the message of the failing response or
         * throwable.
         */
        data class BitsError(val reason: String) : BitsEvent()
    }

    // Both values are read once at construction; the display name is used in the large-cheer
    // warning.
    private val channelId: Int = channelInfo.id
    private val channelDisplayName: String = channelInfo.internationalDisplayName(activity)

    // Built on first access, so the configuration is fixed by the experiment state at that moment
    // and is never chosen again. The panel starts hidden until setupAndShowPendingView shows it.
    private val viewDelegate by lazy {
        bitsViewDelegateFactory?.createViewDelegate(
            if (simplifiedCheeringExperiment.isSimplifiedCheeringExperimentEnabled()) {
                BitsViewDelegate.BitsViewConfiguration.BITS_BALANCE_ONLY
            } else {
                BitsViewDelegate.BitsViewConfiguration.DEFAULT
            }
        )?.apply { setPendingSpendBitsVisible(false) }
    }

    // Assigned in init from the dispatcher's stream, so it carries exactly the events this
    // presenter pushes.
    val eventObserver: Flowable<BitsEvent>

    // Registered with iapManager in init and removed in onDestroy. While the
    // MEOW_BITS_PURCHASE_SNACKBAR experiment is off, progress is shown as toasts; when it is on,
    // only the completion step shows anything, as a snackbar.
    private val purchaseCallback = object : BitsIAPManager.PurchaseCallback {
        override fun onPurchaseVerificationStarted() {
            viewDelegate?.setLoadingIndicatorVisible(true)
            if (!experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MEOW_BITS_PURCHASE_SNACKBAR)) {
                toastUtil.showToast(activity.getString(R.string.bits_transaction_processing))
            }
        }

        // setupAndShowPendingView refetches the balance, so newly bought bits appear. In the
        // experiment group, the snackbar shows numberOfBits formatted by NumberFormatUtil. Success
        // is tracked with the price and bit count.
        override fun onPurchaseVerificationCompleted(price: String, numberOfBits: Int) {
            setupAndShowPendingView()

            if (!experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MEOW_BITS_PURCHASE_SNACKBAR)) {
                toastUtil.showToast(activity.getString(R.string.bits_purchase_successful))
            } else {
                snackbarPresenter.showSnackbar(
                    activity,
                    activity.getString(
                        R.string.bits_bundle_confirmation,
                        NumberFormatUtil.format(numberOfBits)
                    )
                )
            }

            bitsTracker.trackTransactionCompleted(channelId, numberOfBits, price, true)
        }

        // Hides the spinner started at verification and tracks the same transaction with a false
        // success flag.
        override fun onPurchaseVerificationFailed(price: String, numberOfBits: Int) {
            viewDelegate?.setLoadingIndicatorVisible(false)
            toastUtil.showToast(activity.getString(R.string.bits_purchase_failed))
            bitsTracker.trackTransactionCompleted(channelId, numberOfBits, price, false)
        }

        override fun onProcessAndroidPaymentError() { }
        override fun onProcessAndroidPaymentSuccess(bitsAmount: Int) { }
    }

    // Set by shouldShowWarningOfTransaction when a large cheer is held back, and cleared only in
    // transactionWarningComplete. While it is true, attemptToSpendBits refuses to spend.
    private var warningUserOfTransaction = false
    // Holds the subscription from the latest requirements check started by a buy tap; both buy
    // paths assign it.
    private var purchaseCheckerDisposable: Disposable? by AutoDisposeProperty()

    // The pubsub balance is drawn only once cheermotesHelper is known, because showBalance needs
    // it. Until then, updates are dropped.
    init {
        iapManager.addPurchaseCallback(purchaseCallback)
        bitsEventDispatcher.eventObserver().also { this.eventObserver = it }

        val bitsBalanceUpdateFlowable = bitsPubSubClient.bitsBalanceUpdates()
            .map { it.balance }
        asyncSubscribe(bitsBalanceUpdateFlowable, onNext = { bitsBalance ->
            cheermotesHelper?.let { bitsActionHelper ->
                viewDelegate?.showBalance(bitsBalance, bitsActionHelper)
            }
        })
    }

    // Null whenever the pending panel is hidden or its balance fetch has not finished.
    // setupAndShowPendingView and clearAndHidePendingBitsView reset it, and only a successful
    // fetch sets it.
    private var balanceModel: BitsBalanceModel? = null

    private var infoModel: ChannelBitsInfoModel? = null
    private var cheermotesHelper: CheermotesHelper? = null
    // Result of parsing the latest chat input; null means the input holds no cheer.
    private var pendingCheerModel: PendingCheerModel? = null
    // Fed into every cheerValidator.validate call and into BitsInfoSuccess; defaults to true until
    // setBitsEnabled is called.
    private var bitsEnabled: Boolean = true

    // Returns true only when the cheer is sent right now. The warning check runs last because it
    // has side effects: it sets the flag and starts the countdown. It is reached only after
    // validation passes and no warning is running. Example: a valid 100-bit cheer is spent and
    // returns true. A valid 1500-bit cheer starts the countdown and returns false, and is spent
    // later when the timer completes.
    fun attemptToSpendBits(): Boolean {
        if (canSpendBits() && !warningUserOfTransaction && !shouldShowWarningOfTransaction()) {
            return pendingCheerModel?.let {
                spendBits(it)
                true
            } ?: false
        } else {
            return false
        }
    }

    // Calls made without a running warning, or without a pending cheer, are ignored. The flag is
    // cleared before spending, so a later attempt is not blocked. Declining redraws the panel for
    // the still-pending cheer.
    fun transactionWarningComplete(spendBits: Boolean) {
        if (warningUserOfTransaction) {
            pendingCheerModel?.let {
                warningUserOfTransaction = false
                if (spendBits) {
                    spendBits(it)
                } else {
                    updatePendingBitsView()
                }
            }
        }
    }

    fun cancelBitsTimer() {
        viewDelegate?.cancelSpendBitsWarning()
    }

    // True only after a CheermotesResponse.Success has stored a helper.
    fun channelHasBits(): Boolean {
        return cheermotesHelper != null
    }

    // Dropping balanceModel forces the next showing to fetch the balance again. Back-press
    // handling taken in setupAndShowPendingView is released here, and the overlay is reported
    // hidden.
    fun clearAndHidePendingBitsView() {
        balanceModel = null
        backPressManager.disableBackPressFor(this)
        bitsChatOverlayVisibilityUpdater.pushUpdate(BitsChatOverlayVisibility(false, false))
        viewDelegate?.setPendingSpendBitsVisible(false)
        bitsEventDispatcher.pushEvent(BitsEvent.ClearAndHideBitsView)
    }

    // False both when there is no pending cheer and when it carries zero or fewer bits.
    fun hasPendingBits(): Boolean {
        return pendingCheerModel?.numBits?.let { it > 0 } ?: false
    }

    fun hideBitsTimer() {
        viewDelegate?.hideBitsTimer()
    }

    fun isRunningBitsTimer(): Boolean {
        return viewDelegate?.isRunningBitsTimer() ?: false
    }

    // Subscribes again on each activation and is disposed on inactive. Every emitted bits info
    // goes through onBitsInfoFetched.
    override fun onActive() {
        super.onActive()

        val bitsInfo = bitsInfoProvider.subscribeForChannel(channelId)
        asyncSubscribe(bitsInfo, disposeOn = DisposeOn.INACTIVE, onNext = { bitsInfoResponse ->
            onBitsInfoFetched(bitsInfoResponse.bitsInfo)
        })
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()

        viewDelegate?.onConfigurationChanged()
    }

    // Matches the addPurchaseCallback call in init.
    override fun onDestroy() {
        super.onDestroy()
        iapManager.removePurchaseCallback(purchaseCallback)
    }

    // Stops any running large-cheer countdown when the presenter goes inactive.
    override fun onInactive() {
        super.onInactive()

        viewDelegate?.cancelSpendBitsWarning()
    }

    fun setBitsEnabled(bitsEnabled: Boolean) {
        this.bitsEnabled = bitsEnabled
    }

    // Visible with no balance yet opens the panel, which fetches the balance. Otherwise, the panel
    // is hidden when it has a balance and no cheer is pending, whatever visible is. With a cheer
    // pending, nothing changes.
    fun setBitsWidgetVisible(visible: Boolean) {
        when {
            visible && balanceModel == null -> setupAndShowPendingView()
            pendingCheerModel == null && balanceModel != null -> clearAndHidePendingBitsView()
            // Do Nothing
        }
    }

    // Does nothing until cheermotes have loaded, because parsing needs the helper. Input that is
    // blank or holds no cheer hides an open panel, ends the bits purchase session and pushes 0
    // bits needed. Any cheer input also ends the purchase session. The panel is then opened on
    // first use, or redrawn when its balance is already known.
    fun setChatUserInput(chatInput: String) {
        cheermotesHelper?.let {
            pendingCheerModel = it.parseMessageForBits(chatInput)
            if (chatInput.isBlank() || pendingCheerModel == null) {
                if (balanceModel != null) {
                    clearAndHidePendingBitsView()
                    purchaseTracker.stopSessionTracking(CommercePurchaseTracker.ProductGroup.Bits)
                }
                numOfBitsNeededUpdater.pushUpdate(0)
            } else {
                purchaseTracker
                    .stopSessionTracking(CommercePurchaseTracker.ProductGroup.Bits)
                if (balanceModel == null) {
                    setupAndShowPendingView()
                } else {
                    updatePendingBitsView()
                }
            }
        }
    }

    // The panel and overlay are hidden, and TransactionStarted is pushed, before the request goes
    // out. Success needs no further work. An Error response shows a snackbar and hands the cheer
    // back in SendCheerBitsError. A stream error only shows the snackbar.
    fun spendBits(pendingBitsList: PendingCheerModel) {
        viewDelegate?.setPendingSpendBitsVisible(false)
        bitsChatOverlayVisibilityUpdater.pushUpdate(BitsChatOverlayVisibility(false, false))
        bitsEventDispatcher.pushEvent(BitsEvent.TransactionStarted)

        asyncSubscribe(
            bitsApi.sendCheer(channelId, pendingBitsList.mMessage, pendingBitsList.numBits),
            onSuccess = {
                when (it) {
                    SendCheerResponse.Success -> {
                        // nothing
                    }
                    SendCheerResponse.Error -> {
                        viewDelegate?.showPendingCheerFailureSnackbar()
                        bitsEventDispatcher.pushEvent(BitsEvent.SendCheerBitsError(pendingBitsList))
                    }
                }
            },
            onError = {
                viewDelegate?.showPendingCheerFailureSnackbar()
            }
        )
    }

    // A missing infoModel counts as not eligible.
    private fun canSpendBits(): Boolean = infoModel?.eligible == true && isValidBitsMessage()

    // All three of pending cheer, bits info and balance must be present; if any is null, the cheer
    // cannot be spent.
    private fun isValidBitsMessage(): Boolean {
        return ifNotNull(pendingCheerModel, infoModel, balanceModel) { pcm, cbim, bbm ->
            val validSend = cheerValidator.validate(
                bitsEnabled,
                channelId,
                bbm,
                pcm,
                cbim
            )
            validSend.isValidForSpending
        } ?: false
    }

    // Nothing is bound unless purchasing is available. With a known shortfall, the button offers
    // the bundle that getMinBundleForAmount returns for it. A tap starts session and product
    // tracking, records the click with the current session id, and begins the purchase only once
    // the requirements check calls back.
    private fun maybeShowBuyBitsButton(
        bitsNeededToSpendMessage: Int?
    ) {
        asyncSubscribe(
            iapManager.isPurchasingAvailable(true),
            onSuccess = {
                if (it) {
                    // A null shortfall, or no matching bundle, falls through to the generic
                    // button.
                    val iapBundle = bitsNeededToSpendMessage?.let { iapManager.getMinBundleForAmount(it) }
                    if (iapBundle != null) {
                        val buyBitsLabel = StringResource.fromStringId(
                            R.string.simplified_bits_buy_amount_and_price,
                            iapBundle.bitsAmount,
                            iapBundle.priceString
                        )
                        viewDelegate?.bindBuyButton(
                            buyBitsLabel = buyBitsLabel,
                            showBadge = iapBundle.isPromo()
                        ) {
                            trackSessionStartAndProductLoad(iapBundle)
                            startProductTracking(buyBitsLabel, iapBundle)
                            bitsTracker.trackBuyBitsBundleButtonFromInsufficientFundsClicked(
                                channelId,
                                iapBundle.bitsAmount.toString(),
                                iapBundle.priceString,
                                purchaseTracker.getCurrentSessionId(CommerceProductType.Bits),
                                chatModeMetadataProvider.chatModeMetadata
                            )
                            purchaseCheckerDisposable = purchaseRequirementsChecker
                                .checkRequirements(CommerceProductType.Bits) {
                                    startPurchaseFlow(iapBundle)
                                }
                        }
                    } else {
                        // The generic button buys nothing itself; it asks the chat commerce side
                        // to show the bits purchase list for this channel.
                        val buyBitsLabel = StringResource.fromStringId(R.string.get_bits_title)
                        viewDelegate?.bindBuyButton(
                            buyBitsLabel,
                            false
                        ) {
                            chatCommerceRequestUpdater.pushUpdate(
                                ChatCommerceRequest.ShowBitsPurchaseListRequested(
                                    buyBitsLabel,
                                    BitsPurchaseScreen.CHAT_AUTO_SUGGESTED_GENERIC,
                                    chatModeMetadataProvider.chatModeMetadata,
                                    channelId,
                                )
                            )
                            bitsTracker.trackBuyBitsButtonClicked(
                                channelId,
                                chatModeMetadataProvider.chatModeMetadata
                            )
                        }
                    }
                }
            }
        )
    }

    // Registered with backPressManager while the pending panel is open.
    private fun onBackPressed() {
        clearAndHidePendingBitsView()
        purchaseTracker.stopSessionTracking(CommercePurchaseTracker.ProductGroup.Bits)
    }

    // A null model stops here with an error event, before any cheermotes request. The model is
    // stored even when the channel is not eligible, so canSpendBits sees eligible as false. Each
    // eligible emission opens a new cheermotes subscription, disposed on inactive. Error responses
    // and stream errors fall back to fixed texts when the throwable has no message.
    private fun onBitsInfoFetched(channelBitsInfo: ChannelBitsInfoModel?) {
        if (channelBitsInfo == null) {
            bitsEventDispatcher.pushEvent(BitsEvent.BitsError("BitsInfo parsing error"))
            return
        }
        this.infoModel = channelBitsInfo
        if (channelBitsInfo.eligible) {
            val cheermotesResponse = cheermotesProvider.subscribeForChannelId(
                channelId
            )
            asyncSubscribe(cheermotesResponse, disposeOn = DisposeOn.INACTIVE, onNext = { response ->
                if (response is CheermotesResponse.Success) {
                    this.cheermotesHelper = response.cheermotesHelper
                    bitsEventDispatcher.pushEvent(BitsEvent.BitsInfoSuccess(channelBitsInfo, response.cheermotesHelper, bitsEnabled))
                } else if (response is CheermotesResponse.Error) {
                    bitsEventDispatcher.pushEvent(BitsEvent.BitsError(response.throwable.message ?: "API Error"))
                }
            }, onError = {
                bitsEventDispatcher.pushEvent(BitsEvent.BitsError(it.message ?: "Network Error"))
            })
        } else {
            bitsEventDispatcher.pushEvent(BitsEvent.NotEligible)
        }
    }

    // Opens the url in the web view activity titled with the banner header string, without
    // authentication.
    private fun openSubtemberTOSWebView(url: Uri) {
        webViewRouter.showWebViewActivity(
            activity,
            url,
            R.string.subtember_banner_header,
            shouldAuth = false
        )
    }

    // Order matters. The balance is cleared first, so isValidBitsMessage fails until the new fetch
    // lands. Back press is taken, the overlay is shown and the spinner starts. The optional banner
    // is drawn, then balance and bundles are fetched.
    private fun setupAndShowPendingView() {
        this.balanceModel = null

        backPressManager.enableBackPressFor(this) { onBackPressed() }

        bitsChatOverlayVisibilityUpdater.pushUpdate(BitsChatOverlayVisibility(true, false))
        viewDelegate?.setPendingSpendBitsVisible(true)
        viewDelegate?.setLoadingIndicatorVisible(true)
        viewDelegate?.showTitleAndAboutIcon {
            showBitsBottomSheetOfType(BitsInfoBottomSheetFragment.Type.LearnMore)
        }

        // The Subtember banner is shown only while bits matching is enabled and its end date is still ahead
        val subtemberBitsBreakpointDate = try {
            // A ParseException is logged and turned into null, which hides the banner instead of
            // failing the panel.
            CoreDateUtil().parseRFC3339FormatDateString(savantValueProvider.getSubtemberBitsMatchingEndDate())
        } catch (exception: ParseException) {
            Logger.e("failed to parse subtember bits matching end date from savant")
            null
        }

        val shouldShowSubtemberBanner = savantValueProvider.isSubtemberBitsMatchingEnabled() &&
                subtemberBitsBreakpointDate != null &&
                DateUtil.isDateInFuture(subtemberBitsBreakpointDate)

        if (shouldShowSubtemberBanner) {
            viewDelegate?.showSubtemberBanner(availabilityTracker) { url ->
                openSubtemberTOSWebView(url)
            }
        }

        // The success branch acts only when balance, infoModel and cheermotesHelper are all
        // present. If any is null, the spinner stays and balanceModel remains null.
        iapManager.fetchBitsBalanceAndBundles(
            channelId,
            { bitsBalanceModel ->
                ifNotNull(bitsBalanceModel, infoModel, cheermotesHelper) { bbm, _, bitsActionHelper ->
                    balanceModel = bbm
                    viewDelegate?.setLoadingIndicatorVisible(false)
                    viewDelegate?.showBalance(bbm.balance, bitsActionHelper)

                    asyncSubscribe(iapManager.isPurchasingAvailable(true), onSuccess = { canPurchase ->
                        bitsEventDispatcher.pushEvent(BitsEvent.BuyBitsEnabled(canPurchase))
                    })

                    viewDelegate?.setBadgeInfo(bbm)

                    // Runs after balanceModel is set, so validation of the pending cheer can now
                    // take place.
                    updatePendingBitsView()
                    availabilityTracker.trackAvailability(
                        component = AvailabilityComponent.BitsPanel,
                        availability = Availability.Available
                    )
                }
            },
            {
                // On failure, balanceModel stays null, the spinner stops, and the panel is
                // reported unavailable with the error message.
                viewDelegate?.setLoadingIndicatorVisible(false)
                viewDelegate?.showBitsErrorToast()
                availabilityTracker.trackAvailability(
                    component = AvailabilityComponent.BitsPanel,
                    availability = Availability.Unavailable(it.message)
                )
            }
        )
    }

    // Return true if a message was output and the user should be warned about the transaction
    private fun shouldShowWarningOfTransaction(): Boolean {
        // channelDisplayName is a non-null String, so only the pending cheer and the helper can
        // make this return false through the elvis. Example: 999 bits returns false and nothing is
        // shown. 1000 bits sets the flag, starts a timer unless one is running, draws the warning
        // and returns true.
        return ifNotNull(pendingCheerModel, cheermotesHelper, channelDisplayName) { cm, abm, cdn ->
            val SHOW_WARNING_AMOUNT_IN_BITS = 1000
            if (cm.numBits >= SHOW_WARNING_AMOUNT_IN_BITS) {
                warningUserOfTransaction = true
                if (!isRunningBitsTimer()) {
                    bitsEventDispatcher.pushEvent(BitsEvent.ShowTransactionWarningRequested)
                    // Cancelling keeps the cheer and resets the input with false. Completion
                    // spends it and resets the input with true.
                    startBitsTimer(object : CountdownProgressBarWidget.Listener {
                        override fun onCanceled() {
                            transactionWarningComplete(false)
                            bitsEventDispatcher.pushEvent(BitsEvent.ResetMessageInputViewRequested(false))
                        }

                        override fun onComplete() {
                            transactionWarningComplete(true)
                            bitsEventDispatcher.pushEvent(BitsEvent.ResetMessageInputViewRequested(true))
                        }
                    })
                }
                viewDelegate?.warnUserOfTransaction(cdn, cm, abm)
                true
            } else {
                false
            }
        } ?: false
    }

    // Delegates to the view with the fixed 5000 ms length and 500 ms interval.
    private fun startBitsTimer(listener: CountdownProgressBarWidget.Listener) {
        viewDelegate?.startBitsTimer(TIMER_MAX_MS, TIMER_INTERVAL_MS, listener)
    }

    private fun showBitsBottomSheetOfType(type: BitsInfoBottomSheetFragment.Type) {
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            BitsInfoBottomSheetFragment(type),
            BITS_BOTTOM_SHEET_FRAGMENT_TAG
        )
    }

    // Fallback panel content when there is neither a campaign nor a promotion; the about action
    // opens the LearnMore sheet.
    private fun showDefault() {
        viewDelegate?.showDefault { showBitsBottomSheetOfType(BitsInfoBottomSheetFragment.Type.LearnMore) }
    }

    // Shortfall is numBits minus balance. Example: a 500-bit cheer with a 200 balance gives 300.
    // That figure is shown, pushed to numOfBitsNeededUpdater and passed on to size the buy button.
    private fun showInsufficientBits(
        invalidMessage: String?,
        pendingCheerModel: PendingCheerModel,
        bitsBalanceModel: BitsBalanceModel,
        bitsActionHelper: CheermotesHelper
    ) {
        val numberOfBitsNeededToSpendMessage = pendingCheerModel.numBits - bitsBalanceModel.balance
        viewDelegate?.showBalanceTooLowForCheer(
            invalidMessage,
            numberOfBitsNeededToSpendMessage,
            pendingCheerModel.numBits,
            bitsActionHelper
        )
        bitsTracker.trackInsufficientFundsView(channelId)
        numOfBitsNeededUpdater.pushUpdate(numberOfBitsNeededToSpendMessage)

        maybeShowBuyBitsButton(numberOfBitsNeededToSpendMessage)
    }

    // Shown only when the promotion has both a promoId and a promoType. Otherwise nothing is
    // drawn, and because the caller's let still returns Unit, showDefault is not reached either. A
    // buy tap follows the same tracking-then-requirements-check path as the insufficient-funds
    // button.
    private fun showPromotion(promotion: IapBundleModel) {
        val promotionId = promotion.product.promoId
        val promotionType = promotion.product.promoType
        if (promotionId != null && promotionType != null) {
            viewDelegate?.showPromotion(
                promotion,
                {
                    showBitsBottomSheetOfType(BitsInfoBottomSheetFragment.Type.LearnMore)
                },
                { buyBitsLabel ->
                    trackSessionStartAndProductLoad(promotion)
                    startProductTracking(buyBitsLabel, promotion)
                    bitsTracker.trackBuyPromoBundleButtonClicked(
                        channelId,
                        promotionType,
                        promotionId,
                        promotion.bitsAmount.toString(),
                        promotion.priceString,
                        purchaseTracker.getCurrentSessionId(CommerceProductType.Bits),
                        chatModeMetadataProvider.chatModeMetadata
                    )
                    purchaseCheckerDisposable = purchaseRequirementsChecker
                        .checkRequirements(CommerceProductType.Bits) {
                            startPurchaseFlow(promotion)
                        }
                }
            )
            bitsTracker.trackPromotionView(channelId, promotionType, promotionId)
        }
    }

    // Opens a bits purchase session with source CHAT_AUTO_SUGGESTED and records the bundle as
    // loaded. Both callers run this before the click is tracked with getCurrentSessionId.
    private fun trackSessionStartAndProductLoad(product: IapBundleModel) {
        val productType = CommerceProductType.Bits

        purchaseTracker.startSessionTracking(
            CommerceSessionTrackingData(
                source = BitsPurchaseScreen.CHAT_AUTO_SUGGESTED,
                productType = productType,
                channelId = channelId,
                chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
            ),
            null
        )
        purchaseTracker.trackProductLoadedEvents(
            productType = productType,
            productDataList = listOf(product.toCommerceProductTrackingData())
        )
    }

    // Starts the purchase of the bundle on activity for this channel, with an empty completion
    // lambda.
    private fun startPurchaseFlow(product: IapBundleModel) {
        iapManager.purchase(activity, product, channelId) {}
    }

    // Ties the bundle's tracking data to the label the user tapped.
    private fun startProductTracking(buyBitsLabel: StringResource, product: IapBundleModel) {
        purchaseTracker.startProductTracking(
            productData = product.toCommerceProductTrackingData(),
            productType = CommerceProductType.Bits,
            resource = buyBitsLabel
        )
    }

    // With no pending cheer, the panel shows the first active campaign cheermote if one exists,
    // else the current promotion, else the default view. With a cheer, it needs bits info,
    // balance, helper and cheer all present, so before the balance arrives nothing is redrawn.
    private fun updatePendingBitsView() {
        if (pendingCheerModel == null) {
            val cheermotesHelper = this.cheermotesHelper
            cheermotesHelper?.getFirstActiveCampaignCheermote()?.let {
                val (cheermotePrefix, campaign) = it
                viewDelegate?.showCampaign(
                    bitsCardCampaignCheermotePrefix = cheermotePrefix,
                    bitsCampaign = campaign,
                    bitsActionHelper = cheermotesHelper
                ) { info: String? ->
                    showBitsBottomSheetOfType(
                        BitsInfoBottomSheetFragment.Type.CampaignInfo(campaign, info)
                    )
                }
            } ?: iapManager.getPromotion()?.let {
                // Reached only when there is no helper or no active campaign cheermote.
                showPromotion(it)
            } ?: showDefault()
        } else {
            ifNotNull(infoModel, balanceModel, cheermotesHelper, pendingCheerModel) { ibim, bbmm, bah, pcm ->
                val validSend = cheerValidator.validate(
                    bitsEnabled,
                    channelId,
                    bbmm,
                    pcm,
                    ibim
                )

                // Only ERROR_USER_NOT_ENOUGH_BITS pushes a nonzero bits-needed value. Success and
                // every other result push 0, so a stale shortfall is cleared.
                when (validSend.resultCode) {
                    CheerValidator.ResultCode.ERROR_USER_NOT_ENOUGH_BITS -> {
                        showInsufficientBits(validSend.message, pcm, bbmm, bah)
                    }
                    CheerValidator.ResultCode.SUCCESS -> {
                        numOfBitsNeededUpdater.pushUpdate(0)
                        viewDelegate?.showValidPendingCheer(pcm, bah)
                    }
                    else -> {
                        numOfBitsNeededUpdater.pushUpdate(0)
                        viewDelegate?.showErrorMessage(validSend.message)
                    }
                }

                // Tracked only for result codes that define a tracking event. The overlay is then
                // pushed with both flags true, unlike the true/false pushed when the panel opens.
                validSend.resultCode.trackingEvent?.let(bitsTracker::trackBitsCardCheerError)
                bitsChatOverlayVisibilityUpdater.pushUpdate(
                    BitsChatOverlayVisibility(
                        true,
                        true
                    )
                )
            }
        }
    }

}
