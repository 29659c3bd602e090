/*
 * Runs the raid panel, where a broadcaster picks a channel and starts a raid from their own
 * channel to it. It hosts two sub-presenters, the raidable channel list and its search input, and
 * listens to the shared selected-channel provider. Each selection change pushes one of two states
 * to the view. A Start Raid click reads the current selection once, sends a create-raid request
 * with a progress dialog, and then either closes the panel or shows an error dialog. If the bottom
 * sheet collapses before a raid succeeds, that is tracked as backing out.
 */
package tv.twitch.android.feature.creator.raid.channel.panel

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.raidable.channels.list.RaidableChannelsPresenter
import tv.twitch.android.shared.raidable.channels.search.input.RaidableChannelsSearchInputPresenter
import tv.twitch.android.shared.raids.CreateRaidStatus
import tv.twitch.android.shared.raids.CreatorQuickActionRaidTracker
import tv.twitch.android.shared.raids.IRaidsApi
import tv.twitch.android.shared.raids.getStatusString
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.util.async

class RaidChannelPanelPresenter @Inject constructor(
    channelInfo: ChannelInfo,
    private val context: Context,
    private val raidsApi: IRaidsApi,
    private val tracker: CreatorQuickActionRaidTracker,
    private val dialogFactory: RaidChannelPanelDialogFactory,
    private val viewFactory: RaidChannelPanelViewDelegateFactory,
    private val raidableChannelsPresenter: RaidableChannelsPresenter,
    private val raidableChannelsSearchInputPresenter: RaidableChannelsSearchInputPresenter,
    private val selectedRaidableChannelIdProvider: DataProvider<RaidableChannelsPresenter.SelectedRaidableChannelId>
) : RxPresenter<RaidChannelPanelPresenter.State, RaidChannelPanelViewDelegate>() {

    /**
     * Turns Start Raid clicks from the view into a stream, which observeCreateRaid turns into raid
     * requests.
     */
    private val startRaidEventDispatcher = EventDispatcher<Unit>()

    /**
     * Read once at construction; every raid request made by this presenter uses it as the source
     * channel.
     */
    private val raidSourceChannelId: Int = channelInfo.id

    /**
     * Set only on a successful raid and cleared on each attach, so collapsing the sheet after a
     * success is not tracked as backing out.
     */
    private var hasCreatedRaid = false

    /**
     * These subscriptions are made once for the presenter's whole life, not once per attach, so
     * they keep working across repeated show and detach cycles.
     */
    init {
        registerViewFactory(viewFactory)
        renderViewOnStateChange()
        viewEventObserver().directSubscribe { handleViewEvent(it) }
        registerSubPresentersForLifecycleEvents(raidableChannelsPresenter, raidableChannelsSearchInputPresenter)
        observeRaidTargetSelected()
        observeCreateRaid()
    }

    override fun attach(viewDelegate: RaidChannelPanelViewDelegate) {
        super.attach(viewDelegate)
        // Clears the success flag from any earlier session, because the same presenter instance
        // can be attached again.
        hasCreatedRaid = false
        tracker.trackRaidInitiate()
        attachRaidableChannels(viewDelegate.raidableChannelsContainer)
        attachRaidableChannelsSearchInputView(viewDelegate.raidableChannelSearchInputContainer)
    }

    fun show() {
        viewFactory.inflate()
    }

    private fun attachRaidableChannels(container: ViewDelegateContainer) {
        raidableChannelsPresenter.setViewDelegateContainer(container)
        raidableChannelsPresenter.show()
    }

    private fun attachRaidableChannelsSearchInputView(container: ViewDelegateContainer) {
        raidableChannelsSearchInputPresenter.setViewDelegateContainer(container)
        raidableChannelsSearchInputPresenter.show()
    }

    fun attachBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(viewFactory, bottomSheetViewDelegate)
        observeBottomSheetCollapsed(bottomSheetViewDelegate.eventObserver())
    }

    /**
     * The dialog is built eagerly but shown only on subscribe. doFinally dismisses it on a result
     * or on disposal, for example when a later click switches away from this request.
     */
    private fun createRaidObservable(targetChannelId: Int) : Single<CreateRaidStatus> {
        val dialog = dialogFactory.createProgressDialog()
        return raidsApi.createRaid(raidSourceChannelId, targetChannelId).async()
            .doOnSubscribe { showProgressDialog(dialog) }
            .onErrorReturn {
                // Turning errors into Unknown keeps the click stream in observeCreateRaid alive;
                // an error would otherwise end it, and later clicks would do nothing.
                CreateRaidStatus.Unknown
            }.doFinally {
                dialog.dismiss()
            }
    }

    private fun handleCreateRaidError(raidStatus: CreateRaidStatus) {
        val status = raidStatus.getStatusString(context)
        // Unlike the success path, the status name is passed so the failure reason is recorded.
        tracker.trackRaidCreate(raidStatus.toString())
        dialogFactory.createErrorDialog(status).show()
    }

    private fun handleCreateRaidResponse(status: CreateRaidStatus) {
        // The when is exhaustive. Success closes the panel, and every other status, including
        // Unknown from a failed request, goes to the error dialog.
        when (status) {
            is CreateRaidStatus.Success -> handleCreateRaidSuccess()
            CreateRaidStatus.AlreadyRaiding -> handleCreateRaidError(status)
            CreateRaidStatus.InvalidChannel -> handleCreateRaidError(status)
            CreateRaidStatus.CannotRaidYourself -> handleCreateRaidError(status)
            CreateRaidStatus.CannotRaidThisChannel -> handleCreateRaidError(status)
            CreateRaidStatus.TargetSettingsDoNotAllow -> handleCreateRaidError(status)
            CreateRaidStatus.TargetDisabledRaids -> handleCreateRaidError(status)
            CreateRaidStatus.OutOfNetwork -> handleCreateRaidError(status)
            CreateRaidStatus.TooManyViewers -> handleCreateRaidError(status)
            CreateRaidStatus.Unknown -> handleCreateRaidError(status)
        }
    }

    private fun handleCreateRaidSuccess() {
        hasCreatedRaid = true
        tracker.trackRaidCreate()
        // Detaching the view closes the panel after a successful raid.
        viewFactory.detach()
    }

    private fun handleRaidTargetSelected(raidable: RaidableChannelsPresenter.SelectedRaidableChannelId) {
        // A selection without an id, such as a cleared selection, counts as no target.
        if (raidable.id != null) {
            pushState(State.RaidTargetSelected)
        } else {
            pushState(State.NoRaidTargetSelected)
        }
    }

    private fun handleViewEvent(event: RaidChannelPanelViewDelegate.ViewEvent) {
        when (event) {
            RaidChannelPanelViewDelegate.ViewEvent.StartRaidClicked -> startRaidEventDispatcher.pushEvent(Unit)
            RaidChannelPanelViewDelegate.ViewEvent.Dismiss -> viewFactory.detach()
        }
    }

    private fun observeBottomSheetCollapsed(bottomSheetEvents: Flowable<BottomSheetBehaviorViewDelegate.BottomSheetEvent>) {
        bottomSheetEvents
            .ofType(BottomSheetBehaviorViewDelegate.BottomSheetEvent.StateChanged::class.java)
            .filter { it.newState == BottomSheetBehavior.STATE_COLLAPSED }
            .filter { !hasCreatedRaid }
            .directSubscribe {
                tracker.trackRaidBack()
            }
    }

    private fun observeCreateRaid() {
        startRaidEventDispatcher.eventObserver()
            .switchMap { selectedRaidableChannelIdProvider.dataObserver().take(1) }
            .switchMapSingle(::observeCreateRaidForChannelId)
            .directSubscribe { handleCreateRaidResponse(it) }
    }

    private fun observeCreateRaidForChannelId(channelId: RaidableChannelsPresenter.SelectedRaidableChannelId): Single<CreateRaidStatus> {
        // With no id selected the click yields Single.never. Nothing is sent, and the next click
        // replaces it.
        return channelId.id?.let { id -> createRaidObservable(id.toInt()) } ?: Single.never()
    }

    private fun observeRaidTargetSelected() {
        selectedRaidableChannelIdProvider.dataObserver()
            .startWith(RaidableChannelsPresenter.SelectedRaidableChannelId())
            .directSubscribe { handleRaidTargetSelected(it) }
    }

    private fun showProgressDialog(dialog: TwitchAlertDialog) {
        // The dialog is shown before its progress indicator is turned on.
        dialog.show()
        dialog.viewDelegate.showProgress()
    }

    /**
     * Only two states exist, matching whether the current selection carries a channel id.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object NoRaidTargetSelected : State()
        object RaidTargetSelected : State()
    }
}
