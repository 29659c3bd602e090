/*
 * Acts as the JavaScript bridge for the challenge-gates page. The page calls the annotated
 * methods, which turn their arguments into Event values and push them through the event dispatcher
 * on the main thread. Consumers subscribe through eventObserver. getJavascriptInterfaceName
 * supplies the object name under which the page reaches these methods.
 */
package tv.twitch.android.shared.challenge.gates.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Flowable
import java.util.HashMap
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.util.Logger

class ChallengeGatesPortalBridge @Inject constructor(
    private val eventDispatcher: EventDispatcher<Event>,
    private val gson: Gson
) {
    /**
     * WebView calls JavascriptInterface methods on a background thread, so every push is reposted
     * to the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    sealed class Event {
        data class OnClose(
            val status: String
        ) : Event()
        data class OnReauthRequired(
            val challengeId: String,
            val challengeKind: String,
            val challengeOrigin: String,
            val challengeInput: Map<String, String>
        ) : Event()
        object UnknownChallengeInputFormat : Event()
    }

    @JavascriptInterface
    fun closeChallengeGatesWebview(status: String) {
        pushEventOnMainThread(eventDispatcher, Event.OnClose(status))
    }

    @JavascriptInterface
    fun onReauthRequired(
        challengeId: String,
        challengeKind: String,
        challengeOrigin: String,
        challengeInputAsJsonString: String
    ) {
        try {
            // A JSON null or an empty string makes fromJson return null. In that case no event is
            // pushed at all.
            val challengeInput: HashMap<String, String>? = gson.fromJson(challengeInputAsJsonString, HashMap<String, String>().javaClass)
            if (challengeInput != null) {
                pushEventOnMainThread(
                    eventDispatcher,
                    Event.OnReauthRequired(
                        challengeId = challengeId,
                        challengeKind = challengeKind,
                        challengeOrigin = challengeOrigin,
                        challengeInput = challengeInput
                    )
                )
            }
        } catch (e: JsonParseException) {
            // Malformed JSON is logged and reported as UnknownChallengeInputFormat, so listeners
            // still hear about the call.
            Logger.e("Error parsing JSON from Challenge Gates onReauthRequired", e)
            pushEventOnMainThread(eventDispatcher, Event.UnknownChallengeInputFormat)
        }
    }

    private fun pushEventOnMainThread(dispatcher: EventDispatcher<Event>, event: Event) {
        mainHandler.post {
            eventDispatcher.pushEvent(event)
        }
    }

    /**
     * Events reach this stream only after they have been posted to the main thread.
     */
    fun eventObserver(): Flowable<Event> = eventDispatcher.eventObserver()

    fun getJavascriptInterfaceName(): String = "UserChallengeWebviewMethods"
}
