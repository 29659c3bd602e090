/*
 * Converts story-composition models into Apollo GraphQL input objects for publishing a story, and
 * maps GraphQL permission enums back to app settings. A composition type is dispatched to one
 * base-layer builder, and each builder sets only the background slots for its case, leaving the
 * others absent. Interactive items are converted in list order, and each item's index becomes the
 * zIndex of its placement. Text styling is read from font and color resource IDs. Lists that are
 * null or empty become Optional.absent rather than an empty list.
 */
package tv.twitch.android.shared.creator.briefs.network

import com.apollographql.apollo3.api.Optional
import tv.twitch.android.core.resources.R.font
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience
import tv.twitch.android.shared.creator.briefs.data.models.StoryPermissionSetting
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.emote.InteractiveEmoteItem
import tv.twitch.android.shared.stories.interactive.mention.InteractiveMentionStickerItem
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem
import tv.twitch.gql.type.StoryAnchorTypeInput
import tv.twitch.gql.type.StoryBaseLayerInput
import tv.twitch.gql.type.StoryClipBlockInput
import tv.twitch.gql.type.StoryClipPermission
import tv.twitch.gql.type.StoryClipZoomOptionsInput
import tv.twitch.gql.type.StoryEmoteTokenInput
import tv.twitch.gql.type.StoryGradientBackgroundBlockInput
import tv.twitch.gql.type.StoryImageBackgroundBlockInput
import tv.twitch.gql.type.StoryInteractiveLayerInput
import tv.twitch.gql.type.StoryLayerPlacementInput
import tv.twitch.gql.type.StoryMentionPermission
import tv.twitch.gql.type.StoryMentionStickerBlockInput
import tv.twitch.gql.type.StoryMentionStickerInteractiveAreaInput
import tv.twitch.gql.type.StoryMentionTokenInput
import tv.twitch.gql.type.StoryReshareBackgroundBlockInput
import tv.twitch.gql.type.StoryStickerBlockInput
import tv.twitch.gql.type.StoryTargetAudienceInput
import tv.twitch.gql.type.StoryTextBackground
import tv.twitch.gql.type.StoryTextBlockInput
import tv.twitch.gql.type.StoryTextFontInput
import tv.twitch.gql.type.StoryTextStyleInput
import tv.twitch.gql.type.StoryTextTokenInput
import tv.twitch.gql.type.StoryTwitchImageBackgroundBlockInput
import tv.twitch.gql.type.StoryVideoAssetBackgroundBlockInput

/**
 * Boldness comes from the font resource, since there is no separate flag: only these three bold
 * resources count, so roobert_regular gives false.
 */
private fun isBold(item: InteractiveTextItem) = item.style.textFont in listOf(
    font.roobert_bold,
    font.crimsonpro_bold,
    font.spacemono_bold
)

/**
 * Italic is derived the same way, and only these two italic resources return true.
 */
private fun isItalic(item: InteractiveTextItem) = item.style.textFont in listOf(
    font.roobert_regularitalic,
    font.inter_regularitalic
)

/**
 * Only the Camera and Reshare paths use baseLayer. The single layer is wrapped in a one-element
 * list, which is never empty, so the result is always present.
 */
fun CreatorBriefCompositionType.toBaseLayerInput(baseLayer: InteractiveBaseLayer?): Optional<List<StoryBaseLayerInput>?> {
    val layerInput = when (this) {
        is CreatorBriefCompositionType.Clip -> this.toClipBaseLayerInput()
        is CreatorBriefCompositionType.Text -> this.toGradientBaseLayerInput()
        is CreatorBriefCompositionType.Camera -> this.toCameraBaseLayerInput(baseLayer)
        is CreatorBriefCompositionType.Reshare -> this.toReshareBaseLayerInput(baseLayer)
    }

    return listOf(layerInput).toOptionalIfNotNullOrEmpty()
}

/**
 * An Image result fills imageBackground with assetKey and the base layer's placement. A Video
 * result fills videoAssetBackground. Any other result leaves both absent, and so does a Camera
 * composition with no background.
 */
fun CreatorBriefCompositionType.Camera.toCameraBaseLayerInput(baseLayer: InteractiveBaseLayer?) =
    StoryBaseLayerInput(
        clip = Optional.absent(),
        gradientBackground = Optional.absent(),
        imageBackground = Optional.presentIfNotNull(
            cameraResult.takeIf { it is CameraResult.Image }?.let {
                // takeIf only checks the result's type, and the asset comes from the composition's
                // assetKey, not from the camera result. A null baseLayer makes the placement
                // absent.
                StoryImageBackgroundBlockInput(
                    assetURL = Optional.presentIfNotNull(assetKey),
                    placement = baseLayer.toOptionalStoryLayerPlacementInput()
                )
            }
        ),
        reshareBackground = Optional.absent(),
        twitchImageBackground = Optional.absent(),
        videoAssetBackground = Optional.presentIfNotNull(
            cameraResult.takeIf { it is CameraResult.Video }?.let {
                // If assetKey is null, the video slot stays absent even for a video result.
                assetKey?.let (::StoryVideoAssetBackgroundBlockInput)
            }
        )
    )

/**
 * The clip block is present only when clipModel is non-null. Otherwise every slot of the returned
 * layer is absent.
 */
fun CreatorBriefCompositionType.Clip.toClipBaseLayerInput(): StoryBaseLayerInput {
    // Inside this let, `it` is the clip model, which supplies the slug. `this` is still the
    // composition, which supplies clipAsset and fillClip.
    val story = this.clipModel?.let {
        Optional.present(
            StoryClipBlockInput(
                clipAssetID = Optional.presentIfNotNull(this.clipAsset?.id),
                clipSlug = it.clipSlugId,
                zoomOption = if (this.fillClip) {
                    StoryClipZoomOptionsInput.FILL
                } else {
                    StoryClipZoomOptionsInput.FIT
                }
            )
        )
    } ?: Optional.absent()

    return StoryBaseLayerInput(
        clip = story,
        gradientBackground = Optional.absent(),
        imageBackground = Optional.absent(),
        reshareBackground = Optional.absent(),
        twitchImageBackground = Optional.absent(),
        videoAssetBackground = Optional.absent()
    )
}

/**
 * This is a one-to-one mapping, and toStoryPermissionSetting on StoryClipPermission reverses it.
 */
fun StoryPermissionSetting.toClipPermission(): StoryClipPermission =
    when (this) {
        StoryPermissionSetting.FOLLOWING -> StoryClipPermission.FOLLOWING
        StoryPermissionSetting.ANYONE -> StoryClipPermission.ANYONE
        StoryPermissionSetting.NO_ONE -> StoryClipPermission.NO_ONE
    }

/**
 * The sticker carries the emote's token and id. Its placement uses displayOrder as zIndex, so
 * later items in the list stack above earlier ones.
 */
private fun InteractiveEmoteItem.toEmoteInteractiveLayerInput(displayOrder: Int): StoryInteractiveLayerInput {
    val optionalEmoteToken = Optional.present(
        StoryEmoteTokenInput(
            emoteModel.token,
            emoteModel.id
        )
    )

    val layerPlacement = this.toPlacementInput(displayOrder)
    return StoryInteractiveLayerInput(
        stickerLayer = Optional.present(
            StoryStickerBlockInput(
                emote = optionalEmoteToken,
                placement = layerPlacement
            )
        )
    )
}

/**
 * A color background becomes a gradient block with assetKey, the colors as strings, and a fixed
 * 0.0 third argument. A server background becomes a twitch-image block. There, a null assetKey is
 * replaced with an empty string because that constructor takes a non-null String.
 */
fun CreatorBriefCompositionType.Text.toGradientBaseLayerInput(): StoryBaseLayerInput {
    return when (background) {
        is StoriesBackground.StoriesColorBackground -> StoryBaseLayerInput(
            gradientBackground = Optional.present(
                StoryGradientBackgroundBlockInput(
                    Optional.presentIfNotNull(assetKey),
                    Optional.present(
                        (background as StoriesBackground.StoriesColorBackground).colorsAsStrings()
                    ),
                    0.0
                )
            ),
            imageBackground = Optional.absent(),
            twitchImageBackground = Optional.absent(),
            clip = Optional.absent(),
            reshareBackground = Optional.absent(),
            videoAssetBackground = Optional.absent()
        )
        is StoriesBackground.StoriesServerBackground -> StoryBaseLayerInput(
            gradientBackground = Optional.absent(),
            imageBackground = Optional.absent(),
            twitchImageBackground = Optional.present(
                StoryTwitchImageBackgroundBlockInput(
                    assetKey = assetKey ?: ""
                )
            ),
            clip = Optional.absent(),
            reshareBackground = Optional.absent(),
            videoAssetBackground = Optional.absent()
        )
    }
}

/**
 * The sticker's normalized width and height define the interactive area sent with the mention.
 */
private fun InteractiveMentionStickerItem.toInteractiveAreaInput() =
    Optional.present(
        StoryMentionStickerInteractiveAreaInput(
            width = this.normalizedWidth(),
            height = this.normalizedHeight()
        )
    )

/**
 * Unsupported item subtypes return null, and toInteractiveLayerInputs drops them.
 */
private fun InteractiveItem.toInteractiveLayerInput(displayOrder: Int): StoryInteractiveLayerInput? {
    return when (this) {
        is InteractiveTextItem -> this.toTextInteractiveLayerInput(displayOrder)
        is InteractiveEmoteItem -> this.toEmoteInteractiveLayerInput(displayOrder)
        is InteractiveMentionStickerItem -> this.toMentionStickerInteractiveLayerInput(displayOrder)
        else -> null
    }
}

/**
 * displayOrder is the index in the original list, not among the kept items. For [text,
 * unsupported, emote], the emote gets zIndex 2 and zIndex 1 is skipped. An empty list, or one with
 * no supported items, becomes absent.
 */
fun List<InteractiveItem>.toInteractiveLayerInputs(): Optional<List<StoryInteractiveLayerInput>> {
    return this.foldIndexed(mutableListOf<StoryInteractiveLayerInput>()) { index, list, item ->
        item.toInteractiveLayerInput(displayOrder = index)?.let(list::add)
        list
    }.toOptionalIfNotNullOrEmpty()
}

/**
 * This mirrors toClipPermission for mentions, and toStoryPermissionSetting on
 * StoryMentionPermission reverses it.
 */
fun StoryPermissionSetting.toMentionPermission(): StoryMentionPermission =
    when (this) {
        StoryPermissionSetting.FOLLOWING -> StoryMentionPermission.FOLLOWING
        StoryPermissionSetting.ANYONE -> StoryMentionPermission.ANYONE
        StoryPermissionSetting.NO_ONE -> StoryMentionPermission.NO_ONE
    }

/**
 * The block bundles the optional asset URL, the tappable area, the mentioned user and the
 * placement, with zIndex taken from displayOrder.
 */
private fun InteractiveMentionStickerItem.toMentionStickerInteractiveLayerInput(displayOrder: Int): StoryInteractiveLayerInput =
    StoryInteractiveLayerInput(
        // first parameter holds the mention sticker block
        Optional.present(
            StoryMentionStickerBlockInput(
                assetURL = Optional.presentIfNotNull(this.assetKey),
                interactiveArea = this.toInteractiveAreaInput(),
                mention = this.toMentionToken(),
                placement = this.toPlacementInput(displayOrder)
            )
        )
    )

/**
 * mentionData is a pair whose first element is the user name and second element is the user ID.
 */
private fun InteractiveMentionStickerItem.toMentionToken(): Optional<StoryMentionTokenInput> =
    Optional.present(
        StoryMentionTokenInput(
            userName = this.mentionData.first,
            userID = this.mentionData.second
        )
    )

/**
 * Null and empty lists both collapse to absent, so the request never carries an empty list. Any
 * non-empty list is passed through as present.
 */
private fun <T> List<T>?.toOptionalIfNotNullOrEmpty(): Optional<List<T>> =
    this?.takeIf { it.isNotEmpty() }?.let(Optional.Companion::present) ?: Optional.absent()

/**
 * A null base layer gives an absent placement. Unlike item placements, the scale is fixed at 1.0
 * and zIndex at 0, so the base layer always sits at the bottom.
 */
fun InteractiveBaseLayer?.toOptionalStoryLayerPlacementInput(): Optional<StoryLayerPlacementInput> = Optional.presentIfNotNull(
    this?.let {
        val position = this.normalizedPosition()
        StoryLayerPlacementInput(
            positionX = position.first,
            positionY = position.second,
            relativeHeight = Optional.presentIfNotNull(this.relativeHeight()),
            relativeWidth = Optional.presentIfNotNull(this.relativeWidth()),
            rotation = this.normalizedRotation(),
            scale = 1.0,
            zIndex = 0,
        )
    }
)

/**
 * The placement is always present. It uses the same normalized position, size and rotation as the
 * base layer, but takes scale from the item and zIndex from displayOrder.
 */
private fun InteractiveItem.toPlacementInput(displayOrder: Int): Optional<StoryLayerPlacementInput> {
    val position = this.normalizedPosition()
    return Optional.present(
        StoryLayerPlacementInput(
            positionX = position.first,
            positionY = position.second,
            relativeHeight = Optional.presentIfNotNull(this.relativeHeight()),
            relativeWidth = Optional.presentIfNotNull(this.relativeWidth()),
            rotation = this.normalizedRotation(),
            scale = this.scale.toDouble(),
            zIndex = displayOrder
        )
    )
}

/**
 * The reshare block is always built, so presentIfNotNull always yields present. The story ID and
 * user ID come from the reshared story and its creator. Placement is absent when baseLayer is
 * null.
 */
fun CreatorBriefCompositionType.Reshare.toReshareBaseLayerInput(baseLayer: InteractiveBaseLayer?) =
    StoryBaseLayerInput(
        clip = Optional.absent(),
        gradientBackground = Optional.absent(),
        imageBackground = Optional.absent(),
        twitchImageBackground = Optional.absent(),
        videoAssetBackground = Optional.absent(),
        reshareBackground = Optional.presentIfNotNull(
            StoryReshareBackgroundBlockInput(
                anchorType = StoryAnchorTypeInput.STORY,
                placement = baseLayer.toOptionalStoryLayerPlacementInput(),
                storyID = story.id,
                userID = story.creator.id,
            )
        )
    )

/**
 * Only the font family is mapped, because weight and slant travel separately through isBold and
 * isItalic. For example, roobert_bold becomes ROOBERT_REGULAR with isBold true. Any unlisted font
 * resource becomes UNKNOWN__.
 */
private fun InteractiveTextItem.toStoryFont(): StoryTextFontInput {
    val currentFont = this.style.textFont
    return when {
        currentFont == font.roobert_regular ||
        currentFont == font.roobert_regularitalic ||
        currentFont == font.roobert_bold -> StoryTextFontInput.ROOBERT_REGULAR
        currentFont == font.inter_regular ||
        currentFont == font.inter_regularitalic -> StoryTextFontInput.INTER
        currentFont == font.crimsonpro_regular ||
        currentFont == font.crimsonpro_bold -> StoryTextFontInput.CRIMSON_PRO
        currentFont == font.spacemono_regular ||
        currentFont == font.spacemono_bold -> StoryTextFontInput.SPACE_MONO
        currentFont == font.architectsdaughter_regular -> StoryTextFontInput.ARCHITECTS_DAUGHTER
        currentFont == font.bebasneue_regular -> StoryTextFontInput.BEBAS_NEUE
        else -> StoryTextFontInput.UNKNOWN__
    }
}

/**
 * NO_ONE, ANYONE and FOLLOWING map directly. An unknown server value and a missing value both
 * default to FOLLOWING.
 */
fun StoryClipPermission?.toStoryPermissionSetting(): StoryPermissionSetting =
    when (this) {
        StoryClipPermission.NO_ONE -> StoryPermissionSetting.NO_ONE
        StoryClipPermission.ANYONE -> StoryPermissionSetting.ANYONE
        StoryClipPermission.FOLLOWING -> StoryPermissionSetting.FOLLOWING
        StoryClipPermission.UNKNOWN__ -> StoryPermissionSetting.FOLLOWING
        null -> StoryPermissionSetting.FOLLOWING
    }

/**
 * Only the black and white color resources map to a background. Any other background color, for
 * example a brand color, sends NONE.
 */
private fun InteractiveTextItem.toStoryTextBackground(): StoryTextBackground =
    when (this.style.textBackgroundColor) {
        color.black -> StoryTextBackground.BLACK
        color.white -> StoryTextBackground.WHITE
        else -> StoryTextBackground.NONE
    }

/**
 * Public maps to PUBLIC and SubscribersOnly maps to SUBSCRIBERS.
 */
fun CreatorBriefTargetAudience.toTargetAudienceInput() = when (this) {
    CreatorBriefTargetAudience.Public -> StoryTargetAudienceInput.PUBLIC
    CreatorBriefTargetAudience.SubscribersOnly -> StoryTargetAudienceInput.SUBSCRIBERS
}

/**
 * The arguments are positional, in this order: optional asset URL, placement, style, normalized
 * width, then tokens.
 */
private fun InteractiveTextItem.toTextInteractiveLayerInput(displayOrder: Int): StoryInteractiveLayerInput =
    StoryInteractiveLayerInput(
        textLayer = Optional.present(
            StoryTextBlockInput(
                Optional.presentIfNotNull(this.assetKey),
                this.toPlacementInput(displayOrder),
                this.toTextStyleInput(),
                this.normalizedWidth(),
                this.toTextTokens(),
            )
        )
    )

/**
 * The text color is sent as the item's hex string. The font enum and the bold and italic flags are
 * all derived from the same font resource.
 */
private fun InteractiveTextItem.toTextStyleInput() =
    Optional.present(
        StoryTextStyleInput(
            background = this.toStoryTextBackground(),
            color = this.textColorHex,
            font = this.toStoryFont(),
            isBold = isBold(this),
            isItalic = isItalic(this)
        )
    )

/**
 * The whole item becomes one plain-text token built from its toString(), with no mention or emote
 * tokens split out.
 */
private fun InteractiveTextItem.toTextTokens() =
    Optional.present(
        mutableListOf(
            StoryTextTokenInput(
                plainText = Optional.present(this.toString()),
                mention = Optional.absent(),
                emote = Optional.absent()
            )
        )
    )

/**
 * A null string gives absent. Otherwise the string is wrapped as a single plain-text token.
 */
fun String?.toTextTokensInput() =
    Optional.presentIfNotNull(this?.let {
        listOf(
            StoryTextTokenInput(
                plainText = Optional.present(this),
                mention = Optional.absent(),
                emote = Optional.absent()
            )
        )
    })

/**
 * This uses the same fallback as the clip version: unknown or null values become FOLLOWING, so the
 * setting always has a value.
 */
fun StoryMentionPermission?.toStoryPermissionSetting(): StoryPermissionSetting =
    when (this) {
        StoryMentionPermission.NO_ONE -> StoryPermissionSetting.NO_ONE
        StoryMentionPermission.ANYONE -> StoryPermissionSetting.ANYONE
        StoryMentionPermission.FOLLOWING -> StoryPermissionSetting.FOLLOWING
        StoryMentionPermission.UNKNOWN__ -> StoryPermissionSetting.FOLLOWING
        null -> StoryPermissionSetting.FOLLOWING
    }
