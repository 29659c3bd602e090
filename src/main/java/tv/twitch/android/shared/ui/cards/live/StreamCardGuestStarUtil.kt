/*
 * Builds localized guest-star strings for stream cards from string and plural resources. Both
 * count-based helpers return null when the count is null or below one.
 */
package tv.twitch.android.shared.ui.cards.live

import android.content.Context
import tv.twitch.android.core.strings.R

object StreamCardGuestStarUtil {
    fun getGuestCountText(context: Context, guestCount: Int?) =
        guestCount?.takeIf { it >= 1 }?.let {
            context.getString(
                R.string.guest_star_guests_count_text,
                it,
            )
        }

    fun getHostIconWithGuestContentDescription(
        context: Context,
        hostUserName: String,
        guestUserName: String,
    ): String = context.getString(
        R.string.guest_star_host_with_guest_icon_content_description,
        hostUserName,
        guestUserName,
    )

    fun getHostNameWithGuestCountContentDescription(
        context: Context,
        hostUserName: String,
        guestCount: Int?,
    ) = guestCount?.takeIf { it >= 1 }?.let {
        // The count picks the plural form and also fills the second format argument, after the
        // host name.
        context.resources.getQuantityString(
            R.plurals.guest_star_host_with_guests_count_content_description,
            it,
            hostUserName,
            it,
        )
    }
}
