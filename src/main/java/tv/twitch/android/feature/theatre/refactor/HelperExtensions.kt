/*
 * Helpers that read a manifest fetch result to decide whether a sub-only live stream can be
 * previewed.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.models.ResourceRestriction
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse

fun isSubOnlyPreviewExpired(streamModel: StreamModel?, manifestResponse: ManifestResponse?): Boolean {
    // A null canWatch, or a null stream, counts as still able to watch, which makes the result
    // false.
    val canNoLongerWatch = streamModel?.canWatch != null && streamModel.canWatch == false
    return canNoLongerWatch && streamModel?.channel?.restriction?.type == ResourceRestriction.Type.SUB_ONLY_LIVE && manifestResponse.hasUnauthorizedElements()
}

/**
 * A missing response is treated like Success; any Error, not only unauthorized entitlements,
 * blocks the preview.
 */
fun canPreviewSubOnly(manifestResponse: ManifestResponse?) = when (manifestResponse) {
    is ManifestResponse.Success, null -> true
    is ManifestResponse.Error -> false
}

/**
 * Compares for equality with an Error carrying UNAUTHORIZED_ENTITLEMENTS; a null receiver gives
 * false.
 */
fun ManifestResponse?.hasUnauthorizedElements() = this == ManifestResponse.Error(ManifestError.UNAUTHORIZED_ENTITLEMENTS)
