/*
 * Runs the annual recap web portal screen. View events feed a state machine that moves between
 * Initialized, Loading, Loaded and Error, and fires tracking or dismiss actions. Share-image
 * requests from the bridge skip the state machine and are handled directly. Dismissal, from a back
 * press or a Dismiss view event, tracks the dismiss and pushes Action.Dismiss to the dispatcher
 * that outside listeners observe through eventObserver. Back-press handling is enabled on attach
 * and disabled on view detach.
 */
package tv.twitch.android.feature.annual.recaps.webview

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.annual.recaps.pub.AnnualRecapTracker
import tv.twitch.android.feature.annual.recaps.pub.RecapError
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.util.mainThread

class RecapPortalPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val eventDispatcher: EventDispatcher<RecapPortalPresenter.Action>,
    private val backPressManager: BackPressManager,
    private val recapPortalBridge: RecapPortalBridge,
    private val shareUtil: ShareUtil,
    private val recapFileUtil: RecapFileUtil,
    private val annualRecapTracker: AnnualRecapTracker,
    recapPortalParams: RecapPortalParams,
    recapUrlUtil: RecapUrlUtil
) : RxPresenter<RecapPortalPresenter.State, RecapPortalViewDelegate>() {

    /**
     * Only onBackPressed pushes to this dispatcher, so the only action seen here is
     * Action.Dismiss.
     */
    val eventObserver: Flowable<Action> = eventDispatcher.eventObserver()

    /**
     * Built once at construction and passed to the view only through the Initialized state.
     */
    private val recapUrl: String = recapUrlUtil.generateRecapUrl(activity, recapPortalParams)

    /**
     * A Dismiss event keeps the current state and only adds the Dismiss action. Event types not
     * matched here leave the state unchanged.
     */
    private val stateMachine: StateMachine<State, StateUpdateEvent, Action> =
        StateMachine<State, StateUpdateEvent, Action>(State.Initialized(recapUrl, recapPortalBridge),
            stateUpdater = { currentState, newState ->
                when (newState) {
                    is Event.PageBeganLoading -> State.Loading + Action.TrackLoading
                    is Event.PageFinishedLoading -> if (currentState is State.Error) {
                        // An error is sticky against a later finish event. For example,
                        // PageFailedToLoad followed by PageFinishedLoading stays in Error instead
                        // of showing a broken page as Loaded.
                        currentState.noAction()
                    } else {
                        State.Loaded.noAction()
                    }
                    is Event.Dismiss -> currentState + Action.Dismiss
                    is Event.PageFailedToLoad -> State.Error + Action.TrackError(RecapError.LOADING)
                    else -> currentState.noAction()
                }
            }, actionHandler = { action ->
                when (action) {
                    is Action.Dismiss -> onBackPressed()
                    is Action.TrackLoading -> annualRecapTracker.trackLoading()
                    is Action.TrackError -> annualRecapTracker.trackError(action.error)
                }
            })

    init {
        renderViewOnStateChange()
        observeBridgeEvents()
        this.registerStateMachine(stateMachine)
        // Fires once per presenter instance, not once per view attach.
        annualRecapTracker.trackShown(recapPortalParams.location)
    }

    private fun observeBridgeEvents() {
        recapPortalBridge.eventObserver()
            .mainThread()
            .directSubscribe { event ->
                when (event) {
                    is RecapPortalBridge.Event.OnShareImage -> {
                        // A null URI means the image could not be stored. That case is tracked as
                        // a SHARE error and nothing is shared.
                        val imageUri =
                            recapFileUtil.storeImageAsUri(activity, event.filename, event.encodedImage)
                        if (imageUri != null) {
                            annualRecapTracker.trackShare()
                            shareUtil.shareImage(activity, imageUri, null, event.title, null)
                        } else {
                            annualRecapTracker.trackError(RecapError.SHARE)
                        }
                    }
                }
            }
    }

    /**
     * Used both for the hardware back press and for the state machine's Dismiss action, so both
     * paths track and notify the same way.
     */
    private fun onBackPressed() {
        annualRecapTracker.trackDismiss()
        eventDispatcher.pushEvent(Action.Dismiss)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Stops this presenter from intercepting back presses while it has no view.
        backPressManager.disableBackPressFor(this)
    }

    override fun attach(viewDelegate: RecapPortalViewDelegate) {
        super.attach(viewDelegate)
        // Each attach registers a handler; the matching removal happens in onViewDetached.
        backPressManager.enableBackPressFor(this) { onBackPressed() }
        viewDelegate.eventObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { event -> stateMachine.pushEvent(event) }
    }

    sealed class State : PresenterState, ViewDelegateState {
        object Loading : State()
        object Loaded : State()
        object Error : State()
        /**
         * The starting state, and the only one carrying the URL and bridge the view needs to load
         * the page.
         */
        data class Initialized(val url: String, val bridge: RecapPortalBridge) : State()
    }

    sealed class Event : StateUpdateEvent, ViewDelegateEvent {
        object PageFinishedLoading : Event()
        object PageBeganLoading : Event()
        object PageFailedToLoad : Event()
        object Dismiss : Event()
    }

    sealed class Action : PresenterAction {
        /**
         * Dismiss appears both as a view event and as an action. The action is what leaves the
         * presenter.
         */
        object Dismiss : Action()
        object TrackLoading : Action()
        data class TrackError(val error: RecapError) : Action()
    }
}
