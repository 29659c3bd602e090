/*
 * Shows the breakdown part of the story insights bottom sheet. The presenter's State picks one of
 * three views: a loading spinner, the total reaction count with a preview image, or one reaction's
 * title and count with its emote bitmap. The back button and the title both push BackClicked. The
 * RecyclerView is exposed so code outside this class can drive the list.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.breakdown

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryInsightsBottomsheetBreakdownBinding
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.breakdown.CreatorBriefsStoryInsightsBottomsheetBreakdownPresenter.State
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.breakdown.CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate.ViewEvent

class CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate(
    private val binding: StoryInsightsBottomsheetBreakdownBinding
) : RxViewDelegate<State, ViewEvent>(binding.root) {
    /**
     * Public, and this class sets no adapter on it, so the rows come from whoever holds this
     * reference.
     */
    val recyclerView: RecyclerView = binding.recyclerView

    init {
        binding.backButton.setOnClickListener { pushEvent(ViewEvent.BackClicked) }
        // The title is also a back target, so a tap on either view emits the same BackClicked
        // event.
        binding.title.setOnClickListener { pushEvent(ViewEvent.BackClicked) }
    }

    override fun render(state: State) {
        when (state) {
            is State.Loading -> {
                renderLoadingState()
            }

            is State.TotalReactions -> {
                renderTotalReactionsState(state)
            }

            is State.Reaction -> {
                renderReactionState(state)
            }
        }
    }

    fun reactionsListScrollToTop() {
        // scrollToPosition jumps straight to the first row without a smooth animation.
        recyclerView.scrollToPosition(0)
    }

    private fun renderLoadingState() {
        // INVISIBLE rather than GONE keeps breakdownInfo's space in the layout, so the sheet keeps
        // its size while the spinner is shown.
        binding.breakdownInfo.visibility = View.INVISIBLE
        binding.loadingSpinner.visibility = View.VISIBLE
    }

    private fun renderTotalReactionsState(reactions: State.TotalReactions) {
        binding.title.text = context.getString(R.string.total_reactions)
        binding.count.text = reactions.count
        // The url may be null and is passed to setImageURL unchanged.
        setPreviewImage(reactions.url)

        makeBreakdownInfoVisible()
    }

    /**
     * The preview image and the emote are exclusive: showing one hides the other, so moving
     * between the total and single-reaction states never leaves both visible.
     */
    private fun setPreviewImage(url: String?) {
        binding.previewImage.setImageURL(url)
        binding.previewImage.visibility = View.VISIBLE
        binding.emote.visibility = View.GONE
    }

    private fun renderReactionState(reaction: State.Reaction) {
        binding.title.text = reaction.title
        binding.count.text = reaction.count

        // The bitmap may be null, and setImageBitmap(null) leaves the emote view empty.
        setReactionImage(reaction.reaction.bitmap)
        makeBreakdownInfoVisible()
    }

    private fun setReactionImage(bitmap: Bitmap?) {
        binding.previewImage.visibility = View.GONE
        binding.emote.visibility = View.VISIBLE
        binding.emote.setImageBitmap(bitmap)
    }

    /**
     * Shared by both content states; the spinner becomes GONE, not INVISIBLE, so it takes no space
     * once content shows.
     */
    private fun makeBreakdownInfoVisible() {
        binding.breakdownInfo.visibility = View.VISIBLE
        binding.loadingSpinner.visibility = View.GONE
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object BackClicked : ViewEvent()
        object ScrolledToBottom : ViewEvent()
    }
}
