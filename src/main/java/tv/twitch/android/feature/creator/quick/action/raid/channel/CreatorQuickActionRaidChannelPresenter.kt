/*
 * Drives a creator's raid button: while the view is active and attached it listens to raid pubsub
 * events for the current channel and turns them into State values that the view renders. A Start
 * event begins a one-second countdown to the forced raid, and the starting seconds are kept in a
 * preferences file, so a later Start can resume that count instead of taking the event's value.
 * Taps on the button go out through a named updater. A cancel request first shows a confirm
 * dialog, whose confirmation is pushed onto an internal dispatcher and triggers the cancel API
 * call. Go and Cancel events both run cleanup before the final states are pushed.
 */
package tv.twitch.android.feature.creator.quick.action.raid.channel

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.quick.action.raid.channel.CreatorQuickActionRaidChannelViewDelegate.ViewEvent
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.raids.CancelRaidStatus
import tv.twitch.android.shared.raids.CreatorQuickActionRaidTracker
import tv.twitch.android.shared.raids.IRaidsApi
import tv.twitch.android.shared.raids.pubsub.RaidEventInfo
import tv.twitch.android.shared.raids.pubsub.RaidPubsubEvent
import tv.twitch.android.shared.raids.pubsub.RaidsPubSubClient
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.ToastUtil

class CreatorQuickActionRaidChannelPresenter @Inject constructor(
    channelInfo: ChannelInfo,
    private val context: Context,
    private val raidsApi: IRaidsApi,
    private val toastUtil: ToastUtil,
    private val tracker: CreatorQuickActionRaidTracker,
    private val raidsPubSubClient: RaidsPubSubClient,
    private val raidConfirmCancelDialogFactory: RaidConfirmCancelDialogFactory,
    private val raidProgressPreferencesFile: RaidProgressPreferencesFile,
    private val viewFactory: CreatorQuickActionRaidChannelViewDelegateFactory,
    @Named("raidChannelShowPanel") private val raidChannelShowPanelUpdater: DataUpdater<Unit>
) : RxPresenter<CreatorQuickActionRaidChannelPresenter.State, CreatorQuickActionRaidChannelViewDelegate>() {

    /**
     * Holds only the countdown subscription, so it can be cleared on its own without touching the
     * presenter's other subscriptions.
     */
    private val progressCounterDisposable = CompositeDisposable()
    private val raidSourceChannelId: Int = channelInfo.id
    /**
     * Carries no payload; it links the dialog's confirm callback to the cancel stream set up in
     * observeCancelRaidRequested.
     */
    private val cancelRaidEventDispatcher = EventDispatcher<Unit>()

    /**
     * The pubsub and cancel streams are switch-mapped off the active-and-attached observable, so
     * they only deliver while the presenter is active and attached.
     */
    init {
        renderViewOnStateChange()
        registerWithContainer(viewFactory)
        directSubscribe(viewEventObserver()) { handleViewEvent(it) }
        observeRaidProgress()
        observeCancelRaidRequested()
    }

    /**
     * Resets the tracker, stops the countdown and clears the saved raid progress once a raid has
     * ended on this side.
     */
    private fun cleanup() {
        tracker.clear()
        progressCounterDisposable.clear()
        raidProgressPreferencesFile.clear()
    }

    /**
     * Maps the status to a string resource; SUCCESS yields null, so the caller shows nothing, and
     * each other status resolves to a localized message.
     */
    private fun getMessageIfError(status: CancelRaidStatus): String? {
        return when (status) {
            CancelRaidStatus.SUCCESS -> null
            CancelRaidStatus.NO_ACTIVE_RAID -> R.string.raid_cancel_error_no_active_raid
            CancelRaidStatus.INVALID_CHANNEL -> R.string.raid_cancel_error_invalid
            CancelRaidStatus.UNKNOWN -> R.string.raid_cancel_error_unknown
        }?.let {
            context.getString(it)
        }
    }

    private fun handleRaidCancel() {
        tracker.trackRaidCancel()
        cleanup()
        pushState(State.RaidCancel)
    }

    /**
     * Only failures get feedback here; the RaidCancel state comes only from a pubsub Cancel event.
     */
    private fun handleRaidCancelResponse(status: CancelRaidStatus) {
        getMessageIfError(status)?.let { errorMessage ->
            toastUtil.showToast(errorMessage)
            tracker.trackRaidCancel(status.name)
        }
    }

    private fun handleRaidChannelClicked() {
        tracker.trackRaidTap()
        // Nothing else happens on a tap beyond tracking and this update.
        raidChannelShowPanelUpdater.pushUpdate(Unit)
    }

    private fun handleRaidEvent(event: RaidPubsubEvent) {
        when (event) {
            is RaidPubsubEvent.Start -> handleRaidStart(event.raidEventInfo)
            is RaidPubsubEvent.Go -> handleRaidGo()
            is RaidPubsubEvent.Cancel -> handleRaidCancel()
            is RaidPubsubEvent.Update -> Unit // no-op
            is RaidPubsubEvent.Invalid -> Unit // no-op
        }
    }

    /**
     * RaidSuccess is pushed on subscription and RaidComplete 2500 ms later on the main thread, so
     * the success state stays on screen for 2.5 seconds.
     */
    private fun handleRaidGo() {
        tracker.trackRaidExecute()
        cleanup()
        directSubscribe(
            Single.just(Unit)
                .delay(2500, TimeUnit.MILLISECONDS)
                .mainThread()
                .doOnSubscribe {
                    pushState(State.RaidSuccess)
                }
        ) {
            pushState(State.RaidComplete)
        }
    }

    /**
     * With no saved progress, the event's forceRaidNowSeconds is saved first. For 90 seconds,
     * RaidStarted(90) is pushed at once, then RaidProgress(89) after one second, and so on down to
     * RaidProgress(0) at 90 seconds. Later ticks go negative and are filtered out, but the
     * interval keeps running until it is cleared.
     */
    private fun handleRaidStart(info: RaidEventInfo) {
        tracker.setRaidId(info.raidId)

        if (!isRaidInProgress()) {
            raidProgressPreferencesFile.saveSecondsUntilForceRaidNow(info.forceRaidNowSeconds)
        }

        var secondsUntilRaid = raidProgressPreferencesFile.secondsUntilForceRaidNow

        // Stops any earlier countdown, so two intervals never push competing progress.
        progressCounterDisposable.clear()
        Flowable.interval(1, TimeUnit.SECONDS)
            .mainThread()
            .doOnSubscribe {
                pushState(State.RaidStarted(secondsUntilRaid))
            }
            .map { --secondsUntilRaid }
            .filter { it >= 0 }
            .safeSubscribe { pushState(State.RaidProgress(it)) }
            .let { progressCounterDisposable.add(it) }
    }

    private fun handleViewEvent(event: ViewEvent) {
        when (event) {
            ViewEvent.RaidChannelClicked -> handleRaidChannelClicked()
            ViewEvent.CancelRaid -> showRaidConfirmCancelDialog()
        }
    }

    /**
     * A raid counts as in progress only while the saved seconds are positive; zero or less means
     * there is nothing to resume.
     */
    private fun isRaidInProgress(): Boolean {
        return raidProgressPreferencesFile.secondsUntilForceRaidNow > 0
    }

    /**
     * switchMapSingle drops a pending cancel response if the user confirms again before it
     * returns, so only the latest call's status is handled.
     */
    private fun observeCancelRaidRequested() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(cancelRaidEventDispatcher.eventObserver())
                .switchMapSingle {
                    raidsApi.cancelRaid(raidSourceChannelId).async()
                }
        ) {
            handleRaidCancelResponse(it)
        }
    }

    /**
     * The pubsub subscription is recreated each time the presenter becomes active and attached. On
     * each subscription the button is enabled unless saved progress shows a raid is running.
     */
    private fun observeRaidProgress() {
        asyncSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(raidsPubSubClient.subscribeToRaidEvents(raidSourceChannelId))
                .doOnSubscribe {
                    if (!isRaidInProgress()) {
                        pushState(State.EnableRaidButton)
                    }
                }
        ) {
            handleRaidEvent(it)
        }
    }

    /**
     * The confirm callback pushes onto the dispatcher rather than calling the API directly, so the
     * request goes through the stream gated on active-and-attached.
     */
    private fun showRaidConfirmCancelDialog() {
        raidConfirmCancelDialogFactory.createDialog {
            cancelRaidEventDispatcher.pushEvent(Unit)
        }.show()
    }

    /**
     * Only inflates the view; container registration already happened in init.
     */
    fun show() {
        viewFactory.inflate()
    }

    companion object {}

    /**
     * Each state doubles as the view delegate's state and is rendered as soon as it is pushed.
     */
    sealed class State : PresenterState, ViewDelegateState {
        /**
         * The raid button should appear enabled.
         */
        object EnableRaidButton : State()

        /**
         * There are (secondsUntilForceRaidNow) seconds until the person clicking
         * on the raid button is forced to raid out to the target channel.
         */
        data class RaidStarted(val secondsUntilForceRaidNow: Int) : State()

        /**
         * Update how many seconds until the person clicking on the raid button is forced to raid
         * out.
         */
        data class RaidProgress(val secondsUntilForceRaidNow: Int) : State()

        /**
         * The raid was executed.
         */
        object RaidSuccess : State()

        /**
         * The raid was completed.
         */
        object RaidComplete : State()

        /**
         * The raid was cancelled.
         */
        object RaidCancel : State()
    }
}
