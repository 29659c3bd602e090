/*
 * Models request button states as a sealed hierarchy.
 */
package tv.twitch.android.shared.gueststar

import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource

sealed class RequestButtonState {
    object Join: RequestButtonState()
    /**
     * Request is itself sealed, so its two objects fix their button text when they are created.
     */
    sealed class Request(val text: StringResource): RequestButtonState() {
        object RTJ: Request(text = StringResource.fromStringId(R.string.guest_star_request_button))
        object Dropper: Request(text = StringResource.fromStringId(R.string.guest_star_metadata_bar_drop_ins_cta))
    }
    object PhoneVerification: RequestButtonState()
    object Requested: RequestButtonState()
    /**
     * Disabled is the only state whose text comes from the caller, as the reason shown.
     */
    data class Disabled(val reasonText: StringResource): RequestButtonState()
}
