/*
 * Parcelable tracking data holding an optional button label resource. @JvmOverloads gives Java
 * callers a no-argument constructor that leaves it null.
 */
package tv.twitch.android.models.subscriptions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource

@Parcelize
data class SubscribeButtonTrackingMetadata
@JvmOverloads
constructor(
    val buttonStringRes: StringResource? = null
) : Parcelable {

    companion object {
        /**
         * Shared subscribe-icon label, built once with the companion.
         */
        val ICON_STRING_RES = StringResource.fromStringId(R.string.subscribe_icon)
    }
}
