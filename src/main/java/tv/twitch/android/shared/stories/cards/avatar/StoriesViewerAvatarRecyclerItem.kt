/*
 * Builds one avatar entry of the viewer stories shelf. The adapter item holds a viewer card model,
 * the shelf size variant and the shared event dispatcher, and its generator creates a
 * CreatorAvatarViewHolder for the stories_viewer_avatar layout. On bind, the holder shows the
 * creator's name and image, picks the avatar size from the variant and sets a seen or unseen halo
 * from the card's subtype. A tap looks up the bound item and pushes a click event with that item's
 * preview story and impression UUID.
 */
package tv.twitch.android.shared.stories.cards.avatar

import android.content.Context
import android.view.View
import java.util.UUID
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStoriesSize
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStoryStatus
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment.StoriesShelfAvatarVariants
import tv.twitch.android.shared.stories.cards.R
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardImpressionItem
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.databinding.StoriesViewerAvatarBinding

class StoriesViewerAvatarRecyclerItem(
    context: Context,
    model: StoriesCardModel.ViewerCard,
    private val avatarStoriesVariant: StoriesShelfAvatarVariants,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    override val impressionTrackingUUID: String = UUID.randomUUID().toString(),
) : ModelRecyclerAdapterItem<StoriesCardModel.ViewerCard>(context, model),
    StoriesCardImpressionItem {
    /**
     * These impression fields are computed once from the constructor model and do not follow later
     * model changes; copyWithNewModel builds a new item to pick them up.
     */
    override val creatorId = model.previewStory.creator.id.toInt()

    override val itemDetails: String = model.previewStory.sourceType.trackingDetails

    /**
     * The when has no else branch, so Seen and Unseen must cover every ViewerCard subtype, and
     * adding a subtype needs a new branch here.
     */
    override val itemSubsection: String = when (model) {
        is StoriesCardModel.ViewerCard.Seen -> "seen_stories"
        is StoriesCardModel.ViewerCard.Unseen -> "unseen_stories"
    }

    override fun getViewHolderResId(): Int {
        return R.layout.stories_viewer_avatar
    }

    /**
     * Holders get this item's dispatcher but read the model from whichever item is bound, so a
     * recycled holder reports the story it currently shows.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator {
            CreatorAvatarViewHolder(
                context,
                it,
                cardEventDispatcher
            )
        }
    }

    /**
     * Keeps the impression UUID and variant while recomputing the other fields; for example, an
     * Unseen card replaced by its Seen model keeps its UUID but its subsection becomes
     * "seen_stories".
     */
    fun copyWithNewModel(model: StoriesCardModel.ViewerCard): StoriesViewerAvatarRecyclerItem {
        return StoriesViewerAvatarRecyclerItem(
            context = context,
            model = model,
            avatarStoriesVariant = avatarStoriesVariant,
            cardEventDispatcher = cardEventDispatcher,
            impressionTrackingUUID = impressionTrackingUUID,
        )
    }

    class CreatorAvatarViewHolder(
        private val context: Context,
        view: View,
        private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    ) : AbstractTwitchRecyclerViewHolder(view) {
        private val viewBinding = StoriesViewerAvatarBinding.bind(view)

        init {
            viewBinding.root.setOnClickListener {
                onAvatarClick()
            }
        }

        /**
         * The item is resolved at tap time because the listener is set once in init and the holder
         * is rebound; with no matching item the tap is ignored, and previewImageView is null here,
         * unlike the creator card.
         */
        private fun onAvatarClick() {
            val adapterItem =
                getBindingDataItem(StoriesViewerAvatarRecyclerItem::class.java)
            adapterItem?.let {
                cardEventDispatcher.pushEvent(
                    StoriesCardEvent.ViewerCardEvent.CardClicked(
                        previewImageView = null,
                        previewStory = it.model.previewStory,
                        impressionTrackingUUID = it.impressionTrackingUUID
                    )
                )
            }
        }

        /**
         * Only EXTRA_LARGE gets the larger halo; CONTROL, LARGER and LARGER_72 use plain SEEN.
         */
        private fun renderSeen(avatarStoriesVariant: StoriesShelfAvatarVariants) {
            viewBinding.creatorAvatar.storyStatus =
                if (avatarStoriesVariant == StoriesShelfAvatarVariants.EXTRA_LARGE) {
                    AvatarStoryStatus.SEEN_LARGER_HALO
                } else {
                    AvatarStoryStatus.SEEN
                }
        }

        /**
         * Mirrors renderSeen: EXTRA_LARGE maps to UNSEEN_LARGER_HALO, every other variant to
         * UNSEEN.
         */
        private fun renderUnseen(avatarStoriesVariant: StoriesShelfAvatarVariants) {
            viewBinding.creatorAvatar.storyStatus =
                if (avatarStoriesVariant == StoriesShelfAvatarVariants.EXTRA_LARGE) {
                    AvatarStoryStatus.UNSEEN_LARGER_HALO
                } else {
                    AvatarStoryStatus.UNSEEN
                }
        }

        /**
         * CONTROL and LARGER both give LARGER_64, so only LARGER_72 and EXTRA_LARGE change the
         * size.
         */
        private fun setAvatarSize(avatarStoriesVariants: StoriesShelfAvatarVariants) {
            viewBinding.creatorAvatar.avatarSize =
                when (avatarStoriesVariants) {
                    StoriesShelfAvatarVariants.CONTROL -> AvatarStoriesSize.LARGER_64
                    StoriesShelfAvatarVariants.EXTRA_LARGE -> AvatarStoriesSize.EXTRA_LARGE
                    StoriesShelfAvatarVariants.LARGER -> AvatarStoriesSize.LARGER_64
                    StoriesShelfAvatarVariants.LARGER_72 -> AvatarStoriesSize.LARGER_72
                }
        }

        /**
         * Returns with the views untouched if the item is another type; otherwise text, image,
         * size and status are all reset, so nothing from a recycled item stays.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            val avatarItem = item.to(StoriesViewerAvatarRecyclerItem::class.java) ?: return

            val model = avatarItem.model
            val creator = avatarItem.model.previewStory.creator

            viewBinding.root.contentDescription = avatarItem.context.getString(
                StringsR.string.creator_briefs_carousel_card_talkback,
                creator.displayName
            )

            viewBinding.creatorName.text = creator.displayName
            viewBinding.creatorAvatar.setAvatarUrl(creator.profileImageUrl)

            setAvatarSize(avatarItem.avatarStoriesVariant)

            when (model) {
                is StoriesCardModel.ViewerCard.Unseen -> {
                    renderUnseen(avatarItem.avatarStoriesVariant)
                }

                is StoriesCardModel.ViewerCard.Seen -> {
                    renderSeen(avatarItem.avatarStoriesVariant)
                }
            }
        }
    }
}
