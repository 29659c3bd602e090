/*
 * Turns a GraphQL story fragment into a CreatorBrief model, or returns null when a required part
 * cannot be mapped. parseCreatorBrief is the entry point. It calls private helpers for the
 * creator, description, base layer, flattened video renditions, interactive layers, thumbnail and
 * permissions, and most of them read the same nested storyContentFragment. Any missing creator,
 * audience, visibility status or base layer drops the whole brief. Optional parts fall back to
 * empty lists, zero counts, the DEFAULT source type or NONE reshare permission. Creator info and
 * clip parsing are handed to injected parsers, and the class holds no mutable state.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreClipModelParser
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefBaseLayerData
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefInteractiveItemData
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience
import tv.twitch.android.shared.creator.briefs.data.models.MentionStickerInteractiveArea
import tv.twitch.android.shared.creator.briefs.data.models.Placement
import tv.twitch.android.shared.creator.briefs.data.models.StoryPermissions
import tv.twitch.android.shared.creator.briefs.data.models.VideoAsset
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryClipBlock
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryGradientBackgroundBlock
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryImageBackgroundBlock
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryMentionStickerBlockFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTwitchImageBackgroundBlock
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock
import tv.twitch.gql.type.StoryClipZoomOptions
import tv.twitch.gql.type.StoryResharePermissionType
import tv.twitch.gql.type.StorySourceType
import tv.twitch.gql.type.StoryTargetAudience
import tv.twitch.gql.type.StoryVisibilityStatus

/**
 * dateUtil parses the RFC3339 timestamps. creatorInfoParser is shared by the story creator,
 * mention targets and reshare backgrounds. clipModelParser is used only for clip base layers.
 */
class CreatorBriefParser @Inject constructor(
    private val dateUtil: CoreDateUtil,
    private val creatorInfoParser: CreatorBriefCreatorInfoParser,
    private val clipModelParser: CoreClipModelParser
) {
    /**
     * Each `?: return null` inside the argument list exits the function before the constructor
     * runs, so a brief is built only when creator, audience, visibility status and base layer all
     * resolve. Both timestamps are kept parsed and as raw strings. A missing reshareCount or view
     * count becomes 0.
     */
    fun parseCreatorBrief(storyFragment: StoryFragment): CreatorBrief? {
        return CreatorBrief(
            id = storyFragment.id,
            creator = parseCreatorUserModel(storyFragment) ?: return null,
            audience = storyFragment.segmentType.toTargetAudience() ?: return null,
            visibilityStatus = storyFragment.visibilityStatus?.toVisibilityStatus() ?: return null,
            createdAt = dateUtil.parseRFC3339FormatDateString(storyFragment.createdAt),
            createdAtString = storyFragment.createdAt,
            expiredAt = dateUtil.parseRFC3339FormatDateString(storyFragment.expiredAt),
            expiredAtString = storyFragment.expiredAt,
            description = parseDescription(storyFragment),
            baseLayer = parseBaseLayer(storyFragment) ?: return null,
            flattenedAsset = parseFlattenedAsset(storyFragment),
            interactiveLayers = parseInteractiveLayer(storyFragment),
            thumbnailUrl = parseThumbnail(storyFragment),
            reshareCount = storyFragment.reshareCount ?: 0,
            views = storyFragment.views ?: 0,
            sourceType = storyFragment.sourceType.toSourceType(),
            permissions = parsePermissions(storyFragment)
        )
    }

    private fun parseCreatorUserModel(
        storyFragment: StoryFragment
    ): CreatorBriefCreatorInfoModel? {
        // A null result here makes parseCreatorBrief discard the brief.
        return creatorInfoParser.parseCreatorInfo(storyFragment.creator.storyCreatorInfoFragment)
    }

    /**
     * Only plain-text caption tokens count; other token kinds are skipped, and joinToString uses
     * its default ", " separator. Example: tokens "hi", a non-plain token and "there" give "hi,
     * there". A missing content or caption gives an empty string.
     */
    private fun parseDescription(storyFragment: StoryFragment) =
        storyFragment.content
            ?.storyContentFragment
            ?.caption
            ?.mapNotNull { it.storyTextTokenFragment.storyPlainTextToken?.plainText }
            .orEmpty()
            .joinToString()

    /**
     * Renditions are ordered by height, tallest first, so 720 and 1080 come out as 1080 then 720;
     * renditions without a height sort last. A rendition with no url is dropped, and a missing
     * width or height becomes 0. Missing content yields an empty list, not null.
     */
    private fun parseFlattenedAsset(storyFragment: StoryFragment) =
        storyFragment.content
            ?.storyContentFragment
            ?.flattenedAsset
            ?.renditions
            ?.sortedByDescending { it.videoAssetRenditionFragment.height } // sort descending, higher resolution on top
            ?.mapNotNull { rendition ->
                rendition.videoAssetRenditionFragment.run {
                    VideoAsset(
                        url = url ?: return@mapNotNull null,
                        width = width ?: 0,
                        height = height ?: 0,
                    )
                }
            }
            .orEmpty()

    /**
     * A block-derived layer is tried only when there is exactly one base-layer entry. Zero or
     * several entries, an entry with no known block, or a clip block whose clip cannot be parsed
     * all fall through to the flattened-asset check below. That check yields a Video layer when
     * any rendition exists; otherwise the result is null and the brief is dropped.
     */
    private fun parseBaseLayer(storyFragment: StoryFragment): CreatorBriefBaseLayerData? {
        (storyFragment.content?.storyContentFragment?.baseLayer)?.let { baseLayerList ->
            val baseLayerData = if (baseLayerList.size == 1) {
                val baseLayer = baseLayerList.first().storyBaseLayerDataBlockFragment
                val clipBlock = baseLayer.storyClipBlock
                val gradientBlock = baseLayer.storyGradientBackgroundBlock
                val imageBlock = baseLayer.storyImageBackgroundBlock
                val twitchImageBlock = baseLayer.storyTwitchImageBackgroundBlock
                val reshareBlock = baseLayer.storyReshareBackgroundBlock
                val videoBlock = baseLayer.storyVideoBackgroundBlock

                // The first block present decides the base layer.
                when {
                    // If the clip block is present but its conversion returns null, later blocks
                    // are not tried; the flattened-asset fallback decides instead.
                    clipBlock != null -> clipBlock.toBaseLayerData()
                    gradientBlock != null -> gradientBlock.toBaseLayerData()
                    imageBlock != null -> imageBlock.toBaseLayerData()
                    twitchImageBlock != null -> twitchImageBlock.toBaseLayerData()
                    reshareBlock != null -> reshareBlock.toBaseLayerData()
                    videoBlock != null -> videoBlock.toBaseLayerData()
                    else -> null
                }
            } else {
                null
            }
            if (baseLayerData != null) {
                return baseLayerData
            }
        }

        // A missing rendition list and an empty one both end in null.
        val flattenedAssets =
            storyFragment.content?.storyContentFragment?.flattenedAsset?.renditions ?: return null
        if (flattenedAssets.isNotEmpty()) {
            // Placement is null because the flattened asset carries no layer placement.
            return CreatorBriefBaseLayerData.Video(placement = null)
        }

        return null
    }

    /**
     * Each entry maps to at most one item, checked in the order mention sticker, sticker, then
     * text. Entries with none of these blocks, or whose conversion fails for lack of placement,
     * are dropped while the remaining order is kept.
     */
    private fun parseInteractiveLayer(storyFragment: StoryFragment): List<CreatorBriefInteractiveItemData> {
        return storyFragment.content?.storyContentFragment?.interactiveLayers.orEmpty()
            .mapNotNull { block ->
                val interactiveLayer = block.storyInteractiveLayerDataBlockFragment
                val mentionStickerBlock = interactiveLayer.storyMentionStickerBlockFragment
                val stickerBlock = interactiveLayer.storyStickerBlockFragment
                val textBlock = interactiveLayer.storyTextBlockFragment

                when {
                    mentionStickerBlock != null -> mentionStickerBlock.toInteractiveMentionItemData()
                    stickerBlock != null -> stickerBlock.toInteractiveItemData()
                    textBlock != null -> textBlock.toInteractiveItemData()
                    else -> null
                }
            }
    }

    /**
     * Null when the story has no content.
     */
    private fun parseThumbnail(storyFragment: StoryFragment) =
        storyFragment.content?.storyContentFragment?.let {
            // Prefer the flattened asset's thumbnail, falling back to thumbnailAssetURL.
            it.flattenedAsset?.thumbnailURL ?: it.thumbnailAssetURL
        }

    /**
     * Missing permissions fall through to the nullable mapper below and become NONE.
     */
    private fun parsePermissions(storyFragment: StoryFragment) = StoryPermissions(
        resharePermissions = storyFragment.permissions?.storyPermissionsFragment?.resharePermission
            .toStoryResharePermission()
    )

    /**
     * Both the emote id and the placement are required; emoteCode may stay null.
     */
    private fun StoryStickerBlockFragment.toInteractiveItemData(): CreatorBriefInteractiveItemData.Emote? {
        return CreatorBriefInteractiveItemData.Emote(
            emoteId = emote?.id ?: return null,
            emoteCode = emote?.emoteCode,
            placement = placement?.storyLayerPlacementFragment?.toPlacementModel() ?: return null,
        )
    }

    /**
     * Placement is the only field that can reject a text layer.
     */
    private fun StoryTextBlockFragment.toInteractiveItemData(): CreatorBriefInteractiveItemData.Text? {
        return CreatorBriefInteractiveItemData.Text(
            assetUrl = assetURL,
            placement = placement?.storyLayerPlacementFragment?.toPlacementModel() ?: return null
        )
    }

    /**
     * Only placement is required. A missing user name becomes an empty string, missing
     * interactive-area dimensions become 0.0, and the mentioned user stays null when absent or
     * unparseable.
     */
    private fun StoryMentionStickerBlockFragment.toInteractiveMentionItemData(): CreatorBriefInteractiveItemData.MentionSticker? {
        return CreatorBriefInteractiveItemData.MentionSticker(
            mentionedName = mention?.userName.orEmpty(),
            mentionedUser = mention?.mentionedUser?.storyCreatorInfoFragment?.let {
                creatorInfoParser.parseCreatorInfo(it)
            },
            assetUrl = assetURL,
            interactiveArea = MentionStickerInteractiveArea(
                width = interactiveArea?.width ?: 0.0,
                height = interactiveArea?.height ?: 0.0
            ),
            placement = placement?.storyLayerPlacementFragment?.toPlacementModel() ?: return null,
        )
    }

    /**
     * Returns null when the clip model cannot be parsed, which sends parseBaseLayer to its
     * fallback. The asset is parsed from the block's own clip asset against the clip model
     * fragment when both are present; otherwise it is the model's defaultAsset. shouldZoom is true
     * only for the FILL option, and any other or missing option gives false.
     */
    private fun StoryClipBlock.toBaseLayerData(): CreatorBriefBaseLayerData.Clip? {
        val clipModel = clipModelParser.parseClipModel(clip?.clipModelFragment) ?: return null

        val clipAsset = clip?.clipModelFragment?.let { clipModelFragment ->
            clipAsset?.clipAssetFragment?.let { clipAssetFragment ->
                clipModelParser.parseClipAsset(clipModelFragment, clipAssetFragment)
            }
        } ?: clipModel.defaultAsset

        return CreatorBriefBaseLayerData.Clip(
            clipModel = clipModel,
            clipAsset = clipAsset,
            shouldZoom = zoomOption == StoryClipZoomOptions.FILL
        )
    }

    /**
     * The gradient background is carried only as its asset URL.
     */
    private fun StoryGradientBackgroundBlock.toBaseLayerData(): CreatorBriefBaseLayerData.Color {
        return CreatorBriefBaseLayerData.Color(assetURL)
    }

    private fun StoryImageBackgroundBlock.toBaseLayerData(): CreatorBriefBaseLayerData.Image {
        return CreatorBriefBaseLayerData.Image(assetURL)
    }

    private fun StoryTwitchImageBackgroundBlock.toBaseLayerData(): CreatorBriefBaseLayerData.TwitchImage {
        return CreatorBriefBaseLayerData.TwitchImage(assetURL)
    }

    /**
     * The reshared creator is passed on even when parsing it yields null. Placement is optional
     * here, unlike on interactive items.
     */
    private fun StoryReshareBackgroundBlock.toBaseLayerData(): CreatorBriefBaseLayerData.Reshare {
        val creator = creatorInfoParser.parseCreatorInfo(user.storyCreatorInfoFragment)
        return CreatorBriefBaseLayerData.Reshare(
            creator = creator,
            placement = placement?.storyLayerPlacementFragment?.toPlacementModel()
        )
    }

    /**
     * A video background keeps its placement when present; without one the layer still builds,
     * matching the fallback in parseBaseLayer.
     */
    private fun StoryVideoBackgroundBlock.toBaseLayerData(): CreatorBriefBaseLayerData.Video {
        return CreatorBriefBaseLayerData.Video(
            placement = placement?.storyLayerPlacementFragment?.toPlacementModel()
        )
    }

    /**
     * Scale, position and rotation are narrowed to Float. Relative width and height stay null when
     * the fragment omits them, and zIndex passes through unchanged.
     */
    private fun StoryLayerPlacementFragment.toPlacementModel(): Placement? {
        return Placement(
            scale = scale.toFloat(),
            positionX = positionX.toFloat(),
            positionY = positionY.toFloat(),
            rotation = rotation.toFloat(),
            zIndex = zIndex,
            relativeWidth = relativeWidth?.toFloat(),
            relativeHeight = relativeHeight?.toFloat()
        )
    }

    /**
     * Both an unrecognized value and a missing value map to DEFAULT, so source type never blocks
     * parsing.
     */
    private fun StorySourceType?.toSourceType(): CreatorBrief.SourceType {
        return when (this) {
            StorySourceType.RECOMMENDED -> CreatorBrief.SourceType.RECOMMENDED
            StorySourceType.PROMOTED -> CreatorBrief.SourceType.PROMOTED
            StorySourceType.DEFAULT -> CreatorBrief.SourceType.DEFAULT
            StorySourceType.UNKNOWN__ -> CreatorBrief.SourceType.DEFAULT
            null -> CreatorBrief.SourceType.DEFAULT
        }
    }

    /**
     * Unknown or missing values map to NONE, so resharing stays off unless the response names
     * BASIC or EDIT.
     */
    private fun StoryResharePermissionType?.toStoryResharePermission(): StoryPermissions.ResharePermissions {
        return when (this) {
            StoryResharePermissionType.NONE -> StoryPermissions.ResharePermissions.NONE
            StoryResharePermissionType.BASIC -> StoryPermissions.ResharePermissions.BASIC
            StoryResharePermissionType.EDIT -> StoryPermissions.ResharePermissions.EDIT
            StoryResharePermissionType.UNKNOWN__ -> StoryPermissions.ResharePermissions.NONE
            null -> StoryPermissions.ResharePermissions.NONE
        }
    }

    /**
     * UNKNOWN__ maps to null, which makes parseCreatorBrief drop the brief rather than guess an
     * audience.
     */
    private fun StoryTargetAudience.toTargetAudience(): CreatorBriefTargetAudience? {
        return when (this) {
            StoryTargetAudience.PUBLIC -> CreatorBriefTargetAudience.Public
            StoryTargetAudience.SUBSCRIBERS -> CreatorBriefTargetAudience.SubscribersOnly
            StoryTargetAudience.UNKNOWN__ -> null
        }
    }

    /**
     * As with audience, UNKNOWN__ maps to null and causes the whole brief to be discarded.
     */
    private fun StoryVisibilityStatus.toVisibilityStatus(): CreatorBrief.VisibilityStatus? {
        return when (this) {
            StoryVisibilityStatus.PENDING -> CreatorBrief.VisibilityStatus.PENDING
            StoryVisibilityStatus.ACTIVE -> CreatorBrief.VisibilityStatus.ACTIVE
            StoryVisibilityStatus.EXPIRED -> CreatorBrief.VisibilityStatus.EXPIRED
            StoryVisibilityStatus.UNKNOWN__ -> null
        }
    }
}
