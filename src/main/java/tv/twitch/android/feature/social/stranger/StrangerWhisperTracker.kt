/*
 * Reports one analytics event each time the stranger prompt is shown, keyed by the other user's
 * numeric id.
 */
package tv.twitch.android.feature.social.stranger

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class StrangerWhisperTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {

    fun whisperStrangerPrompt(targetUserId: Int) {
        analyticsTracker.trackEvent("whisper_stranger_prompt", hashMapOf("target_user_id" to targetUserId))
    }
}
