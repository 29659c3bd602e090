/*
 * Renders the preview card from presenter state and reports a tap anywhere on the card as
 * EditInfoClicked. Both states go through setUpViews. Loaded uses the summary's values, while Init
 * uses localized placeholder strings and a null box art URL.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.stream.info.StreamInfoPreviewPresenter.Event
import tv.twitch.android.shared.creator.stream.info.StreamInfoPreviewPresenter.State
import tv.twitch.android.shared.creator.stream.info.databinding.StreamInfoPreviewLayoutBinding

class StreamInfoPreviewViewDelegate(
    private val binding: StreamInfoPreviewLayoutBinding
) : RxViewDelegate<State, Event.View>(binding.root) {

    init {
        // The root view is the tap target, so the whole card opens the editor.
        binding.root.setOnClickListener { pushEvent(Event.View.EditInfoClicked) }
    }

    private fun setUpViews(
        categoryBoxArtUrl: String?,
        categoryName: String,
        streamTitle: String
    ) {
        // The URL is null in Init and may also be null in Loaded.
        binding.categoryBoxArt.setImageURL(categoryBoxArtUrl)
        binding.categoryName.text = categoryName
        binding.streamTitle.text = streamTitle
    }

    override fun render(state: State) = when (state) {
        is State.Loaded -> setUpViews(
            state.categoryBoxArtUrl,
            state.categoryName,
            state.streamTitle
        )
        State.Init -> {
            val categoryDefaultName = context.getString(R.string.select_a_category)
            val streamTitleDefaultName = context.getString(R.string.title_your_stream)
            setUpViews(
                null,
                categoryDefaultName,
                streamTitleDefaultName
            )
        }
    }
}
