package tv.twitch.android.app.core

import android.os.Bundle

object BundleUtil {
    /**
     * The list stored under the key, or null when there is no bundle or no list under it.
     */
    fun getStringArrayList(bundle: Bundle?, key: String): ArrayList<String>? = bundle?.getStringArrayList(key)
}
