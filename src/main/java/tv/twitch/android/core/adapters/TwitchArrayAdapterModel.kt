package tv.twitch.android.core.adapters

import android.content.Context

/**
 * An option of a [TwitchArrayAdapter]; its row shows the display string.
 */
interface TwitchArrayAdapterModel {
    fun getDisplayString(context: Context): String
}
