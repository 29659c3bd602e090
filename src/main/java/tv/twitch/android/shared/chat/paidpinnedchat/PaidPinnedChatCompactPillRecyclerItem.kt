/*
 * Shows one paid pinned chat message as a compact pill in a recycler list, with a countdown bar
 * that fills as its pin time runs out. The item holds the model and listeners, and the view holder
 * draws the first two characters of the author's name, the amount, a progress drawable for the
 * level, a selection border and a bar animated from elapsed time to full duration. Clicks report
 * the bound message id. When the bar's animation ends, the holder passes the same id to the end
 * listener.
 */
package tv.twitch.android.shared.chat.paidpinnedchat

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.viewdelegates.CreatorPinnedChatMessageExpandedViewDelegate
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatLevel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR

/**
 * Pill recycler item used when the pogcheer experiment is off.
 */
class PaidPinnedChatCompactPillRecyclerItem(
    context: Context,
    model: PaidPinnedChatUiModel,
    private val coreDateUtil: CoreDateUtil,
    private val itemClickListener: (String) -> Unit,
    private val itemEndListener: (String) -> Unit
) : ModelRecyclerAdapterItem<PaidPinnedChatUiModel>(context, model) {
    /**
     * Holders are reused across binds, so progressAnimator outlives a single bind and must be
     * reset each time a new item is bound.
     */
    class PillViewHolder(
        view: View,
        private val coreDateUtil: CoreDateUtil,
        itemClickListener: (String) -> Unit,
        private val itemEndListener: (String) -> Unit
    ) : AbstractTwitchRecyclerViewHolder(view) {

        private val userName = view.findViewById<TextView>(R.id.paid_username)
        private val amount = view.findViewById<TextView>(R.id.paid_amount)
        private val pillProgress: ProgressBar = view.findViewById(R.id.pill_progress)
        private val pillBorder: View = view.findViewById(R.id.pill_border)
        private var progressAnimator: ObjectAnimator? = null

        /**
         * The click listener is set once, but it reads the currently bound item at click time, so
         * a recycled holder reports the id of its present item; if the bound item is another type,
         * the click does nothing.
         */
        init {
            itemView.setOnClickListener {
                getBindingDataItem(PaidPinnedChatCompactPillRecyclerItem::class.java)?.let {
                    itemClickListener(it.model.common.id)
                }
            }
        }

        /**
         * UNKNOWN shares the level ten drawable, so every level value gets a drawable.
         */
        private fun setProgressAppearance(level: PaidPinnedChatLevel) {
            val progressDrawable = when (level) {
                PaidPinnedChatLevel.ONE -> R.drawable.paid_pinned_chat_progress_level_1
                PaidPinnedChatLevel.TWO -> R.drawable.paid_pinned_chat_progress_level_2
                PaidPinnedChatLevel.THREE -> R.drawable.paid_pinned_chat_progress_level_3
                PaidPinnedChatLevel.FOUR -> R.drawable.paid_pinned_chat_progress_level_4
                PaidPinnedChatLevel.FIVE -> R.drawable.paid_pinned_chat_progress_level_5
                PaidPinnedChatLevel.SIX -> R.drawable.paid_pinned_chat_progress_level_6
                PaidPinnedChatLevel.SEVEN -> R.drawable.paid_pinned_chat_progress_level_7
                PaidPinnedChatLevel.EIGHT -> R.drawable.paid_pinned_chat_progress_level_8
                PaidPinnedChatLevel.NINE -> R.drawable.paid_pinned_chat_progress_level_9
                PaidPinnedChatLevel.TEN -> R.drawable.paid_pinned_chat_progress_level_10
                PaidPinnedChatLevel.UNKNOWN -> R.drawable.paid_pinned_chat_progress_level_10
            }
            pillProgress.progressDrawable = ContextCompat.getDrawable(itemView.context, progressDrawable)
        }

        /**
         * Progress is in milliseconds: max is the full duration and the bar starts at the elapsed
         * time. For example, duration 60000 and progress (time left) 20000 give start 40000 and
         * end 60000, animated over 20000 ms. A negative time left is clamped to a zero-length
         * animation, which ends at once.
         */
        private fun setupProgress(id: String, duration: Long, progress: Long) {
            val start = (duration - progress).toInt().coerceAtLeast(0)
            val end = duration.toInt().coerceAtLeast(0)
            val values = intArrayOf(start, end)

            // Listeners are removed before cancel because cancelling an ObjectAnimator also fires
            // its end callback, which would report the previous item as ended when the holder is
            // rebound.
            progressAnimator?.removeAllListeners()
            progressAnimator?.cancel()
            pillProgress.max = end
            pillProgress.progress = start

            // The linear interpolator keeps the bar moving at a steady rate, matching the clock.
            // The end listener captures this bind's id.
            val animation = ObjectAnimator.ofInt(pillProgress, "progress", *values)?.apply {
                interpolator = CreatorPinnedChatMessageExpandedViewDelegate.linearInterpolator
                this.duration = progress.coerceAtLeast(0L)
                with(AnimationUtil) {
                    addListener(onEnd = {
                        itemEndListener(id)
                    })
                }
            }
            progressAnimator = animation
            animation?.start()
        }

        /**
         * Builds a fresh rounded-corner border each bind. When selected, a thicker quarter-margin
         * stroke uses a grey that depends on night mode; otherwise a thinner eighth-margin stroke
         * uses a translucent white. Only the stroke is set, from the resolved colour ints.
         */
        private fun updateSelected(isSelected: Boolean) {
            val drawable = GradientDrawable()
            val newCornerRadius = itemView.context.resources.getDimensionPixelSize(
                CoreR.dimen.default_margin_three_quarters
            ).toFloat()
            drawable.cornerRadius = newCornerRadius

            if (isSelected) {
                val colorFillRes = if (ThemeManager.isNightModeEnabled(itemView.context)) {
                    ContextCompat.getColor(
                        itemView.context,
                        UiKitR.color.hinted_grey_13
                    )
                } else {
                    ContextCompat.getColor(
                        itemView.context,
                        UiKitR.color.hinted_grey_6
                    )
                }
                val strokeWidth = itemView.context.resources.getDimensionPixelSize(
                    CoreR.dimen.default_margin_quarter
                )
                drawable.setStroke(strokeWidth, colorFillRes)
            } else {
                val colorFillRes = ContextCompat.getColor(
                    itemView.context,
                    UiKitR.color.opac_w_5
                )
                val strokeWidth = itemView.context.resources.getDimensionPixelSize(
                    CoreR.dimen.default_margin_eighth
                )
                drawable.setStroke(strokeWidth, colorFillRes)
            }
            pillBorder.background = drawable
        }

        /**
         * Binds nothing if the item is not this pill type. Appearance and selection are set before
         * the progress animation is restarted.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            val pinnedPill = to(item, PaidPinnedChatCompactPillRecyclerItem::class.java)
            pinnedPill?.let {
                // take(2) shows at most two characters; shorter names appear whole.
                userName.text = it.model.common.author.authorUserName.take(2)
                amount.text = it.model.paidAmount

                setProgressAppearance(it.model.level)
                updateSelected(it.model.isSelected)

                // Duration is the whole pin span, and progress is the time still left by the
                // current clock. For example, start 1000, end 61000 and now 41000 give 60000 and
                // 20000.
                val duration = it.model.endTimeMillisecond - it.model.startTimeMillisecond
                val progress = it.model.endTimeMillisecond - coreDateUtil.getCurrentTimeInMillis()
                setupProgress(it.model.common.id, duration, progress)
            }
        }
    }

    /**
     * Layout inflated for each pill holder.
     */
    override fun getViewHolderResId(): Int = R.layout.paid_pinned_chat_compact_pill_item

    /**
     * Hands the item's date utility and both listeners to every holder it creates.
     */
    override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
        PillViewHolder(view, coreDateUtil, itemClickListener, itemEndListener)
    }
}
