/*
 * Stand-in for the in-app survey SDK (com.teldaro, not served by any registry here). Only the members the
 * project calls. No survey service is reachable from this build, so no survey is ever ready: tracked events
 * are answered with NO_SURVEY once the SDK is configured, and DISABLED before that.
 */
package com.teldaro

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** Where a tracked event leaves the survey that it may trigger. */
enum class SurveyState {
    READY,
    NO_SURVEY,
    DISABLED
}

/** An event to track, with the callback told whether a survey is ready to present for it. */
class EventPayload(
    val eventName: String,
    val onSurveyEvent: (SurveyState) -> Unit = {}
)

object Sprig {
    private var environment: String? = null
    private var userIdentifier: String? = null
    private val visitorAttributes = mutableMapOf<String, String>()

    fun configure(context: Context, environment: String) {
        this.environment = environment
    }

    fun logout() {
        userIdentifier = null
        visitorAttributes.clear()
    }

    /** Shows the survey that the last event made ready; none ever is here. */
    fun presentSurvey(fragmentActivity: FragmentActivity) {
    }

    fun setUserIdentifier(identifier: String) {
        userIdentifier = identifier
    }

    fun setVisitorAttributes(attributes: Map<String, String>) {
        visitorAttributes.putAll(attributes)
    }

    fun track(payload: EventPayload) {
        payload.onSurveyEvent(if (environment == null) SurveyState.DISABLED else SurveyState.NO_SURVEY)
    }
}
