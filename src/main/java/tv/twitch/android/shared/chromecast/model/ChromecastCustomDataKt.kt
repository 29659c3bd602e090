@file:JvmName("ChromecastCustomDataKt")

package tv.twitch.android.shared.chromecast.model

import org.json.JSONObject

/**
 * Returns whether or not the Chromecast has a different model than what's to be played
 */
fun ChromecastCustomData.isDifferentFrom(json: JSONObject?): Boolean {
    // The when is exhaustive over the sealed class, so adding a subtype forces a branch here; each
    // branch calls the member, which wins over this extension.
    return when (this) {
        is ChromecastCustomData.Live -> this.isDifferentFrom(json)
        is ChromecastCustomData.Clip -> this.isDifferentFrom(json)
        is ChromecastCustomData.Vod -> this.isDifferentFrom(json)
    }
}
