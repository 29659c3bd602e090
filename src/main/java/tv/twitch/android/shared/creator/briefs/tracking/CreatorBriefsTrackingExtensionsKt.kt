/*
 * Maps brief data to the string values used as tracking properties. Each property is a when over
 * the data's subtypes. The base-layer, composition, clip-slug and audience mappings have no else
 * branch, so a new subtype must be added there before the code compiles. InteractiveItem falls
 * back to an empty string.
 */
@file:JvmName("CreatorBriefsTrackingExtensionsKt")

package tv.twitch.android.shared.creator.briefs.tracking

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefBaseLayerData
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.emote.InteractiveEmoteItem
import tv.twitch.android.shared.stories.interactive.mention.InteractiveMentionStickerItem
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem

/**
 * Color and TwitchImage both report "canvas", so this value alone does not tell those two layer
 * kinds apart.
 */
val CreatorBrief.baseLayerTrackingValue
    get() = when (baseLayer) {
    is CreatorBriefBaseLayerData.Clip -> "clips"
    is CreatorBriefBaseLayerData.Color -> "canvas"
    is CreatorBriefBaseLayerData.Image -> "camera"
    is CreatorBriefBaseLayerData.TwitchImage -> "canvas"
    is CreatorBriefBaseLayerData.Video -> "video"
    is CreatorBriefBaseLayerData.Reshare -> "reshare"
}

/**
 * Text reports "canvas" and Camera reports "camera", the same strings the base-layer property
 * uses.
 */
val CreatorBriefCompositionType.baseTypeTrackingValue
    get() = when (this) {
    is CreatorBriefCompositionType.Camera -> "camera"
    is CreatorBriefCompositionType.Clip -> "clips"
    is CreatorBriefCompositionType.Text -> "canvas"
    is CreatorBriefCompositionType.Reshare -> "reshare"
}

/**
 * Only a Clip base layer yields a slug; every other kind yields null.
 */
val CreatorBrief.clipSlugIdClipBaseLayer
    get() = when (val baseLayer = this.baseLayer) {
    is CreatorBriefBaseLayerData.Clip -> baseLayer.clipModel.clipSlugId
    is CreatorBriefBaseLayerData.Color -> null
    is CreatorBriefBaseLayerData.Image -> null
    is CreatorBriefBaseLayerData.TwitchImage -> null
    is CreatorBriefBaseLayerData.Video -> null
    is CreatorBriefBaseLayerData.Reshare -> null
}

/**
 * SubscribersOnly is reported as the singular "subscriber".
 */
val CreatorBrief.segmentTrackingValue
    get() = when (audience) {
    is CreatorBriefTargetAudience.Public -> "public"
    is CreatorBriefTargetAudience.SubscribersOnly -> "subscriber"
}

/**
 * Any InteractiveItem that is not text, a mention sticker or an emote yields an empty string
 * rather than failing.
 */
val InteractiveItem.trackingValue
    get() = when (this) {
    is InteractiveTextItem -> "text"
    is InteractiveMentionStickerItem -> "mention"
    is InteractiveEmoteItem -> "emotes"
    else -> ""
}
