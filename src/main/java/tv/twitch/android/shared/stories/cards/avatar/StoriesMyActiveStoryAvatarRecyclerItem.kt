/*
 * A recycler list item and its view holder that draw the current user's own story avatar in a
 * stories shelf. The item carries a MyActiveStory model (Empty, PublishingStory or HasStory), a
 * profile URL, an avatar size variant and an event dispatcher. The adapter builds the holder
 * through newViewHolderGenerator. On each bind, onBindDataItem first sizes the avatar for the
 * variant and then renders one of the three model states. Click listeners are set once in init and
 * read whichever item is bound at tap time, so events always carry the latest model and its
 * impression UUID.
 */
package tv.twitch.android.shared.stories.cards.avatar

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import java.util.UUID
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStoriesSize
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStoryStatus
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment.StoriesShelfAvatarVariants
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.stories.cards.R
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardImpressionItem
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.databinding.StoriesMyActiveStoryAvatarBinding

/**
 * impressionTrackingUUID defaults to a fresh random UUID each time the constructor runs without
 * one; copyWithNewModel passes the existing value on explicitly, so a rebuilt item keeps the same
 * identifier for impression tracking.
 */
class StoriesMyActiveStoryAvatarRecyclerItem(
    context: Context,
    override val model: StoriesCardModel.MyActiveStory,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    override val creatorId: Int,
    override val impressionTrackingUUID: String = UUID.randomUUID().toString(),
    private val avatarStoriesVariant: StoriesShelfAvatarVariants,
    private val profileUrl: String,
) : ModelRecyclerAdapterItem<StoriesCardModel.MyActiveStory>(context, model), StoriesCardImpressionItem {

    override fun getViewHolderResId(): Int = R.layout.stories_my_active_story_avatar
    /**
     * Computed once when the item is constructed, so it reflects only this instance's model; it is
     * null for Empty and PublishingStory, and for HasStory it is the preview's source type
     * tracking details.
     */
    override val itemDetails: String? =
        (model as? StoriesCardModel.MyActiveStory.HasStory)?.previewStory?.sourceType?.trackingDetails
    override val itemSubsection: String? = "my_stories"

    /**
     * The holder receives the variant and dispatcher captured from the item that creates it;
     * per-item data such as the model and profile URL arrive later through onBindDataItem.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator {
        StoriesMyActiveStoryCardViewHolder(
            context = context,
            view = it,
            avatarStoriesVariant = avatarStoriesVariant,
            cardEventDispatcher = cardEventDispatcher
        )
    }

    /**
     * The holder's variant is fixed at construction; onBindDataItem never reads the bound item's
     * own variant, so every size and visibility choice below follows the value passed in here.
     */
    class StoriesMyActiveStoryCardViewHolder(
        private val context: Context,
        view: View,
        private val avatarStoriesVariant: StoriesShelfAvatarVariants,
        private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    ) : AbstractTwitchRecyclerViewHolder(view) {
        private val viewBinding = StoriesMyActiveStoryAvatarBinding.bind(view)

        init {
            // A root tap on a HasStory item sends CardClicked with the preview brief; on Empty or
            // PublishingStory it sends CreateStoryClicked instead. If no matching item is bound,
            // the lookup yields null and the tap does nothing.
            viewBinding.root.setOnClickListener {
                getBindingDataItem(StoriesMyActiveStoryAvatarRecyclerItem::class.java)?.let { item ->
                    onCardClicked(
                        hasStory = item.model is StoriesCardModel.MyActiveStory.HasStory,
                        brief = (item.model as? StoriesCardModel.MyActiveStory.HasStory)?.previewStory,
                        impressionTrackingUUID = item.impressionTrackingUUID
                    )
                }
            }

            // Both create buttons send the same event; setAvatarSize makes only one of them
            // visible for a given variant.
            viewBinding.createButton.setOnClickListener {
                getBindingDataItem(StoriesMyActiveStoryAvatarRecyclerItem::class.java)?.let { item ->
                    onCreateStoryClicked(
                        impressionTrackingUUID = item.impressionTrackingUUID
                    )
                }
            }

            viewBinding.createButtonLarger.setOnClickListener {
                getBindingDataItem(StoriesMyActiveStoryAvatarRecyclerItem::class.java)?.let { item ->
                    onCreateStoryClicked(
                        impressionTrackingUUID = item.impressionTrackingUUID
                    )
                }
            }
        }

        /**
         * Order matters: setAvatarSize makes the active create button visible, and the state
         * renderers then may hide it behind the spinner. Running them the other way round would
         * leave the button showing while publishing.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, StoriesMyActiveStoryAvatarRecyclerItem::class.java)?.let { bindingItem ->
                setAvatarSize()
                // The name label is the same "my brief" string in every state; only the avatar
                // image comes from the item.
                viewBinding.creatorName.text = bindingItem.context.getString(StringsR.string.creator_briefs_my_brief)
                viewBinding.creatorAvatar.setAvatarUrl(
                    bindingItem.profileUrl
                )

                // The when is exhaustive over the three MyActiveStory subtypes, so adding a
                // subtype forces a new branch here.
                when (bindingItem.model) {
                    is StoriesCardModel.MyActiveStory.Empty -> renderEmpty()
                    is StoriesCardModel.MyActiveStory.PublishingStory -> renderPublishing()
                    is StoriesCardModel.MyActiveStory.HasStory -> renderStoryPreview(bindingItem.model)
                }
            }
        }

        /**
         * Empty state: create button shown, spinner hidden, and no story ring on the avatar.
         */
        private fun renderEmpty() {
            viewBinding.root.contentDescription = context.getString(StringsR.string.creator_briefs_create_brief_talkback)
            shouldShowPublishingSpinner(shouldShow = false)
            viewBinding.creatorAvatar.storyStatus = AvatarStoryStatus.NONE
        }

        /**
         * Publishing state shows the spinner in place of the create button; it does not assign
         * storyStatus.
         */
        private fun renderPublishing() {
            viewBinding.root.contentDescription = context.getString(StringsR.string.creator_briefs_view_my_brief_talkback)
            shouldShowPublishingSpinner(shouldShow = true)
        }

        /**
         * A preview still PENDING visibility counts as publishing. For example, under CONTROL with
         * a PENDING preview, createButton is hidden, publishingSpinner is shown and the status is
         * UNSEEN. The ring is always an unseen style, and EXTRA_LARGE uses the larger halo to
         * match its bigger avatar.
         */
        private fun renderStoryPreview(story: StoriesCardModel.MyActiveStory.HasStory) {
            val isPublishing = story.previewStory.visibilityStatus == CreatorBrief.VisibilityStatus.PENDING
            viewBinding.root.contentDescription = context.getString(StringsR.string.creator_briefs_view_my_brief_talkback)
            shouldShowPublishingSpinner(shouldShow = isPublishing)
            viewBinding.creatorAvatar.storyStatus =
                if (avatarStoriesVariant == StoriesShelfAvatarVariants.EXTRA_LARGE) {
                    AvatarStoryStatus.UNSEEN_LARGER_HALO
                } else {
                    AvatarStoryStatus.UNSEEN
                }
        }

        /**
         * Maps the variant to the button and spinner pair that setAvatarSize made active. Only
         * EXTRA_LARGE uses the "Larger" pair; CONTROL, LARGER and LARGER_72 all share the standard
         * pair.
         */
        private fun shouldShowPublishingSpinner(shouldShow: Boolean) {
            if (shouldShow) {
                when (avatarStoriesVariant) {
                    StoriesShelfAvatarVariants.CONTROL -> showPublishingSpinner(viewBinding.createButton, viewBinding.publishingSpinner)
                    StoriesShelfAvatarVariants.EXTRA_LARGE -> showPublishingSpinner(viewBinding.createButtonLarger, viewBinding.publishingSpinnerLarger)
                    StoriesShelfAvatarVariants.LARGER -> showPublishingSpinner(viewBinding.createButton, viewBinding.publishingSpinner)
                    StoriesShelfAvatarVariants.LARGER_72 -> showPublishingSpinner(viewBinding.createButton, viewBinding.publishingSpinner)
                }
            } else {
                when (avatarStoriesVariant) {
                    StoriesShelfAvatarVariants.CONTROL -> hidePublishingSpinner(viewBinding.createButton, viewBinding.publishingSpinner)
                    StoriesShelfAvatarVariants.EXTRA_LARGE -> hidePublishingSpinner(viewBinding.createButtonLarger, viewBinding.publishingSpinnerLarger)
                    StoriesShelfAvatarVariants.LARGER -> hidePublishingSpinner(viewBinding.createButton, viewBinding.publishingSpinner)
                    StoriesShelfAvatarVariants.LARGER_72 -> hidePublishingSpinner(viewBinding.createButton, viewBinding.publishingSpinner)
                }
            }
        }

        /**
         * Swaps which of the two views is visible, putting the spinner where the create button
         * was.
         */
        private fun showPublishingSpinner(createButton: AppCompatImageView, publishingSpinner: ProgressBar) {
            createButton.visibilityForBoolean(false)
            publishingSpinner.visibilityForBoolean(true)
        }

        /**
         * Reverse of showPublishingSpinner: the create button is visible again and the spinner is
         * not.
         */
        private fun hidePublishingSpinner(createButton: AppCompatImageView, publishingSpinner: ProgressBar) {
            createButton.visibilityForBoolean(true)
            publishingSpinner.visibilityForBoolean(false)
        }

        /**
         * brief is only non-null when hasStory is true; previewImageView is always sent as null
         * from this card.
         */
        private fun onCardClicked(hasStory: Boolean, brief: CreatorBrief?, impressionTrackingUUID: String) {
            if (hasStory) {
                cardEventDispatcher.pushEvent(
                    StoriesCardEvent.MyActiveStoryCardEvent.CardClicked(
                        previewImageView = null,
                        previewStory = brief,
                        impressionTrackingUUID = impressionTrackingUUID
                    )
                )
            } else {
                cardEventDispatcher.pushEvent(
                    StoriesCardEvent.MyActiveStoryCardEvent.CreateStoryClicked(
                        impressionTrackingUUID = impressionTrackingUUID
                    )
                )
            }
        }

        /**
         * Sends CreateStoryClicked whatever the bound model is, even when a story already exists.
         */
        private fun onCreateStoryClicked(impressionTrackingUUID: String) {
            cardEventDispatcher.pushEvent(
                StoriesCardEvent.MyActiveStoryCardEvent.CreateStoryClicked(
                    impressionTrackingUUID = impressionTrackingUUID
                )
            )
        }

        /**
         * CONTROL and LARGER both use the 64 size layout. LARGER_72 uses the same standard border
         * and button but a 72 avatar, and EXTRA_LARGE switches to the larger border and button.
         */
        private fun setAvatarSize() {
            when (avatarStoriesVariant) {
                StoriesShelfAvatarVariants.CONTROL -> setupLargerAvatar()
                StoriesShelfAvatarVariants.EXTRA_LARGE -> setupExtraLargeAvatar()
                StoriesShelfAvatarVariants.LARGER -> setupLargerAvatar()
                StoriesShelfAvatarVariants.LARGER_72 -> setupLarge72Avatar()
            }
        }

        /**
         * Each setup method sets all four border and button views on every bind, so a recycled
         * view never keeps the other layout's visibilities.
         */
        private fun setupExtraLargeAvatar() {
            viewBinding.creatorAvatar.avatarSize = AvatarStoriesSize.EXTRA_LARGE
            viewBinding.innerBorderLarger.visibility = View.VISIBLE
            viewBinding.createButtonLarger.visibility = View.VISIBLE

            viewBinding.innerBorder.visibility = View.GONE
            viewBinding.createButton.visibility = View.GONE
        }

        private fun setupLarge72Avatar() {
            viewBinding.creatorAvatar.avatarSize = AvatarStoriesSize.LARGER_72
            viewBinding.innerBorderLarger.visibility = View.GONE
            viewBinding.createButtonLarger.visibility = View.GONE

            viewBinding.innerBorder.visibility = View.VISIBLE
            viewBinding.createButton.visibility = View.VISIBLE
        }

        private fun setupLargerAvatar() {
            viewBinding.creatorAvatar.avatarSize = AvatarStoriesSize.LARGER_64
            viewBinding.innerBorderLarger.visibility = View.GONE
            viewBinding.createButtonLarger.visibility = View.GONE

            viewBinding.innerBorder.visibility = View.VISIBLE
            viewBinding.createButton.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a new item that shares every field except the model, including
     * impressionTrackingUUID, so a state change such as publishing finishing keeps the same
     * tracking identifier.
     */
    fun copyWithNewModel(model: StoriesCardModel.MyActiveStory): StoriesMyActiveStoryAvatarRecyclerItem {
        return StoriesMyActiveStoryAvatarRecyclerItem(
            context = context,
            model = model,
            cardEventDispatcher = cardEventDispatcher,
            creatorId = creatorId,
            impressionTrackingUUID = impressionTrackingUUID,
            avatarStoriesVariant = avatarStoriesVariant,
            profileUrl = profileUrl,
        )
    }
}
