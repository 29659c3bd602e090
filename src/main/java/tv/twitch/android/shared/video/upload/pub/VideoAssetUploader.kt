/*
 * Declares a suspending upload of the video at a content Uri, returning a String.
 */
package tv.twitch.android.shared.video.upload.pub

import android.net.Uri

interface VideoAssetUploader {

    suspend fun uploadVideoAsset(videoPath: Uri): String
}
