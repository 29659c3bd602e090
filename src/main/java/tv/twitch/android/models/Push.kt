/*
 * Defines the push navigation root and its sub-tags. Push is a parentless NavTag with the type
 * "push", marked NavRoot. Each nested object takes a new Push as its parent, plus its own type
 * string.
 */
package tv.twitch.android.models

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class Push : NavTag(null, TYPE), NavRoot {
    @Keep
    @Parcelize
    object GenericCategory : NavTag(Push(), TYPE_GENERIC_CATEGORY)

    @Keep
    @Parcelize
    object LiveUp : NavTag(Push(), TYPE_LIVEUP)

    /**
     * Separate from the top-level Profile class: it shares the string "profile" but has Push as
     * its parent.
     */
    @Keep
    @Parcelize
    object Profile : NavTag(Push(), TYPE_PROFILE)

    @Keep
    @Parcelize
    object Video : NavTag(Push(), TYPE_VIDEO)

    @Keep
    @Parcelize
    object VodCast : NavTag(Push(), TYPE_VODCAST_LIVEUP)

    companion object {
        internal const val TYPE = "push"
        private const val TYPE_GENERIC_CATEGORY = "generic-category"
        private const val TYPE_LIVEUP = "liveup"
        private const val TYPE_PROFILE = "profile"
        private const val TYPE_VIDEO = "video"
        private const val TYPE_VODCAST_LIVEUP = "vodcast-liveup"
    }
}
