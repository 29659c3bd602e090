/*
 * Shows a one-time hint for each reaction type over a brief's player, then hides it after a fixed
 * delay. Each event from the reactions dispatcher is a model and a flag. If the model has a bitmap
 * and a token, and its type's seen flag is unset, the flag is stored, a hide timer is scheduled
 * and ShowFtue is rendered. When the timer fires, or the cancel dispatcher emits, HideFtue is
 * pushed with the same content. Playback is requested only when the flag is true and either the
 * hint is skipped or its timer runs out, never on cancel.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.ftue

import android.graphics.Bitmap
import androidx.annotation.StringRes
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.ReactionModel.ReactionType
import tv.twitch.android.shared.creator.reactions.network.getTypeString
import tv.twitch.android.shared.preferences.CreatorBriefsReactionsFtuePreferences
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class CreatorBriefsPlayerOverlayReactionsFtuePresenter @Inject constructor(
    private val viewFactory: CreatorBriefsPlayerOverlayReactionsFtueViewDelegateFactory,
    @Named("reactions_ftue")
    private val reactionsFtueEventDispatcher: SharedEventDispatcher<Pair<ReactionModel, Boolean>>,
    private val creatorBriefsReactionsFtuePreferences: CreatorBriefsReactionsFtuePreferences,
    private val playbackEventProvider: SharedEventDispatcher<CreatorBriefPlaybackEvent>,
    @Named("cancel_reactions")
    private val cancelReactionsOverlayEventDispatcher: SharedEventDispatcher<Boolean>
) : RxPresenter<CreatorBriefsPlayerOverlayReactionsFtuePresenter.State, CreatorBriefsPlayerOverlayReactionsFtueViewDelegate>() {

    /**
     * Subscriptions start here, so events are handled from construction on, and each pushed state
     * is rendered to the view registered with the factory.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        observeAnimationEvents()
        observeCancelEvents()
    }

    /**
     * Handle of the one pending hide timer, null until the first hint is scheduled. It is disposed
     * on reschedule or cancel so that a stale timer cannot hide a newer hint.
     */
    private var hideFtueTimer: Disposable? = null

    /**
     * Both variants carry the full content, so a cancel can rebuild HideFtue from the latest state
     * without losing the icon or text.
     */
    sealed class State(
        open val type: Int,
        open val icon: Bitmap,
        open val emoteName: String
    ) : PresenterState, ViewDelegateState {

        data class ShowFtue(
            override val type: Int,
            override val icon: Bitmap,
            override val emoteName: String
        ) : State(type, icon, emoteName)

        data class HideFtue(
            override val type: Int,
            override val icon: Bitmap,
            override val emoteName: String
        ) : State(type, icon, emoteName)
    }

    /**
     * Detaching the factory's view removes the overlay; show reinflates it.
     */
    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    private fun maybeShowFtue(
        pushModel: ReactionModel,
        playBriefAfterHiding: Boolean,
    ) {
        val bitmap = pushModel.bitmap
        val token = pushModel.token
        // Both nullable fields must be present. For example, a Love model with a null bitmap skips
        // the hint and goes straight to maybePlayBrief.
        if (
            bitmap != null &&
            token != null &&
            !getPreferenceSeenFromReactionType(pushModel)
        ) {
            // The flag is stored before showing, so a second event of the same type within the
            // delay takes the else branch and requests playback at once.
            setPreferenceSeenFromReactionType(pushModel.type)
            // The timer is scheduled before the state is pushed; a new schedule disposes the
            // earlier timer before storing its own handle, so only the latest timer is pending.
            scheduleHideFtue(pushModel.getTypeString(), bitmap, token, playBriefAfterHiding)
            // The token is displayed as the emote name.
            pushState(State.ShowFtue(pushModel.getTypeString(), bitmap, token))
        } else {
            maybePlayBrief(playBriefAfterHiding)
        }
    }

    private fun maybePlayBrief(playBriefAfterHiding: Boolean) {
        // When false, the caller does not want playback resumed, so nothing is pushed.
        if (playBriefAfterHiding) {
            playbackEventProvider.pushUpdate(
                CreatorBriefPlaybackEvent.TogglePlayPauseRequested(true)
            )
        }
    }

    /**
     * Each ReactionType maps to its own stored flag. getPreferenceSeenFromReactionType is a when
     * expression and so must cover every type, which means a new type needs a branch in both
     * functions.
     */
    private fun setPreferenceSeenFromReactionType(type: ReactionType) {
        when (type) {
            ReactionType.Sad -> {
                creatorBriefsReactionsFtuePreferences.hasSeenSadFtue = true
            }
            ReactionType.Praise -> {
                creatorBriefsReactionsFtuePreferences.hasSeenPraiseFtue = true
            }
            ReactionType.Laugh -> {
                creatorBriefsReactionsFtuePreferences.hasSeenLaughFtue = true
            }
            ReactionType.Hype -> {
                creatorBriefsReactionsFtuePreferences.hasSeenHypeFtue = true
            }
            ReactionType.Love -> {
                creatorBriefsReactionsFtuePreferences.hasSeenLoveFtue = true
            }
        }
    }

    private fun getPreferenceSeenFromReactionType(
        reactionModel: ReactionModel
    ): Boolean =
        when (reactionModel.type) {
            ReactionType.Sad -> creatorBriefsReactionsFtuePreferences.hasSeenSadFtue
            ReactionType.Praise -> creatorBriefsReactionsFtuePreferences.hasSeenPraiseFtue
            ReactionType.Laugh -> creatorBriefsReactionsFtuePreferences.hasSeenLaughFtue
            ReactionType.Hype -> creatorBriefsReactionsFtuePreferences.hasSeenHypeFtue
            ReactionType.Love -> creatorBriefsReactionsFtuePreferences.hasSeenLoveFtue
        }

    private fun observeAnimationEvents() {
        // The dispatcher's pair is destructured into the model and the play-after-hiding flag.
        directSubscribe(reactionsFtueEventDispatcher.dataObserver()) { (model, playBriefAfterHiding) ->
            maybeShowFtue(model, playBriefAfterHiding)
        }
    }

    private fun observeCancelEvents() {
        // Each cancel is paired with the latest pushed state. The pending timer is disposed, so it
        // will not later push HideFtue or request playback.
        directSubscribe(
            cancelReactionsOverlayEventDispatcher.dataObserver().withLatestFromStateObserver()
        ) { (_, state) ->
            hideFtueTimer?.dispose()
            pushState(State.HideFtue(state.type, state.icon, state.emoteName))
        }
    }

    private fun scheduleHideFtue(
        @StringRes type: Int,
        bitmap: Bitmap,
        token: String,
        renderBrief: Boolean
    ) {
        hideFtueTimer?.dispose()
        // Single.timer emits once after FTUE_DISMISS_TIME_SECONDS, which is 2 seconds.
        val timer = Single.timer(FTUE_DISMISS_TIME_SECONDS, TimeUnit.SECONDS)
        hideFtueTimer = timer.async().safeSubscribe {
            hideFtue(type, bitmap, token, renderBrief)
        }
    }

    private fun hideFtue(
        @StringRes type: Int,
        bitmap: Bitmap,
        token: String,
        renderBrief: Boolean
    ) {
        // With renderBrief true, the hide is followed by TogglePlayPauseRequested(true).
        pushState(State.HideFtue(type, bitmap, token))
        maybePlayBrief(renderBrief)
    }

    companion object {
        /**
         * How long, in seconds, a hint stays visible before it is hidden automatically.
         */
        private const val FTUE_DISMISS_TIME_SECONDS = 2L
    }
}
