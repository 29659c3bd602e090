/*
 * Turns several UI signals into one stream of chat header visibility, where true means the header
 * should be shown. The signals are the keyboard or bottom widget, the leaderboard header state,
 * video ads, the metadata overlay and the screen orientation. Each arrives as an update event, and
 * a state machine folds those events into a single State. onActive starts the subscriptions that
 * push the events, and they are disposed when the presenter goes inactive; orientation is read at
 * construction and refreshed on each configuration change. dataObserver picks one of three rule
 * sets from experiment flags and maps each State to a Boolean, dropping repeats.
 */
package tv.twitch.android.shared.chat.chatheader

import android.content.Context

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.provider.experiments.helpers.LeaderboardsExperiment
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperiment
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState
import tv.twitch.android.shared.subscriptions.button.FollowSubButtonPosition
import tv.twitch.android.shared.subscriptions.button.TheatreFollowSubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.experiments.SubsCtaExperiment
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState
import tv.twitch.android.shared.theatre.data.pub.model.LiveChatEvent

/**
 * Acts both as a presenter whose State holds the raw inputs and as the visibility provider whose
 * dataObserver turns that State into a show or hide value.
 */
class ChatHeaderVisibilityCalculator @Inject constructor(
    private val context: Context,
    private val experience: Experience,
    private val extendedMetadataStateProvider: DataProvider<ExtendedPlayerMetadataState>,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val subsCtaLeaderboardExperiment: SubsCtaLeaderboardExperiment,
    private val leaderboardsExperiment: LeaderboardsExperiment,
    private val liveChatEventsProvider: DataProvider<LiveChatEvent>,
    private val leaderboardHeaderStateDataProvider: DataProvider<LeaderboardHeaderState>,
    private val subsCtaExperiment: SubsCtaExperiment,
    private val theatreFollowSubscribeButtonPresenter: TheatreFollowSubscribeButtonPresenter
) : RxPresenter<ChatHeaderVisibilityCalculator.State, BaseViewDelegate>(),
    ChatHeaderVisibilityProvider {

    /**
     * Each event replaces exactly one State field, so arrival order only decides which value of a
     * given field ends up last.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class ExtendedPlayerMetadataVisibilityChanged(val isVisible: Boolean) : UpdateEvent()
        data class AdsVisibilityChanged(val isVisible: Boolean) : UpdateEvent()
        data class KeyboardOrBottomWidgetVisibilityChanged(val isVisible: Boolean) : UpdateEvent()
        data class LeaderboardHeaderStateChanged(val state: LeaderboardHeaderState) : UpdateEvent()
        data class OnConfigurationChanged(val isPortrait: Boolean) : UpdateEvent()
    }

    /**
     * Snapshot of every input the rules read. leaderboardHeaderState is null until the leaderboard
     * provider emits; the observers then treat header visibility, extension availability and
     * leaderboard availability as false.
     */
    data class State(
        val isMetadataOverlayVisible: Boolean,
        val isAdsPlaying: Boolean,
        val isKeyboardOrBottomWidgetVisible: Boolean,
        val isPortrait: Boolean,
        val leaderboardHeaderState: LeaderboardHeaderState?,
    ) : PresenterState

    /**
     * Starts with overlay, ads and keyboard all false and no leaderboard state; only isPortrait is
     * read from the device, so the first computation already matches the current orientation.
     * Every event yields a copy with one field changed and no action.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, PresenterAction>(
        initialState = State(
            isMetadataOverlayVisible = false,
            isAdsPlaying = false,
            isKeyboardOrBottomWidgetVisible = false,
            isPortrait = experience.isPortraitMode(context),
            leaderboardHeaderState = null,
        ),
        stateUpdater = { oldState, event ->
            when (event) {
                is UpdateEvent.ExtendedPlayerMetadataVisibilityChanged -> {
                    noAction(oldState.copy(isMetadataOverlayVisible = event.isVisible))
                }
                is UpdateEvent.AdsVisibilityChanged -> {
                    noAction(oldState.copy(isAdsPlaying = event.isVisible))
                }
                is UpdateEvent.KeyboardOrBottomWidgetVisibilityChanged -> {
                    noAction(oldState.copy(isKeyboardOrBottomWidgetVisible = event.isVisible))
                }
                is UpdateEvent.LeaderboardHeaderStateChanged -> {
                    noAction(oldState.copy(leaderboardHeaderState = event.state))
                }
                is UpdateEvent.OnConfigurationChanged -> {
                    noAction(oldState.copy(isPortrait = event.isPortrait))
                }
            }
        }
    )

    init {
        // Registered in init, before any subscription in onActive can push events, so
        // stateObserver reflects this machine's states.
        registerStateMachine(stateMachine)
    }

    /**
     * Should hide chat header when:
     * 1. Player metadata overlay showing, keyboard or bottom widget open, or leaderboard V4 rules apply.
     * 2. Portrait mode && (ads playing || leaderboard header visible || extensions not available).
     * 3. Landscape mode && neither leaderboards nor extensions available.
     */
    private fun shouldHideChatHeader(
        isPlayerMetadataOverlayShowing: Boolean,
        isAdsPlaying: Boolean,
        isKeyboardOrBottomWidgetOpen: Boolean,
        isLeaderboardV4ObserverFalse: Boolean,
        isPortrait: Boolean,
        areLeaderboardsAvailable: Boolean,
        isLeaderboardHeaderVisible: Boolean,
        isExtensionsAvailable: Boolean,
    ): Boolean {
        // The overlay, keyboard or widget, and V4 flags hide the header in either orientation, and
        // the if-expression adds rules that depend on orientation. Example: portrait, no ads,
        // leaderboard header not visible, extensions unavailable gives true through
        // !isExtensionsAvailable. Landscape with leaderboards available gives false unless one of
        // the earlier flags is set.
        return isPlayerMetadataOverlayShowing ||
            isKeyboardOrBottomWidgetOpen ||
            isLeaderboardV4ObserverFalse ||
            if(isPortrait) {
                isAdsPlaying || isLeaderboardHeaderVisible || !isExtensionsAvailable
            } else areLeaderboardsAvailable.not() && isExtensionsAvailable.not()
    }

    /**
     * Should hide chat header ALWAYS when:
     * 1. Keyboard or bottom widget open
     */
    private fun shouldHideChatHeaderBasedOnDefaultRules(
        isKeyboardOrBottomWidgetOpen: Boolean
    ): Boolean {
        return isKeyboardOrBottomWidgetOpen
    }

    /**
     * Should hide chat header when leaderboards V4 is enabled && portrait mode, and,
     * if extensions are available, the leaderboard header is visible.
     */
    private fun shouldHideChatHeaderBasedOnLeaderboardV4ExperimentRules(
        isPortrait: Boolean,
        isLeaderboardHeaderVisible: Boolean,
        isExtensionsAvailable: Boolean,
    ): Boolean {
        // The experiment flag only counts in portrait, so in landscape this rule always returns
        // false.
        val leaderboardsV4Enabled = leaderboardsExperiment.isLeaderboardsV4Enabled && isPortrait
        // With extensions available, the chat header is hidden only while the leaderboard header
        // is visible; without them, V4 in portrait hides it outright. Example: V4 on, portrait,
        // extensions true, leaderboard header not visible gives false. The same with extensions
        // false gives true.
        return if (isExtensionsAvailable) {
            leaderboardsV4Enabled && isLeaderboardHeaderVisible
        } else {
            leaderboardsV4Enabled
        }
    }

    /**
     * Should hide chat header when the follow/subscribe button is in the metadata position
     * and the given flag is set.
     */
    private fun shouldHideChatHeaderBasedOnSubCtaRules(position: FollowSubButtonPosition, isPortrait: Boolean): Boolean {
        // Callers decide what the flag means; subsCtaExperimentChatHeaderVisibilityObserver passes
        // the negated orientation, so there the header is hidden in landscape.
        return position == FollowSubButtonPosition.Metadata && isPortrait
    }

    /**
     * Keyboard and leaderboard inputs are observed in every mode because all three rule sets read
     * them. Metadata overlay and ads are read only by the subs CTA leaderboard rules, so they are
     * observed only when that experiment is on and otherwise stay false from the initial state.
     */
    override fun onActive() {
        super.onActive()

        observeKeyboardAndBottomWidgetVisibilityState()
        observeLeaderboardHeaderState()

        if (subsCtaLeaderboardExperiment.isExperimentEnabled) {
            observeExtendedPlayerMetadataEvents()
            observeAdsEvents()
        }
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()

        // Orientation is re-read rather than toggled, so a configuration change without rotation
        // just stores the same value again.
        stateMachine.pushEvent(UpdateEvent.OnConfigurationChanged(experience.isPortraitMode(context)))
    }

    /**
     * Branches are checked in order, so a user in any subs CTA variant gets those rules even when
     * the subs CTA leaderboard experiment is also on.
     */
    override fun dataObserver(): Flowable<Boolean> {
        val visibilityObserver = when {
            subsCtaExperiment.isInAnyVariant -> subsCtaExperimentChatHeaderVisibilityObserver()
            subsCtaLeaderboardExperiment.isExperimentEnabled -> subsCtaLeaderboardExperimentChatHeaderVisibilityObserver()
            else -> defaultChatHeaderVisibilityObserver()
        }
        // Subscribers see only changes in visibility, not every State update that leaves the
        // result the same.
        return visibilityObserver.distinctUntilChanged()
    }

    private fun defaultChatHeaderVisibilityObserver(): Flowable<Boolean> {
        // Only the keyboard or widget rule and the leaderboard V4 rule apply here. A null
        // leaderboard state counts as header hidden and no extensions, so with V4 on in portrait
        // the chat header stays hidden until the provider reports extensions.
        return stateObserver().map { state ->
            val shouldHideChatHeaderBasedOnDefaultRules =
                shouldHideChatHeaderBasedOnDefaultRules(
                    state.isKeyboardOrBottomWidgetVisible
                )

            !(shouldHideChatHeaderBasedOnDefaultRules ||
                shouldHideChatHeaderBasedOnLeaderboardV4ExperimentRules(
                    state.isPortrait,
                    state.leaderboardHeaderState?.isVisible ?: false,
                    state.leaderboardHeaderState?.areExtensionsAvailable ?: false
                ))
        }
    }

    /**
     * Ad activity is deduplicated at the source before it becomes an event; the subscription ends
     * on inactive and is set up again by the next onActive.
     */
    private fun observeAdsEvents() {
        directSubscribe(
            theatreAdsStateProvider.isVideoAdActive().distinctUntilChanged(),
            DisposeOn.INACTIVE
        ) {
            stateMachine.pushEvent(UpdateEvent.AdsVisibilityChanged(it))
        }
    }

    private fun observeExtendedPlayerMetadataEvents() {
        // Only the visibility-change variant of the metadata state is kept; other variants are
        // dropped without touching State.
        val extendedPlayerMetadataEventsObserver = extendedMetadataStateProvider
            .dataObserver()
            .ofType(ExtendedPlayerMetadataState.ExtendedPlayerMetadataVisibilityChanged::class.java)
            .map { it.isVisible }
            .distinctUntilChanged()
        directSubscribe(extendedPlayerMetadataEventsObserver, DisposeOn.INACTIVE) {
            stateMachine.pushEvent(UpdateEvent.ExtendedPlayerMetadataVisibilityChanged(it))
        }
    }

    /**
     * Unlike ads and metadata, these events are not deduplicated here. Repeated equal values
     * produce equal States, and the final distinctUntilChanged in dataObserver keeps them from
     * reaching subscribers as new values.
     */
    private fun observeKeyboardAndBottomWidgetVisibilityState() {
        directSubscribe(
            liveChatEventsProvider
                .dataObserver()
                .ofType(LiveChatEvent.KeyboardOrBottomWidgetVisibilityChanged::class.java),
            DisposeOn.INACTIVE
        ) { event ->
            stateMachine.pushEvent(
                UpdateEvent.KeyboardOrBottomWidgetVisibilityChanged(
                    event.isVisible
                )
            )
        }
    }

    /**
     * Each emitted LeaderboardHeaderState replaces the stored one as a whole, including the
     * isVisible, areExtensionsAvailable and areLeaderboardsAvailable flags that the rules read.
     */
    private fun observeLeaderboardHeaderState() {
        directSubscribe(
            leaderboardHeaderStateDataProvider
                .dataObserver(),
            DisposeOn.INACTIVE
        ) { state ->
            stateMachine.pushEvent(
               UpdateEvent.LeaderboardHeaderStateChanged(state)
            )
        }
    }

    /**
     * Chat header is visible unless shouldHideChatHeader applies to the current state.
     */
    private fun subsCtaLeaderboardExperimentChatHeaderVisibilityObserver(): Flowable<Boolean> {
        // The V4 result is computed first and passed in as one hide flag, which
        // shouldHideChatHeader then combines with the overlay, ads and orientation rules. A null
        // leaderboard state makes all three leaderboard flags false, which in portrait hides the
        // header through the missing-extensions check.
        return stateObserver().map { state ->
            val shouldHideChatHeader = shouldHideChatHeader(
                isPlayerMetadataOverlayShowing = state.isMetadataOverlayVisible,
                isAdsPlaying = state.isAdsPlaying,
                isKeyboardOrBottomWidgetOpen = state.isKeyboardOrBottomWidgetVisible,
                isLeaderboardV4ObserverFalse = shouldHideChatHeaderBasedOnLeaderboardV4ExperimentRules(
                    state.isPortrait,
                    state.leaderboardHeaderState?.isVisible ?: false,
                    state.leaderboardHeaderState?.areExtensionsAvailable ?: false
                ),
                isPortrait = state.isPortrait,
                areLeaderboardsAvailable = state.leaderboardHeaderState?.areLeaderboardsAvailable ?: false,
                isLeaderboardHeaderVisible = state.leaderboardHeaderState?.isVisible ?: false,
                isExtensionsAvailable = state.leaderboardHeaderState?.areExtensionsAvailable ?: false,
            )
            // Negated because the stream reports visibility, not hiding.
            !shouldHideChatHeader
        }
    }

    /**
     * Should hide the chat header when:
     * 1. Keyboard or bottom widget open.
     * 2. Leaderboard V4 rules apply.
     * 3. Landscape mode && follow/subscribe button in the metadata position.
     */
    private fun subsCtaExperimentChatHeaderVisibilityObserver(): Flowable<Boolean> {
        // Only states with a follow or subscribe button displayed pass. Until one arrives,
        // combineLatest emits nothing, so this mode yields no visibility value at all before then.
        val followSubButtonVisibility = theatreFollowSubscribeButtonPresenter.stateObserver()
            .filter { it is TheatreFollowSubscribeButtonPresenter.State.FollowDisplayed || it is TheatreFollowSubscribeButtonPresenter.State.SubscribeDisplayed }

        // Any later State or button change re-emits paired with the latest value of the other
        // source, for the map below.
        return Flowable.combineLatest(followSubButtonVisibility, stateObserver()) { buttonVisibility, visibilityState ->
            Pair(buttonVisibility, visibilityState)
        }.map { (buttonVisibility, visibilityState) ->
            val shouldHideChatHeaderBasedOnDefaultRules =
                shouldHideChatHeaderBasedOnDefaultRules(
                    visibilityState.isKeyboardOrBottomWidgetVisible
                )

            // Example: landscape with the keyboard closed and the button in the Metadata position
            // calls shouldHideChatHeaderBasedOnSubCtaRules(Metadata, true), giving false
            // visibility. The same in portrait passes false and leaves visibility to the other two
            // rules.
            !(shouldHideChatHeaderBasedOnDefaultRules ||
                shouldHideChatHeaderBasedOnLeaderboardV4ExperimentRules(
                    visibilityState.isPortrait,
                    visibilityState.leaderboardHeaderState?.isVisible ?: false,
                    visibilityState.leaderboardHeaderState?.areExtensionsAvailable ?: false
                ) ||
                shouldHideChatHeaderBasedOnSubCtaRules(buttonVisibility.followSubButtonViewModel.position, visibilityState.isPortrait.not()))
        }
    }
}
