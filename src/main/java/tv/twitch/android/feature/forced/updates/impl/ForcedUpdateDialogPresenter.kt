/*
 * Drives the blocking update screen through a state machine whose only state, Init, is built once
 * at construction from store availability and the debug config flag. Clicks from
 * ForcedUpdateDialogViewDelegate arrive as view events and are pushed into the state machine. Each
 * event maps to exactly one action, and the action handler runs the side effect: tracking the
 * click and opening the store or browser, or the debug exit.
 */
package tv.twitch.android.feature.forced.updates.impl

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.GooglePlayServicesHelper
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.IntentRouter
import tv.twitch.android.util.MarketUtil

/**
 * This is the presenter for the ForcedUpdateDialog that blocks a user from accessing the rest of the app.
 *
 * Their exits are to download the latest version from the app store
 * or open the website in the default browser; debug builds can also go to the main screen.
 */
class ForcedUpdateDialogPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val browserRouter: BrowserRouter,
    googlePlayServicesHelper: GooglePlayServicesHelper,
    private val marketUtil: MarketUtil,
    private val buildConfig: BuildConfigUtil,
    private val forcedUpdateTracker: ForcedUpdateTracker,
    private val experimentHelper: ExperimentHelper,
    private val intentRouter: IntentRouter
) : RxPresenter<ForcedUpdateDialogPresenter.State, ForcedUpdateDialogViewDelegate>() {

    /**
     * Init is the only state, and the view delegate reads both flags to pick which buttons to show
     * and what they do.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Init(
            val isGplayOrAmazonAppStoreAvailable: Boolean,
            val isDebugEnabledBuild: Boolean
        ) : State()
    }

    sealed class Event : StateUpdateEvent, ViewDelegateEvent {
        object OnLaunchAppStoreButtonClicked : Event()
        object OnLaunchBrowserButtonClicked : Event()
        object OnDebugGoToMainClicked : Event()
    }

    sealed class Action : PresenterAction {
        object LaunchAppStore : Action()
        object LaunchBrowser : Action()
        object DebugGoToMain : Action()
    }

    /**
     * The first lambda performs actions; the second maps an event to an action and hands back the
     * incoming state.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = createInitialState(googlePlayServicesHelper),
        { action ->
            when (action) {
                Action.LaunchAppStore -> launchAppStore()
                Action.LaunchBrowser -> launchBrowser()
                Action.DebugGoToMain -> forceCloseInDebugGoToMain()
            }
        },
        { state, event ->
            val action = when (event) {
                Event.OnLaunchAppStoreButtonClicked -> Action.LaunchAppStore
                Event.OnLaunchBrowserButtonClicked -> Action.LaunchBrowser
                Event.OnDebugGoToMainClicked -> Action.DebugGoToMain
            }
            // The lambda never builds a new State, so Init stays exactly as it was first
            // constructed.
            state + action
        }
    )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // Every button's view event is forwarded here, so clicks reach the action handler only
        // through the state machine.
        directSubscribe(viewEventObserver()) {
            stateMachine.pushEvent(it)
        }
    }

    private fun createInitialState(googlePlayServicesHelper: GooglePlayServicesHelper): State.Init {
        // Either source counts as a usable store. For example, an Amazon build without Play
        // Services still gets the store button, while a build with neither gets only the browser
        // button.
        val isGplayOrAmazonAppStoreAvailable =
            googlePlayServicesHelper.arePlayServicesAvailable() || buildConfig.isAmazonBuild()
        return State.Init(
            isGplayOrAmazonAppStoreAvailable,
            buildConfig.isDebugConfigEnabled()
        )
    }

    /**
     * Reachable only from the debug button, which the view shows only when isDebugEnabledBuild is
     * true. It sets the FORCED_UPDATES group to control before routing to the main screen;
     * ForcedUpdateEligibilityPresenter checks that experiment for its on group.
     */
    private fun forceCloseInDebugGoToMain() {
        experimentHelper.overrideGroupForExperiment(
            Experiment.FORCED_UPDATES,
            "control"
        )
        intentRouter.goToMain(
            activity,
            bundle = Bundle()
        )
    }

    private fun launchAppStore() {
        forcedUpdateTracker.trackPlayStoreClick()
        // Passing this activity's own package name points the store at this app's listing.
        marketUtil.launchAppStore(activity = activity, packageName = activity.packageName)
    }

    private fun launchBrowser() {
        forcedUpdateTracker.trackViewInBrowserClick()
        browserRouter.launchBrowserWithUri(activity, Uri.parse("https://www.videosite.example"), false)
    }

    override fun onActive() {
        super.onActive()
        // Counted each time the presenter becomes active, not once per instance.
        forcedUpdateTracker.trackPageView()
    }
}
