/*
 * Combines a text-editor event with the current composition type into a Pair, keeping both values
 * unchanged. Its two-argument function shape lets it serve as an Rx combiner.
 */
package tv.twitch.android.shared.stories.composition

import kotlin.Pair
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorEvent

internal object StoryCompositionEditorEventPairer : (CreatorBriefTextEditorEvent, CreatorBriefCompositionType) -> Pair<CreatorBriefTextEditorEvent, CreatorBriefCompositionType> {
    override fun invoke(event: CreatorBriefTextEditorEvent, compositionType: CreatorBriefCompositionType): Pair<CreatorBriefTextEditorEvent, CreatorBriefCompositionType> {
        // The event is the first element and the composition type the second; consumers that
        // destructure the pair depend on this order.
        return event to compositionType
    }
}
