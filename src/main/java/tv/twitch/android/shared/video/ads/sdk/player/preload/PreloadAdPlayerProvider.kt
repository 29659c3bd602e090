/*
 * Hands out up to two lazily created MP4 players, each bound to one ad id at a time, and reports
 * their playback callbacks as provider actions. getPlayer binds an unbound ad to the first free
 * player and pushes PlayerAssigned. resetPlayer unbinds the ad, resets its player and pushes
 * PlayerReleased with the count of ads still bound. Both players' listener streams feed one state
 * machine, which tracks the active slot and turns callbacks into PreloadPlayerProviderAction
 * values, telling the playing player apart from the one preloading the next ad. Callers read those
 * actions through observeActions and must call resetPlayer for each ad they fetched, or its player
 * stays taken.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.util.isInitialized

/**
 * This Provider manages two preloaded ad players.  It provides [TwitchPlayer]s for ad
 * content for the duration of the ad; clients must release a player with [resetPlayer]
 * when the ad finishes.
 *
 * This pairs the ad id to the player in a Map.
 * When attempting to fetch a player, this Provider will:
 * 1. Check to see if a player exists for the ad.  If it does, return it.
 * 2. if it does not,
 *    2a. first checks to see if there is a free player available that does not have an entry in
 *    the map.  If there is, pair the id to that player and return it.
 *    2b. if no free player is available, throw an [IllegalStateException].
 */
class PreloadAdPlayerProvider @Inject constructor(
    private val playerFactory: PlayerFactory,
    private val playerConfigurationFactory: PlayerConfiguration.Factory
) : RxPresenter<PreloadAdPlayerProvider.State, BaseViewDelegate>() {

    /**
     * Each listener serves exactly one player, so observeListeners can tag its callbacks with the
     * matching slot without inspecting the player.
     */
    private val listener1 = PreloadAdPlayerListener()
    private val listener2 = PreloadAdPlayerListener()

    /**
     * The player is created on the first read of value, which happens in getPlayer on assignment;
     * until then cleanupPlayers and resetPlayer skip it through isInitialized.
     */
    private val twitchPlayer1: Lazy<TwitchPlayer> = lazy {
        playerFactory.createPlayer(
            config = playerConfigurationFactory.create(contentFormat = ContentFormat.MP4),
            playerListener = listener1,
            source = javaClass.simpleName
        ).apply { setShouldLoadInBackground(true) }
    }

    private val twitchPlayer2: Lazy<TwitchPlayer> = lazy {
        playerFactory.createPlayer(
            config = playerConfigurationFactory.create(contentFormat = ContentFormat.MP4),
            playerListener = listener2,
            source = javaClass.simpleName
        ).apply { setShouldLoadInBackground(true) }
    }

    /**
     * Keys are ad ids and values are the Lazy holders themselves, so lookups and containsValue
     * compare against the two fields without creating a player. getPlayer adds an entry only for a
     * holder not yet present, so the map has at most two entries.
     */
    private val adIdAndPlayerPairs: MutableMap<String, Lazy<TwitchPlayer>> = mutableMapOf()

    /**
     * The state records which slot is active. actionHandler does nothing, so the actions reach
     * only subscribers of observeActions.
     */
    private val stateMachine = StateMachine<State, Event, PreloadPlayerProviderAction>(
        initialState = State.Inactive,
        actionHandler = {},
        stateUpdater = { state, event ->
            when (state) {
                // While Inactive, only PlayerAssigned changes the state; buffer, readiness and
                // error callbacks from either player that arrive here produce no action.
                State.Inactive -> {
                    // The first assignment always activates player one
                    if (event is Event.PlayerAssigned) {
                        State.Active(preloadAdPlayer = PreloadAdPlayer.One).noAction()
                    } else {
                        state.noAction()
                    }
                }
                is State.Active -> {
                    // Splits events into those from the player currently playing an ad and those
                    // from the other slot, which is treated as preloading the next ad.
                    val eventOnActivePlayer = event.preloadAdPlayer == state.preloadAdPlayer
                    if (eventOnActivePlayer) {
                        when (event) {
                            is Event.PlayerAssigned -> state.noAction()
                            is Event.PlayerReleased -> handleReleaseEvent(
                                remainingPlayer = event.remainingPlayer,
                                player = state.preloadAdPlayer,
                                isActivePlayer = eventOnActivePlayer
                            )
                            is Event.PlaybackStarted ->
                                state + PreloadPlayerProviderAction.PlaybackStarted(event.durationInMilliseconds)
                            is Event.PlaybackFinished ->
                                state + PreloadPlayerProviderAction.PlaybackFinished
                            is Event.BufferStarted ->
                                state + PreloadPlayerProviderAction.ActivePlayerBufferStarted
                            is Event.BufferCompleted ->
                                state + PreloadPlayerProviderAction.ActivePlayerBufferCompleted
                            is Event.PlaybackError ->
                                state + PreloadPlayerProviderAction.PlaybackError(event.exception)
                            is Event.PlayerReady -> state.noAction()
                        }
                    } else {
                        // For the non-active slot, buffering maps to the Inactive variants and
                        // readiness to PreloadPlayerReady, while errors are forwarded just as for
                        // the active one. Its assignment, release, start and finish events are
                        // dropped, so releasing the preloading player leaves the active slot
                        // unchanged.
                        when (event) {
                            is Event.BufferStarted -> state + PreloadPlayerProviderAction.InactivePlayerBufferStarted
                            is Event.BufferCompleted -> state + PreloadPlayerProviderAction.InactivePlayerBufferCompleted
                            is Event.PlaybackError ->
                                state + PreloadPlayerProviderAction.PlaybackError(event.exception)
                            is Event.PlayerReady -> state + PreloadPlayerProviderAction.PreloadPlayerReady
                            else -> state.noAction()
                        }
                    }
                }
            }
        }
    )

    init {
        registerStateMachine(stateMachine)
        observeListeners()
    }

    sealed class State : PresenterState {
        object Inactive : State()
        data class Active(val preloadAdPlayer: PreloadAdPlayer) : State()
    }

    /**
     * Every event names its slot so the state updater can compare it with the active one.
     */
    sealed class Event : StateUpdateEvent {
        abstract val preloadAdPlayer: PreloadAdPlayer

        data class PlaybackStarted(
            override val preloadAdPlayer: PreloadAdPlayer,
            val durationInMilliseconds: Int
        ) : Event()

        data class PlaybackFinished(override val preloadAdPlayer: PreloadAdPlayer) : Event()
        data class BufferStarted(override val preloadAdPlayer: PreloadAdPlayer) : Event()
        data class BufferCompleted(override val preloadAdPlayer: PreloadAdPlayer) : Event()
        data class PlaybackError(
            override val preloadAdPlayer: PreloadAdPlayer,
            val exception: Exception
        ) : Event()

        data class PlayerAssigned(override val preloadAdPlayer: PreloadAdPlayer) : Event()
        data class PlayerReleased(
            override val preloadAdPlayer: PreloadAdPlayer,
            val remainingPlayer: Int
        ) : Event()

        data class PlayerReady(override val preloadAdPlayer: PreloadAdPlayer) : Event()
    }

    sealed class PreloadAdPlayer {
        object One : PreloadAdPlayer()
        object Two : PreloadAdPlayer()
    }

    /**
     * Converts one listener callback into an event for the given slot. For PlaybackStarted, the
     * duration is read from that slot's player when the callback arrives; that player already
     * exists, since its listener only receives callbacks from it.
     */
    private fun handleListenerActions(
        action: PreloadAdPlayerListener.ListenerAction,
        player: PreloadAdPlayer
    ) {
        when (action) {
            is PreloadAdPlayerListener.ListenerAction.PlaybackStarted ->
                stateMachine.pushEvent(
                    Event.PlaybackStarted(
                        player, when (player) {
                            PreloadAdPlayer.One -> twitchPlayer1.value.duration
                            PreloadAdPlayer.Two -> twitchPlayer2.value.duration
                        }
                    )
                )
            is PreloadAdPlayerListener.ListenerAction.PlaybackFinished ->
                stateMachine.pushEvent(Event.PlaybackFinished(player))
            is PreloadAdPlayerListener.ListenerAction.BufferStarted ->
                stateMachine.pushEvent(Event.BufferStarted(player))
            is PreloadAdPlayerListener.ListenerAction.BufferCompleted ->
                stateMachine.pushEvent(Event.BufferCompleted(player))
            is PreloadAdPlayerListener.ListenerAction.PlaybackError ->
                stateMachine.pushEvent(Event.PlaybackError(player, action.exception))
            is PreloadAdPlayerListener.ListenerAction.PlayerReady ->
                stateMachine.pushEvent(Event.PlayerReady(player))
        }
    }

    /**
     * This is reached only for a release of the active slot, with isActivePlayer true. Example:
     * ads a and b hold players One and Two, with One active; resetting a pushes
     * PlayerReleased(One, 1), giving Active(Two); resetting b then pushes PlayerReleased(Two, 0),
     * giving Inactive.
     */
    private fun handleReleaseEvent(
        remainingPlayer: Int,
        player: PreloadAdPlayer,
        isActivePlayer: Boolean
    ): StateAndAction<State, PreloadPlayerProviderAction> {
        // A count of zero means no ad holds a player, so the next assignment starts over at player
        // One.
        if (remainingPlayer == 0) {
            return State.Inactive.noAction()
        }
        return when (player) {
            PreloadAdPlayer.One -> {
                if (isActivePlayer) {
                    return State.Active(PreloadAdPlayer.Two).noAction()
                } else {
                    return State.Active(PreloadAdPlayer.One).noAction()
                }
            }
            PreloadAdPlayer.Two -> {
                if (isActivePlayer) {
                    return State.Active(PreloadAdPlayer.One).noAction()
                } else {
                    return State.Active(PreloadAdPlayer.Two).noAction()
                }
            }
        }
    }

    /**
     * Each stream is tied to its slot here, so the same handler serves both players.
     */
    private fun observeListeners() {
        directSubscribe(listener1.observeListenerActions()) { action ->
            handleListenerActions(
                action = action,
                player = PreloadAdPlayer.One
            )
        }

        directSubscribe(listener2.observeListenerActions()) { action ->
            handleListenerActions(
                action = action,
                player = PreloadAdPlayer.Two
            )
        }
    }

    /**
     * Releases only players that were created; the ad-id map and the state are left as they are.
     */
    fun cleanupPlayers() {
        twitchPlayer1.isInitialized {
            playerFactory.releasePlayer(
                it,
                javaClass.simpleName
            )
        }
        twitchPlayer2.isInitialized {
            playerFactory.releasePlayer(
                it,
                javaClass.simpleName
            )
        }
    }

    /**
     * Returns a TwitchPlayer for the ad with this [adId].
     */
    fun getPlayer(adId: String): TwitchPlayer {
        // A repeated call for an ad that is already bound returns the same player and pushes no
        // event.
        val tryGetPlayerForAdId = adIdAndPlayerPairs[adId]?.value
        if (tryGetPlayerForAdId != null) return tryGetPlayerForAdId

        // A holder is free when no ad maps to it.
        val isPlayer1Available = !(adIdAndPlayerPairs.containsValue(twitchPlayer1))
        val isPlayer2Available = !(adIdAndPlayerPairs.containsValue(twitchPlayer2))
        // If both holders are bound to other ads, the call throws IllegalStateException and leaves
        // the map unchanged.
        return when {
            // When both are free, player One is taken, so after a full reset the first ad always
            // gets One, matching the transition out of Inactive.
            isPlayer1Available -> {
                adIdAndPlayerPairs[adId] = twitchPlayer1
                // The event is pushed before value is read, so the state already names this slot
                // when the player is created.
                stateMachine.pushEvent(Event.PlayerAssigned(PreloadAdPlayer.One))
                twitchPlayer1.value
            }
            isPlayer2Available -> {
                adIdAndPlayerPairs[adId] = twitchPlayer2
                stateMachine.pushEvent(Event.PlayerAssigned(PreloadAdPlayer.Two))
                twitchPlayer2.value
            }
            else -> throw IllegalStateException("no player is available for ad")
        }
    }

    /**
     * Emits the actions produced by the state updater for both players; the state itself is not
     * included.
     */
    fun observeActions(): Flowable<PreloadPlayerProviderAction> {
        return stateMachine.observeActions()
    }

    /**
     * Players are released before the base presenter's own teardown runs.
     */
    override fun onDestroy() {
        cleanupPlayers()
        super.onDestroy()
    }

    /**
     * Remove the entry for the pair of this [adId] to player and reset that player.
     */
    fun resetPlayer(adId: String) {
        // The entry is read before removal so the player can still be found. An unknown adId gives
        // null, which matches neither branch, so nothing is reset and no event is pushed.
        val activePlayer = adIdAndPlayerPairs[adId]
        adIdAndPlayerPairs.remove(adId)
        when (activePlayer) {
            twitchPlayer1 -> {
                twitchPlayer1.isInitialized {
                    // The reset runs only if the player exists; a bound holder was already created
                    // in getPlayer.
                    it.resetPlayer()
                }
                // size is read after removal, so it counts the ads still holding a player;
                // handleReleaseEvent uses it to choose between Inactive and switching slots.
                stateMachine.pushEvent(Event.PlayerReleased(PreloadAdPlayer.One, adIdAndPlayerPairs.size))
            }
            twitchPlayer2 -> {
                twitchPlayer2.isInitialized {
                    it.resetPlayer()
                }
                stateMachine.pushEvent(Event.PlayerReleased(PreloadAdPlayer.Two, adIdAndPlayerPairs.size))
            }
        }
    }
}
