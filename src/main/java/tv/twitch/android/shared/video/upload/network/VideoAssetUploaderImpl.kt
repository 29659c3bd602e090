/*
 * Uploads a local video, given by content URI, as a multi-part asset. It opens the file's
 * descriptor, asks the API to create an upload sized to the file and then a set of parts, streams
 * the file into those parts one buffer at a time, and finally asks the API to complete the upload.
 * uploadVideoAsset opens and closes the descriptor and lends it to uploadParts, which owns only
 * the input stream it creates. One VideoAssetUpload is shared along the way: each sent part stores
 * its ETag on it and advances its current part, and it is then passed to completion.
 */
package tv.twitch.android.shared.video.upload.network

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import tv.twitch.android.shared.video.upload.pub.VideoAssetUploader
import tv.twitch.android.shared.video.upload.pub.VideoUploadApi
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetType
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUpload
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUploadStatus.CANCELED
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUploadStatus.COMPLETED
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUploadStatus.COMPLETED_FAILED
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUploadStatus.INCOMPLETE

class VideoAssetUploaderImpl @Inject constructor(
    private val context: Context,
    val api: VideoUploadApi
) : VideoAssetUploader {

    /**
     * Returns the completed asset's id. Throws if the URI cannot be opened, if the length is not
     * positive (an unknown length is reported as -1), or if the completion status is anything but
     * COMPLETED.
     */
    override suspend fun uploadVideoAsset(uri: Uri): String {
        val descriptor = context.contentResolver.openAssetFileDescriptor(uri, "r") ?: throw FileNotFoundException()
        try {
            val descriptorLength = descriptor.length
            if (descriptorLength > 0) {
                val createdUpload = api.createVideoAssetUpload(VideoAssetType.MP4, descriptorLength).await()
                // Example: a 20 MiB file gives 20 / 8 = 2.5, rounded up to 3, plus 1, so 4 parts
                // are requested.
                val uploadWithParts = api.createVideoAssetUploadParts(createdUpload, determineRequiredPartsCount(descriptorLength)).await()
                val contentType = getVideoContentType(uri)
                val completedUpload = uploadParts(uploadWithParts, descriptor, contentType)
                // all parts are uploaded, the descriptor is no longer needed
                descriptor.close()
                val completedAsset = api.completeVideoAssetUpload(completedUpload).await()
                return when (completedAsset.status) {
                    COMPLETED -> completedAsset.id
                    INCOMPLETE, CANCELED, COMPLETED_FAILED -> throw IllegalStateException("Asset upload failed completion")
                }
            }
            throw IllegalStateException("File size too small: $descriptorLength bytes")
        } catch (e: Exception) {
            descriptor.close()
            throw e
        }
    }

    private fun determineRequiredPartsCount(fileLength: Long): Int {
        // rounded-up number of full-size parts plus one extra part
        return ceil(fileLength.div(DESIRED_VIDEO_PART_SIZE.toDouble())).roundToInt() + 1
    }

    private fun getVideoContentType(uri: Uri): String {
        // The resolver's type is used as it is; a null type gives "video/null".
        return context.contentResolver.getType(uri) ?: "video/null"
    }

    /**
     * One 8 MiB buffer is reused across reads, and each read becomes one part. Only the bytes
     * actually read are copied out, so a short final read is not padded. Returns the same upload
     * object it was given, after it has been mutated.
     */
    private suspend fun uploadParts(assetUpload: VideoAssetUpload, descriptor: AssetFileDescriptor, contentType: String): VideoAssetUpload = coroutineScope {
        val inputStream = descriptor.createInputStream()
        val buffer = ByteArray(DESIRED_VIDEO_PART_SIZE)
        var readBytes: Int
        try {
            // The loop stops when read returns -1 at end of stream, or 0.
            while (inputStream.read(buffer).also { readCount -> readBytes = readCount } > 0) {
                val partToBeUploaded = assetUpload.currentPart
                partToBeUploaded.etag = api.uploadVideoAssetPart(partToBeUploaded, buffer.copyOfRange(0, readBytes), contentType).await()
                // Advances the index so that the next read is sent to the next part's URL.
                assetUpload.incrementCurrentPartsIndex()
            }
        } catch (e: Exception) {
            inputStream.close()
            throw e
        }
        inputStream.close()
        assetUpload
    }

    companion object {
        // size of each uploaded part: 8 MiB
        private const val DESIRED_VIDEO_PART_SIZE = 1024 * 1024 * 8
    }
}
