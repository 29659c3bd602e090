/*
 * Backs a portrait clip viewing screen: the UI pushes playback position, player state and view
 * visibility in through the update methods and reads back read-only StateFlows for chat messages,
 * follow state, content labels, mute/pause and the overflow menu. The init block starts four
 * coroutines in viewModelScope that fetch follow state, content labels and time-synced chat
 * comments and watch visibility for display tracking; all of them are cancelled when the ViewModel
 * is cleared. Rx sources are turned into Flows through the private toFlow extension. Messages
 * build up as playback advances and are cleared on loop or seek.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.channelId
import tv.twitch.android.models.channelName
import tv.twitch.android.shared.blocking.pub.BlockContext
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher
import tv.twitch.android.shared.creator.stream.info.network.contentlabels.ContentLabelsApi
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.follow.pub.FollowUserResponse
import tv.twitch.android.shared.follow.pub.IFollowApi
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.util.Optional

/**
 * Every dependency comes from the constructor, so the whole ViewModel serves one clip, the one
 * given by clipModel.
 */
class PortraitClipTheatreViewModel @Inject constructor(
    private val clipModel: ClipModel,
    private val chommentsFetcher: ChommentsFetcher,
    private val contentLabelsApi: ContentLabelsApi,
    private val followsManager: FollowsManager,
    private val followApi: IFollowApi,
    private val tracker: PortraitClipTheatreTracker,
) : ViewModel() {

    /**
     * These defaults seed both the source flows and the initial pair of the combined flow, so the
     * combined flow's first value matches its inputs before any collection starts.
     */
    private var defaultIsViewActiveValue = false
    private val defaultPlayerStateValue = PlayerPresenterState.Unloaded

    private val _isViewActive = MutableStateFlow(defaultIsViewActiveValue)
    private val _playerState = MutableStateFlow<PlayerPresenterState>(defaultPlayerStateValue)

    private val playerState: StateFlow<PlayerPresenterState> = _playerState.asStateFlow()

    // Combine both isViewActive and playerState flags to trigger tracking when either of them changes.
    private val playerStateWithViewActiveCombinedFlow: StateFlow<Pair<Boolean, PlayerPresenterState>> =
        combine(isViewActive, playerState) { isViewActive, playerState -> isViewActive to playerState }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                defaultIsViewActiveValue to defaultPlayerStateValue,
            )

    /**
     * Both values are in milliseconds; the seek request is only exposed for the player to act on.
     */
    private val _playbackPositionMs = MutableStateFlow(0)
    private val _seekTimeRequest = MutableStateFlow(0)

    private val _isSeeking = MutableStateFlow(false)
    private val _messages = MutableStateFlow<List<ChommentModel>>(emptyList())

    internal val messages = _messages.asStateFlow()
    internal val shareSheetRequests = MutableSharedFlow<Unit>()

    /**
     * An empty Optional means no dismiss is pending; once it holds a value, a repeated request
     * emits nothing new because StateFlow drops equal values.
     */
    private val _dismissRequested = MutableStateFlow<Optional<Unit>>(Optional.empty())
    private val _isMuted = MutableStateFlow(false)
    private val _isPaused = MutableStateFlow(false)
    private val _contentLabels = MutableStateFlow<List<ContentLabel>>(emptyList())
    /**
     * Null means unknown until the initial follow-state fetch emits.
     */
    private val _canFollow = MutableStateFlow<Boolean?>(null)
    private val _isFollowing = MutableStateFlow<Boolean?>(null)
    private val _isFollowStateUpdating = MutableStateFlow(false)

    // Chatter overflow menu data
    private val _showOverflowMenu = MutableStateFlow(false)
    private val _overflowMenuTargetChannelName = MutableStateFlow("")
    private val _overflowMenuTargetChannelId = MutableStateFlow("")
    private val _overflowMenuBlockContext = MutableStateFlow(BlockContext.UNKNOWN)

    /**
     * Makes display start and end events alternate, so each start is followed by at most one end.
     */
    private var hasTrackedDisplayStart = false

    /**
     * Every backing flow is declared above this block, which matters because init runs in textual
     * order and a field declared below it would still be null when these calls read it.
     */
    init {
        fetchInitialIsFollowing()
        fetchContentLabels(clipModel.clipSlugId)
        fetchChommentMessagesForTime()
        observeItemDisplay()
    }

    /**
     * Used on loop and seek so comments appended for the old position don't mix with the new one.
     */
    private fun clearMessages() {
        _messages.update { emptyList() }
    }

    /**
     * Turns a clip-relative time into a VOD time, e.g. offset 3600 s and clip time 12 s give 3612;
     * with no offset the clip time is returned unchanged.
     */
    private fun convertClipTimeToVodS(clipTimeS: Long): Int = (clipModel.videoOffsetSeconds?.toLong()
        ?.plus(clipTimeS) ?: clipTimeS).toInt()

    /**
     * Without a vodId no fetch starts and messages stay empty. sample passes the latest position
     * at most once per second, and flatMapConcat runs fetches one after another. For example,
     * 12500 ms becomes 12 s, then VOD second 3612 if the offset is 3600, and the returned comments
     * are appended rather than replacing the list.
     */
    private fun fetchChommentMessagesForTime() {
        val vodId = clipModel.vodId ?: return
        viewModelScope.launch {
            playbackPositionMs
                .sample(1000L)
                .flatMapConcat {
                    chommentsFetcher.fetchChommentsForTimestamp(
                        vodId,
                        convertClipTimeToVodS(TimeUnit.MILLISECONDS.toSeconds(it.toLong())),
                    ).subscribeOn(Schedulers.io()).toFlowable().toFlow().flowOn(Dispatchers.IO)
                }
                .collectLatest { chomments ->
                    _messages.update { current -> current + chomments }
                }
        }
    }

    /**
     * Each emission replaces the whole label list.
     */
    private fun fetchContentLabels(clipSlug: String) {
        viewModelScope.launch {
            contentLabelsApi.getContentLabelsForClip(clipSlug).collectLatest { contentLabels ->
                _contentLabels.value = contentLabels
            }
        }
    }

    /**
     * Fills canFollow and isFollowing from the broadcaster's follow state and keeps the tracker's
     * following property in step.
     */
    private fun fetchInitialIsFollowing() {
        viewModelScope.launch {
            followApi.getChannelFollowStateById(clipModel.broadcasterId).toFlowable().toFlow().collectLatest { followModel ->
                _canFollow.value = followModel.canFollow
                _isFollowing.value = followModel.isFollowing
                tracker.updateIsFollowingProperty(followModel.isFollowing)
            }
        }
    }

    /**
     * The updating flag is cleared on any response, but isFollowing turns true only on Success, so
     * a non-success response leaves the previous state in place.
     */
    private suspend fun followChannel(properties: FollowProperties) {
        _isFollowStateUpdating.value = true

        followsManager.followChannel(properties, false).toFlowable().toFlow().collectLatest { followUserResponse ->
            _isFollowStateUpdating.value = false
            when (followUserResponse) {
                is FollowUserResponse.Success -> {
                    _isFollowing.value = true
                    tracker.updateIsFollowingProperty(true)
                }
                else -> Unit
            }
        }
    }

    /**
     * Any emitted response is treated as done: the flag clears and the channel is marked not
     * followed.
     */
    private suspend fun unfollowChannel(properties: FollowProperties) {
        _isFollowStateUpdating.value = true

        _isFollowStateUpdating.value = true
        followsManager.unfollowChannel(properties).toFlowable().toFlow().collectLatest {
            _isFollowStateUpdating.value = false
            _isFollowing.value = false
            tracker.updateIsFollowingProperty(false)
        }
    }

    internal val canFollow get() = _canFollow.asStateFlow()
    internal val contentLabels get() = _contentLabels.asStateFlow()

    internal val dismissRequestedStateFlow get() = _dismissRequested.asStateFlow()

    /**
     * Start fires when the view is active and the player is Playing, if no start has been recorded
     * yet. End fires after a start when the view goes inactive and the player isn't Unloaded. For
     * example, active and Playing gives a start; inactive and Paused then gives an end; inactive
     * and Unloaded gives no end and leaves the flag set.
     */
    private fun observeItemDisplay() {
        viewModelScope.launch {
            playerStateWithViewActiveCombinedFlow.collectLatest { (isViewActive, playerState) ->
                when {
                    !hasTrackedDisplayStart && isViewActive && playerState is PlayerPresenterState.Playing -> {
                        hasTrackedDisplayStart = true
                        tracker.trackItemDisplayStart()
                    }

                    hasTrackedDisplayStart && !isViewActive && playerState !is PlayerPresenterState.Unloaded -> {
                        hasTrackedDisplayStart = false
                        tracker.trackItemDisplayEnd()
                    }
                }
            }
        }
    }

    fun onAvatarClicked() {
        tracker.trackAvatarClicked()
    }

    fun onChannelNameClicked() {
        requestDismiss()
        tracker.trackChannelNameClicked()
    }

    fun onExpandMetadataClicked(isExpanded: Boolean) {
        if (isExpanded) {
            tracker.trackMetadataExpanded()
        } else {
            tracker.trackMetadataCollapsed()
        }
    }

    /**
     * A loop restarts playback from the beginning, so old comments are dropped and the clip is
     * recorded as watched to the end.
     */
    fun onVideoLooped() {
        clearMessages()
        tracker.updateIsCompleteProperty(true)
    }

    fun requestDismiss() {
        _dismissRequested.update { Optional.of(Unit) }
    }

    /**
     * Messages are cleared first so the list only holds comments fetched after the jump.
     */
    fun requestSeekTime(timeMs: Int) {
        clearMessages()
        _seekTimeRequest.update { timeMs }
    }

    /**
     * The shared flow has no replay, so a request emitted while nothing collects is lost; the
     * launch is needed because emit suspends.
     */
    fun requestShareSheet() {
        viewModelScope.launch {
            shareSheetRequests.emit(Unit)
        }
    }

    fun showChatUserOverflowMenu(channelName: String, channelId: String) {
        showOverflowMenu(channelName, channelId, BlockContext.CHAT)
    }

    fun showClipAuthorOverflowMenu() {
        // A missing channel name becomes an empty string; the id is passed in text form.
        val userName = clipModel.channelName ?: ""
        showOverflowMenu(userName, clipModel.channelId.toString(), BlockContext.FEED)
    }

    fun toggleMute() {
        // Flips the current exposed value and tracks the new state, e.g. muted false becomes true
        // and records a mute click.
        val isMuted = !isMuted.value
        _isMuted.value = isMuted
        if (isMuted) {
            tracker.trackMuteClicked()
        } else {
            tracker.trackUnmuteClicked()
        }
    }

    fun togglePlayPause() {
        val isPaused = !isPaused.value
        _isPaused.value = isPaused
        if (isPaused) {
            tracker.trackPauseClicked()
        } else {
            tracker.trackResumeClicked()
        }
    }

    /**
     * The argument is the current state: true triggers an unfollow, false a follow. Nothing
     * happens when the broadcaster display name is missing, and that name fills three of the
     * property slots.
     */
    fun updateIsFollowing(isFollowing: Boolean) {
        val broadcasterDisplayName = clipModel.broadcasterDisplayName ?: return
        val followProperties = FollowProperties(
            broadcasterDisplayName,
            clipModel.broadcasterId,
            broadcasterDisplayName,
            broadcasterDisplayName,
            FollowLocation.ProtraitClipTheatre,
        )

        viewModelScope.launch {
            if (isFollowing) {
                unfollowChannel(followProperties)
            } else {
                followChannel(followProperties)
            }
        }
    }

    fun updateIsSeeking(isSeeking: Boolean) {
        _isSeeking.update { isSeeking }
    }

    fun updateIsViewActive(isViewActive: Boolean) {
        _isViewActive.value = isViewActive
    }

    fun updatePlaybackPositionMs(position: Int) {
        _playbackPositionMs.update { position }
    }

    fun updatePlayerState(playerPresenterState: PlayerPresenterState) {
        _playerState.value = playerPresenterState
    }

    /**
     * The target fields are written before the show flag, so anything reacting to the flag turning
     * true reads the matching target.
     */
    private fun showOverflowMenu(userName: String, userId: String, blockContext: BlockContext) {
        _overflowMenuTargetChannelName.value = userName
        _overflowMenuTargetChannelId.value = userId
        _overflowMenuBlockContext.value = blockContext
        _showOverflowMenu.value = true
    }

    // Bridges an Rx Flowable into a cold Flow, disposing the subscription when the collector stops.
    private fun <T> Flowable<T>.toFlow(): Flow<T> = callbackFlow {
        val disposable = subscribe(
            { trySend(it).isSuccess },
            { close(it) },
            { close() },
        )
        awaitClose { disposable.dispose() }
    }

    /**
     * Only the visibility flag is reset; the last target name, id and context stay as they were.
     */
    fun hideOverflowMenu() {
        _showOverflowMenu.value = false
    }

    internal companion object {}

    /**
     * Each access wraps the same backing flow in a new read-only view, so callers can observe the
     * state but not change it.
     */
    internal val seekTimeRequest get() = _seekTimeRequest.asStateFlow()
    internal val isMuted get() = _isMuted.asStateFlow()
    internal val isPaused get() = _isPaused.asStateFlow()
    internal val isFollowing get() = _isFollowing.asStateFlow()
    internal val isFollowStateUpdating get() = _isFollowStateUpdating.asStateFlow()
    internal val playbackPositionMs get() = _playbackPositionMs.asStateFlow()
    internal val isSeeking get() = _isSeeking.asStateFlow()
    internal val isViewActive get() = _isViewActive.asStateFlow()

    // Chatter overflow menu
    internal val showOverflowMenu get() = _showOverflowMenu.asStateFlow()
    internal val overflowMenuTargetChannelName get() = _overflowMenuTargetChannelName.asStateFlow()
    internal val overflowMenuTargetChannelId get() = _overflowMenuTargetChannelId.asStateFlow()
    internal val overflowMenuBlockContext get() = _overflowMenuBlockContext.asStateFlow()
}
