/*
 * Backs a debug-portal dialog by holding a State flow and turning view events into actions. State
 * starts from the persisted url and page-state JSON, plus the live portal WebView count and the
 * debug-config flag. Setting a URL persists it, updates state, asks the view to load it with the
 * current page state, then schedules a count refresh. Setting page-state JSON persists and stores
 * it even when invalid, then either forwards it or asks for an error toast. Refreshes request
 * garbage collection and update the count later on the main thread.
 */
package tv.twitch.android.shared.inspection

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.shared.portal.DebugPortalSharedPreferenceFile
import tv.twitch.android.shared.portal.DebugPortalsWebViewLeakDetector

class DebugPortalFragmentDialogViewModel @Inject constructor(
    private val debugPortalSharedPreferenceFile: DebugPortalSharedPreferenceFile
) : BaseViewModel<DebugPortalFragmentDialogViewModel.ViewEvent, DebugPortalFragmentDialogViewModel.ViewAction>() {

    sealed class ViewAction {
        data class UpdatePageStateJson(val pageStateJson: String?) : ViewAction()
        data object Dismiss : ViewAction()
        data class LoadUrl(val debugPortalUrl: DebugPortalUrl, val pageStateJson: String?) : ViewAction()
        data class ShowErrorToast(val text: String) : ViewAction()
    }

    sealed class ViewEvent {
        data object RequestRefresh : ViewEvent()
        data class SetUrl(val url: String) : ViewEvent()
        data class SetPageStateJson(val pageStateJson: String?) : ViewEvent()
        data object OnDismiss : ViewEvent()
    }

    /**
     * Bound to the main looper, so delayed state updates run on the main thread whatever thread
     * refresh was called from.
     */
    private val handler = Handler(Looper.getMainLooper())

    data class State(
        val portalCount: Int,
        val webViewDebuggingEnabled: Boolean,
        val url: String?,
        val pageStateJson: String?
    )

    private val mutableStateFlow = MutableStateFlow(
        State(
            portalCount = DebugPortalsWebViewLeakDetector.livePortalWebViews,
            webViewDebuggingEnabled = BuildConfigUtil.isDebugConfigEnabled(),
            url = debugPortalSharedPreferenceFile.url,
            pageStateJson = debugPortalSharedPreferenceFile.pageStateJson
        )
    )

    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()

    /**
     * GC is requested in both cases; performGc only adds a 500 ms blocking sleep. With the 500 ms
     * post, a manual refresh samples the count about one second later and a URL change about half
     * a second later.
     */
    private fun refresh(performGc: Boolean) {
        Runtime.getRuntime().gc()
        if (performGc) {
            Thread.sleep(500)
        }
        handler.postDelayed({
            // Copies only the count and debug flag, so a url or pageStateJson set during the delay
            // is kept.
            mutableStateFlow.value = mutableStateFlow.value.copy(
                portalCount = DebugPortalsWebViewLeakDetector.livePortalWebViews,
                webViewDebuggingEnabled = BuildConfigUtil.isDebugConfigEnabled()
            )
        }, 500)
    }

    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.OnDismiss -> {
                pushAction(ViewAction.Dismiss)
            }

            is ViewEvent.RequestRefresh -> {
                refresh(performGc = true)
            }

            is ViewEvent.SetUrl -> {
                val url = event.url
                debugPortalSharedPreferenceFile.url = url
                mutableStateFlow.value = mutableStateFlow.value.copy(url = url)
                // Uses the stored page state as it stands, which may be JSON that failed
                // validation earlier.
                pushAction(
                    ViewAction.LoadUrl(
                        DebugPortalUrl.debugPortalUrlFromUrlInput(url),
                        mutableStateFlow.value.pageStateJson
                    )
                )
                refresh(performGc = false)
            }

            is ViewEvent.SetPageStateJson -> {
                val pageStateJson = event.pageStateJson
                debugPortalSharedPreferenceFile.pageStateJson = pageStateJson
                // Preferences and state take the value before validation, so invalid JSON is still
                // saved and shown.
                mutableStateFlow.value = mutableStateFlow.value.copy(pageStateJson = pageStateJson)

                // Null input skips parsing and counts as valid, so UpdatePageStateJson(null) is
                // pushed. JSONObject throws for text that is not a JSON object; for example "[1]"
                // leads to the error toast.
                val jsonParsingError = runCatching {
                    // Verify the pageStateJson is valid Json
                    pageStateJson?.let { JSONObject(it) }
                }.exceptionOrNull()

                if (jsonParsingError == null) {
                    pushAction(ViewAction.UpdatePageStateJson(pageStateJson))
                } else {
                    pushAction(ViewAction.ShowErrorToast("Invalid page state json: ${jsonParsingError.message}"))
                }
            }
        }
    }
}
