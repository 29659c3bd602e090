/*
 * Tracks whether the logged-in account follows channels and games, calling the follow API and
 * reporting attempts and successes to FollowingTracker. Game state is cached per game name and
 * changed only by callbacks, which notify registered listeners, so callers call
 * getGameFollowingState to start a lookup and listen for the result. Channel follow state is not
 * cached; it is exposed as Rx streams that join one API fetch with pubsub updates filtered by
 * channel id. Channel and game changes also record the wall-clock time at which they happened.
 */
package tv.twitch.android.shared.follow.button

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.FollowUserErrorCode
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.shared.follow.pub.FollowUserResponse
import tv.twitch.android.shared.follow.pub.IFollowApi
import tv.twitch.android.shared.follow.pub.IsFollowGameListener
import tv.twitch.android.shared.follow.pub.SetFollowGameStateListener
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread

/**
 * As a singleton, the game cache, listener set and timestamps are shared by every caller in the
 * process.
 */
@Singleton
class FollowsManager @Inject constructor(
    private val followingTracker: FollowingTracker,
    private val followApi: IFollowApi,
    private val toastUtil: ToastUtil,
    private val twitchAccountManager: TwitchAccountManager,
    private val followPubSubClient: FollowPubSubClient,
    private val context: Context
) {

    data class FollowStatus(val followedAt: Date?)

    /**
     * A set, so registering the same listener twice still gives one callback per change.
     */
    private val followingGameListeners = HashSet<FollowingGameListener>()
    /**
     * Keyed by game name, not id; a missing key counts as UNKNOWN, and logout empties it.
     */
    private val gameFollowingStates = HashMap<String, FollowingState>()
    /**
     * Milliseconds since epoch, set after a successful unfollow or a Success follow response;
     * stays 0 until the first one.
     */
    var lastFollowedChannelStateChangedTime = 0L
        private set
    /**
     * Set when a game follow or unfollow request is sent, not when it completes.
     */
    private var lastFollowedGameStateChangedTime = 0L

    /**
     * Callback for getIsFollowingGame; an error stores UNKNOWN, so the next getGameFollowingState
     * call queries again.
     */
    private val isFollowGameListener = object : IsFollowGameListener {
        override fun onError(username: String, gameName: String, errorResponse: ErrorResponse) {
            updateGameFollowingState(gameName, username, FollowingState.UNKNOWN)
        }

        override fun onSuccess(username: String, gameName: String, isFollowing: Boolean) {
            updateGameFollowingState(gameName, username, if (isFollowing) FollowingState.FOLLOWED else FollowingState.NOT_FOLLOWED)
        }
    }

    private val loggedInUsername: String
        get() = twitchAccountManager.username ?: ""

    // Only applies updates for the logged-in user and notifies listeners when the state actually changes
    private fun updateGameFollowingState(gameName: String, username: String?, followingState: FollowingState) {
        if (username != null
                && loggedInUsername == username
                && followingState != (if (gameFollowingStates.containsKey(gameName)) gameFollowingStates[gameName] else FollowingState.UNKNOWN)) {
            gameFollowingStates[gameName] = followingState
            // Listeners run after the map write, so reading the cache inside a callback sees the
            // new state.
            for (listener in followingGameListeners) {
                listener.onFollowingGameStateChanged(gameName, followingState)
            }
        }
    }

    fun trackFollowChannelAttempt(properties: FollowProperties) {
        followingTracker.followChannelAttempt(properties)
    }

    fun registerFollowingGameListener(listener: FollowingGameListener) {
        followingGameListeners.add(listener)
    }

    fun deregisterFollowingGameListener(listener: FollowingGameListener) {
        followingGameListeners.remove(listener)
    }

    /**
     * Each subscription sends a new request and records a new attempt; Error responses pass
     * through without success tracking.
     */
    fun followChannel(properties: FollowProperties, notificationsEnabled: Boolean): Single<FollowUserResponse> {
        return followApi.followChannel(properties.channelId.toString(), notificationsEnabled)
                .doOnSubscribe { followingTracker.followChannelAttempt(properties) }
                .doOnSuccess { if (it is FollowUserResponse.Success) notifyChannelFollowedSuccess(properties) }
    }

    /**
     * Success emits its notificationsEnabled flag; an Error response shows a toast and the Maybe
     * completes empty; a thrown error shows the UNKNOWN toast and is still passed downstream,
     * because doOnError does not swallow it.
     */
    fun followChannelOrShowErrorToast(properties: FollowProperties, notificationsEnabled: Boolean = true): Maybe<Boolean> {
        return followChannel(properties, notificationsEnabled)
            .mainThread()
            .doOnSuccess { response ->
                if (response is FollowUserResponse.Error) {
                    showFollowErrorToast(response.errorCode, properties.channelName)
                }
            }
            .doOnError { showFollowErrorToast(FollowUserErrorCode.UNKNOWN, properties.channelName) }
            .filter { it is FollowUserResponse.Success }
            .map { (it as FollowUserResponse.Success).notificationsEnabled }
    }

    /**
     * The time is updated on any successful result, whether the returned Boolean is true or false.
     */
    fun unfollowChannel(properties: FollowProperties): Single<Boolean> {
        return followApi.unfollowChannel(properties.channelId.toString())
                .doOnSubscribe { followingTracker.unfollowChannelAttempt(properties) }
                .doOnSuccess { updateLastChannelFollowTime() }
    }

    fun notifyChannelFollowedSuccess(properties: FollowProperties) {
        followingTracker.followChannelSuccess(properties)
        updateLastChannelFollowTime()
    }

    /**
     * Calling getGameFollowingState may itself start a lookup and return UPDATING, which does not
     * block the follow. For example, a first call for an uncached game sets UPDATING, fires the
     * lookup, then sends the follow; the second UPDATING write is a no-op.
     */
    fun followGame(game: String, gameId: Long, source: String?, showFollowToast: Boolean = true) {
        val followingState = getGameFollowingState(game)
        if (followingState != FollowingState.FOLLOWED && followingState != FollowingState.DISABLED) {
            updateGameFollowingState(game, loggedInUsername, FollowingState.UPDATING)
            // Each request gets its own callback object, so the toast choice travels with that
            // request.
            followApi.followGame(loggedInUsername, game, gameId, SetFollowGameStateListenerImpl(showFollowToast))
            followingTracker.followGameAttempt(game, loggedInUsername, source)
            updateLastGameFollowTime()
        }
    }

    /**
     * Acts only when the cached state is FOLLOWED; an uncached game is ignored and no lookup is
     * started.
     */
    fun unfollowGame(game: String, gameId: Long, source: String?, showFollowToast: Boolean = true) {
        if (gameFollowingStates[game] == FollowingState.FOLLOWED) {
            updateGameFollowingState(game, loggedInUsername, FollowingState.UPDATING)
            followApi.unfollowGame(loggedInUsername, game, gameId, SetFollowGameStateListenerImpl(showFollowToast))
            followingTracker.unfollowGameAttempt(game, loggedInUsername, source)
            updateLastGameFollowTime()
        }
    }

    /**
     * Logged out, the returned Flowable completes at once without items.
     */
    fun getFollowPubSubEvents(): Flowable<ChannelFollowPubSubEvent> {
        return if (twitchAccountManager.isLoggedIn) {
            followPubSubClient.getFollowPubSubEvents()
        } else {
            Flowable.empty()
        }
    }

    fun getFollowPubSubEventsForChannel(channelId: String): Flowable<Boolean> {
        return if (twitchAccountManager.isLoggedIn) {
            followPubSubClient.getFollowPubSubEvents()
                .filter { it.channelId == channelId }
                .map { it.isFollowing }
        } else {
            Flowable.empty()
        }
    }

    /**
     * The single fetched state is emitted first, then pubsub changes for this channel; when logged
     * out, the pubsub part is empty, so the stream ends after the fetched value.
     */
    fun getFollowStatusObservable(channelName: String, channelId: String): Observable<Boolean> {
        return getFollowPubSubEventsForChannel(channelId)
            .startWith(followApi.getChannelFollowState(channelName)
                .map { it.isFollowing }
                .toFlowable())
            .toObservable()
    }

    /**
     * The fetch runs through async() before subscribing to pubsub. scan emits the seed first, then
     * builds each status only from the newest event: a follow stamps the current device time, an
     * unfollow gives null. Logged out, one null status is emitted and the stream completes.
     */
    fun getFollowStatusFlowable(channelName: String, channelId: String): Flowable<FollowStatus> {
        return if (twitchAccountManager.isLoggedIn) {
            followApi.getChannelFollowState(channelName)
                .async()
                .flatMapPublisher { initialValue ->
                    followPubSubClient.getFollowPubSubEvents()
                        .filter { it.channelId == channelId }
                        .scan(FollowStatus(initialValue.followedAt)) { _, pubSubUpdate ->
                            FollowStatus(if (pubSubUpdate.isFollowing) Date() else null)
                        }
                }
        } else {
            Flowable.just(FollowStatus(null))
        }
    }

    /**
     * A lookup starts only when logged in and the game is missing or UNKNOWN; the returned value
     * then is UPDATING, not the answer. Logged out with no cached entry it returns null.
     */
    fun getGameFollowingState(game: String): FollowingState? {
        if (twitchAccountManager.isLoggedIn
                && (!gameFollowingStates.containsKey(game) || gameFollowingStates[game] == FollowingState.UNKNOWN)) {
            updateGameFollowingState(game, loggedInUsername, FollowingState.UPDATING)
            followApi.getIsFollowingGame(loggedInUsername, game, isFollowGameListener)
        }
        return gameFollowingStates[game]
    }

    /**
     * Listeners and timestamps are kept; only cached game states are dropped.
     */
    fun logout() {
        gameFollowingStates.clear()
    }

    private fun updateLastChannelFollowTime() {
        lastFollowedChannelStateChangedTime = System.currentTimeMillis()
    }

    private fun updateLastGameFollowTime() {
        lastFollowedGameStateChangedTime = System.currentTimeMillis()
    }

    fun showFollowErrorToast(errorCode: FollowUserErrorCode, channelName: String) {
        // The unverified cases put the channel name into the message; UNKNOWN and TOO_MANY_FOLLOWS
        // share one generic text.
        val errorString = when (errorCode) {
            FollowUserErrorCode.UNKNOWN,
            FollowUserErrorCode.TOO_MANY_FOLLOWS -> StringResource.fromStringId(R.string.follow_error_other)
            FollowUserErrorCode.FORBIDDEN -> StringResource.fromStringId(R.string.follow_error_rate_limit)
            FollowUserErrorCode.UNVERIFIED_PHONE -> StringResource.fromStringId(R.string.follow_error_unverified_phone, channelName)
            FollowUserErrorCode.UNVERIFIED_EMAIL -> StringResource.fromStringId(R.string.follow_error_unverified_email, channelName)
            FollowUserErrorCode.UNVERIFIED_PHONE_AND_EMAIL -> StringResource.fromStringId(R.string.follow_error_unverified_phone_and_email, channelName)
        }
        toastUtil.showToast(errorString.getString(context))
    }

    /**
     * Inner so it can write the outer cache and use the shared ToastUtil.
     */
    private inner class SetFollowGameStateListenerImpl(private val showFollowToast: Boolean) : SetFollowGameStateListener {
        override fun onError(username: String, gameName: String, isFollowing: Boolean, errorResponse: ErrorResponse) {
            // The opposite state is stored, so an error with isFollowing true leaves NOT_FOLLOWED.
            // The network error toast ignores showFollowToast.
            updateGameFollowingState(gameName, username, if (isFollowing) FollowingState.NOT_FOLLOWED else FollowingState.FOLLOWED)
            toastUtil.showToast(R.string.network_error)
        }

        override fun onSuccess(username: String, gameName: String, isFollowing: Boolean) {
            updateGameFollowingState(gameName, username, if (isFollowing) FollowingState.FOLLOWED else FollowingState.NOT_FOLLOWED)
            // showFollowToast suppresses only the success toasts, never the state update above.
            if (!showFollowToast) return
            if (isFollowing) {
                toastUtil.showToast(R.string.followed)
            } else {
                toastUtil.showToast(R.string.unfollowed)
            }
        }
    }
}
