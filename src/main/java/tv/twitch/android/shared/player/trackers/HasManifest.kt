package tv.twitch.android.shared.player.trackers

import tv.twitch.android.models.manifest.ManifestModel

/**
 * A tracking model whose playback came from a manifest, so events can report its CDN fields.
 */
interface HasManifest {
    val manifest: ManifestModel
}
