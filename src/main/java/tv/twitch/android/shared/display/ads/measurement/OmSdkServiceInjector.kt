/*
 * Maps an HTML string plus optional extra info to a resulting string.
 */
package tv.twitch.android.shared.display.ads.measurement

interface OmSdkServiceInjector {
    fun injectOmSdkServiceScript(htmlString: String, htmlAdExtraInfo: String?): String
}
