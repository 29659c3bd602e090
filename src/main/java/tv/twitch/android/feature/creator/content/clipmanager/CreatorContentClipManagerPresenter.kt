/*
 * Shows one clip on a loop inside a management screen and passes on any clip manager request it
 * receives. Data flows from the clip player presenter's state stream into Playing or Stopped
 * events. The state machine turns those events into states, and each new state is rendered on the
 * attached view delegate. The player and bottom toolbar are registered as sub-presenters so they
 * follow this presenter's lifecycle. Header, player view and toolbars are only wired in attach.
 * When the request provider emits, the request is posted as a fragment result and the router exits
 * the screen.
 */
package tv.twitch.android.feature.creator.content.clipmanager

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.activities.ToolbarMode
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.content.InternalCreatorContentRouter
import tv.twitch.android.feature.creator.content.tracking.ClipManagerTracker
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.shared.clip.manager.pub.ClipManagerRequest
import tv.twitch.android.shared.clip.manager.toolbar.ClipManagerToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarViewDelegate
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.ClipAssetPlayerPresenter

class CreatorContentClipManagerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val context: Context,
    private val model: ClipModel,
    private val asset: ClipAsset,
    private val tracker: ClipManagerTracker,
    private val toolbarPresenter: ClipManagerToolbarPresenter,
    private val clipManagerRequestProvider: DataProvider<ClipManagerRequest>,
    private val clipPlayerPresenter: ClipAssetPlayerPresenter,
    private val creatorContentRouter: InternalCreatorContentRouter,
    private val collapsibleActionBar: HasCollapsibleActionBar,
    private val creatorModeToolbarPresenter: CreatorModeToolbarPresenter
) : RxPresenter<CreatorContentClipManagerPresenter.State, CreatorContentClipManagerViewDelegate>() {

    /**
     * Every state carries the same model and asset from the constructor. Only Initial exposes
     * clipAsset publicly, because the view reads its thumbnail URL.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Initial(
            private val clipModel: ClipModel,
            val clipAsset: ClipAsset
        ) : State()

        data class Playing(
            private val clipModel: ClipModel,
            private val clipAsset: ClipAsset
        ) : State()

        data class Stopped(
            private val clipModel: ClipModel,
            private val clipAsset: ClipAsset
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        object Playing : Event()
        object Stopped : Event()
    }

    /**
     * Action has no subtypes, so handleAction below is never given a value.
     */
    sealed class Action : PresenterAction

    /**
     * The machine starts in Initial, so the first render loads the thumbnail before any player
     * state arrives.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        State.Initial(model, asset),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate
    )

    init {
        registerStateMachine(stateMachine)

        registerSubPresentersForLifecycleEvents(
            clipPlayerPresenter,
            toolbarPresenter
        )

        // After this call, each state the machine produces is passed to the attached view
        // delegate's render.
        renderViewOnStateChange()

        initializePlayer()
        observeClipManagerRequests()
    }

    private fun handleAction(action: Action) {}

    private fun initializePlayer() {
        // The playback quality is passed as the string form of the 1080p enum value.
        clipPlayerPresenter.init(
            model,
            asset,
            playbackQuality = ClipQuality.Quality1080p.toString()
        )
        // Finished triggers replayClip, which makes the clip loop. Error and Stopped both become
        // Stopped, so the thumbnail reappears after a failure as well as after a stop.
        directSubscribe(clipPlayerPresenter.playerStateObserver()) { playerState ->
            when (playerState) {
                is PlayerPresenterState.Finished -> clipPlayerPresenter.replayClip()
                is PlayerPresenterState.Playing -> stateMachine.pushEvent(Event.Playing)
                is PlayerPresenterState.Error,
                is PlayerPresenterState.Stopped -> stateMachine.pushEvent(Event.Stopped)
                else -> {
                    // Do nothing, we don't care other states
                }
            }
        }
    }

    private fun observeClipManagerRequests() {
        // Each emitted request is handled the same way, so a second emission would post another
        // result and call exit again.
        directSubscribe(clipManagerRequestProvider.dataObserver()) {
            val bundle = Bundle()
            // The key "clipManagerRequest" inside the bundle and the result key
            // "ClipManagerRequestKey" must match what the listener on the activity's fragment
            // manager reads. The result is set before exitClipManager runs.
            bundle.putParcelable("clipManagerRequest", it)
            with(activity.supportFragmentManager) {
                setFragmentResult("ClipManagerRequestKey", bundle)
            }
            creatorContentRouter.exitClipManager()
        }
    }

    /**
     * The current state is ignored and only the event decides the next state. For example, a
     * Stopped event while in Playing yields Stopped(model, asset) with no action.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> =
        when (event) {
            Event.Playing -> noAction(
                State.Playing(model, asset)
            )
            Event.Stopped -> noAction(
                State.Stopped(model, asset)
            )
        }

    override fun onActive() {
        super.onActive()
        tracker.trackClipManagerPageView()
        tracker.trackClipView()
        // Every activation restarts playback from position 0, not from where it left off.
        clipPlayerPresenter.play(0)
    }

    override fun onDestroy() {
        // The action bar color and toolbar mode are reset before the player releases its resources
        // and the base teardown runs.
        collapsibleActionBar.unsetActionBarColor()
        collapsibleActionBar.setToolbarMode(ToolbarMode.DEFAULT)
        clipPlayerPresenter.releaseResources()
        super.onDestroy()
    }

    override fun attach(viewDelegate: CreatorContentClipManagerViewDelegate) {
        super.attach(viewDelegate)
        clipPlayerPresenter.attachViewDelegate(viewDelegate.playerViewDelegate)
        creatorModeToolbarPresenter.attachWithMenu(
            CreatorModeToolbarViewDelegate(viewDelegate.creatorModeToolbar),
            CreatorModeToolbarPresenter.ToolbarMode.Back(null, viewDelegate.creatorContentClipManagerHeaderViewDelegate.contentView),
            null
        )

        // A clip with a parentClipId shows the fixed portrait-clip string instead of its own
        // title.
        val title = if (model.parentClipId != null) {
            context.getString(R.string.portrait_clip_title)
        } else {
            model.title
        }

        viewDelegate.creatorContentClipManagerHeaderViewDelegate.render(
            CreatorContentClipManagerHeaderViewDelegate.State(
                title = title,
                dateTime = model.defaultAsset.getLocalizedCreatedAtString(context)
            )
        )
        // The container must be set before show so the toolbar has a place to render.
        toolbarPresenter.setViewDelegateContainer(viewDelegate.bottomToolbarContainer)
        toolbarPresenter.show()
    }
}
