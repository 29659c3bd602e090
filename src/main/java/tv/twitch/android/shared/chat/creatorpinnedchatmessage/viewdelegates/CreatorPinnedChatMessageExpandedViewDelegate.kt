/*
 * Renders the expanded card for a creator-pinned chat message from the presenter's ExpandedState
 * and turns taps into Events. render fills the message text, up to three author badges, the author
 * name and color, a "pinned by" line with a role badge image, and the sent-at time. Images inside
 * spans are loaded through GlideHelper before the text is set. When the pin has an unpin time and
 * device animations are on, a progress bar counts down the remaining pin time using one
 * ObjectAnimator. That animator is cancelled before each new countdown starts.
 */
package tv.twitch.android.shared.chat.creatorpinnedchatmessage.viewdelegates

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.primitives.ProgressBar
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.presenters.CreatorPinnedChatMessageExpandedPresenter
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.presenters.CreatorPinnedChatMessageExpandedPresenter.ExpandedState
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatTime
import tv.twitch.android.shared.chat.network.pinnedchat.model.PinnedByUser
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageAuthor
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

/**
 * The constructor inflates the expanded layout with no parent, and the found views below come from
 * that inflated root.
 */
class CreatorPinnedChatMessageExpandedViewDelegate constructor(
    context: Context,
    private val coreDateUtil: CoreDateUtil,
    private val experience: Experience
) : RxViewDelegate<CreatorPinnedChatMessageExpandedPresenter.ExpandedState, CreatorPinnedChatMessageExpandedViewDelegate.Event>(
    context,
    View.inflate(context, R.layout.creator_pinned_message_expanded_layout, null)
) {

    /**
     * Events that can be sent by this implementation of [CreatorPinnedChatMessageExpandedViewDelegate].
     */
    sealed class Event : ViewDelegateEvent {
        data class AuthorClicked(val author: ChatMessageAuthor) : Event()
        object Collapse : Event()
        object DismissMessage : Event()
    }

    companion object {
        /**
         * A linear interpolator is shared by every countdown so the bar drains at a constant rate.
         */
        val linearInterpolator = LinearInterpolator()
    }

    private val childConstraintContainer: ViewGroup = findView(R.id.expanded_child_container)
    private val scrollView: NestedScrollView = findView(R.id.scrollView)
    private val pinnedByText: TextView = findView(R.id.pinned_by_text)
    private val pinnedChatMessage: TextView = findView(R.id.pinned_chat_message)
    private val sentAtText: TextView = findView(R.id.sent_at_text)
    private val sentByUsername: TextView = findView(R.id.sent_by_username)
    private val progressBar: ProgressBar = findView(R.id.pinned_chat_progress_bar)
    private val hideMessageButton: Button = findView(R.id.dismiss_pinned_message_button)
    /**
     * There are exactly three badge slots, so an author with more badges shows only the first
     * three.
     */
    private val authorRoomBadges: List<NetworkImageWidget>

    /**
     * Holds the running countdown so a later render can cancel it before starting another. It
     * stays null until the first animation starts.
     */
    private var progressAnimator: ObjectAnimator? = null

    private val annotationSpanHelper: AnnotationSpanHelper = AnnotationSpanHelper(context)

    init {
        authorRoomBadges = listOf(
            findView(R.id.author_room_badge1),
            findView(R.id.author_room_badge2),
            findView(R.id.author_room_badge3)
        )

        childConstraintContainer.setOnClickListener {
            pushEvent(Event.Collapse)
            // Scrolling back to the top means the next expansion starts at the beginning of the
            // message.
            scrollView.scrollTo(0, 0)
        }

        hideMessageButton.setOnClickListener {
            pushEvent(Event.DismissMessage)
        }

        // Without LinkMovementMethod, clickable spans in the message text would not respond to
        // taps.
        pinnedChatMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun render(state: CreatorPinnedChatMessageExpandedPresenter.ExpandedState) = when (state) {
        // An unpinned state leaves the views exactly as they were last rendered.
        ExpandedState.Unpinned -> Unit // Do nothing
        is ExpandedState.ActivePin -> {
            // POJO text and images to views
            bindPinnedMessage(pinnedChatMessage, state.spannedPinnedMessage)
            bindAuthorBadges(state.creatorPinnedChatMessageModel.common.author)
            bindSentByUsername(state.creatorPinnedChatMessageModel.common.author)
            setPinnedByText(pinnedByText, state.creatorPinnedChatMessageModel.pinnedByUser)
            bindSentByText(sentAtText, state.creatorPinnedChatMessageModel.time)
            maybeUseProgressBar(state.creatorPinnedChatMessageModel.time)

            // The listener is replaced on every ActivePin render, so a tap always reports the most
            // recently rendered author.
            sentByUsername.setOnClickListener {
                pushEvent(Event.AuthorClicked(state.creatorPinnedChatMessageModel.common.author))
            }
        }
    }

    /**
     * Sets max to the pin lifetime and progress to the remaining ms. It then animates progress
     * down to 0 over that many ms, so the bar empties when the pin ends. For example, pinned at
     * 1000, unpinned at 61000 and now 31000 gives max 60000, progress 30000 and a 30 s animation.
     */
    private fun bannerProgressAnimation(max: Int, progress: Int) {
        progressBar.max = max
        progressBar.progress = progress
        progressAnimator?.let {
            reset(it)
        }

        // With a single target value, ofInt starts from the progress value just set and runs to 0.
        ObjectAnimator.ofInt(progressBar, "progress", 0).also { animator ->
            progressAnimator = animator
            animator.interpolator = linearInterpolator
            // The duration reads the progress value assigned above, which is the remaining time in
            // ms.
            animator.duration = progressBar.progress.toLong()
            animator.start()
        }
    }

    private fun bindAuthorBadges(author: ChatMessageAuthor) {
        // All slots are hidden first so badges from a previously rendered author do not linger.
        for (badge in authorRoomBadges) {
            badge.visibilityForBoolean(false)
        }

        if (author.authorDisplayBadges.isNotEmpty()) {
            for (i in 0 until author.authorDisplayBadges.size) {
                if (i >= authorRoomBadges.size) break
                authorRoomBadges[i].setImageURL(author.authorDisplayBadges[i].imageUrl)
                authorRoomBadges[i].visibilityForBoolean(true)
            }
        }
    }

    private fun bindPinnedMessage(view: TextView, sequence: CharSequence) {
        // Starts loading the images referenced by spans in the message, with the TextView as the
        // target.
        GlideHelper.loadImagesFromSpannedAndGetTargets(
            view.context,
            SpannedString.valueOf(sequence),
            view
        )
        view.text = sequence
    }

    private fun bindSentByText(view: TextView, time: CreatorPinnedChatTime) {
        // The sent time in ms is turned into a date and then a standardized time string. If
        // timeMessageSentMS is null, null is passed as the format argument.
        view.text = view.context.getString(
            StringsR.string.pinned_chat_message_sent_at_timestamp_text,
            time.timeMessageSentMS
                ?.let { coreDateUtil.getDateFromMillis(it.toLong()) }
                ?.let { coreDateUtil.getStandardizedTimeFromDateString(it) }
        )
    }

    private fun bindSentByUsername(author: ChatMessageAuthor) {
        // The theme's base text color is used when the author has no hex color.
        val usernameColor = ContextCompat.getColor(context, ResourcesR.color.text_base)
        sentByUsername.text = author.authorDisplayName
        sentByUsername.setTextColor(
            author.authorColorHex ?: usernameColor
        )
    }

    private fun maybeUseProgressBar(time: CreatorPinnedChatTime) {
        when {
            // Without an unpin time there is nothing to count down, so any running animation is
            // cancelled and the bar is hidden.
            time.timeMessageUnpinnedMS == null -> {
                progressAnimator?.let {
                    reset(it)
                }
                progressBar.visibility = View.GONE
            }
            // With device animations disabled, the bar is hidden and no countdown is set up.
            !experience.areDeviceAnimationsEnabled(context) -> progressBar.visibility = View.GONE
            else -> {
                progressBar.visibility = View.VISIBLE
                // The let unwraps timeMessageUnpinnedMS, which the first branch already showed is
                // non-null here.
                time.timeMessageUnpinnedMS?.let { timeMessageUnpinnedMS ->
                    setupBannerProgress(time.timeMessagePinnedMS, timeMessageUnpinnedMS.toLong())
                }
            }
        }
    }

    private fun reset(animator: ObjectAnimator) {
        // Listeners are removed before cancel so that cancelling does not notify them.
        animator.removeAllListeners()
        animator.cancel()
    }

    private fun setPinnedByText(view: TextView, user: PinnedByUser) {
        // The pinner's role badge becomes a remote-image span at small emote size. It is keyed by
        // the "pinner-room-badge-icon" annotation in the string resource.
        val abstractSpan: AnnotationSpanArgType = AnnotationSpanArgType.RemoteImage(
            user.pinnedByRoleBadgeImageUrl,
            MediaSpan.Type.SmallEmote
        )

        val annotatedSpannable = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.pinned_chat_message_pinned_by_text,
            mapOf(Pair("pinner-room-badge-icon", abstractSpan)),
            user.pinnedByUserDisplayName
        )
        GlideHelper.loadImagesFromSpannedAndGetTargets(
            view.context,
            annotatedSpannable,
            view
        )

        view.text = annotatedSpannable
    }

    private fun setupBannerProgress(pinnedTimeMs: Long, unpinnedTimeMs: Long) {
        // maxBarLength is the full pin duration, and timeRemainingMs is measured from the current
        // time.
        val maxBarLength = unpinnedTimeMs - pinnedTimeMs
        val timeRemainingMs = unpinnedTimeMs - coreDateUtil.getCurrentTimeInMillis()

        // If either value is exactly zero, no animation runs: the old animator is cancelled and
        // the bar is emptied.
        if (maxBarLength == 0L || timeRemainingMs == 0L) {
            progressAnimator?.let {
                reset(it)
            }
            progressBar.progress = 0
        } else {
            bannerProgressAnimation(maxBarLength.toInt(), timeRemainingMs.toInt())
        }
    }
}
