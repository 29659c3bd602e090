/*
 * Declares a multipart video asset upload as Rx Singles. An upload is created from its type and
 * byte length, then given parts with a batch size. Each part is sent with a byte chunk and content
 * type, and the upload is then completed.
 */
package tv.twitch.android.shared.video.upload.pub

import io.reactivex.Single
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetType
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUpload
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUploadPart

interface VideoUploadApi {

    fun createVideoAssetUpload(
        contentType: VideoAssetType,
        contentLength: Long,
    ): Single<VideoAssetUpload>

    fun createVideoAssetUploadParts(
        upload: VideoAssetUpload,
        batchSize: Int,
    ): Single<VideoAssetUpload>

    fun uploadVideoAssetPart(part: VideoAssetUploadPart, chunk: ByteArray, contentType: String): Single<String>

    fun completeVideoAssetUpload(upload: VideoAssetUpload): Single<VideoAssetUpload>
}
