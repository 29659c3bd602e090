/*
 * Signals a watch eligibility change; age verification completing is the only one defined.
 */
package tv.twitch.android.shared.theatre.data.pub.model

sealed class TheatreWatchEligibilityUpdate {
    object AgeVerificationComplete : TheatreWatchEligibilityUpdate()
}
