/*
 * Drives an in-page Bits purchase sheet. Calls to show, loadBitsBalance and loadBitsBundles become
 * Events pushed into one StateMachine, and so do chat-position, needed-bits, orientation, view and
 * billing updates. The reducer maps each Event and current State (Initialized, Loaded, Hidden or
 * Error) to a next State plus Actions. The action handler then runs the side effects: commerce
 * tracking, back-press registration, the purchase start, error dialogs and hiding. Purchase
 * outcomes return through the Google Play update stream and through purchaseCallback, both feeding
 * the same machine, while view inflation and detachment are republished to the host as
 * ShowRequested and HideRequested.
 */
package tv.twitch.android.shared.bits.meow

import android.view.HapticFeedbackConstants
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.example.MeowBitsPurchaseViewDelegateFactory
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.models.chat.OneChatHorizontalPosition
import tv.twitch.android.models.chat.OneChatPosition
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.api.pub.bits.BitsApi
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.purchase.GooglePurchaseRequirementsChecker
import tv.twitch.android.shared.bits.R
import tv.twitch.android.shared.bits.billing.BitsIAPManager
import tv.twitch.android.shared.bits.meow.component.bundle.BitsBundleAnnotationType
import tv.twitch.android.shared.bits.models.MeowIapBundleViewModel
import tv.twitch.android.shared.bits.util.toCommerceProductTrackingData
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.meow.model.MeowInPagePurchaseErrorType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommerceSessionTrackingData
import tv.twitch.android.util.NumberFormatUtil

/**
 * init subscribes to numOfBitsNeededProvider, theatrePrefs, the view factory and iapManager, so
 * those updates start flowing as soon as the presenter is constructed, before show is ever called.
 */
class MeowBitsPurchasePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: MeowBitsPurchaseViewDelegateFactory,
    private val iapManager: BitsIAPManager,
    private val bitsApi: BitsApi,
    private val experience: Experience,
    private val theatrePrefs: TheatreLayoutPreferences,
    private val backpressManager: BackPressManager,
    private val numOfBitsNeededProvider: DataProvider<Int>,
    private val purchaseRequirementsChecker: GooglePurchaseRequirementsChecker,
    private val dialogFactory: BitsDialogFactory,
    private val experimentHelper: ExperimentHelper,
    private val savantHelper: ExperimentHelperImpl,
    private val purchaseTracker: CommercePurchaseTracker,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val webViewRouter: WebViewRouter,
    private val bitsBundleHelper: BitsBundleHelper
) : RxPresenter<MeowBitsPurchasePresenter.State, MeowBitsPurchaseViewDelegate>() {

    /**
     * Carries ShowRequested and HideRequested to whoever subscribes through eventObserver; these
     * host-facing events never pass through the reducer.
     */
    private val eventDispatcher = EventDispatcher<MeowBitsPurchasePresenterEvent>()
    /**
     * Holds the subscription returned by the purchase-requirements check started by the
     * PurchaseBitsBundle action; each new purchase click assigns a new one.
     */
    private var purchaseCheckerDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Inputs to the reducer. The nested ViewEvent subtypes also implement ViewDelegateEvent, which
     * lets init push the view's event stream into the machine unchanged.
     */
    sealed class Event : StateUpdateEvent {
        // Pushed by the loadBitsBundles error callback with the throwable's localized message,
        // which may be null. From Initialized or Loaded it moves to State.Error and emits
        // TrackProductLoadError. In Error it only replaces the reason, without tracking again.
        // Hidden ignores it.
        data class Error(val reason: String?) : Event()
        // From Initialized it builds Loaded with no balance yet; from Loaded it replaces the
        // bundle list. Both paths re-annotate the list against the current numOfBitsNeeded and
        // emit products-loaded and recommended-flag tracking. Hidden and Error ignore it, so
        // bundles that arrive while hidden are dropped.
        data class BitsBundlesLoaded(val bitsBundles: List<MeowIapBundleViewModel>) : Event()
        // From Initialized it builds Loaded with bitsBundles null; from Loaded it updates the raw
        // and formatted balance. BitsBundlesLoaded also accepts Initialized, so the two loads can
        // finish in either order and still end in a single Loaded state.
        data class BitsBalanceLoaded(val bitsBalance: Int) : Event()
        // Updates the needed amount and its formatted text in every state. Only Loaded also
        // re-annotates its bundles and re-emits recommended-flag tracking, because the other
        // states hold no bundles.
        data class NumOfBitsNeededUpdated(val numOfBitsNeeded: Int) : Event()
        // Every state takes the new position and recomputes meowConfig from it, so the layout
        // follows chat moves even while the sheet is hidden or in error.
        data class OneChatPositionUpdated(val oneChatPosition: OneChatPosition) : Event()
        // Sent by show. Initialized and Hidden both yield Initialized with the new channel and
        // emit StartSessionTracking; from Hidden, meowConfig is also recomputed. Loaded and Error
        // keep their data and only swap the channel. All four states enable back press.
        data class ShowBitsPurchaseRequested(val sourceScreen: BitsPurchaseScreen, val channelId: Int, val buttonText: StringResource) : Event()
        // Pushed from the billing update stream, from purchaseCallback and from startPurchaseFlow.
        // Every state shows the generic error dialog. Loaded also clears bitsBundleBeingPurchased
        // so another bundle can be clicked.
        data class PurchaseFailedFromInPageError(private val errorType: MeowInPagePurchaseErrorType) : Event()
        // Only Loaded reacts: it becomes Hidden, disables back press and hides the overlay. A
        // success that arrives in any other state changes nothing.
        data object PurchaseSucceeded : Event()
        // Clears bitsBundleBeingPurchased in Loaded; the other states are returned as they are.
        data object UserCancelledPurchase : Event()
        // Most of these arrive through viewEventObserver in init. OrientationChange is also pushed
        // from configurationChangedObserver, and DismissClicked from backPressCallback.
        sealed class ViewEvent : Event(), ViewDelegateEvent {
            /**
             * Acted on only in Loaded. It records the bundle as being purchased and emits
             * StartProductTracking before PurchaseBitsBundle, so product tracking starts ahead of
             * the purchase flow. Clicks in Initialized, Hidden or Error are ignored.
             */
            data class BitsBundleClicked(val bitsBundle: MeowIapBundleViewModel) : ViewEvent()
            /**
             * Initialized, Loaded and Error all become Hidden, disable back press and hide the
             * overlay. Hidden ignores the event, so a repeated dismiss neither disables back press
             * again nor detaches the view a second time.
             */
            object DismissClicked : ViewEvent()
            /**
             * Every state recomputes meowConfig from its unchanged chat position, because
             * getMeowConfig reads the current orientation and screen size.
             */
            object OrientationChange : ViewEvent()
            /**
             * Leaves any state unchanged and only triggers the Action that opens the legal web
             * page.
             */
            object BitsLegalTextClicked : ViewEvent()
        }
    }

    /**
     * Every variant carries the same six shared fields, so transitions between variants keep the
     * channel, layout, needed-bits and animation data. Only Loaded and Error add fields of their
     * own.
     */
    sealed class State : PresenterState, ViewDelegateState {
        /**
         * Null until the first show call. PurchaseBitsBundle carries this value, and no purchase
         * starts while it is null.
         */
        abstract val channelId: Int?
        abstract val numOfBitsNeeded: Int
        /**
         * Produced by getFormattedNumOfBitsNeeded, so it is null whenever numOfBitsNeeded is zero
         * or negative, including the initial 0.
         */
        abstract val numOfBitsNeededFormatted: String?
        abstract val allowAnimations: Boolean
        /**
         * Derived from oneChatPosition and the current orientation by getMeowConfig. The reducer
         * recomputes it on OneChatPositionUpdated, on OrientationChange and when show is called
         * from Hidden.
         */
        abstract val meowConfig: MeowBitsPurchaseConfig
        abstract val oneChatPosition: OneChatPosition

        /**
         * Rewrites the six shared fields but keeps the variant and its extra fields: Loaded keeps
         * balance, bundles and bitsBundleBeingPurchased, and Error keeps its reason. This works
         * because each data-class copy call passes only the first six constructor positions, which
         * appear in the same order in every variant.
         */
        fun copyState(channelId: Int?, meowConfig: MeowBitsPurchaseConfig, oneChatPosition: OneChatPosition, numOfBitsNeeded: Int, numOfBitsNeededFormatted: String?, allowAnimations: Boolean): State {
            // The when is exhaustive over the sealed State, so adding a variant requires a branch
            // here.
            return when (this) {
                is Initialized -> copy(channelId, meowConfig, oneChatPosition, numOfBitsNeeded, numOfBitsNeededFormatted, allowAnimations)
                is Loaded -> copy(channelId, meowConfig, oneChatPosition, numOfBitsNeeded, numOfBitsNeededFormatted, allowAnimations)
                is Hidden -> copy(channelId, meowConfig, oneChatPosition, numOfBitsNeeded, numOfBitsNeededFormatted, allowAnimations)
                is Error -> copy(channelId, meowConfig, oneChatPosition, numOfBitsNeeded, numOfBitsNeededFormatted, allowAnimations)
            }
        }

        /**
         * The starting variant, and the one shown while data loads. Bundles cannot be bought here
         * because BitsBundleClicked is ignored in this state.
         */
        data class Initialized(
            override val channelId: Int?,
            override val meowConfig: MeowBitsPurchaseConfig,
            override val oneChatPosition: OneChatPosition,
            override val numOfBitsNeeded: Int,
            override val numOfBitsNeededFormatted: String?,
            override val allowAnimations: Boolean
        ) : State()

        /**
         * The only variant in which a bundle can be purchased. The balance and the bundles arrive
         * independently, so either may still be null. bitsBundleBeingPurchased is set by a click
         * and cleared on cancel or failure; a success moves to Hidden instead.
         */
        data class Loaded(
            override val channelId: Int?,
            override val meowConfig: MeowBitsPurchaseConfig,
            override val oneChatPosition: OneChatPosition,
            override val numOfBitsNeeded: Int,
            override val numOfBitsNeededFormatted: String?,
            override val allowAnimations: Boolean,
            private val bitsBalance: Int?,
            val bitsBalanceFormatted: String?,
            val bitsBundleBeingPurchased: MeowIapBundleViewModel?,
            val bitsBundles: List<MeowIapBundleViewModel>?
        ) : State()

        /**
         * Reached after a dismiss or a successful purchase. It ignores loads, errors and clicks
         * until show turns it back into Initialized.
         */
        data class Hidden(
            override val channelId: Int?,
            override val meowConfig: MeowBitsPurchaseConfig,
            override val oneChatPosition: OneChatPosition,
            override val numOfBitsNeeded: Int,
            override val numOfBitsNeededFormatted: String?,
            override val allowAnimations: Boolean
        ) : State()

        /**
         * Entered on a bundle load error and holds no bundles. It still accepts show, dismiss,
         * position, needed-bits and orientation updates.
         */
        data class Error(
            override val channelId: Int?,
            override val meowConfig: MeowBitsPurchaseConfig,
            override val oneChatPosition: OneChatPosition,
            override val numOfBitsNeeded: Int,
            override val numOfBitsNeededFormatted: String?,
            override val allowAnimations: Boolean,
            private var reason: String?
        ) : State()

    }

    /**
     * Side effects returned by the reducer and executed by the actionHandler passed to the
     * StateMachine.
     */
    sealed class Action : PresenterAction {
        /**
         * Emitted only when show is called from Initialized or Hidden. A show while Loaded or
         * Error does not start another session.
         */
        data class StartSessionTracking(
            val sourceScreen: BitsPurchaseScreen,
            val channelId: Int,
            val buttonText: StringResource
        ) : Action()

        /**
         * The handler acts only on a non-empty list. The bundles carried here are the same
         * instances the reducer annotates in place.
         */
        data class TrackProductsLoaded(val bitsBundles: List<MeowIapBundleViewModel>) : Action()

        data class StartProductTracking(val bitsBundle: MeowIapBundleViewModel) : Action()
        /**
         * Null when no bundle matches the for-you amount or when nothing is needed; the handler
         * then tracks nothing.
         */
        data class MaybeTrackRecommendedFlagLoaded(val bitsBundle: MeowIapBundleViewModel?) : Action()
        data class TrackProductLoadError(val reason: String?) : Action()
        data object EnableBackPress : Action()
        data object DisableBackPress : Action()
        data object ShowErrorDialog : Action()
        /**
         * The channel id may be null; the handler still runs the requirements check but starts no
         * purchase.
         */
        data class PurchaseBitsBundle(val channelId: Int?, val bitsBundle: MeowIapBundleViewModel) : Action()
        /**
         * Runs hide, which detaches the view, so the attach observer then publishes HideRequested.
         */
        data object HideTheatreOverlay : Action()
        data object BitsLegalTextClicked : Action()
    }

    /**
     * ShowRequested carries the inflated view delegate; HideRequested carries nothing.
     */
    sealed class MeowBitsPurchasePresenterEvent {
        data class ShowRequested(val viewDelegate: BaseViewDelegate) : MeowBitsPurchasePresenterEvent()
        data object HideRequested : MeowBitsPurchasePresenterEvent()
    }

    /**
     * Used for the initial state's position and its initial meowConfig, until theatrePrefs reports
     * a position.
     */
    internal fun getDefaultOneChatPosition(): OneChatPosition {
        return OneChatPosition(100, OneChatHorizontalPosition.Left)
    }

    /**
     * Starts in Initialized with no channel, the default chat position and its config, zero bits
     * needed and the device animation setting, so orientation, screen size and animation settings
     * are read from the activity during construction. The first lambda executes Actions. The
     * trailing lambda is the reducer, which returns the next State joined to zero or more Actions
     * through plus or noAction.
     */
    private val stateMachine = StateMachine<State, Event, Action>(State.Initialized(null, getMeowConfig(getDefaultOneChatPosition()), getDefaultOneChatPosition(), 0, null, allowAnimations()), actionHandler = {
        when (it) {
            is Action.StartSessionTracking -> purchaseTracker.startSessionTracking(
                CommerceSessionTrackingData(
                    source = it.sourceScreen,
                    productType = CommerceProductType.Bits,
                    channelId = it.channelId,
                    chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
                ),
                it.buttonText
            )
            is Action.TrackProductsLoaded -> if (it.bitsBundles.isNotEmpty()) {
                // Each bundle's iapBundleModel is converted to commerce tracking data for this
                // event.
                purchaseTracker.trackProductLoadedEvents(
                    productType = CommerceProductType.Bits,
                    productDataList = it.bitsBundles.map { model -> model.iapBundleModel.toCommerceProductTrackingData() }
                )
            }
            is Action.TrackProductLoadError -> purchaseTracker.trackProductLoadErrorEvent(
                CommerceProductType.Bits,
                it.reason
            )
            is Action.StartProductTracking -> purchaseTracker.startProductTracking(
                it.bitsBundle.iapBundleModel.toCommerceProductTrackingData(),
                CommerceProductType.Bits,
                StringResource.fromString(it.bitsBundle.iapBundleModel.priceString)
            )
            is Action.MaybeTrackRecommendedFlagLoaded -> it.bitsBundle?.let { bundle -> purchaseTracker.trackRecommendedFlagLoadedEvent(bundle.iapBundleModel.toCommerceProductTrackingData(), CommerceProductType.Bits) }
            is Action.PurchaseBitsBundle -> {
                // The purchase is gated by the Google purchase requirements check, and
                // startPurchaseFlow runs only inside its callback.
                purchaseCheckerDisposable = purchaseRequirementsChecker.checkRequirements(CommerceProductType.Bits) {
                    // A null channelId skips the purchase entirely.
                    it.channelId?.let { channelId -> startPurchaseFlow(channelId, it.bitsBundle) }
                }
            }

            is Action.ShowErrorDialog -> dialogFactory.createGenericErrorDialog(activity).show()
            is Action.EnableBackPress -> backpressManager.enableBackPressFor(this, ::backPressCallback)
            is Action.DisableBackPress -> backpressManager.disableBackPressFor(this)
            is Action.HideTheatreOverlay -> hide()
            is Action.BitsLegalTextClicked -> directToWebviewForLegalTextClick()
        }
    }) { state, event ->
        when (event) {
            is Event.ShowBitsPurchaseRequested -> when (state) {
                is State.Initialized -> State.Initialized(
                    channelId = event.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ) + Action.EnableBackPress + Action.StartSessionTracking(
                    sourceScreen = event.sourceScreen,
                    channelId = event.channelId,
                    buttonText = event.buttonText
                )
                is State.Loaded -> state.copyState(
                    channelId = event.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ) + Action.EnableBackPress
                is State.Hidden -> State.Initialized(
                    channelId = event.channelId,
                    meowConfig = getMeowConfig(state.oneChatPosition),
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ) + Action.EnableBackPress + Action.StartSessionTracking(
                    sourceScreen = event.sourceScreen,
                    channelId = event.channelId,
                    buttonText = event.buttonText
                )
                is State.Error -> state.copyState(
                    channelId = event.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ) + Action.EnableBackPress
            }
            is Event.BitsBundlesLoaded -> when (state) {
                is State.Initialized -> State.Loaded(
                    channelId = state.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = allowAnimations(),
                    bitsBalance = null,
                    bitsBalanceFormatted = null,
                    bitsBundleBeingPurchased = null,
                    bitsBundles = getBitsBundlesWithAnnotations(
                        state.numOfBitsNeeded,
                        event.bitsBundles
                    )
                ) + Action.TrackProductsLoaded(event.bitsBundles) +
                        Action.MaybeTrackRecommendedFlagLoaded(
                            findForYouBitsBundle(
                                state.numOfBitsNeeded,
                                event.bitsBundles
                            )
                        )
                is State.Loaded -> state.copy(
                    bitsBundles = getBitsBundlesWithAnnotations(
                        state.numOfBitsNeeded,
                        event.bitsBundles
                    )
                ) + Action.TrackProductsLoaded(event.bitsBundles) +
                        Action.MaybeTrackRecommendedFlagLoaded(
                            findForYouBitsBundle(
                                state.numOfBitsNeeded,
                                event.bitsBundles
                            )
                        )
                is State.Hidden -> state.noAction()
                is State.Error -> state.noAction()
            }
            is Event.BitsBalanceLoaded -> when (state) {
                is State.Initialized -> State.Loaded(
                    channelId = state.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations,
                    bitsBalance = event.bitsBalance,
                    bitsBalanceFormatted = getFormattedBitsCount(event.bitsBalance),
                    bitsBundleBeingPurchased = null,
                    bitsBundles = null
                ).noAction()
                is State.Loaded -> state.copy(bitsBalance = event.bitsBalance, bitsBalanceFormatted = getFormattedBitsCount(event.bitsBalance)).noAction()
                is State.Hidden -> state.noAction()
                is State.Error -> state.noAction()
            }
            is Event.NumOfBitsNeededUpdated -> when (state) {
                is State.Initialized -> state.copyState(
                    state.channelId,
                    state.meowConfig,
                    state.oneChatPosition,
                    event.numOfBitsNeeded,
                    getFormattedNumOfBitsNeeded(event.numOfBitsNeeded),
                    state.allowAnimations
                ).noAction()
                is State.Loaded -> state.copy(
                    numOfBitsNeeded = event.numOfBitsNeeded,
                    numOfBitsNeededFormatted = getFormattedNumOfBitsNeeded(event.numOfBitsNeeded),
                    bitsBundles = getBitsBundlesWithAnnotations(
                        event.numOfBitsNeeded,
                        state.bitsBundles
                    )
                ) + Action.MaybeTrackRecommendedFlagLoaded(
                    findForYouBitsBundle(
                        event.numOfBitsNeeded,
                        state.bitsBundles
                    )
                )
                is State.Hidden -> state.copyState(
                    state.channelId,
                    state.meowConfig,
                    state.oneChatPosition,
                    event.numOfBitsNeeded,
                    getFormattedNumOfBitsNeeded(event.numOfBitsNeeded),
                    state.allowAnimations
                ).noAction()
                is State.Error -> state.copyState(
                    state.channelId,
                    state.meowConfig,
                    state.oneChatPosition,
                    event.numOfBitsNeeded,
                    getFormattedNumOfBitsNeeded(event.numOfBitsNeeded),
                    state.allowAnimations
                ).noAction()
            }
            is Event.Error -> when (state) {
                is State.Initialized -> State.Error(
                    channelId = state.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations,
                    reason = event.reason
                ) + Action.TrackProductLoadError(event.reason)
                is State.Loaded -> State.Error(
                    channelId = state.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations,
                    reason = event.reason
                ) + Action.TrackProductLoadError(event.reason)
                is State.Error -> state.copy(reason = event.reason).noAction()
                is State.Hidden -> state.noAction()
            }

            is Event.OneChatPositionUpdated -> when (state) {
                is State.Initialized -> state.copyState(
                    channelId = state.channelId,
                    meowConfig = getMeowConfig(event.oneChatPosition),
                    oneChatPosition = event.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ).noAction()
                is State.Loaded -> state.copyState(
                    channelId = state.channelId,
                    meowConfig = getMeowConfig(event.oneChatPosition),
                    oneChatPosition = event.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ).noAction()
                is State.Hidden -> state.copyState(
                    channelId = state.channelId,
                    meowConfig = getMeowConfig(event.oneChatPosition),
                    oneChatPosition = event.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ).noAction()
                is State.Error -> state.copyState(
                    channelId = state.channelId,
                    meowConfig = getMeowConfig(event.oneChatPosition),
                    oneChatPosition = event.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ).noAction()
            }

            is Event.PurchaseSucceeded -> when (state) {
                is State.Initialized -> state.noAction()
                is State.Loaded -> State.Hidden(
                    channelId = state.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ) + Action.DisableBackPress + Action.HideTheatreOverlay
                is State.Hidden -> state.noAction()
                is State.Error -> state.noAction()
            }

            is Event.UserCancelledPurchase -> when (state) {
                is State.Initialized -> state.noAction()
                is State.Loaded -> state.copy(bitsBundleBeingPurchased = null).noAction()
                is State.Hidden -> state.noAction()
                is State.Error -> state.noAction()
            }
            is Event.PurchaseFailedFromInPageError -> when (state) {
                is State.Initialized -> state + Action.ShowErrorDialog
                is State.Loaded -> state.copy(bitsBundleBeingPurchased = null) + Action.ShowErrorDialog
                is State.Hidden -> state + Action.ShowErrorDialog
                is State.Error -> state + Action.ShowErrorDialog
            }
            is Event.ViewEvent.BitsBundleClicked -> when (state) {
                is State.Loaded -> state.copy(bitsBundleBeingPurchased = event.bitsBundle) + Action.StartProductTracking(
                    event.bitsBundle
                ) + Action.PurchaseBitsBundle(state.channelId, event.bitsBundle)
                is State.Initialized -> state.noAction()
                is State.Hidden -> state.noAction()
                is State.Error -> state.noAction()
            }

            is Event.ViewEvent.DismissClicked -> when (state) {
                is State.Initialized -> State.Hidden(
                    channelId = state.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ) + Action.DisableBackPress + Action.HideTheatreOverlay
                is State.Loaded -> State.Hidden(
                    channelId = state.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ) + Action.DisableBackPress + Action.HideTheatreOverlay
                is State.Hidden -> state.noAction()
                is State.Error -> State.Hidden(
                    channelId = state.channelId,
                    meowConfig = state.meowConfig,
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ) + Action.DisableBackPress + Action.HideTheatreOverlay
            }
            is Event.ViewEvent.OrientationChange -> when (state) {
                is State.Initialized -> state.copyState(
                    channelId = state.channelId,
                    meowConfig = getMeowConfig(state.oneChatPosition),
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ).noAction()
                is State.Loaded -> state.copyState(
                    channelId = state.channelId,
                    meowConfig = getMeowConfig(state.oneChatPosition),
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ).noAction()
                is State.Hidden -> state.copyState(
                    channelId = state.channelId,
                    meowConfig = getMeowConfig(state.oneChatPosition),
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ).noAction()
                is State.Error -> state.copyState(
                    channelId = state.channelId,
                    meowConfig = getMeowConfig(state.oneChatPosition),
                    oneChatPosition = state.oneChatPosition,
                    numOfBitsNeeded = state.numOfBitsNeeded,
                    numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                    allowAnimations = state.allowAnimations
                ).noAction()
            }
            is Event.ViewEvent.BitsLegalTextClicked -> state + Action.BitsLegalTextClicked
        }
    }

    /**
     * init registers this with iapManager only when the experiment is on. Payment success and
     * payment errors feed the state machine; the three verification callbacks do nothing here.
     */
    private val purchaseCallback = object : BitsIAPManager.PurchaseCallback {
        override fun onProcessAndroidPaymentSuccess(bitsAmount: Int) {
            // Only Loaded reacts to this event, moving to Hidden, disabling back press and hiding
            // the overlay.
            stateMachine.pushEvent(Event.PurchaseSucceeded)
            // Runs after the event is pushed, using a long-press haptic on the window's root view.
            successHapticFeedback()
        }

        override fun onPurchaseVerificationStarted() {
            // no op
        }

        override fun onPurchaseVerificationCompleted(price: String, bitsAmount: Int) {
            // no op
        }

        override fun onPurchaseVerificationFailed(price: String, bitsAmount: Int) {
            // no op
        }

        // Reported as ERROR_IN_PROCESS_ANDROID_PAYMENT, which shows the generic error dialog in
        // whatever state is current.
        override fun onProcessAndroidPaymentError() {
            stateMachine.pushEvent(
                Event.PurchaseFailedFromInPageError(
                    MeowInPagePurchaseErrorType.ERROR_IN_PROCESS_ANDROID_PAYMENT
                )
            )
        }
    }

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)

        // This will trigger rendering off any state change within this Presenter
        renderViewOnStateChange()

        // View events go straight into the reducer, since every ViewEvent is also an Event.
        directSubscribe(viewEventObserver()) {
            stateMachine.pushEvent(it)
        }
        // These observers start at construction. Chat position and needed-bits values can
        // therefore arrive before show, and they are stored in whatever state is current.
        observerAndPublishShowAndHideEvents()
        observeOneChatPosition()
        observeNumOfBitsNeeded()
        observeGooglePlayPurchaseUpdates()

        // Registration depends on the experiment, while onDestroy removes the callback either way.
        if (meowBitsEnabled()) {
            iapManager.addPurchaseCallback(purchaseCallback)
        }

        // Configuration changes are fed in as OrientationChange so that meowConfig is recomputed
        // for the new orientation.
        directSubscribe(configurationChangedObserver) {
            stateMachine.pushEvent(Event.ViewEvent.OrientationChange)
        }
    }

    /**
     * Used only to decide whether purchaseCallback is registered.
     */
    private fun meowBitsEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MEOW_BITS_PURCHASE)
    }

    /**
     * Reads the device setting on every call. The Initialized-to-Loaded bundle transition calls
     * this again instead of copying the stored value.
     */
    private fun allowAnimations(): Boolean {
        return experience.areDeviceAnimationsEnabled(activity)
    }

    /**
     * Returns the fraction of screen height that a 16:9 player spanning the full screen width
     * would occupy. For a screen 360 dp wide and 800 dp tall: 9 * 360 / 16 = 202.5, and 202.5 /
     * 800 ≈ 0.253. Returns null when either height is zero or negative.
     */
    private fun calculateTopGuideBasedOnPlayerRatio(): Float? {
        val screenHeight = Utility.getScreenHeightInDP(activity)
        val videoViewWidth = Utility.getScreenWidthInDP(activity)
        // The 16f forces float division. For a width of 361, this gives 203.0625, where integer
        // division would give 203.
        val videoViewHeight = 9 * videoViewWidth / 16f

        return if (videoViewHeight > 0 && screenHeight > 0) {
            videoViewHeight / screenHeight
        } else {
            null
        }
    }

    /**
     * Opens a web view activity with the acceptable use policy URL resource and a second string
     * resource from core strings.
     */
    private fun directToWebviewForLegalTextClick() {
        webViewRouter.showWebViewActivity(
            activity,
            R.string.bits_acceptable_use_policy_url,
            tv.twitch.android.core.strings.R.string.bits_acceptable_use_policy
        )
    }

    /**
     * Canceled becomes UserCancelledPurchase, and Error becomes an in-page failure tagged
     * ERROR_IN_GOOGLE_PLAY. Updated and Pending do nothing here, because success arrives through
     * purchaseCallback. Errors on the stream itself reach the empty error handler.
     */
    private fun observeGooglePlayPurchaseUpdates() {
        directSubscribe(iapManager.observeGooglePlayPurchaseUpdates(), {
            when (it) {
                is RxBillingClient.PurchasesUpdate.Updated -> {
                } // Purchase callback is defined here: MeowBitsPurchasePresenter.purchaseCallback
                is RxBillingClient.PurchasesUpdate.Canceled -> {
                    stateMachine.pushEvent(Event.UserCancelledPurchase)
                }
                is RxBillingClient.PurchasesUpdate.Pending -> {
                }
                is RxBillingClient.PurchasesUpdate.Error -> stateMachine.pushEvent(
                    Event.PurchaseFailedFromInPageError(
                        MeowInPagePurchaseErrorType.ERROR_IN_GOOGLE_PLAY
                    )
                )
            }
        }, { })
    }

    /**
     * Reached only from PurchaseBitsBundle after the requirements check. It builds a new
     * IapBundleModel from the view model's product and skuDetails and ties the purchase to
     * channelId.
     */
    private fun startPurchaseFlow(channelId: Int, bitsBundle: MeowIapBundleViewModel) {
        iapManager.purchase(
            activity,
            IapBundleModel(bitsBundle.iapBundleModel.product, bitsBundle.iapBundleModel.skuDetails),
            channelId
        ) {
            // Runs whenever iapManager invokes this lambda; the failure is tagged
            // ERROR_OPENING_GOOGLE_PLAY, which leads to the generic error dialog.
            stateMachine.pushEvent(Event.PurchaseFailedFromInPageError(MeowInPagePurchaseErrorType.ERROR_OPENING_GOOGLE_PLAY))
        }
    }

    private fun successHapticFeedback() {
        activity.window.decorView.rootView.performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS
        )
    }

    /**
     * distinctUntilChanged drops repeated values, so an unchanged needed amount neither
     * re-annotates the bundles nor re-sends recommended-flag tracking.
     */
    private fun observeNumOfBitsNeeded() {
        directSubscribe(numOfBitsNeededProvider.dataObserver().distinctUntilChanged()) {
            stateMachine.pushEvent(Event.NumOfBitsNeededUpdated(it))
        }
    }

    private fun observeOneChatPosition() {
        directSubscribe(theatrePrefs.oneChatPositionObserver()) {
            stateMachine.pushEvent(Event.OneChatPositionUpdated(it))
        }
    }

    /**
     * Inflated becomes ShowRequested with the delegate, Detached becomes HideRequested, and
     * UnInflated is ignored. show reaches the first through inflate and hide reaches the second
     * through detach.
     */
    private fun observerAndPublishShowAndHideEvents() {
        directSubscribe(viewDelegateFactory.viewAttachObserver()) {
            when (it) {
                is ViewDelegateFactory.ViewAttachState.Inflated -> eventDispatcher.pushEvent(
                    MeowBitsPurchasePresenterEvent.ShowRequested(it.viewDelegate)
                )
                is ViewDelegateFactory.ViewAttachState.Detached -> eventDispatcher.pushEvent(
                    MeowBitsPurchasePresenterEvent.HideRequested
                )
                is ViewDelegateFactory.ViewAttachState.UnInflated -> return@directSubscribe
            }
        }
    }

    /**
     * Returns the first bundle whose bitsAmount equals the for-you amount that bitsBundleHelper
     * computes for the need. It returns null when the need is zero or less, the list is null, or
     * no bundle matches. For example, a need of 250 for which the helper returns 300 selects the
     * 300-bit bundle.
     */
    private fun findForYouBitsBundle(
        numOfBitsNeeded: Int,
        bitsBundleViewModels: List<MeowIapBundleViewModel>?
    ): MeowIapBundleViewModel? {
        return if (numOfBitsNeeded > 0 && bitsBundleViewModels != null) {
            bitsBundleViewModels.firstOrNull {
                // The helper is called again for each element checked, until a match is found.
                it.iapBundleModel.bitsAmount == bitsBundleHelper.getForYouBitsBundle(numOfBitsNeeded)
            }
        } else {
            null
        }
    }

    /**
     * Sets annotationType on each model in place and returns a new list of the same instances; a
     * null input returns null. With a positive need, only the for-you match is tagged and every
     * other bundle is cleared. POPULAR and BEST_VALUE therefore appear only when nothing is
     * needed.
     */
    private fun getBitsBundlesWithAnnotations(
        numOfBitsNeeded: Int,
        bitsBundleViewModels: List<MeowIapBundleViewModel>?
    ): List<MeowIapBundleViewModel>? {
        val newList = bitsBundleViewModels?.mapTo(ArrayList(bitsBundleViewModels.size)) { model ->
            if (numOfBitsNeeded > 0) {
                val forYouAmount = bitsBundleHelper.getForYouBitsBundle(numOfBitsNeeded)
                if (model.iapBundleModel.bitsAmount == forYouAmount) {
                    model.annotationType = BitsBundleAnnotationType.FOR_YOU
                } else {
                    // Cleared explicitly because the same instances are re-annotated on later
                    // calls and may still carry an earlier tag.
                    model.annotationType = null
                }
            } else if (model.iapBundleModel.bitsAmount == savantHelper.popularBitsBundle) {
                model.annotationType = BitsBundleAnnotationType.POPULAR
            } else if (model.iapBundleModel.bitsAmount == savantHelper.bestDealBitsBundle) {
                // Checked after the popular amount, so a bundle that matches both savantHelper
                // amounts is tagged POPULAR.
                model.annotationType = BitsBundleAnnotationType.BEST_VALUE
            } else {
                model.annotationType = null
            }
            // The same model object is returned, so the annotation is also visible through the
            // caller's original list.
            model
        }
        return newList
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback even when init did not register it because the experiment was off.
        iapManager.removePurchaseCallback(purchaseCallback)
    }

    /**
     * Inflates the view first, then pushes the show event. It loads no data: reaching Loaded needs
     * loadBitsBalance or loadBitsBundles, and bundles can be clicked only once they are loaded.
     */
    fun show(sourceScreen: BitsPurchaseScreen, channelId: Int, buttonText: StringResource) {
        viewDelegateFactory.inflate()
        stateMachine.pushEvent(
            Event.ShowBitsPurchaseRequested(
                sourceScreen,
                channelId,
                buttonText
            )
        )
    }

    /**
     * Only detaches the view. The move to Hidden comes from the reducer, so an outside call to
     * hide leaves the current state unchanged.
     */
    fun hide() {
        viewDelegateFactory.detach()
    }

    fun eventObserver(): Flowable<MeowBitsPurchasePresenterEvent> {
        return eventDispatcher.eventObserver()
    }

    /**
     * Success pushes BitsBalanceLoaded with the returned balance, failures are ignored, and the
     * subscription is disposed when the view detaches.
     */
    fun loadBitsBalance(channelId: Int) {
        asyncSubscribe(
            bitsApi.getBitsBalance(channelId),
            {
                stateMachine.pushEvent(
                    Event.BitsBalanceLoaded(it.balance)
                )
            },
            { },
            DisposeOn.VIEW_DETACHED
        )
    }

    /**
     * Entries that are not IapBundleModel are dropped. The rest are wrapped with a null
     * annotation, which the reducer then sets. A failure pushes Event.Error with the localized
     * message.
     */
    fun loadBitsBundles() {
        iapManager.fetchBitsBundles(
            successCallback = { bitsBundles ->
                stateMachine.pushEvent(
                    Event.BitsBundlesLoaded(
                        bitsBundles.mapNotNull {
                            if (it is IapBundleModel) {
                                MeowIapBundleViewModel(it, null)
                            } else {
                                null
                            }
                        })
                )
            },
            errorCallback = { t ->
                stateMachine.pushEvent(Event.Error(t.localizedMessage))
            }
        )
    }

    /**
     * Registered through EnableBackPress, so a back press behaves exactly like tapping dismiss.
     */
    internal fun backPressCallback() {
        stateMachine.pushEvent(Event.ViewEvent.DismissClicked)
    }

    /**
     * A null amount returns null; any other value is formatted by NumberFormatUtil.
     */
    internal fun getFormattedBitsCount(bitsAmount: Int?): String? {
        return bitsAmount?.let { bits ->
            NumberFormatUtil.format(bits)
        }
    }

    /**
     * A zero or negative need returns null, just as a null input does.
     */
    internal fun getFormattedNumOfBitsNeeded(numOfBitsNeeded: Int?): String? {
        return numOfBitsNeeded?.let { bits ->
            if (bits > 0) {
                NumberFormatUtil.format(bits)
            } else {
                null
            }
        }
    }

    /**
     * In landscape, a chat on the Right gives LandscapeLeft, and Left or any other position gives
     * LandscapeRight. Otherwise the Portrait config is used with the player-ratio guide, which may
     * be null.
     */
    internal fun getMeowConfig(oneChatPosition: OneChatPosition): MeowBitsPurchaseConfig {
        return when {
            experience.isLandscapeMode(activity) -> {
                when (oneChatPosition.horizontalPosition) {
                    OneChatHorizontalPosition.Right -> MeowBitsPurchaseConfig.LandscapeLeft
                    else -> MeowBitsPurchaseConfig.LandscapeRight
                }
            }
            else -> MeowBitsPurchaseConfig.Portrait(calculateTopGuideBasedOnPlayerRatio())
        }
    }
}
