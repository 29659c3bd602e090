/*
 * Converts a story's composition items into Media3 texture overlays so they can be flattened onto
 * the video. StoryLayersParser walks the aggregate state's composition items in their stored
 * order. It sends each one, by runtime type, to the text, emote or mention-sticker parser and
 * collects the results. parseStoryLayers is the public entry point and only delegates. The @Throws
 * lists declare these checked exceptions for Java callers.
 */
package tv.twitch.android.shared.stories.video.flattening.parser

import android.util.SizeF
import androidx.media3.effect.TextureOverlay
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.stories.interactive.emote.InteractiveEmoteItem
import tv.twitch.android.shared.stories.interactive.mention.InteractiveMentionStickerItem
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem

class StoryLayersParser @Inject constructor(
    private val emoteOverlayParser: EmoteOverlayParser,
    private val textOverlayParser: TextOverlayParser,
    private val mentionStickerOverlayParser: MentionStickerOverlayParser
) {

    @Throws(
        IllegalAccessException::class,
        InterruptedException::class,
        NoSuchFieldException::class,
        ExecutionException::class
    )
    /**
     * The returned list keeps the order of compositionItems, so overlays come out in the same
     * order as the items in the story state; an empty item list yields an empty list.
     */
    private fun determineFlattenedLayers(
        storyState: CreatorBriefAggregateStateRepository.AggregateBriefState,
        videoSize: SizeF
    ): List<TextureOverlay> {
        val compositionItems = storyState.compositionItems
        val overlayLayers = mutableListOf<TextureOverlay>()

        for (interactiveItem in compositionItems) {
            // Only the emote parser receives videoSize; text and mention items are converted
            // without it. Items of any other type map to null and are skipped.
            val overlayLayer: TextureOverlay? = when (interactiveItem) {
                is InteractiveTextItem -> textOverlayParser.parseTextItem(interactiveItem)

                is InteractiveEmoteItem -> emoteOverlayParser.parseEmoteItem(interactiveItem, videoSize)

                is InteractiveMentionStickerItem -> mentionStickerOverlayParser.parseMentionItem(interactiveItem)
                else -> null
            }
            overlayLayer?.let {
                overlayLayers.add(it)
            }
        }
        return overlayLayers
    }

    @Throws(
        IllegalAccessException::class,
        InterruptedException::class,
        NoSuchFieldException::class,
        ExecutionException::class
    )
    /**
     * Returns a new list on each call, built fresh from the given state.
     */
    fun parseStoryLayers(
        storyState: CreatorBriefAggregateStateRepository.AggregateBriefState,
        videoSize: SizeF
    ): List<TextureOverlay> {
        return determineFlattenedLayers(storyState, videoSize)
    }
}
