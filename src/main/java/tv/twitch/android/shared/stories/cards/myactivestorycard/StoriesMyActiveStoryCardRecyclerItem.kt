/*
 * Shows the signed-in creator's own story card in a recycler list and turns taps on it into story
 * card events. The card has three states: empty, publishing, or a preview of an existing story.
 * The outer item holds the model, the event dispatcher, a creator id and an impression tracking
 * UUID, and builds view holders that share that dispatcher. On bind, the holder picks a render
 * routine from the model's subtype. Its click listeners fetch the bound item at tap time, so a
 * recycled holder reports its current model and UUID.
 */
package tv.twitch.android.shared.stories.cards.myactivestorycard

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import java.util.UUID
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.stories.cards.R.layout
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardImpressionItem
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.databinding.StoriesMyActiveStoryCardBinding

/**
 * A fresh random UUID is made for each item unless one is passed in, as copyWithNewModel does to
 * keep the id across model updates.
 */
class StoriesMyActiveStoryCardRecyclerItem(
    context: Context,
    override val model: StoriesCardModel.MyActiveStory,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    override val creatorId: Int,
    override val impressionTrackingUUID: String = "${UUID.randomUUID()}",
) : ModelRecyclerAdapterItem<StoriesCardModel.MyActiveStory>(context, model), StoriesCardImpressionItem {

    override val itemSubsection: String = "my_stories"
    /**
     * Only a HasStory model supplies a value, its preview story's source type tracking details;
     * Empty and PublishingStory give null.
     */
    override val itemDetails: String? = (model as? StoriesCardModel.MyActiveStory.HasStory)?.previewStory?.sourceType?.trackingDetails

    class StoriesMyActiveStoryCardViewHolder(
        private val context: Context,
        view: View,
        private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>
    ) : AbstractTwitchRecyclerViewHolder(view) {

        private val viewBinding = StoriesMyActiveStoryCardBinding.bind(view)

        init {
            // Listeners are attached once in init, and the item is looked up on each click; if no
            // item of this class is bound, the tap does nothing.
            viewBinding.root.setOnClickListener {
                (getBindingDataItem(StoriesMyActiveStoryCardRecyclerItem::class.java))?.let { recyclerItem ->
                    onCardClicked(
                        hasStory = recyclerItem.model is StoriesCardModel.MyActiveStory.HasStory,
                        brief = (recyclerItem.model as? StoriesCardModel.MyActiveStory.HasStory)?.previewStory,
                        recyclerItem.impressionTrackingUUID
                    )
                }
            }
            viewBinding.createButton.setOnClickListener {
                getBindingDataItem(StoriesMyActiveStoryCardRecyclerItem::class.java)?.let { recyclerItem ->
                    onCreateStoryClicked(recyclerItem.impressionTrackingUUID)
                }
            }
            // Tapping the publishing spinner sends the same CreateStoryClicked event as the create
            // button.
            viewBinding.publishingSpinner.setOnClickListener {
                getBindingDataItem(StoriesMyActiveStoryCardRecyclerItem::class.java)?.let { recyclerItem ->
                    onCreateStoryClicked(recyclerItem.impressionTrackingUUID)
                }
            }
        }

        private fun onCardClicked(
            hasStory: Boolean,
            brief: CreatorBrief?,
            impressionTrackingUUID: String) {
            // The preview image view travels with CardClicked alongside the brief, so the receiver
            // gets the view that showed the thumbnail.
            if (hasStory) {
                cardEventDispatcher.pushEvent(
                    StoriesCardEvent.MyActiveStoryCardEvent.CardClicked(viewBinding.cardPreviewImage, brief, impressionTrackingUUID)
                )
            } else {
                // A tap on an Empty or PublishingStory card acts like the create button, since
                // there is no story to open.
                onCreateStoryClicked(impressionTrackingUUID)
            }
        }

        private fun onCreateStoryClicked(impressionTrackingUUID: String) {
            cardEventDispatcher.pushEvent(StoriesCardEvent.MyActiveStoryCardEvent.CreateStoryClicked(impressionTrackingUUID))
        }

        private fun renderEmpty() {
            viewBinding.root.contentDescription = context.getString(string.creator_briefs_create_brief_talkback)
            viewBinding.root.setCardBackgroundColor(ContextCompat.getColor(context, color.background_accent_alt))
            // INVISIBLE rather than GONE hides the preview while keeping its layout space, so the
            // card keeps its size across states.
            viewBinding.cardPreviewImage.visibility = View.INVISIBLE
            viewBinding.cardPreviewGradientOverlay.visibility = View.INVISIBLE
            viewBinding.createButton.visibilityForBoolean(true)
            viewBinding.publishingSpinner.visibilityForBoolean(false)
        }

        private fun renderPublishing() {
            viewBinding.root.contentDescription = context.getString(string.creator_briefs_view_my_brief_talkback)
            viewBinding.root.setCardBackgroundColor(ContextCompat.getColor(context, color.background_accent_alt))
            viewBinding.cardPreviewImage.visibility = View.INVISIBLE
            // Unlike the empty state, the gradient overlay stays visible behind the spinner while
            // no preview image is shown.
            viewBinding.cardPreviewGradientOverlay.visibility = View.VISIBLE
            viewBinding.createButton.visibilityForBoolean(false)
            viewBinding.publishingSpinner.visibilityForBoolean(true)
        }

        private fun renderStoryPreview(story: StoriesCardModel.MyActiveStory.HasStory) {
            // For a PENDING story the spinner shows and the create button hides; for any other
            // status it is the reverse.
            val isPending = story.previewStory.visibilityStatus == CreatorBrief.VisibilityStatus.PENDING
            viewBinding.root.contentDescription = context.getString(string.creator_briefs_view_my_brief_talkback)
            viewBinding.root.setCardBackgroundColor(ContextCompat.getColor(context, color.placeholder_color))
            viewBinding.cardPreviewImage.visibility = View.VISIBLE
            viewBinding.cardPreviewGradientOverlay.visibility = View.VISIBLE
            // Each render routine sets every view's visibility, so a recycled holder carries no
            // state over from an earlier bind.
            viewBinding.cardPreviewImage.setImageURL(story.previewStory.thumbnailUrl)
            viewBinding.createButton.visibilityForBoolean(!isPending)
            viewBinding.publishingSpinner.visibilityForBoolean(isPending)
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // If the item is not of this class, the let block is skipped and the views keep
            // whatever the previous bind rendered.
            val recyclerItem = item.to(StoriesMyActiveStoryCardRecyclerItem::class.java)
            recyclerItem?.let {
                when (val model = recyclerItem.model) {
                    is StoriesCardModel.MyActiveStory.Empty -> { renderEmpty() }
                    is StoriesCardModel.MyActiveStory.PublishingStory -> { renderPublishing() }
                    is StoriesCardModel.MyActiveStory.HasStory -> { renderStoryPreview(model) }
                }
            }
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // Each generated holder gets this item's context and dispatcher, so its events reach the
        // same receiver as the item's.
        return ViewHolderGenerator { view -> StoriesMyActiveStoryCardViewHolder(context, view, cardEventDispatcher) }
    }

    override fun getViewHolderResId() = layout.stories_my_active_story_card

    /**
     * Only the model changes; creatorId and impressionTrackingUUID are carried over, so the
     * replacement item reports the same tracking id.
     */
    fun copyWithNewModel(model: StoriesCardModel.MyActiveStory) =
        StoriesMyActiveStoryCardRecyclerItem(context, model, cardEventDispatcher, creatorId, impressionTrackingUUID)
}
