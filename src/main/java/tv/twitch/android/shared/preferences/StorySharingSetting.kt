/*
 * Models three story sharing choices. Each has a string key that fromKey maps back to the object,
 * and a localized label taken from string resources.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import tv.twitch.android.core.strings.R

sealed class StorySharingSetting(
    val key: String
) {
    object Following : StorySharingSetting("FOLLOWING")
    object Everybody : StorySharingSetting("ANYONE")
    object Nobody : StorySharingSetting("NO_ONE")

    fun getDisplayString(context: Context): String {
        return when (this) {
            is Following -> context.getString(R.string.story_sharing_following_setting)
            is Everybody -> context.getString(R.string.story_sharing_everybody_setting)
            is Nobody -> context.getString(R.string.story_sharing_nobody_setting)
        }
    }

    companion object {
        /**
         * Builds a new list on each call, ordered Following, Everybody, Nobody.
         */
        fun values(): ArrayList<StorySharingSetting> {
            return arrayListOf(
                Following,
                Everybody,
                Nobody
            )
        }

        /**
         * Matching is exact, so an unknown key or a case variant such as "anyone" returns the
         * caller's default.
         */
        fun fromKey(key: String, default: StorySharingSetting): StorySharingSetting {
            return when (key) {
                Following.key -> Following
                Everybody.key -> Everybody
                Nobody.key -> Nobody
                else -> default
            }
        }
    }
}
