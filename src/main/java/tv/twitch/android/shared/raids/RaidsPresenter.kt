/*
 * Follows raids on the channel whose chat is shown. It listens to raid pubsub events for that
 * channel, keeps the latest raid info and the viewer's participation state, and renders both in a
 * pinned community highlight. Join, leave, cancel and "raid now" go through raidsApi. Join and
 * leave set a pending state before the request and roll it back if the request fails. On the go
 * event it fetches the target stream and, if the viewer is in the raid, opens it in the theatre
 * after a jitter delay. A channel change or destroy first leaves any joined raid, clears the raid
 * state and disposes the pubsub subscription.
 */
package tv.twitch.android.shared.raids

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.Theatre
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.player.network.stream.IStreamApi
import tv.twitch.android.shared.raids.pubsub.RaidEventInfo
import tv.twitch.android.shared.raids.pubsub.RaidPubsubEvent
import tv.twitch.android.shared.raids.pubsub.RaidsPubSubClient
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class RaidsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    chatPropertiesProvider: IChatPropertiesProvider,
    private val streamApi: IStreamApi,
    private val toastUtil: ToastUtil,
    private val viewDelegateFactory: PinnedRaidsViewDelegateFactory,
    private val raidsConfiguration: RaidsConfiguration,
    private val raidsTracker: RaidsTracker,
    private val raidsAdPolicy: RaidsAdPolicy,
    private val theatreRouter: TheatreRouter,
    private val raidsApi: IRaidsApi,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val raidsPubSubClient: RaidsPubSubClient,
    private val playerModeProvider: PlayerModeProvider,
    private val raidEventUpdater: DataUpdater<RaidEvent>
) : BasePresenter() {

    /**
     * JOINING and LEAVING mean a join or leave request is in flight. The getters below treat
     * JOINING as already in the raid, and both as pending.
     */
    private enum class RaidParticipationState {
        NOT_JOINED,
        JOINING,
        LEAVING,
        JOINED
    }

    /**
     * Created on first use. The same delegate is bound with raid content and wrapped into the
     * community highlight pushed by maybeSendPinnedMessage.
     */
    private val raidsPinnedMessageViewDelegate: PinnedRaidsViewDelegate by lazy {
        viewDelegateFactory.createRaidsMessage()
    }
    /**
     * Holds the pubsub subscription so that onDisconnectCompleted can dispose it before another
     * channel subscribes.
     */
    private var raidPubSubDisposable by AutoDisposeProperty()
    /**
     * The latest raid info from pubsub for the current channel. It is null when no raid is known,
     * and every raid action is a no-op while it is null.
     */
    private var raidStatus: RaidEventInfo? = null
    /**
     * Limits auto-join to one attempt per raid. clearCurrentRaid resets it.
     */
    private var hasAttemptedAutoJoin: Boolean = false
    /**
     * The first render binds the content and pushes the highlight, and later renders only update
     * it. completeRaid also uses this flag to decide whether to navigate.
     */
    private var hasDisplayedRaidPrompt: Boolean = false
    private var isCompactHighlight: Boolean = false
    private var raidJitterDisposable: Disposable? = null
    /**
     * Start and Update events carrying this raid id are ignored, so the banner does not come back
     * while a cancel is under way. It is reset to null when the cancel fails.
     */
    private var cancelledRaidId: String? = null

    private var raidParticipationState = RaidParticipationState.NOT_JOINED
    protected var channel: ChannelInfo? = null
    protected val isInRaid get() =
        raidParticipationState == RaidParticipationState.JOINING ||
        raidParticipationState == RaidParticipationState.JOINED
    private val isRaidActionPending get() =
        raidParticipationState == RaidParticipationState.JOINING ||
        raidParticipationState == RaidParticipationState.LEAVING

    /**
     * Set on subscribe and cleared in doFinally, so repeated taps on "raid now" send only one
     * request at a time.
     */
    protected var raidNowInFlight: Boolean = false

    init {
        // The first broadcaster only subscribes. A different channel first leaves or disconnects
        // the current raid and then subscribes in the callback. The same channel arriving again
        // does nothing.
        chatPropertiesProvider.chatBroadcaster().asyncSubscribe { chatBroadcaster ->
            if (channel == null) {
                setModelAndListenForRaidEvents(chatBroadcaster.channelInfo)
            } else if (channel != null && chatBroadcaster.channelInfo != channel) {
                disconnect { setModelAndListenForRaidEvents(chatBroadcaster.channelInfo) }
            }
        }

        // Any change of highlight state re-renders the banner, so the compact flag passed to the
        // delegate stays current.
        communityHighlightUpdater.highlightStateObserver().directSubscribe {
            isCompactHighlight = it == CommunityHighlightState.Compact
            maybeUpdateRaidsPinnedMessage()
        }
    }

    /**
     * False when no raid is known, when the creator id is null, or when the ids differ.
     */
    private val isRaidCreator: Boolean
        get() {
            val creatorUserId = raidStatus?.creatorUserId
            val userId = accountManager.getUserId()
            return creatorUserId != null && creatorUserId == userId
        }

    /**
     * The highlight is keyed by raid id and wraps the shared delegate. It is pushed only on the
     * first render of a raid.
     */
    private fun maybeSendPinnedMessage(raidEventInfo: RaidEventInfo) {
        communityHighlightUpdater.pushEvent(
            CommunityHighlightUpdate.AddCommunityHighlight(
                CommunityHighlightViewModel(
                    raidEventInfo.raidId,
                    CommunityHighlightType.Raid,
                    CommunityHighlightView.HighlightViewDelegate(raidsPinnedMessageViewDelegate)
                )
            )
        )
    }

    private fun maybeUpdateRaidsPinnedMessage() {
        // Events that arrive while the presenter is inactive change state but do not render.
        // hasDisplayedRaidPrompt then stays false.
        if (!isActive()) return

        raidStatus?.let { status ->
            val realUserCount = when (raidParticipationState) {
                RaidParticipationState.JOINING -> status.numUsersInRaid + 1
                RaidParticipationState.LEAVING -> status.numUsersInRaid - 1
                else -> status.numUsersInRaid
            }

            // The creator check comes first, so a creator, who is also marked JOINED, always gets
            // the CREATOR role.
            val raidRole = when {
                isRaidCreator -> PinnedRaidsViewDelegate.RAID_ROLE.CREATOR
                isInRaid -> PinnedRaidsViewDelegate.RAID_ROLE.VIEWER_JOINED
                else -> PinnedRaidsViewDelegate.RAID_ROLE.VIEWER_NOT_JOINED
            }

            if (!hasDisplayedRaidPrompt) {
                raidsPinnedMessageViewDelegate.bindContent(
                    status.targetUserProfileImageUrl,
                    realUserCount,
                    status.targetUserDisplayName,
                    raidsListener,
                    raidRole,
                    isCompactHighlight
                )
                maybeSendPinnedMessage(status)
                // The impression is tracked once per raid, because the flag below blocks this
                // branch until clearCurrentRaid.
                raidsTracker.raidPromptImpression(status)
                hasDisplayedRaidPrompt = true
            } else {
                raidsPinnedMessageViewDelegate.updateContent(
                    realUserCount,
                    status.targetUserDisplayName,
                    raidRole,
                    isCompactHighlight,
                    isRaidActionPending
                )
            }
        }
    }

    private fun maybeUpdateBannerAndAutoJoinRaid() {
        // Auto-joins only once per raid, never for the raid's creator, and never while the player
        // is in mini-player mode.
        if (!hasAttemptedAutoJoin && !isRaidCreator && !playerModeProvider.activePlayerMode.isMiniPlayerMode()) {
            if (raidParticipationState != RaidParticipationState.JOINING && raidParticipationState != RaidParticipationState.JOINED) {
                hasAttemptedAutoJoin = true
                joinRaid()
            }
        }
        maybeUpdateRaidsPinnedMessage()
    }

    // Hide the raids pinned message
    private fun maybeRemovePinnedMessage() {
        communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.RemoveCommunityHighlight(CommunityHighlightType.Raid))
    }

    /**
     * Returns every per-raid field to its start value, so the next Start event binds a fresh
     * prompt and may auto-join again. cancelledRaidId is kept.
     */
    private fun clearCurrentRaid() {
        maybeRemovePinnedMessage()
        raidParticipationState = RaidParticipationState.NOT_JOINED
        raidStatus = null
        hasDisplayedRaidPrompt = false
        hasAttemptedAutoJoin = false
        raidsPinnedMessageViewDelegate.resetRaidCountdown()
    }

    private val raidsListener = object : PinnedRaidsViewDelegate.Listener {
        // The same icon cancels for the creator, leaves for a viewer who has joined or is joining,
        // and joins otherwise.
        override fun onActionIconTapped() {
            when {
                isRaidCreator -> cancelRaid()
                isInRaid -> leaveRaid()
                else -> joinRaid()
            }
        }

        override fun onBannerTap() {
            communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.ToggleCompact)
        }

        override fun onRaidNow() {
            if (raidNowInFlight) return
            // Uses the source channel id, not the raid id. Success is tracked, and any failure
            // shows a generic network error toast.
            raidStatus?.let { status ->
                raidsApi.goRaid(status.sourceChannelId.toString())
                    .doOnSubscribe { raidNowInFlight = true }
                    .doFinally { raidNowInFlight = false }
                    .asyncSubscribe({
                        raidsTracker.raidPromptNow(status)
                    }, {
                        toastUtil.showToast(activity.getString(R.string.network_error))
                    })
            }
        }
    }

    private fun joinRaid() {
        // Ignored while a join or leave is pending. The state is set to JOINING and rendered
        // before the request, so the count shows +1 at once.
        if (isRaidActionPending) return
        raidParticipationState = RaidParticipationState.JOINING
        maybeUpdateRaidsPinnedMessage()
        raidStatus?.let { status ->
            raidsApi.joinRaid(status.raidId).asyncSubscribe({
                raidParticipationState = RaidParticipationState.JOINED
                raidsTracker.raidPromptJoin(status)
                maybeUpdateRaidsPinnedMessage()
            }, {
                toastUtil.showToast(R.string.raids_join_error_message)
                // On failure the state goes back to NOT_JOINED and the count drops back to the
                // server value.
                raidParticipationState = RaidParticipationState.NOT_JOINED
                maybeUpdateRaidsPinnedMessage()
            })
        }
    }

    private fun leaveRaid() {
        // Mirrors joinRaid. LEAVING shows the count at -1 until the request finishes, and failure
        // restores JOINED.
        if (isRaidActionPending) return
        raidParticipationState = RaidParticipationState.LEAVING
        maybeUpdateRaidsPinnedMessage()
        raidStatus?.let { status ->
            raidsApi.leaveRaid(status.raidId).asyncSubscribe({
                raidParticipationState = RaidParticipationState.NOT_JOINED
                raidsTracker.raidPromptLeave(status)
                maybeUpdateRaidsPinnedMessage()
            }, {
                toastUtil.showToast(R.string.raids_leave_error_message)
                raidParticipationState = RaidParticipationState.JOINED
                maybeUpdateRaidsPinnedMessage()
            })
        }
    }

    private fun cancelRaid() {
        // Unlike join and leave, cancelling changes no participation state. The banner is removed
        // only when a Cancel pubsub event arrives.
        raidStatus?.let { status ->
            raidsTracker.raidPromptCancel(status)
            // Set before the request, so Start and Update events that arrive while it runs are
            // already ignored.
            cancelledRaidId = status.raidId
            raidsApi.cancelRaid(status.sourceChannelId.toString()).asyncSubscribe({
                // A reply other than SUCCESS is handled like a network error: a toast is shown and
                // cancelledRaidId is cleared, so later events show the raid again.
                if (it != CancelRaidStatus.SUCCESS) {
                    toastUtil.showToast(R.string.raids_cancel_error_message)
                    cancelledRaidId = null
                }
            }, {
                toastUtil.showToast(R.string.raids_cancel_error_message)
                cancelledRaidId = null
            })
        }
    }

    private fun disconnect(disconnectCompleted: (() -> Unit)? = null) {

        // When not in a raid there is nothing to leave, so cleanup and the callback run at once.
        if (!isInRaid) {
            onDisconnectCompleted(disconnectCompleted)
            return
        }

        raidStatus?.let { status ->
            raidParticipationState = RaidParticipationState.LEAVING
            // Cleanup and the callback run whether the leave request succeeds or fails. Only
            // success is tracked.
            raidsApi.leaveRaid(status.raidId).asyncSubscribe({
                raidParticipationState = RaidParticipationState.NOT_JOINED
                raidsTracker.raidPromptLeave(status)
                onDisconnectCompleted(disconnectCompleted)
            }, {
                onDisconnectCompleted(disconnectCompleted)
            })
        }
    }

    private fun onDisconnectCompleted(disconnectCompleted: (() -> Unit)?) {
        // Clearing and disposing come before the callback, because the callback may subscribe for
        // a new channel.
        clearCurrentRaid()
        raidPubSubDisposable?.dispose()
        disconnectCompleted?.invoke()
    }

    private fun raidStarted(raidEventInfo: RaidEventInfo) {
        // Events for any channel other than the current one are ignored.
        channel?.let {
            if (raidEventInfo.sourceChannelId == it.id) {
                if (raidEventInfo.raidId == cancelledRaidId) return

                raidStatus = raidEventInfo

                // The creator is counted as JOINED, so isInRaid is true for them and completeRaid
                // will move them to the target stream.
                if (isRaidCreator) {
                    raidParticipationState = RaidParticipationState.JOINED
                }
                maybeUpdateBannerAndAutoJoinRaid()

                // Other listeners are told about the start only on Start events, not on Update
                // events.
                raidEventUpdater.pushUpdate(RaidEvent.RaidStarted)
            }
        }
    }

    private fun raidUpdated(raidEventInfo: RaidEventInfo) {
        channel?.let {
            if (raidEventInfo.sourceChannelId == it.id) {
                if (raidEventInfo.raidId == cancelledRaidId) return

                raidStatus = raidEventInfo

                if (isRaidCreator) {
                    raidParticipationState = RaidParticipationState.JOINED
                }
                maybeUpdateBannerAndAutoJoinRaid()
            }
        }
    }

    private fun raidFired(raidEventInfo: RaidEventInfo) {
        channel?.let {
            if (raidEventInfo.sourceChannelId == it.id) {
                // Unlike Start and Update, the go event is not filtered by cancelledRaidId.
                raidStatus = raidEventInfo

                completeRaid()
            }
        }
    }

    private fun raidCancelled(raidEventInfo: RaidEventInfo) {
        channel?.let {
            if (raidEventInfo.sourceChannelId == it.id) {
                // Stored and then cleared at once by clearCurrentRaid, which removes the
                // highlight.
                raidStatus = raidEventInfo

                clearCurrentRaid()
            }
        }
    }

    /*
    After a raid go event has fired, load the newly raided stream.
     */
    private fun completeRaid() {
        // If the prompt was never rendered, for example because the presenter was inactive, the
        // raid state is cleared and no navigation happens.
        if (!hasDisplayedRaidPrompt) {
            clearCurrentRaid()
            return
        }

        NullableUtils.ifNotNull(raidStatus, channel) { status, channelInfo ->
            // set channelId before request for stream
            val raidedChannelId = channelInfo.id
            // The captured id is compared with channel when the response arrives. If the channel
            // changed in the meantime, the ad policy, navigation and failure event are all
            // skipped.
            streamApi.getStream(status.targetChannelId).async().subscribe({ streamModel ->
                channel?.let {
                    if (raidedChannelId == it.id) {
                        // The raided channel id is recorded in the ad policy for any viewer still
                        // on the source channel, even one not in the raid.
                        raidsAdPolicy.raidedChannelId = status.targetChannelId
                        // Only viewers in the raid are moved. Creators count because of the JOINED
                        // state set when the raid started.
                        if (isInRaid) {
                            transitionToNewStream(streamModel)
                        }
                    }
                }
                // Runs after transitionToNewStream has captured raidStatus, so clearing it here
                // does not affect the pending timer.
                clearCurrentRaid()
            }, { error ->
                clearCurrentRaid()
                channel?.let {
                    if (raidedChannelId == it.id) {
                        Logger.e("Unable to navigate to raided channel", error)
                        raidEventUpdater.pushUpdate(RaidEvent.RaidCompletionFailed)
                    }
                }
            }).autoDispose()
        }
    }

    private fun transitionToNewStream(stream: StreamModel) {
        raidStatus?.let { raidStatus ->
            raidsTracker.raidPromptExecute(raidStatus)

            // A non-positive jitter becomes 0. For example, -3 gives no delay and 5 waits five
            // seconds before navigating.
            val targetJitterSeconds = raidStatus.transitionJitterSeconds.toLong()
            val jitterSeconds = if (targetJitterSeconds <= 0L) 0L else targetJitterSeconds
            addDisposable(
                Observable.timer(jitterSeconds, TimeUnit.SECONDS)
                    .async().safeSubscribe {
                        // The raid id travels to the theatre under the "RaidId" key.
                        val bundle = Bundle().apply { putString("RaidId", raidStatus.raidId) }
                        theatreRouter.show(activity, stream, bundle, tag = Theatre.Raid)
                    }.also { raidJitterDisposable = it })
        }
    }

    protected fun setModelAndListenForRaidEvents(channelInfo: ChannelInfo) {

        // The channel is stored even when raids are disabled, so the channel-change check in init
        // still works.
        this.channel = channelInfo

        if (!raidsConfiguration.isEnabled) return

        // Each pubsub event type is sent to its handler on the thread chosen by async(). Unknown
        // event types are dropped.
        raidPubSubDisposable = raidsPubSubClient.subscribeToRaidEvents(channelInfo.id.toString())
            .async()
            .subscribe { event ->
                when (event) {
                    is RaidPubsubEvent.Start -> raidStarted(event.raidEventInfo)
                    is RaidPubsubEvent.Update -> raidUpdated(event.raidEventInfo)
                    is RaidPubsubEvent.Go -> raidFired(event.raidEventInfo)
                    is RaidPubsubEvent.Cancel -> raidCancelled(event.raidEventInfo)
                    else -> Unit
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves a joined raid when the presenter is destroyed.
        disconnect()
    }

    override fun onInactive() {
        super.onInactive()
        // Disconnecting on inactive depends on configuration. The countdown reset and the jitter
        // cancel run in either case, so no navigation fires while inactive.
        if (raidsConfiguration.disconnectOnInactive) disconnect()
        raidsPinnedMessageViewDelegate.resetRaidCountdown()
        raidJitterDisposable?.dispose()
    }
}
