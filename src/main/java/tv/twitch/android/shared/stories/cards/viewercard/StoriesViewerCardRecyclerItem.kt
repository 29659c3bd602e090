/*
 * Shows one creator's story preview as a card in a RecyclerView and reports impressions and clicks
 * for it. StoriesViewerCardRecyclerItem holds a ViewerCard model and tracking fields, and hands
 * CreatorCardViewHolder the shared context and event dispatcher through its generator. On bind,
 * the holder fills in the thumbnail, avatar, name and accessibility text, then styles the card
 * according to whether the model is Seen or Unseen. A click looks up the item bound at that moment
 * and pushes a CardClicked event carrying the preview image view, the story and the item's
 * tracking UUID.
 */
package tv.twitch.android.shared.stories.cards.viewercard

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.util.UUID
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.stories.cards.R
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardEvent.ViewerCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardImpressionItem
import tv.twitch.android.shared.stories.cards.StoriesCardModel.ViewerCard
import tv.twitch.android.shared.stories.cards.databinding.StoriesViewerPreviewCardBinding
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR

/**
 * A fresh UUID is created per instance unless one is passed in, as copyWithNewModel does to keep
 * the impression identity when the model changes.
 */
class StoriesViewerCardRecyclerItem(
    context: Context,
    model: ViewerCard,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    override val impressionTrackingUUID: String = UUID.randomUUID().toString()
) : ModelRecyclerAdapterItem<ViewerCard>(context, model), StoriesCardImpressionItem {

    override fun getViewHolderResId(): Int = R.layout.stories_viewer_preview_card

    /**
     * Converts the creator id with toInt, so the value has to fit what toInt accepts.
     */
    override val creatorId = model.previewStory.creator.id.toInt()

    override val itemDetails = model.previewStory.sourceType.trackingDetails

    /**
     * Exhaustive over the two ViewerCard subtypes: Unseen models report "unseen_stories" and Seen
     * models report "seen_stories".
     */
    override val itemSubsection: String = when (model) {
            is ViewerCard.Unseen -> {
                "unseen_stories"
            }
            is ViewerCard.Seen -> {
                "seen_stories"
            }
        }

    /**
     * Every holder built here shares this item's context and dispatcher, not those of whichever
     * item is bound to it later.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> CreatorCardViewHolder(context, view, cardEventDispatcher) }
    }

    /** Copy that can set a new StoriesCardModel while retaining the previous UUID. **/
    fun copyWithNewModel(
        model: ViewerCard
    ) = StoriesViewerCardRecyclerItem(
        context = context,
        model = model,
        cardEventDispatcher = cardEventDispatcher,
        impressionTrackingUUID = impressionTrackingUUID
    )

    /**
     * Recycled across items, so every bind has to set every view property that varies between
     * cards.
     */
    class CreatorCardViewHolder(
        private val context: Context,
        view: View,
        private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>
    ) : AbstractTwitchRecyclerViewHolder(view) {

        private val viewBinding = StoriesViewerPreviewCardBinding.bind(view)

        // The two fonts are loaded once per holder and reused on each bind to tell unseen names
        // (semibold) from seen names (medium).
        private val semiboldRoobertTypeFace = ResourcesCompat.getFont(context, CoreResourcesR.font.roobert_semibold)
        private val mediumRoobertTypeFace = ResourcesCompat.getFont(context, CoreResourcesR.font.roobert_medium)

        init {
            // Set once at creation, so the handler asks which item is bound at click time rather
            // than capturing one.
            viewBinding.root.setOnClickListener {
                onCardClick()
            }
        }

        private fun onCardClick() {
            // If no StoriesViewerCardRecyclerItem is bound, nothing is pushed and the click is
            // ignored.
            getBindingDataItem(StoriesViewerCardRecyclerItem::class.java)?.let { item ->
                cardEventDispatcher.pushEvent(
                    ViewerCardEvent.CardClicked(
                        previewImageView = viewBinding.cardPreviewImage,
                        previewStory = item.model.previewStory,
                        impressionTrackingUUID = item.impressionTrackingUUID
                    )
                )
            }
        }

        // Hides the avatar border and shows the seen overlay, undoing any state a recycled holder
        // kept from an unseen card.
        private fun renderSeen() {
            viewBinding.apply {
                creatorAvatar.borderVisibility = View.GONE
                cardPreviewSeenOverlay.visibility = View.VISIBLE
                creatorName.typeface = mediumRoobertTypeFace
            }
        }

        private fun renderUnseen(model: ViewerCard.Unseen) {
            viewBinding.apply {
                val creatorColorHex = model.previewStory.creator.creatorColorHex
                // With no creator colour, the border gradient falls back to the twitch_purple
                // resource colour.
                if (creatorColorHex != null) {
                    creatorAvatar.setBorderGradientBaseColor(
                        creatorColorHex
                    )
                } else {
                    creatorAvatar.setBorderGradientBaseColor(
                        ContextCompat.getColor(context, UiKitR.color.twitch_purple)
                    )
                }
                // These three lines mirror renderSeen, so either branch leaves border, overlay and
                // typeface fully set.
                creatorAvatar.borderVisibility = View.VISIBLE
                cardPreviewSeenOverlay.visibility = View.GONE
                creatorName.typeface = semiboldRoobertTypeFace
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // Binding happens only when the item converts to StoriesViewerCardRecyclerItem;
            // otherwise the views keep whatever they last showed.
            to(item, StoriesViewerCardRecyclerItem::class.java)?.let {
                val model = it.model
                val creator = model.previewStory.creator

                viewBinding.apply {
                    // The talkback string is formatted with the creator's display name.
                    root.contentDescription = it.context.getString(
                        StringsR.string.creator_briefs_carousel_card_talkback,
                        creator.displayName
                    )
                    cardPreviewImage.setImageURL(model.previewStory.thumbnailUrl)
                    creatorAvatar.avatarUrl = creator.profileImageUrl
                    creatorName.text = creator.displayName
                }

                // The common fields are set first, then the seen or unseen styling is applied on
                // top.
                when (model) {
                    is ViewerCard.Unseen -> renderUnseen(model)
                    is ViewerCard.Seen -> renderSeen()
                }
            }
        }
    }
}
