/*
 * Hook for passing the current ad id, which may be null, to a cookie store.
 */
package tv.twitch.android.shared.video.ads.sdk.sis

interface AdsCookieManager {
    fun saveAdIdCookieToStore(adId: String?)
}
