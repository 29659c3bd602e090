/*
 * Turns stream models into stream recycler items and feeds them to a TwitchAdapter, turning
 * autoplay off for any stream whose preview the blur helper says to blur.
 */
package tv.twitch.android.shared.streams.list

import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.ui.cards.live.StreamClickedListener
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItemViewModel
import tv.twitch.android.shared.ui.elements.list.IsHeaderDelegate

class StreamsListAdapterBinder @Inject constructor(
    private val streamRecyclerItemFactory: StreamRecyclerItemFactory,
    val adapter: TwitchAdapter,
    private val previewBlurHelper: IPreviewBlurHelper
) : IsHeaderDelegate {

    fun bindFilteredStreams(
        streams: List<StreamModelWithGuestStarInfoModel>,
        listener: StreamClickedListener?,
    ) {
        // Each pair destructures into the stream model and its guest-star details; e.g. a stream
        // whose blurReason the helper flags gets autoplay false, any other gets true.
        adapter.addItems(
            streams.map { (streamModel, guestStarDetails) ->
                val shouldBlur = previewBlurHelper.shouldBlurForReason(streamModel.blurReason)
                streamRecyclerItemFactory.createStreamRecyclerItem(
                    StreamRecyclerItemViewModel(
                        streamModel,
                        guestStarDetails,
                        autoplay = !shouldBlur
                    ),
                    listener
                )
            }
        )

    }

    fun clear() {
        adapter.clear()
    }

    /**
     * True when the adapter holds at least one item.
     */
    fun hasContent(): Boolean {
        return !adapter.isEmpty()
    }

    /**
     * Always false: no index in this list is treated as a header.
     */
    override fun isHeaderAtIndex(index: Int): Boolean = false
}
