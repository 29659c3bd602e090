/*
 * Builds a ClipModel from a GraphQL clip fragment by turning every asset fragment into a
 * ClipAsset. Each ClipAsset carries an access token parsed from the parent clip fragment. The
 * playback token value is decoded as JSON to find out whether playback is forbidden and why. A
 * clip with no assets gives null. The first asset becomes the default, and an experiment check
 * decides whether the remaining assets are exposed.
 */
package tv.twitch.android.core.apollo.schema

import com.google.gson.Gson
import com.google.gson.JsonParseException

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.models.clips.ClipAccessTokenModel
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipAssetType
import tv.twitch.android.models.clips.ClipAuthorizationModel
import tv.twitch.android.models.clips.ClipCreationState
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQualityOption
import tv.twitch.android.models.clips.ClipQualityParser
import tv.twitch.android.models.clips.ForbiddenReason
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipAssetFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment

class CoreClipModelParser @Inject constructor(
    private val gson: Gson,
    private val experimentHelper: ExperimentHelper,
    private val previewThumbnailPropertiesParser: CorePreviewThumbnailPropertiesParser
) {

    /**
     * This is a getter, so the experiment is queried on every parseClipModel call rather than
     * cached. It is true when the user is not in the on group.
     */
    private val isClipAssetsDisabled: Boolean
        get() = !experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CLIP_ASSETS)

    /**
     * The token value is a JSON object whose "authorization" field is read as a string and then
     * deserialized with Gson. Malformed JSON, a missing key (getString throws JSONException) or a
     * Gson parse failure gives a null body, which means no forbidden reason. A forbidden body
     * without a reason falls back to OTHER. The raw token and signature are passed on in every
     * case.
     */
    private fun parseAccessToken(fragment: ClipModelFragment): ClipAccessTokenModel {
        val clipAuthorizationBody = fragment.playbackAccessToken?.value?.let {
            try {
                val parsedBody = JSONObject(it).getString("authorization")
                gson.fromJson(parsedBody, ClipAuthorizationModel::class.java)
            } catch (e: JsonParseException) {
                null
            } catch (e: JSONException) {
                null
            }
        }

        val forbiddenReason: ForbiddenReason? = when {
            clipAuthorizationBody?.isForbidden == true ->
                clipAuthorizationBody.reason ?: ForbiddenReason.OTHER
            else -> null
        }

        return ClipAccessTokenModel(
            token = fragment.playbackAccessToken?.value,
            signature = fragment.playbackAccessToken?.signature,
            forbiddenReason = forbiddenReason
        )
    }

    /**
     * The else branch maps UNKNOWN__ and any other constant to Unknown.
     */
    private fun parseClipAssetType(type: tv.twitch.gql.type.ClipAssetType): ClipAssetType {
        return when (type) {
            tv.twitch.gql.type.ClipAssetType.SOURCE -> ClipAssetType.Source
            tv.twitch.gql.type.ClipAssetType.RECOMPOSED -> ClipAssetType.Recomposed
            tv.twitch.gql.type.ClipAssetType.ENHANCED -> ClipAssetType.Enhanced
            else -> ClipAssetType.Unknown
        }
    }

    /**
     * A null state also maps to UNKNOWN.
     */
    private fun parseClipCreationState(
        state: tv.twitch.gql.type.ClipCreationState?
    ): ClipCreationState {
        return when (state) {
            tv.twitch.gql.type.ClipCreationState.CREATED -> ClipCreationState.CREATED
            tv.twitch.gql.type.ClipCreationState.CREATING -> ClipCreationState.CREATING
            tv.twitch.gql.type.ClipCreationState.FAILED -> ClipCreationState.FAILED
            else -> ClipCreationState.UNKNOWN
        }
    }

    /**
     * The token is parsed again from the clip fragment, so each asset carries the same token data
     * as its clip. Null video qualities become an empty option list, and the frame rate is
     * narrowed to Int.
     */
    fun parseClipAsset(
        clipModelFragment: ClipModelFragment,
        clipAssetFragment: ClipAssetFragment
    ): ClipAsset {
        val accessTokenModel = parseAccessToken(clipModelFragment)
        val qualityOptions = clipAssetFragment.videoQualities?.map {
            ClipQualityOption(
                quality = it.quality,
                source = it.sourceURL,
                frameRate = it.frameRate?.toInt()
            )
        }.orEmpty()

        return ClipAsset(
            aspectRatio = clipAssetFragment.aspectRatio,
            id = clipAssetFragment.id,
            type = parseClipAssetType(clipAssetFragment.type),
            createdAtString = clipAssetFragment.createdAt,
            thumbnails = ThumbnailUrlsModel(null, clipAssetFragment.medium, clipAssetFragment.small, clipAssetFragment.tiny),
            curatorDisplayName = clipAssetFragment.curator?.displayName,
            curatorLogo = clipAssetFragment.curator?.profileImageURL,
            clipCreationState = parseClipCreationState(clipAssetFragment.creationState),
            clipQualityParser = ClipQualityParser(qualityOptions),
            playBackAccessTokenModel = accessTokenModel
        )
    }

    /**
     * A null fragment gives null.
     */
    fun parseClipModel(fragment: ClipModelFragment?): ClipModel? {
        return fragment?.let {
            val broadcaster = fragment.broadcaster
            val accessTokenModel = parseAccessToken(fragment)

            // Each asset re-parses the token JSON, so a clip with n assets parses it n + 1 times,
            // counting the call above.
            val clipAssets = fragment.assets.map {
                parseClipAsset(fragment, it.clipAssetFragment)
            }

            // let is inline, so this return exits parseClipModel itself. A clip whose assets list
            // is empty gives null even when its other fields are present.
            val defaultClipAsset = clipAssets.firstOrNull() ?: return null
            // The first asset is always the default; the rest are only exposed when the
            // CLIP_ASSETS on-group check returns true, otherwise the list is empty.
            val secondaryClipAssets = if (isClipAssetsDisabled) emptyList() else clipAssets.drop(1)

            ClipModel(
                webClipUrl = fragment.url,
                clipSlugId = fragment.slug,
                title = fragment.title,
                trackingId = fragment.id,
                duration = fragment.durationSeconds.toLong(),
                viewCount = fragment.viewCount.toLong(),
                game = fragment.game?.name,
                gameId = fragment.game?.id,
                gameDisplayName = fragment.game?.displayName,
                broadcasterDisplayName = broadcaster?.displayName,
                broadcasterName = broadcaster?.login,
                broadcasterId = broadcaster?.id?.toInt() ?: -1,
                broadcasterLogo = broadcaster?.clipBroadcasterProfileImageUrl,
                broadcasterIsPartner = broadcaster?.roles?.isPartner ?: false,
                vodId = fragment.video?.id,
                videoOffsetSeconds = fragment.videoOffsetSeconds?.let { it.toLong() },
                isBroadcasterLive = broadcaster?.stream?.id != null,
                liveStreamViewerCount = broadcaster?.stream?.viewersCount,
                isFeatured = fragment.isFeatured,
                thumbnailProperties = fragment.previewThumbnailProperties
                    ?.previewThumbnailPropertiesFragment
                    ?.let { previewThumbnailPropertiesParser.parsePreviewThumbnailProperties(it) }
                    ?: ThumbnailProperties(),
                playBackAccessTokenModel = accessTokenModel,
                defaultAsset = defaultClipAsset,
                otherAssets = secondaryClipAssets
            )
        }
    }
}
