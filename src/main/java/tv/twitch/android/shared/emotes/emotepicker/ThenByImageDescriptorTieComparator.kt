/*
 * Settles ties of the chained comparator exactly as ThenByImageDescriptorComparator does, by the
 * presenter's descriptor rank with the higher rank first.
 */
package tv.twitch.android.shared.emotes.emotepicker

import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor

/**
 * Breaks ties of the previous comparator by the order the presenter
 * gives to each emote's image descriptor, highest first.
 */
class ThenByImageDescriptorTieComparator(
    private val previousComparator: Comparator<Any?>,
    private val presenter: EmotePickerPresenter
) : Comparator<Any?> {
    override fun compare(
        p1: Any?,
        p2: Any?
    ): Int {
        val previousResult = previousComparator.compare(p1, p2)
        // The casts run only on a tie, so both items must then be pairs of EmoteModel and
        // EmoteImageDescriptor.
        return if (previousResult == 0) {
            val emoteOrder =
                presenter.getOrderForEmoteImageDescriptor((p2 as Pair<EmoteModel, EmoteImageDescriptor>).second)
            val otherEmoteOrder =
                presenter.getOrderForEmoteImageDescriptor((p1 as Pair<EmoteModel, EmoteImageDescriptor>).second)
            // The arguments are swapped, so p1 rank 2 and p2 rank 5 give compareValues(5, 2), a
            // positive result, and p2 comes first.
            compareValues(emoteOrder, otherEmoteOrder)
        } else {
            previousResult
        }
    }
}
