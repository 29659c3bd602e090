/*
 * Pairs a composition type with its ordered set of interactive items, so two snapshots can be
 * compared by value and checked for emptiness.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import java.util.LinkedHashSet
import tv.twitch.android.shared.stories.interactive.InteractiveItem

class CreatorBriefCompositionTypeAndItems(
    private val compositionType: CreatorBriefCompositionType,
    private val compositionItems: LinkedHashSet<InteractiveItem>,
) {
    /**
     * Camera and Clip look only at their base media, Text only at its items, and Reshare is never
     * empty. For example, a Text with a background but no items is empty.
     */
    fun isEmpty(): Boolean {
        return when (compositionType) {
            is CreatorBriefCompositionType.Camera -> compositionType.cameraResult == null
            is CreatorBriefCompositionType.Clip -> compositionType.clipModel == null
            is CreatorBriefCompositionType.Text -> compositionItems.isEmpty()
            is CreatorBriefCompositionType.Reshare -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatorBriefCompositionTypeAndItems) return false
        if (compositionType != other.compositionType) return false
        // Set equality ignores insertion order, so the same items added in a different order still
        // compare equal.
        if (compositionItems != other.compositionItems) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal instances hash equally.
        return compositionType.hashCode() * 31 + compositionItems.hashCode()
    }

    override fun toString(): String {
        return "CreatorBriefCompositionTypeAndItems(compositionType=$compositionType, compositionItems=$compositionItems)"
    }
}
