package tv.twitch.android.shared.analytics

import com.google.gson.Gson
import tv.twitch.android.models.extensions.ExtensionViewModel
import tv.twitch.android.models.tags.Tag

/**
 * Produces a JSON array of tag tracking strings; an empty list gives "[]".
 */
fun List<Tag>.getTrackingString(): String = map { it.trackingString }.toJsonStringArray()

/**
 * Converts extension list into a JSON array string of extension IDs.
 */
fun List<ExtensionViewModel>.toTrackingString(): String {
    // A list of extensions with ids a and b gives ["a","b"].
    return map { it.extension.id }.toJsonStringArray()
}

fun List<String>.toJsonStringArray(): String = Gson().toJson(this)
