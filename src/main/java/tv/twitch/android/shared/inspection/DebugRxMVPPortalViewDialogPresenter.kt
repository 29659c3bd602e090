/*
 * Holds the debug portal dialog's state and turns view events into new states. One subscription
 * records each state in lastState and renders it. The other takes events from the current view and
 * pairs each one with the state current at that moment. Events save the URL and page-state JSON to
 * the shared preference file and set the needsUrlLoad and needsPageStateJsonUpdate flags. The view
 * clears those flags by sending LoadedUrl or UpdatedPageState. A refresh requests garbage
 * collection and rereads the live portal WebView count after a delay.
 */
package tv.twitch.android.shared.inspection

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.shared.inspection.DebugRxMVPPortalViewDialogViewDelegate.State
import tv.twitch.android.shared.navigation.IntentHandler
import tv.twitch.android.shared.portal.DebugPortalSharedPreferenceFile
import tv.twitch.android.shared.portal.DebugPortalsWebViewLeakDetector
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.LoggerUtil

class DebugRxMVPPortalViewDialogPresenter @Inject constructor(
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val debugPortalSharedPreferenceFile: DebugPortalSharedPreferenceFile,
    private val intentHandler: IntentHandler
) : RxPresenter<State, DebugRxMVPPortalViewDialogViewDelegate>() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned at the end of init and then replaced by each rendered state; the fragment reads it
     * to save and restore calledSetUrlOnce.
     */
    var lastState: State

    init {
        viewAndStateObserver()
            .directSubscribe { (view, state) ->
                lastState = state
                view.render(state)
            }

        // switchMap drops the previous view's event stream whenever the view or state changes, so
        // each handler copies from the state that was current when its event came.
        viewAndStateObserver()
            .switchMap { (view, state) ->
                view.eventObserver()
                    .map { Pair(state, it) }
            }
            .asyncSubscribe { (prevState, action) ->
                handleEvent(prevState, action)
            }

        // The initial state uses the live WebView count, the debug config flag, and the stored URL
        // and page state; the three trailing flags all start false.
        lastState = State(
            DebugPortalsWebViewLeakDetector.livePortalWebViews,
            BuildConfigUtil.isDebugConfigEnabled,
            debugPortalSharedPreferenceFile.url,
            debugPortalSharedPreferenceFile.pageStateJson,
            false, false, false
        )
        pushState(lastState)
    }

    private fun handleEvent(
        prevState: State,
        event: DebugRxMVPPortalViewDialogViewDelegate.Event
    ) {
        when (event) {
            is DebugRxMVPPortalViewDialogViewDelegate.Event.CloseButtonClicked -> {
                dialogDismissDelegate.dismiss()
            }
            is DebugRxMVPPortalViewDialogViewDelegate.Event.RefreshButtonClicked -> {
                // The typed URL goes into the state but is not saved to preferences, and
                // shouldSleep is true here.
                refresh(prevState.copy(urlInput = event.urlInput), true)
            }
            is DebugRxMVPPortalViewDialogViewDelegate.Event.LoadedUrl -> {
                // The view reports that it has loaded, so needsUrlLoad is cleared and the next
                // render does not load the page again.
                pushState(prevState.copy(calledSetUrlOnce = true, needsUrlLoad = false))
            }
            is DebugRxMVPPortalViewDialogViewDelegate.Event.UpdatedPageState -> {
                pushState(
                    prevState.copy(
                        pageStateJsonInput = event.pageStateJsonInput,
                        needsPageStateJsonUpdate = false
                    )
                )
            }
            is DebugRxMVPPortalViewDialogViewDelegate.Event.SetUrlClicked -> {
                // The URL is saved before the push, so a rebuilt presenter starts from it.
                debugPortalSharedPreferenceFile.url = event.urlInput
                val newState = prevState.copy(
                    urlInput = event.urlInput,
                    calledSetUrlOnce = true,
                    needsUrlLoad = true
                )
                pushState(newState)
                // The pushed state asks the view to load the URL, and the refresh later pushes it
                // again with needsUrlLoad false and a new portal count, without sleeping.
                refresh(newState, false)
            }
            is DebugRxMVPPortalViewDialogViewDelegate.Event.SetPageStateClicked -> {
                // TODO: Validate json
                debugPortalSharedPreferenceFile.pageStateJson = event.pageStateJsonInput
                // needsPageStateJsonUpdate asks the view to apply the JSON; it stays set until the
                // view sends UpdatedPageState.
                pushState(
                    prevState.copy(
                        pageStateJsonInput = event.pageStateJsonInput,
                        needsPageStateJsonUpdate = true
                    )
                )
            }
            is DebugRxMVPPortalViewDialogViewDelegate.Event.PortalRequestedClose -> {
                dialogDismissDelegate.dismiss()
            }
            is DebugRxMVPPortalViewDialogViewDelegate.Event.PortalRequestedOpenLink -> {
                // The link is handed to the intent handler, and the dialog is then closed.
                intentHandler.handleIntent(event.intent, false)
                dialogDismissDelegate.dismiss()
            }
            is DebugRxMVPPortalViewDialogViewDelegate.Event.PortalReceivedEvent -> {
                LoggerUtil.d(
                    LogTag.DEBUG_RX_MVP_PORTAL_VIEW,
                    "Received event: ${event.eventName}, data: ${event.data}"
                )
            }
        }
    }

    private fun refresh(state: State, shouldSleep: Boolean) {
        // The GC request lets unreferenced portal WebViews be collected before the count is read
        // inside the delayed task.
        Runtime.getRuntime().gc()
        if (shouldSleep) {
            Thread.sleep(500)
        }
        // The task runs on the main looper after 500 ms. For a refresh click this means a 500 ms
        // sleep and then a 500 ms delay, so the count updates about 1 s after the click.
        handler.postDelayed({
            pushState(
                state.copy(
                    portalCount = DebugPortalsWebViewLeakDetector.livePortalWebViews,
                    webViewDebuggingEnabled = BuildConfigUtil.isDebugConfigEnabled,
                    needsUrlLoad = false
                )
            )
        }, 500)
    }

    companion object {
    }
}
