/*
 * Renders a subscriber-badge section whose content is driven entirely by the presenter's State
 * passed to render, and it emits no events of its own. Every non-Init state first moves the root
 * view into the state's container. It then shows one of three child layouts (a plain list of up to
 * four badges, a background list of up to two, or a current/next progress layout) or hides the
 * root. The ViewStyle carried by the state picks the title view and colour, the badge text colour
 * and, for lists, the bottom padding. BadgeViews groups the three views of one badge slot so a
 * single setup method can fill a slot in any layout.
 */
package tv.twitch.android.shared.subscriptions.sections

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as CoreUiR
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.shared.subscriptions.databinding.SubscriberBadgeSectionBinding
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pub.models.SubscriberBadgeProgressModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class SubscriberBadgeSectionViewDelegate(private val viewBinding: SubscriberBadgeSectionBinding)
    : RxViewDelegate<SubscriberBadgeSectionPresenter.State, Nothing>(viewBinding.root) {

    /**
     * One badge slot: the Group toggles the slot's visibility as a unit, while the image and text
     * views receive the badge's URL and title.
     */
    data class BadgeViews(val group: Group, val image: NetworkImageWidget, val textView: TextView)

    /**
     * Slot order matches badge list order, so index 0 of the presenter's list lands in the first
     * slot; this layout has four slots.
     */
    private val noBackgroundVariantGroups = with(viewBinding.noBackground) {
        listOf(
            BadgeViews(firstBadge, firstBadgeImage, firstBadgeText),
            BadgeViews(secondBadge, secondBadgeImage, secondBadgeText),
            BadgeViews(thirdBadge, thirdBadgeImage, thirdBadgeText),
            BadgeViews(fourthBadge, fourthBadgeImage, fourthBadgeText)
        )
    }

    /**
     * The background layout has only two slots, so a longer badge list is cut to its first two
     * entries.
     */
    private val backgroundVariantGroups = with(viewBinding.background) {
        listOf(
            BadgeViews(firstBadge, firstBadgeImage, firstBadgeText),
            BadgeViews(secondBadge, secondBadgeImage, secondBadgeText)
        )
    }

    /**
     * Init leaves the view untouched; every other branch calls addToContainer before changing
     * visibility, so the container is visible even for Hidden.
     */
    override fun render(state: SubscriberBadgeSectionPresenter.State) {
        when (state) {
            SubscriberBadgeSectionPresenter.State.Init -> {
                /* no/op */
            }
            is SubscriberBadgeSectionPresenter.State.NoBackground -> {
                addToContainer(state.container)
                setBadgeListVisibility(
                    state.badgeList,
                    noBackgroundVariantGroups,
                    viewBinding.noBackground,
                    state.viewStyle
                )
            }
            is SubscriberBadgeSectionPresenter.State.Background -> {
                addToContainer(state.container)
                setBadgeListVisibility(
                    state.badgeList,
                    backgroundVariantGroups,
                    viewBinding.background,
                    state.viewStyle
                )
            }
            is SubscriberBadgeSectionPresenter.State.Progress -> {
                addToContainer(state.container)
                setBadgeProgressVisibility(state.progressModel, state.viewStyle)
            }
            is SubscriberBadgeSectionPresenter.State.Hidden -> {
                addToContainer(state.container)
                // Only the section root is hidden here; the container stays visible because
                // addToContainer just set it so.
                setHiddenView()
            }
        }
    }

    private fun addToContainer(container: ViewDelegateContainer) {
        // Reparenting is skipped when the root already sits in this container, so repeated renders
        // with the same container don't remove and re-add the view.
        if (viewBinding.root.parent != container.viewGroup) {
            viewBinding.root.removeFromParentAndAddTo(
                container.viewGroup
            )
        }
        container.viewGroup.visibility = View.VISIBLE
    }

    private fun setBadgeListVisibility(
        badges: List<BadgeModel>,
        badgeViews: List<BadgeViews>,
        binding: ViewBinding,
        style: SubscriptionPagerPresenter.ViewStyle
    ) {
        // The root is set visible again because an earlier Hidden render may have set it to GONE.
        viewBinding.root.visibility = View.VISIBLE
        setContentViewVisibility(binding)

        val title = context.getString(StringsR.string.subscriber_badges)
        setSectionTitle(title, style)

        // For each current badge set up image and text
        badges.forEachIndexed { index, badge ->
            badgeViews.getOrNull(index)?.let {
                // getOrNull drops badges beyond the slot count: with three badges and the two-slot
                // background layout, the third badge finds no slot and is ignored.
                setUpBadgeViews(badge, it, style)
            }
        }

        // Hide views that don't have any data
        for (index in badges.size until badgeViews.size) {
            // Clears slots left over from an earlier, longer list: three badges in the four-slot
            // layout fill slots 0 to 2 and this sets slot 3 to GONE. When badges outnumber slots
            // the range is empty.
            badgeViews[index].group.visibility = View.GONE
        }

        // Padding is set on every list render because the style can change between renders; the
        // progress path leaves the padding unchanged.
        setupBottomPadding(style)

        //Hide progress view
        viewBinding.progress.root.visibility = View.GONE
    }

    private fun setBadgeProgressVisibility(
        model: SubscriberBadgeProgressModel,
        style: SubscriptionPagerPresenter.ViewStyle
    ) {
        viewBinding.root.visibility = View.VISIBLE
        // Passing the progress binding makes it the only visible child layout, which also hides
        // both badge list layouts.
        setContentViewVisibility(viewBinding.progress)

        val title = context.getString(StringsR.string.subscriber_badge_progress)
        setSectionTitle(title, style)

        // The progress layout's first slot always shows the current badge and its second shows the
        // next badge.
        val currentAndNext = with(viewBinding.progress) {
            BadgeViews(
                firstBadge,
                firstBadgeImage,
                firstBadgeText
            ) to BadgeViews(
                secondBadge,
                secondBadgeImage,
                secondBadgeText
            )
        }
        setUpBadgeViews(model.currentBadge, currentAndNext.first, style)

        val next = model.nextBadge

        val badgeProgressBar = viewBinding.progress.badgeProgressBar

        // With no next badge there is nothing to progress toward, so the second slot and the bar
        // are hidden instead of keeping values from an earlier render.
        if (next != null) {
            setUpBadgeViews(next, currentAndNext.second, style)
            badgeProgressBar.visibility = View.VISIBLE
            // The percentage goes straight into the bar's progress value without scaling.
            badgeProgressBar.progress = model.progressPercentage
        } else {
            currentAndNext.second.group.visibility = View.GONE
            badgeProgressBar.visibility = View.GONE
        }
    }

    /**
     * Exactly one of the three child layouts ends up visible: each root is shown only when it is
     * the binding passed in and hidden otherwise.
     */
    private fun setContentViewVisibility(binding: ViewBinding) {
        with(viewBinding) {
            noBackground.root.visibilityForBoolean(binding == noBackground)
            background.root.visibilityForBoolean(binding == background)
            progress.root.visibilityForBoolean(binding == progress)
        }
    }

    private fun setHiddenView() {
        viewBinding.root.visibility = View.GONE
    }

    /**
     * Two title views exist; each branch fills one and sets the other to GONE, so a style change
     * between renders never leaves both titles showing.
     */
    private fun setSectionTitle(title: String, viewStyle: SubscriptionPagerPresenter.ViewStyle) {
        with(viewBinding) {
            when (viewStyle) {
                SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
                SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF,
                SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
                SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
                SubscriptionPagerPresenter.ViewStyle.DEFAULT -> {
                    titleTextDefault.run {
                        text = title
                        setTextColor(ContextCompat.getColor(context, R.color.text_link))
                        visibility = View.VISIBLE
                    }
                    titleTextOverlay.visibility = View.GONE
                }

                SubscriptionPagerPresenter.ViewStyle.OVERLAY -> {
                    titleTextOverlay.run {
                        text = title
                        setTextColor(ContextCompat.getColor(context, CoreUiR.color.white))
                        visibility = View.VISIBLE
                    }
                    titleTextDefault.visibility = View.GONE
                }

                // Full-screen landscape uses the overlay title view but keeps the link colour,
                // unlike OVERLAY, which uses white.
                SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL -> {
                    titleTextOverlay.run {
                        text = title
                        setTextColor(ContextCompat.getColor(context, R.color.text_link))
                        visibility = View.VISIBLE
                    }
                    titleTextDefault.visibility = View.GONE
                }
            }
        }
    }

    private fun setUpBadgeViews(
        badgeModel: BadgeModel,
        badgeViews: BadgeViews,
        style: SubscriptionPagerPresenter.ViewStyle
    ) {
        // The group is made visible again because a previous render may have set this slot to
        // GONE.
        badgeViews.group.visibility = View.VISIBLE
        badgeViews.image.setImageURL(badgeModel.imageUrl)
        badgeViews.textView.run {
            text = badgeModel.title
            // Text colour is re-resolved on every setup so a style change also recolours badges
            // that are already shown.
            setTextColor(ContextCompat.getColor(context, getBadgeTextColorResId(style)))
        }
    }

    /**
     * The Meow styles get no padding, while DEFAULT and OVERLAY get a large bottom margin taken
     * from dimension resources, converted to pixels.
     */
    private fun setupBottomPadding(style: SubscriptionPagerPresenter.ViewStyle) {
        when (style) {
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL -> {
                viewBinding.root.setPadding(0, 0, 0, 0)
            }
            SubscriptionPagerPresenter.ViewStyle.DEFAULT,
            SubscriptionPagerPresenter.ViewStyle.OVERLAY -> {
                val bottomPadding = context.resources
                    .getDimensionPixelSize(R.dimen.default_margin_large)
                viewBinding.root.setPadding(0, 0, 0, bottomPadding)
            }
        }
    }

    /**
     * Only OVERLAY uses white badge text; every other style uses the base text colour.
     */
    private fun getBadgeTextColorResId(style: SubscriptionPagerPresenter.ViewStyle): Int =
        when (style) {
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
            SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
            SubscriptionPagerPresenter.ViewStyle.DEFAULT,
            SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL -> {
                R.color.text_base
            }
            SubscriptionPagerPresenter.ViewStyle.OVERLAY -> {
                CoreUiR.color.white
            }
        }

}
