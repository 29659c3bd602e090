/*
 * Predicate that is true only for the PHONE_VERIFICATION_COMPLETE activity result event; every
 * other event gives false.
 */
package tv.twitch.android.shared.chat

import tv.twitch.android.core.activities.ActivityResultEvent

internal object IsPhoneVerificationComplete : (ActivityResultEvent) -> Boolean {
    override fun invoke(it: ActivityResultEvent): Boolean {
        return it == ActivityResultEvent.PHONE_VERIFICATION_COMPLETE
    }
}
