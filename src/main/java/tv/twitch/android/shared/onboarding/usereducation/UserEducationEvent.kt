/*
 * Events the education dialog reports to the rest of the app, each carrying the education type and
 * the text id of the button clicked.
 */
package tv.twitch.android.shared.onboarding.usereducation

import tv.twitch.android.models.onboarding.UserEducationType

sealed class UserEducationEvent {
    data class OnUserEducationCtaClicked(val userEducationType: UserEducationType, private val ctaTextResId: Int?) : UserEducationEvent()
    data class OnUserEducationSkipClicked(val userEducationType: UserEducationType, private val skipTextResId: Int?) : UserEducationEvent()
}
