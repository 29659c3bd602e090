/*
 * Converts GraphQL upload mutation results into the local VideoAssetUpload model and steps through
 * its parts. The create-parts result supplies the part URLs and a zero-based cursor, which
 * getCurrentPart and incrementCurrentPartsIndex walk. Parts holding etags become the completion
 * input, and update merges the completion response while keeping parts and cursor.
 */
package tv.twitch.android.shared.video.upload.network

import tv.twitch.android.shared.video.upload.pub.models.VideoAssetType
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUpload
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUploadPart
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUploadStatus
import tv.twitch.gql.CompleteVideoAssetUploadMutation
import tv.twitch.gql.CreateVideoAssetUploadMutation
import tv.twitch.gql.CreateVideoAssetUploadPartsMutation
import tv.twitch.gql.type.CompleteVideoAssetUploadPart
import tv.twitch.gql.type.VideoAssetContentType

/**
 * Throws IndexOutOfBoundsException once partsIndex is past the last part, so callers must check it
 * against parts.size first.
 */
internal fun VideoAssetUpload.getCurrentPart(): VideoAssetUploadPart {
    return parts[partsIndex]
}

/**
 * Mutates this upload in place, so the next getCurrentPart call reads the following part.
 */
internal fun VideoAssetUpload.incrementCurrentPartsIndex() {
    partsIndex += 1
}

internal fun List<VideoAssetUploadPart>.toCompletedParts(): List<CompleteVideoAssetUploadPart> {
    // Part numbers are 1-based and follow list position even when parts without an etag are
    // dropped, e.g. etags [a, null, c] yield (a, 1) and (c, 3).
    return mapIndexedNotNull { index, part ->
        part.etag?.let { etag ->
            CompleteVideoAssetUploadPart(etag, index + 1)
        }
    }
}

internal fun VideoAssetType.toGqlType(): VideoAssetContentType {
    return when (this) {
        VideoAssetType.MP4 -> VideoAssetContentType.MP4
    }
}

internal fun tv.twitch.gql.type.VideoAssetUploadStatus.toLocalType(): VideoAssetUploadStatus {
    return when (this) {
        tv.twitch.gql.type.VideoAssetUploadStatus.CANCELED -> VideoAssetUploadStatus.CANCELED
        tv.twitch.gql.type.VideoAssetUploadStatus.COMPLETED -> VideoAssetUploadStatus.COMPLETED
        tv.twitch.gql.type.VideoAssetUploadStatus.COMPLETED_FAILED -> VideoAssetUploadStatus.COMPLETED_FAILED
        tv.twitch.gql.type.VideoAssetUploadStatus.INCOMPLETE -> VideoAssetUploadStatus.INCOMPLETE
        // A status value this client does not know is reported as CANCELED.
        tv.twitch.gql.type.VideoAssetUploadStatus.UNKNOWN__ -> VideoAssetUploadStatus.CANCELED
    }
}

internal fun List<String>?.toParts(): List<VideoAssetUploadPart> {
    // A null URL list gives no parts, and every part size starts at zero.
    return orEmpty().map { VideoAssetUploadPart(uploadUrl = it, partSize = 0L) }
}

internal fun CreateVideoAssetUploadMutation.Data.toVideoAssetUpload(): VideoAssetUpload? {
    // Returns null when any level of the response is missing; an absent length becomes 0.
    return createVideoAssetUpload?.asset?.videoAssetUploadFragment?.let { it ->
        VideoAssetUpload(
            id = it.id,
            status = it.status.toLocalType(),
            contentLength = it.contentLength?.toLong() ?: 0L,
            expiration = it.expiration ?: "",
        )
    }
}

internal fun VideoAssetUpload.update(completeAssetResponse: CompleteVideoAssetUploadMutation.Data): VideoAssetUpload {
    // Missing fields keep the current values, and an empty response returns this upload unchanged.
    return completeAssetResponse.completeVideoAssetUpload?.asset?.videoAssetUploadFragment?.let {
        VideoAssetUpload(
            id = it.id,
            status = it.status.toLocalType(),
            contentLength = it.contentLength?.toLong() ?: this.contentLength,
            expiration = it.expiration ?: this.expiration,
            parts = this.parts,
            partsIndex = this.partsIndex,
        )
    } ?: this
}

internal fun CreateVideoAssetUploadPartsMutation.Data.toVideoAssetUpload(): VideoAssetUpload? {
    return createVideoAssetUploadParts?.asset?.videoAssetUploadFragment?.let { it ->
        VideoAssetUpload(
            id = it.id,
            status = it.status.toLocalType(),
            contentLength = it.contentLength?.toLong() ?: 0L,
            expiration = it.expiration ?: "",
            parts = this.createVideoAssetUploadParts.urls.toParts(),
            partsIndex = this.createVideoAssetUploadParts.startIndex?.toInt()?.minus(1) ?: 0,
        )
    }
}
