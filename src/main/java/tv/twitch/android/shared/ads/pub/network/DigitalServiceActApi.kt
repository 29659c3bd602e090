/*
 * Declares a one-shot fetch that turns a DSAUrlInput into a webview URL string.
 */
package tv.twitch.android.shared.ads.pub.network

import io.reactivex.Single
import tv.twitch.android.shared.ads.models.DSAUrlInput

interface DigitalServiceActApi {
    fun fetchDsaWebviewURL(urlInput: DSAUrlInput): Single<String>
}
