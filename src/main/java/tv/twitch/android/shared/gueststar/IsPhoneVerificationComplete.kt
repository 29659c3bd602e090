/*
 * Predicate that is true only for the phone verification complete activity result event.
 */
package tv.twitch.android.shared.gueststar

import tv.twitch.android.core.activities.ActivityResultEvent

private object IsPhoneVerificationComplete : (ActivityResultEvent) -> Boolean {
    override fun invoke(event: ActivityResultEvent) = event == ActivityResultEvent.PHONE_VERIFICATION_COMPLETE
}
