/*
 * Immutable settings for a manifest request. The cdm value, source-quality flag, request player
 * type, player implementation and encoded ads metadata are required. Debug properties, raid and
 * play session ids, device details and transcode mode default to null.
 */
package tv.twitch.android.models.player

data class ManifestProperties(
        val cdmValue: String?,
        val includeSourceQuality: Boolean,
        val videoRequestPlayerType: VideoRequestPlayerType,
        val playerImplementation: PlayerImplementation,
        val debugProperties: ManifestDebugProperties? = null,
        val raidId: String? = null,
        val playSessionId: String? = null,
        val deviceType: String? = null,
        val make: String? = null,
        val model: String? = null,
        val os: String? = null,
        val adsEncodedClientMetadata: String,
        val transcodeMode:String? = null
)
