/*
 * Lists the kinds of clip asset, each with a lowercase tracking string.
 */
package tv.twitch.android.models.clips

enum class ClipAssetType(val trackingValue: String) {
    Source("source"),
    Recomposed("recomposed"),
    Enhanced("enhanced"),
    Unknown("unknown")
}
