/*
 * Groups a creative's optional app-install extension and tas identifiers; every field may be null.
 */
package tv.twitch.android.shared.ads.models

data class CreativeExtensions(
    val appInstall: CreativeExtension.AppInstall?,
    val tasAdvertiserId : String?,
    val tasCreativeId : String?,
    val tasLineItemId : String?,
    val tasOrderId : String?
)
