/*
 * Shows paid pinned chat messages as a horizontal carousel of pins with an expanded card for the
 * selected pin, driven by presenter `State` objects passed to `render`. `Init` attaches the tap
 * handlers. `Loaded` either hides the whole content view, or scrolls the carousel to the selected
 * pin, fills the expanded card and then shows the view. The card's look branches on the pinned
 * cheer experiment: with it on, the card gets a left-to-right level gradient and a formatted bits
 * amount; with it off, it gets a level background drawable and the paid amount text. Taps and loss
 * of focus on the card go back to the presenter through `pushEvent`.
 */
package tv.twitch.android.shared.chat.paidpinnedchat

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.forceAccessibleTouchArea
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.model.getLevelBackgroundResId
import tv.twitch.android.shared.chat.model.getPinnedCheerLevelGradientArray
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.shared.chat.paidpinnedchat.PaidPinnedChatPresenter.Event
import tv.twitch.android.shared.chat.paidpinnedchat.PaidPinnedChatPresenter.SelectedPin
import tv.twitch.android.shared.chat.paidpinnedchat.PaidPinnedChatPresenter.State
import tv.twitch.android.shared.chat.settings.viewutil.IdentityPreviewUtil
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NumberFormatUtil

class PaidPinnedChatViewDelegate(
    context: Context,
    private val root: View,
    private val carouselListViewDelegate: ContentListViewDelegate,
    private val coreDateUtil: CoreDateUtil,
    private val pogcheerExperiment: PogcheerExperiment,
) : RxViewDelegate<State, Event.View>(
    context,
    root
) {

    /**
     * The expanded card container. `updateExpanded` shows and hides it and gives it focus, and the
     * focus listener below watches that focus.
     */
    private val expanded: ViewGroup = root.findViewById(R.id.expanded_paid_pinned_chat)
    private val expandedPaidAmountBottom: TextView = root.findViewById(R.id.bottom_paid_amount)
    private val expandedPaidMessage: TextView = root.findViewById(R.id.paid_message)
    private val expandedTime: TextView = root.findViewById(R.id.time)
    private val paidUserBadge: TextView = root.findViewById(R.id.paid_user_badge)
    private val paidUser: TextView = root.findViewById(R.id.paid_user)
    private val moreIcon: ImageView = root.findViewById(R.id.more_icon)
    private val scrollView: ScrollView = root.findViewById(R.id.scrollview)
    private val numberFormatUtil = NumberFormatUtil

    init {
        // Makes link spans inside the paid message respond to taps.
        expandedPaidMessage.movementMethod = LinkMovementMethod.getInstance()
        // Focus is requested each time a pin is shown, so this reports the moment focus moves away
        // from the card after that.
        expanded.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                pushEvent(Event.View.ExpandedMessageUnfocused)
            }
        }
    }

    /**
     * At a font scale above 1 only the first badge is kept. For example, at 1.3 a user with three
     * badges shows one; at exactly 1.0 all three show.
     */
    private fun getBadgeSpan(model: PaidPinnedChatUiModel): Spanned {
        return if (root.resources.configuration.fontScale > 1f) {
            IdentityPreviewUtil.getBadgesSpan(model.common.author.authorDisplayBadges.take(1))
        } else {
            IdentityPreviewUtil.getBadgesSpan(model.common.author.authorDisplayBadges)
        }
    }

    /**
     * Acts only when the presenter asks to scroll and a pin is selected. The pin's position is
     * found by equality against `uiModelList`.
     */
    private fun maybeScrollCarouselTo(state: State.Loaded) {
        if (state.shouldScroll && state.selectedPin != null) {
            val index = state.uiModelList.indexOfFirst { it == state.selectedPin.selectedModel }
            // If no item matches, `indexOfFirst` gives -1 and no scroll happens, but the carousel
            // is still made visible and the message scroll view is still reset to the top.
            if (index >= 0) {
                carouselListViewDelegate.scrollToStart(index, 240f)
            }
            carouselListViewDelegate.gridView.isVisible = true
            scrollView.scrollTo(0, 0)
        }
    }

    private fun setupPaidBadges(badgeSpan: Spanned) {
        // An empty badge span hides the badge view. Otherwise, images in the span are loaded into
        // the view before the text is set.
        if (badgeSpan.isEmpty()) {
            paidUserBadge.isVisible = false
        } else {
            GlideHelper.loadImagesFromSpannedAndGetTargets(context, badgeSpan, paidUserBadge)
            paidUserBadge.text = badgeSpan
            paidUserBadge.isVisible = true
        }
    }

    private fun setupPaidUser(model: PaidPinnedChatUiModel) {
        val badgeSpan = getBadgeSpan(model)

        setupPaidBadges(badgeSpan)
        setupPaidUsername(badgeSpan, model.common.author.authorDisplayName)
    }

    private fun setupPaidUsername(badgeSpan: Spanned, displayName: String) {
        // The name gets the full default margin when no badge precedes it and half that margin
        // when a badge sits before it.
        val startPadding =
            if (badgeSpan.isEmpty()) {
                context.resources.getDimensionPixelSize(dimen.default_margin)
            } else {
                context.resources.getDimensionPixelSize(dimen.default_margin_half)
            }

        paidUser.setPadding(startPadding, 0, 0, 0)
        paidUser.text = displayName
    }

    /**
     * Both the username and the more icon use this, so a tap on either sends the same
     * `ShowUserClicked` event.
     */
    private fun setupShowUserClick(view: View) {
        view.forceAccessibleTouchArea()
        view.setOnClickListener {
            pushEvent(Event.View.ShowUserClicked)
        }
    }

    private fun setupSpannedMessage(
        showMessage: Boolean,
        selectedMessage: Spanned
    ) {
        // The message is hidden when the span is empty or the model says not to show it. Embedded
        // images load the same way as the badges.
        if (selectedMessage.isEmpty() || showMessage.not()) {
            expandedPaidMessage.isVisible = false
        } else {
            GlideHelper.loadImagesFromSpannedAndGetTargets(context, selectedMessage, expandedPaidMessage)
            expandedPaidMessage.text = selectedMessage
            expandedPaidMessage.isVisible = true
        }
    }

    /**
     * A null pin hides the card. Otherwise the user, message, background, amount and remaining
     * time are filled before the card is shown. Focus is requested last, since a view that is not
     * visible cannot take focus.
     */
    private fun updateExpanded(selectedPin: SelectedPin?) {
        if (selectedPin == null) {
            expanded.isVisible = false
        } else {
            setupPaidUser(selectedPin.selectedModel)
            setupSpannedMessage(selectedPin.selectedModel.showMessage, selectedPin.selectedMessageSpan)

            // This flag is read on every render, apart from the factory's own read when it picks
            // the layout.
            if (pogcheerExperiment.enablePinnedCheers()) {
                expanded.background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    selectedPin.selectedModel.level.getPinnedCheerLevelGradientArray(context)
                ).apply {
                    // The gradient gets rounded corners from the default button corner radius
                    // dimension.
                    cornerRadius = context.resources.getDimensionPixelSize(dimen.button_corner_radius_default).toFloat()
                }
                expandedPaidAmountBottom.text = numberFormatUtil.format(selectedPin.selectedModel.bitsAmount)
            } else {
                expanded.background = ContextCompat.getDrawable(
                    context,
                    selectedPin.selectedModel.level.getLevelBackgroundResId()
                )
                expandedPaidAmountBottom.text = selectedPin.selectedModel.paidAmount
            }
            // The remaining seconds of the pin are shown as hours, minutes and seconds.
            expandedTime.text = coreDateUtil.convertSecondsToHMS(selectedPin.selectedRemainingSeconds)
            expanded.isVisible = true

            expanded.requestFocus()
        }
    }

    /**
     * Hands the carousel's adapter through to the inner list delegate.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        carouselListViewDelegate.setAdapter(adapter)
    }

    override fun render(state: State) {
        // `Init` attaches the click listeners. Rendering `Init` again replaces them rather than
        // adding more.
        if (state is State.Init) {
            setupShowUserClick(paidUser)
            setupShowUserClick(moreIcon)
        } else if (state is State.Loaded) {
            if (state.isVisible) {
                maybeScrollCarouselTo(state)
                updateExpanded(state.selectedPin)
                // The content view is shown only after the carousel and card are updated.
                contentView.isVisible = true
            } else {
                contentView.isVisible = false
            }
        }
    }

    companion object
}
