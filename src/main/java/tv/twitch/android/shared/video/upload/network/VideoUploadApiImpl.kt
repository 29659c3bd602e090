/*
 * Implements the video upload API over two transports. GraphQL mutations create an upload, create
 * its parts and complete it, while a Retrofit PUT sends each part's bytes to that part's own URL.
 * Each method builds its input from the domain model and returns an Rx Single. The result maps
 * back to a VideoAssetUpload, or, for a part upload, to the response's ETag header.
 */
package tv.twitch.android.shared.video.upload.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.video.upload.pub.VideoUploadApi
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetType
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUpload
import tv.twitch.android.shared.video.upload.pub.models.VideoAssetUploadPart
import tv.twitch.gql.CompleteVideoAssetUploadMutation
import tv.twitch.gql.CreateVideoAssetUploadMutation
import tv.twitch.gql.CreateVideoAssetUploadPartsMutation
import tv.twitch.gql.type.CompleteVideoAssetUploadInput
import tv.twitch.gql.type.CreateVideoAssetUploadInput
import tv.twitch.gql.type.CreateVideoAssetUploadPartsInput

class VideoUploadApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val assetUploadService: VideoAssetUploadService
) : VideoUploadApi {

    override fun createVideoAssetUpload(
        videoAssetType: VideoAssetType,
        fileSize: Long
    ): Single<VideoAssetUpload> {
        val videoAssertType = Optional.present(videoAssetType.toGqlType())
        // The size is sent as a decimal string, not a number.
        val fileSizeString = Optional.present(fileSize.toString())
        val input = CreateVideoAssetUploadInput(contentLength = fileSizeString, contentType = videoAssertType)
        val mutation = CreateVideoAssetUploadMutation(input)
        return gqlService.singleForMutation(mutation, { it.toVideoAssetUpload() })
    }

    override fun createVideoAssetUploadParts(
        videoAssetUpload: VideoAssetUpload,
        partsCount: Int
    ): Single<VideoAssetUpload> {
        // Parts are numbered from 1, so a count of 4 requests parts 1 to 4.
        val input = CreateVideoAssetUploadPartsInput(assetID = videoAssetUpload.id, count = partsCount, startIndex = 1)
        val mutation = CreateVideoAssetUploadPartsMutation(input)
        return gqlService.singleForMutation(mutation, { it.toVideoAssetUpload() })
    }

    override fun uploadVideoAssetPart(videoAssetPart: VideoAssetUploadPart, partBuffer: ByteArray, contentType: String): Single<String> {
        // The body's media type is parsed from contentType, and a string that cannot be parsed
        // gives a body with no media type.
        return assetUploadService.uploadVideoAsset(videoAssetPart.uploadUrl, partBuffer.toRequestBody(contentType.toMediaTypeOrNull()))
            .map { response -> response.headers()["ETag"] }
    }

    override fun completeVideoAssetUpload(videoAssetUpload: VideoAssetUpload): Single<VideoAssetUpload> {
        // The completed parts are sent as absent when toCompletedParts returns null.
        val completedParts = Optional.presentIfNotNull(videoAssetUpload.parts.toCompletedParts())
        val input = CompleteVideoAssetUploadInput(videoAssetUpload.id, completedParts)
        val mutation = CompleteVideoAssetUploadMutation(input)
        // Unlike the two create calls, the response is applied to the upload passed in through
        // update, not converted with toVideoAssetUpload.
        return gqlService.singleForMutation(mutation, { videoAssetUpload.update(it) })
    }

    companion object

    interface VideoAssetUploadService {
        @PUT
        fun uploadVideoAsset(@Url url: String, @Body body: RequestBody): Single<Response<ResponseBody>>
    }
}
