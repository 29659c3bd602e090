/*
 * Error content for the theatre. Only isRecoverable and title are required; description and icon
 * default to null.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import android.graphics.drawable.Drawable
import tv.twitch.android.core.strings.StringResource

data class TheatreErrorModel(
    val isRecoverable: Boolean,
    val title: StringResource,
    val description: StringResource? = null,
    val icon: Drawable? = null
)
