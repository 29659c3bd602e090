/*
 * Builds the long empty-shelf card, whose description ends in a tappable purple "learn more" link
 * with a caret icon. All setup runs once in the constructor's init block: the text and its spans
 * are built, link handling is enabled, and the layout params and end margin are set. A tap on the
 * link reads the item bound to this holder at that moment. It pushes a LearnMoreClicked event with
 * that item's impression UUID, so a recycled holder reports the current item rather than the first
 * one.
 */
package tv.twitch.android.shared.stories.cards.emptyshelfcard

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View

import androidx.core.content.ContextCompat

import tv.twitch.android.app.core.applyMargins
import tv.twitch.android.core.CustomRecyclerViewLayoutParams
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as KitR
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.databinding.StoriesEmptyShelfCardLongBinding

class StoriesEmptyShelfCardLongViewHolder(
    private val view: View,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    private val context: Context = view.context
) : AbstractTwitchRecyclerViewHolder(view) {

    private val viewBinding = StoriesEmptyShelfCardLongBinding.bind(view)
    /**
     * Resolved once and shared by the text color span and the caret tint, so the label and its
     * icon always match.
     */
    private val learnMoreTextColor: Int = ContextCompat.getColor(context, KitR.color.twitch_purple)

    init {
        viewBinding.description.text = getDescriptionSpannable()
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, and
        // the link would do nothing.
        viewBinding.description.movementMethod = LinkMovementMethod.getInstance()
        setViewWidth()
    }

    private fun getDescriptionSpannable(): Spannable {
        val description = context.getString(StringsR.string.creator_briefs_empty_following_carousel_description)
        // The extra ">" gives a one-character slot that the caret image span later draws over.
        val learnMore = context.getString(StringsR.string.learn_more) + ">"
        val descriptionString = String.format(
            context.getString(StringsR.string.creator_briefs_empty_following_carousel_description_spannable),
            description,
            learnMore
        )
        // Uses the first occurrence, so the formatted string must contain the learn more text. For
        // example, an 11-character learnMore found at 40 gives spans over 40..51, with the caret
        // over 50..51.
        val learnMoreIndex = descriptionString.indexOf(learnMore)
        val learnMoreEndIndex = learnMoreIndex + learnMore.length

        val spannable = SpannableStringBuilder(descriptionString)
        spannable.setSpan(
            getPurpleForegroundColorSpan(),
            learnMoreIndex,
            learnMoreEndIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The caret replaces the trailing ">" of the learn more text
        getRightCaretImageSpan()?.let {
            // Covers only the final ">" character, so the image replaces it and the words stay as
            // text.
            spannable.setSpan(
                it,
                learnMoreEndIndex - 1,
                learnMoreEndIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // The clickable range includes the caret, so tapping the icon also opens learn more.
        spannable.setSpan(
            getLearnMoreClickableSpan(),
            learnMoreIndex,
            learnMoreEndIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannable
    }

    private fun getLearnMoreClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Returns null when the holder is not bound to an empty-shelf item, and then no
                // event is pushed.
                getBindingDataItem(StoriesEmptyShelfCardRecyclerItem::class.java)?.let {
                    cardEventDispatcher.pushEvent(StoriesCardEvent.EmptyShelfCardEvent.LearnMoreClicked(it.impressionTrackingUUID))
                }
            }

            override fun updateDrawState(drawState: TextPaint) {
                super.updateDrawState(drawState)
                // Removes the default link underline while keeping the rest of the draw state.
                drawState.isUnderlineText = false
            }
        }
    }

    private fun getPurpleForegroundColorSpan(): ForegroundColorSpan {
        return ForegroundColorSpan(learnMoreTextColor)
    }

    private fun getRightCaretImageSpan(): ImageSpan? {
        // A new drawable from constantState gets its own state, so the tint below does not change
        // other users of the same resource.
        val caretDrawable = ContextCompat
            .getDrawable(context, KitR.drawable.small_caret_right)
            ?.constantState
            ?.newDrawable()
        caretDrawable?.let {
            // ImageSpan needs bounds to draw, and intrinsic size keeps the icon at its natural
            // dimensions.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            it.setTint(learnMoreTextColor)
            return ImageSpan(it)
        }
        // When the drawable cannot be loaded, no image span is set and the plain ">" stays
        // visible.
        return null
    }

    private fun setViewWidth() {
        // Keeps the width and height already on the view but re-wraps them in the
        // RecyclerView-specific params type, and expects the view to already have layout params.
        view.layoutParams = CustomRecyclerViewLayoutParams(
            view.layoutParams.width,
            view.layoutParams.height
        )
        view.applyMargins(end = context.resources.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.default_margin))
    }
}
