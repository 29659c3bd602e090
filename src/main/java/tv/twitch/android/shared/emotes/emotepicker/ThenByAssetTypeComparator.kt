/*
 * Chains onto another comparator over Any? and settles its ties by the rank the presenter gives
 * each emote's asset type.
 */
package tv.twitch.android.shared.emotes.emotepicker

import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor

/**
 * Breaks ties of the previous comparator by the order the presenter
 * gives to each emote's asset type.
 */
class ThenByAssetTypeComparator(
    private val previousComparator: Comparator<Any?>,
    private val presenter: EmotePickerPresenter
) : Comparator<Any?> {
    override fun compare(
        p1: Any?,
        p2: Any?
    ): Int {
        val previousResult = previousComparator.compare(p1, p2)
        // The casts run only on a tie. Both items must then be pairs whose first element is an
        // EmoteModel.
        return if (previousResult == 0) {
            val emoteOrder =
                presenter.getOrderForEmoteAssetType(((p1 as Pair<EmoteModel, EmoteImageDescriptor>).first).assetType)
            val otherEmoteOrder =
                presenter.getOrderForEmoteAssetType(((p2 as Pair<EmoteModel, EmoteImageDescriptor>).first).assetType)
            // A lower asset type rank sorts first, so ranks 1 and 3 give a negative result.
            compareValues(emoteOrder, otherEmoteOrder)
        } else {
            previousResult
        }
    }
}
