/*
 * Loads debug ad HTML bundled as a raw resource, reading the whole stream into a string.
 */
package tv.twitch.android.shared.display.ads.theatre

import android.content.Context
import tv.twitch.android.shared.display.ads.R
import tv.twitch.android.util.FileUtil

object DebugDisplayAds {
    private fun readRawResource(context: Context, resourceId: Int): String {
        val inputStream = context.resources.openRawResource(resourceId)
        // The stream is closed after its text has been read, via also.
        return with(FileUtil) { inputStream.readToString() }.also { inputStream.close() }
    }

    fun getExpandableAd(context: Context): String {
        return readRawResource(context, R.raw.expandable_ad)
    }
}
