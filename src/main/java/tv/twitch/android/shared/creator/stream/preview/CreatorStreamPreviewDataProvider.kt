/*
 * Keeps a running preview state for the signed-in creator, made of a hosting state and a live
 * status. It merges three event sources: an active-stream lookup followed by dispatched events,
 * broadcast status updates, and a chat host-mode source. Each event is folded into a State by
 * processStateUpdates. Subscribing makes the creator's own channel the active chat channel, and
 * termination calls tearDown to disconnect chat. replay(1) with refCount gives late subscribers
 * the latest state and keeps upstream alive for 60 seconds after the last subscriber leaves.
 */
package tv.twitch.android.shared.creator.stream.preview

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.broadcast.BroadcastProvider
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ActiveStreamResponse
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.chat.ChatDisconnectTiming
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.player.network.stream.ActiveStreamApi
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async

class CreatorStreamPreviewDataProvider @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val activeStreamApi: ActiveStreamApi,
    private val broadcastProvider: BroadcastProvider,
    private val chatController: ChatConnectionController,
    @Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler
) {
    sealed class UpdateEvent {
        object LiveStreamEnded : UpdateEvent()
        data class LiveStatusUpdated(val liveStatus: LiveStatus) : UpdateEvent()

        /**
         * Equality and hashing use userId and username rather than identity. Instances come only
         * through the protected constructor, and the fields are set only from inside the class.
         */
        class HostModeStarted protected constructor() : UpdateEvent() {
            lateinit var userId: String
                private set
            var username: String? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HostModeStarted) return false
                return userId == other.userId && username == other.username
            }

            override fun hashCode(): Int {
                return userId.hashCode() * 31 + (username?.hashCode() ?: 0)
            }

            override fun toString(): String {
                return "HostModeStarted(userId=$userId, username=$username)"
            }
        }
    }

    /**
     * Events dispatched here reach subscribers only after the initial active-stream result,
     * because of the flatMapPublisher below.
     */
    private val activeStreamEventDispatcher = EventDispatcher<UpdateEvent>()

    val stateObserver: Flowable<State>

    init {
        // skip(1) ignores the first status the broadcast provider emits. scan emits the seed
        // State(Unknown, Unknown) before any event.
        stateObserver = Flowable.merge(
            activeStreamStateObserver(),
            broadcastUpdateObserver().skip(1),
            hostModeUpdatesFromChat()
        )
            .scan(State(HostingState.Unknown, LiveStatus.Unknown), ::processStateUpdates)
            .doOnSubscribe { chatController.setActiveChannel(accountManager.userModel, StreamType.LIVE_VIDEO) }
            .doFinally { tearDown() }
            .replay(1)
            .refCount(60, TimeUnit.SECONDS, mainThreadScheduler)
    }

    private fun activeStreamStateObserver(): Flowable<UpdateEvent> {
        // A failed lookup becomes an empty Optional. Whatever get() yields that is not an
        // ActiveStream maps to LiveStreamEnded. The single result is emitted first, then the
        // dispatcher's events follow.
        return activeStreamApi.getActiveStreamById(accountManager.userId)
            .onErrorReturn { Optional.empty() }
            .map { response ->
                when (val activeStream = response.get()) {
                    is ActiveStreamResponse.ActiveStream -> {
                        // The numeric stream id is turned into a string for LiveStatus.Online.
                        UpdateEvent.LiveStatusUpdated(LiveStatus.Online(activeStream.streamModel.id.toString(), StreamType.LIVE_VIDEO))
                    }
                    else -> UpdateEvent.LiveStreamEnded
                }
            }
            .async()
            .flatMapPublisher { liveStatus -> activeStreamEventDispatcher.eventObserver().startWith(liveStatus) }
    }

    /**
     * distinctUntilChanged drops repeated statuses. switchMapSingle cancels a pending delayed
     * status when a newer one arrives.
     */
    private fun broadcastUpdateObserver(): Flowable<UpdateEvent> {
        return broadcastProvider.currentUserStatusUpdates
            .distinctUntilChanged()
            .switchMapSingle { liveStatus ->
                when (liveStatus) {
                    is LiveStatus.Online -> {
                        // Example: Online with a null id, then Offline ten seconds later, cancels
                        // the 30-second timer. Only Offline is passed on.
                        if (liveStatus.streamId != null) {
                            Single.just(liveStatus)
                        } else {
                            // online without a stream id yet: pass the status on after 30 seconds
                            Single.timer(30, TimeUnit.SECONDS, mainThreadScheduler)
                                .map { liveStatus }
                        }
                    }
                    is LiveStatus.Unknown, is LiveStatus.Offline -> Single.just(liveStatus)
                }
            }
            .map { UpdateEvent.LiveStatusUpdated(it) }
    }

    private fun hostModeUpdatesFromChat(): Flowable<UpdateEvent> {
        // host mode updates from chat are not emitted
        return Flowable.never()
    }

    /**
     * Example: State(Hosting(u, n), Online) plus LiveStatusUpdated(Offline) gives State(Hosting(u,
     * n), Offline), so hosting is kept. LiveStreamEnded resets hosting to NotHosting.
     * HostModeStarted sets Hosting and forces Offline.
     */
    internal fun processStateUpdates(state: State, event: UpdateEvent): State {
        return when (event) {
            is UpdateEvent.HostModeStarted -> {
                state.copy(
                    hosting = HostingState.Hosting(
                        event.userId,
                        event.username
                    ),
                    liveStatus = LiveStatus.Offline
                )
            }
            is UpdateEvent.LiveStreamEnded -> {
                state.copy(hosting = HostingState.NotHosting, liveStatus = LiveStatus.Offline)
            }
            is UpdateEvent.LiveStatusUpdated -> state.copy(liveStatus = event.liveStatus)
        }
    }

    /**
     * This is public and is also run by doFinally when the state stream terminates. It disconnects
     * chat for the current user with immediate timing.
     */
    fun tearDown() {
        chatController.disconnectWithTiming(accountManager.userId, ChatDisconnectTiming.IMMEDIATE)
    }

    sealed class HostingState {
        object NotHosting : HostingState()
        object Unknown : HostingState()
        data class Hosting(val userId: String, val username: String?) : HostingState()
    }

    /**
     * This is the value that stateObserver emits and replays to subscribers.
     */
    data class State(val hosting: HostingState, val liveStatus: LiveStatus)

    companion object
}
