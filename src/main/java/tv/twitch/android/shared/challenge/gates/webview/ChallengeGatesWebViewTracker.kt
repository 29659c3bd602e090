/*
 * Reports challenge gate activity in the WebView to analytics. Every event goes under the single
 * name challenge_gates_interaction, with an action value that varies and the same challenge fields
 * added by one shared helper. For example, sendLoadingEvent sends action=loading,
 * medium=webview-android, and the model's challenge id, kind and origin.
 */
package tv.twitch.android.shared.challenge.gates.webview

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.challenge.gates.ChallengeGatesModel

class ChallengeGatesWebViewTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    companion object {
        const val CHALLENGE_GATES_EVENT_NAME = "challenge_gates_interaction"
        const val MEDIUM = "webview-android"
    }

    /**
     * Puts the shared keys into the caller's map in place. A caller key with the same name would
     * be overwritten.
     */
    private fun addChallengeGatesData(eventData: MutableMap<String, Any?>, challengeGatesModel: ChallengeGatesModel) {
        eventData["medium"] = MEDIUM
        eventData["challenge_id"] = challengeGatesModel.challengeId
        eventData["challenge_kind"] = challengeGatesModel.challengeKind
        eventData["challenge_origin"] = challengeGatesModel.challengeOrigin
    }

    /**
     * Action challenge-gates-init, with no action location.
     */
    fun sendChallengeGatesInitEvent(challengeGatesModel: ChallengeGatesModel) {
        val eventData = mutableMapOf<String, Any?>("action" to "challenge-gates-init")
        addChallengeGatesData(eventData, challengeGatesModel)
        analyticsTracker.trackEvent(
            CHALLENGE_GATES_EVENT_NAME,
            eventData
        )
    }

    /**
     * The only event with an action_location. The presenter sends it from onDismiss, so a close
     * from the page and a back press both report exit_button and click.
     */
    fun sendExitEvent(challengeGatesModel: ChallengeGatesModel) {
        val eventData = mutableMapOf<String, Any?>("action_location" to "exit_button", "action" to "click")
        addChallengeGatesData(eventData, challengeGatesModel)
        analyticsTracker.trackEvent(
            CHALLENGE_GATES_EVENT_NAME,
            eventData
        )
    }

    /**
     * The presenter sends this from onInactive.
     */
    fun sendInactiveEvent(challengeGatesModel: ChallengeGatesModel) {
        val eventData = mutableMapOf<String, Any?>("action" to "inactive")
        addChallengeGatesData(eventData, challengeGatesModel)
        analyticsTracker.trackEvent(
            CHALLENGE_GATES_EVENT_NAME,
            eventData
        )
    }

    /**
     * Sent when the page reports that it began loading.
     */
    fun sendLoadingEvent(challengeGatesModel: ChallengeGatesModel) {
        val eventData = mutableMapOf<String, Any?>("action" to "loading")
        addChallengeGatesData(eventData, challengeGatesModel)
        analyticsTracker.trackEvent(
            CHALLENGE_GATES_EVENT_NAME,
            eventData
        )
    }

    /**
     * Sent together with the Reauth state change and the outside ReauthRequired notification.
     */
    fun sendReauthEvent(challengeGatesModel: ChallengeGatesModel) {
        val eventData = mutableMapOf<String, Any?>("action" to "reauth")
        addChallengeGatesData(eventData, challengeGatesModel)
        analyticsTracker.trackEvent(
            CHALLENGE_GATES_EVENT_NAME,
            eventData
        )
    }
}
