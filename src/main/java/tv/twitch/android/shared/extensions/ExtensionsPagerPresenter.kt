/*
 * Shows a channel's extensions as a swipeable pager, opened from an entry-point view and driven by
 * a Hidden/Visible presenter state. `loadExtensionsForChannel` starts a fetch and refreshes the
 * static context. `attachEntryPointView` observes that fetch and shows the entry point when data
 * is ready. Tapping the entry point inflates the pager and pushes `Visible`, and each
 * view-and-state pairing then builds or reselects tabs. The adapter, the `extensionsShown` flag
 * and two `BehaviorSubject`s are shared across these paths. Closing, from the close button or back
 * press, detaches the view and pushes `Hidden`.
 */
package tv.twitch.android.shared.extensions

import androidx.fragment.app.FragmentActivity
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.models.extensions.ExtensionModel
import tv.twitch.android.models.extensions.ExtensionViewModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.shared.bits.ChatCommerceRequest
import tv.twitch.android.shared.extensions.ExtensionsPagerViewDelegate.ExtensionPagerEvent
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.player.models.VideoStats
import tv.twitch.android.util.valueOrDefault

class ExtensionsPagerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val extensionsPagerViewFactory: ExtensionsPagerViewDelegateFactory,
    private val fetcher: ExtensionsFetcher,
    private val extensionsEducationPresenter: ExtensionsEducationPresenter,
    private val extensionUseBitsDialogPresenter: ExtensionUseBitsDialogPresenter,
    private val tracker: ExtensionTracker,
    extensionPresenterFactory: ExtensionPresenter.Factory,
    private val backPressManager: BackPressManager,
    private val chatCommerceRequestUpdater: DataUpdater<ChatCommerceRequest>,
    private val extensionDetailRouter: ExtensionDetailRouter
) : RxPresenter<ExtensionsPagerPresenter.State, ExtensionsPagerViewDelegate>() {

    private var channelInfo: ChannelInfo? = null

    /**
     * Gates whether lifecycle and player-mode changes may activate the adapter. It is set true in
     * `onShow` and cleared in `onHide` and `onViewDetached`.
     */
    private var extensionsShown: Boolean = false
    /**
     * Last extension chosen through a valid tab selection, handed to the detail sheet. It stays
     * null until such a selection arrives.
     */
    private var extensionModel : ExtensionModel? = null

    /**
     * Seeded with a default so adapter subscribers receive a value at once, since a
     * `BehaviorSubject` replays its latest item.
     */
    private val videoStatsSubject: BehaviorSubject<VideoStats> = BehaviorSubject.createDefault(
        VideoStats()
    )
    /**
     * Entry point currently bound to fetch results; `attachEntryPointView` swaps it and hides the
     * previous one.
     */
    private var extensionEntryPointView: ExtensionEntryPointView? = null

    private val pagerAdapter: ExtensionsPagerAdapter

    /**
     * Seeded with a default so every `valueOrDefault(...).copy` has a base.
     * `loadExtensionsForChannel` changes game and theme, and `onPlayerModeChanged` changes
     * `playbackMode`, so each update keeps the other's fields.
     */
    private val staticContextSubject: BehaviorSubject<ExtensionStaticContext> = BehaviorSubject.createDefault(
        ExtensionStaticContext()
    )

    init {
        // The adapter shares both subjects, so context and stats updates reach its pages without
        // further calls from here.
        pagerAdapter = ExtensionsPagerAdapter(
            staticContextSubject,
            videoStatsSubject,
            "viewer",
            extensionUseBitsDialogPresenter,
            extensionPresenterFactory
        )
        registerSubPresentersForLifecycleEvents(extensionUseBitsDialogPresenter)
        registerWithContainer(extensionsPagerViewFactory)
        // Forwards the callback's value in a bits purchase request tagged with the extensions
        // screen and column chat mode.
        extensionUseBitsDialogPresenter.setOnBuyBitsClickListener {
            chatCommerceRequestUpdater.pushUpdate(
                ChatCommerceRequest.ShowBitsPurchaseListRequested(
                    it,
                    BitsPurchaseScreen.EXTENSIONS,
                    ChatModeMetadata.ColumnChat
                )
            )
        }
        // Subscribed once in init, so every delegate/state pairing is routed to show or hide for
        // the presenter's lifetime.
        directSubscribe(viewAndStateObserver()) { (delegate, state) ->
            handleViewAndStateChange(delegate, state)
        }
    }

    /**
     * Called when the entry point is tapped, before the pager is inflated.
     */
    var openListener : (() -> Unit)? = null
    private var closeListener : (() -> Unit)? = null

    fun setCloseListener(closeListener: (() -> Unit)?) {
        this.closeListener = closeListener
    }

    /**
     * The listener runs first, then the view is detached and the state set to `Hidden`. Back press
     * is released last, so the handler registered on open stops intercepting.
     */
    private fun closeExtensions() {
        closeListener?.invoke()
        extensionsPagerViewFactory.detach()
        pushState(State.Hidden)
        backPressManager.disableBackPressFor(this)
    }

    /**
     * Evaluated only when a channel loads, so the theme in the static context reflects night mode
     * at that moment.
     */
    private fun getCurrentTheme(): String {
        return if (ThemeManager.isNightModeEnabled(activity)) {
            "dark"
        } else {
            "light"
        }
    }

    /**
     * The adapter is set before event handling starts. Events are disposed on view detach, and the
     * bits dialog binds to the pager's product sub-view.
     */
    override fun attach(viewDelegate: ExtensionsPagerViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(pagerAdapter)
        directSubscribe(viewDelegate.eventSubject, DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is ExtensionPagerEvent.ExtensionSelected -> {
                    onExtensionSelected(event.position, event.userSwiped)
                }
                ExtensionPagerEvent.ExtensionDetailClicked -> {
                    showExtensionDetailBottomSheet()
                }
                ExtensionPagerEvent.CloseButtonClicked -> {
                    closeExtensions()
                }
            }
        }
        extensionUseBitsDialogPresenter.attachViewDelegate(viewDelegate.extensionProductViewDelegate)
    }

    /**
     * `Hidden` deactivates the adapter; `Visible` shows the pager with an optional model to jump
     * to.
     */
    private fun handleViewAndStateChange(delegate: ExtensionsPagerViewDelegate, state: State) =
        when (state) {
            State.Hidden -> onHide()

            is State.Visible -> onShow(delegate, state.viewModel)
        }

    /**
     * On `DataReady`, the adapter data and tab views are replaced, then the model's tab is
     * selected if it is present. Every other network state is ignored.
     */
    private fun initTabs(delegate: ExtensionsPagerViewDelegate, model: ExtensionViewModel?) {
        fetcher.observe {
            when (it) {
                is NetworkState.DataReady -> {
                    pagerAdapter.data = it.data
                    delegate.setupTabViews(it.data)
                    if (model != null) {
                        selectTabForModel(delegate, model)
                    }
                }
                else -> Unit
            }
        }
    }

    private fun onExtensionSelected(position: Int, userSwiped: Boolean) {
        // Out-of-range positions, including any from an empty adapter, are ignored so the lookup and
        // tracking never see a missing item.
        if (position in 0..(pagerAdapter.count - 1)) {
            // The selection is stored so a later detail-sheet tap refers to the tab the user last
            // chose.
            val extension = pagerAdapter.data[position]
            tracker.trackExtensionsTabSelected(extension.extension.id, userSwiped)
            extensionModel = extension.extension
        }
    }

    private fun onHide() {
        extensionsShown = false
        pagerAdapter.onInactive()
    }

    private fun onShow(delegate: ExtensionsPagerViewDelegate, model: ExtensionViewModel?) {
        extensionsShown = true
        // Tabs are built on the first show; later shows only reselect and reactivate
        if (pagerAdapter.isEmpty()) {
            initTabs(delegate, model)
        } else {
            model?.let {
                selectTabForModel(delegate, it)
            }
            pagerAdapter.onActive()
        }
        // Tracked on every show, including when no model was given.
        tracker.trackExtensionsShown(model)
    }

    /**
     * Matching relies on `equals`, so with data [A, B, C] and model B the page becomes 1. A model
     * not in the list yields -1 and leaves the page unchanged.
     */
    private fun selectTabForModel(delegate: ExtensionsPagerViewDelegate, model: ExtensionViewModel) {
        val pos = pagerAdapter.data.indexOf(model)
        if (pos >= 0) {
            delegate.setCurrentPage(pos)
        }
    }

    /**
     * Passes the last selected extension, which is null if no tab selection has arrived yet.
     */
    private fun showExtensionDetailBottomSheet() {
        extensionDetailRouter.showExtensionDetailBottomSheet(
            true,
            pagerAdapter.hasLinkedIdentity,
            extensionModel,
            channelInfo,
            pagerAdapter
        )
        tracker.trackExtensionsOptionsClicked("extensions")
    }

    /**
     * For example, `CHROMECAST` maps to "remote". Unlisted modes give null, so
     * `onPlayerModeChanged` leaves the playback mode as it was.
     */
    private fun toPlaybackModeString(mode: PlayerMode) = when (mode) {
        PlayerMode.VIDEO_AND_CHAT -> "video"
        PlayerMode.AUDIO_AND_CHAT -> "audio"
        PlayerMode.CHAT_ONLY -> "chat-only"
        PlayerMode.CHROMECAST -> "remote"
        else -> null
    }

    /**
     * Re-attaching the same view does nothing. A new view hides the old one and adds a fresh
     * fetcher observer that drives the new view.
     */
    fun attachEntryPointView(entryPointView: ExtensionEntryPointViewIcons) {
        if (extensionEntryPointView != entryPointView) {
            extensionEntryPointView?.hide()
            extensionEntryPointView = entryPointView
            fetcher.observe {
                when (it) {
                    is NetworkState.Loading -> {
                        // List is getting refreshed so soft-empty it
                        pagerAdapter.data = emptyList()
                        extensionEntryPointView?.hide()
                    }
                    is NetworkState.DataReady -> {
                        // The tap enables back press to close, inflates the pager and pushes
                        // `Visible` with the tapped model, which `onShow` uses to pick the tab.
                        extensionEntryPointView?.bindAndShow(it.data) {
                            openListener?.invoke()
                            backPressManager.enableBackPressFor(this@ExtensionsPagerPresenter) { closeExtensions() }
                            extensionsPagerViewFactory.inflate()
                            pushState(State.Visible(it))
                        }
                        // Availability is reported on each successful fetch, together with the
                        // fetched list.
                        tracker.trackExtensionsAvailableForChannel(true, it.data)
                    }
                    is NetworkState.Empty -> {
                        // An empty result is reported as unavailable with no extensions.
                        tracker.trackExtensionsAvailableForChannel(false, emptyList())
                    }
                    is NetworkState.Init, is NetworkState.Error -> {
                        // no-op
                    }
                }
            }
        }
    }

    /**
     * The tracker gets the channel id before fetching, and the channel info is stored for later
     * detail-sheet calls.
     */
    fun loadExtensionsForChannel(channelInfo: ChannelInfo) {
        val channelId = channelInfo.id
        tracker.setChannelId(channelId)

        this.channelInfo = channelInfo

        fetcher.fetchExtensions(channelId)

        // Update game name and theme for extension's static context info
        staticContextSubject.onNext(
            staticContextSubject.valueOrDefault(ExtensionStaticContext())
                .copy(channelInfo.game, getCurrentTheme())
        )
    }

    /**
     * Resuming reactivates the pages only while the pager is shown.
     */
    override fun onActive() {
        super.onActive()
        if (extensionsShown) {
            pagerAdapter.onActive()
        }
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        extensionEntryPointView?.onConfigurationChanged()
    }

    /**
     * Pausing deactivates the pages only while the pager is shown.
     */
    override fun onInactive() {
        super.onInactive()
        if (extensionsShown) {
            pagerAdapter.onInactive()
        }
    }

    /**
     * The adapter runs only when shown and not in mini or picture-in-picture mode. A shown pager
     * switched to PiP therefore goes inactive, while its playback mode string stays unchanged.
     */
    fun onPlayerModeChanged(playerMode: PlayerMode) {
        toPlaybackModeString(playerMode)?.let { mode ->
            staticContextSubject.onNext(
                staticContextSubject.valueOrDefault(ExtensionStaticContext())
                    .copy(playbackMode = mode)
            )
        }
        if (extensionsShown && !playerMode.isMiniOrPipPlayerMode()) {
            pagerAdapter.onActive()
        } else {
            pagerAdapter.onInactive()
        }
    }

    /**
     * Fetch observation and adapter data are cleared and the shown flag reset before the base
     * detach. The bits dialog and adapter are torn down after it.
     */
    override fun onViewDetached() {
        fetcher.cleanup()
        pagerAdapter.data = emptyList()
        extensionsShown = false
        super.onViewDetached()
        extensionUseBitsDialogPresenter.onViewDetached()
        pagerAdapter.onDestroy()
    }

    /**
     * Opens the same sheet as the pager's detail button, but with an extension supplied from chat
     * and a different tracking source.
     */
    fun showExtensionDetailBottomSheetFromChat(extensionModel: ExtensionModel) {
        extensionDetailRouter.showExtensionDetailBottomSheet(
            true,
            pagerAdapter.hasLinkedIdentity,
            extensionModel,
            channelInfo,
            pagerAdapter
        )
        tracker.trackExtensionsOptionsClicked("extensions_chat_message")
    }

    companion object {}

    /**
     * `Visible` carries an optional model naming which extension tab to open.
     */
    sealed class State : PresenterState {
        object Hidden : State()
        data class Visible(val viewModel: ExtensionViewModel?) : State()
    }
}
