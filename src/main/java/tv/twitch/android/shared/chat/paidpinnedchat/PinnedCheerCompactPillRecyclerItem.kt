/*
 * Adapts one paid pinned cheer model into a compact pill row in a RecyclerView: the item supplies
 * the layout and a generator, and the nested PillViewHolder fills the pill on each bind. Binding
 * shows a two-character author label and abbreviated bits amount, paints the progress track with
 * the level's gradient, picks the overlay for selection and night mode, then restarts a linear
 * progress animation. The animation runs from the elapsed share of the pin's lifetime to full over
 * the time still left, so progress tracks the clock. Clicks report the bound model's id through
 * itemClickListener, and itemEndListener receives the id from the animator's listener.
 */
package tv.twitch.android.shared.chat.paidpinnedchat

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.viewdelegates.CreatorPinnedChatMessageExpandedViewDelegate
import tv.twitch.android.shared.chat.model.getPinnedCheerLevelGradientArray
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatLevel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NumberFormatUtil

class PinnedCheerCompactPillRecyclerItem(
    context: Context,
    model: PaidPinnedChatUiModel,
    private val coreDateUtil: CoreDateUtil,
    private val itemClickListener: (String) -> Unit,
    private val itemEndListener: (String) -> Unit,
) : ModelRecyclerAdapterItem<PaidPinnedChatUiModel>(context, model) {

    /**
     * Every pill shares this layout, and the view holder looks up its four child views in it, so
     * those ids must exist there.
     */
    override fun getViewHolderResId(): Int {
        return R.layout.pinned_cheer_compact_pill_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            PillViewHolder(
                view,
                context,
                coreDateUtil,
                itemClickListener,
                itemEndListener,
            )
        }
    }

    class PillViewHolder(
        view: View,
        private val context: Context,
        private val coreDateUtil: CoreDateUtil,
        itemClickListener: (String) -> Unit,
        private val itemEndListener: (String) -> Unit,
    ) : AbstractTwitchRecyclerViewHolder(view) {
        /**
         * Views are looked up once per holder and reused across binds, so every bind must reset
         * all of them.
         */
        private val userName: TextView = view.findViewById(R.id.bits_username)
        private val amount: TextView = view.findViewById(R.id.bits_amount)
        private val pillProgress: ProgressBar = view.findViewById(R.id.pill_progress)
        private val pillOverlay: View = view.findViewById(R.id.pill_overlay)
        private val numberFormatUtil = NumberFormatUtil
        /**
         * The animator currently driving pillProgress; kept so a rebind can detach and cancel it
         * before starting a new one.
         */
        private var progressAnimator: ObjectAnimator? = null

        init {
            itemView.setOnClickListener {
                // The item is read at click time, not captured at bind, so a recycled holder
                // reports the id of whatever it shows now; with no bound item the click does
                // nothing.
                val item = getBindingDataItem(PinnedCheerCompactPillRecyclerItem::class.java)
                item?.let { itemClickListener(it.model.common.id) }
            }
        }

        private fun setProgressAppearance(level: PaidPinnedChatLevel) {
            val defaultProgressDrawable = R.drawable.pinned_cheer_progress
            val background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                level.getPinnedCheerLevelGradientArray(context),
            )

            background.cornerRadius = context.resources.getDimensionPixelSize(dimen.button_corner_radius_default).toFloat()
            // The cast requires the drawable resource to be a layer list, or it throws
            // ClassCastException.
            val progressDrawable = ContextCompat.getDrawable(itemView.context, defaultProgressDrawable) as LayerDrawable
            // Replaces the drawable's first layer with the level gradient, leaving the other
            // layers as the resource defines them.
            progressDrawable.setDrawableByLayerId(progressDrawable.getId(0), background)
            pillProgress.setProgressDrawable(progressDrawable)
        }

        private fun setupProgress(id: String, durationMs: Long, remainingDurationMs: Long) {
            // Example: a 60000 ms pin with 30000 ms left gives progress 30000 of max 60000, and
            // the bar fills the rest over 30 s.
            val progress = (durationMs - remainingDurationMs).toInt().coerceAtLeast(0)
            val max = durationMs.toInt().coerceAtLeast(0)

            // Listeners go before cancel because an Android Animator's cancel also calls
            // onAnimationEnd; otherwise a rebind would report the previous pin as ended.
            progressAnimator?.removeAllListeners()
            progressAnimator?.cancel()
            pillProgress.max = max
            pillProgress.progress = progress

            // Animate progress up to max over the remaining time
            val anim = ObjectAnimator.ofInt(pillProgress, PROGRESS, progress, max)
            progressAnimator = anim
            anim?.apply {
                interpolator = CreatorPinnedChatMessageExpandedViewDelegate.linearInterpolator
                // Once the pin's end time has passed, remaining time is negative, so the duration
                // clamps to 0 and the animator jumps straight to its end value.
                duration = remainingDurationMs.coerceAtLeast(0)
                with(AnimationUtil) {
                    anim.addListener { itemEndListener(id) }
                }
                start()
            }
        }

        private fun updateSelected(isSelected: Boolean) {
            // Two flags choose one of four overlay drawables: selected or not, each in a light and
            // a dark variant.
            val isNightModeEnabled = ThemeManager.isNightModeEnabled(context)
            if (isSelected) {
                pillOverlay.background = if (isNightModeEnabled) {
                    ContextCompat.getDrawable(context, R.drawable.pinned_cheer_pill_overlay_selected_dark)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.pinned_cheer_pill_overlay_selected)
                }
            } else {
                pillOverlay.background = if (isNightModeEnabled) {
                    ContextCompat.getDrawable(context, R.drawable.pinned_cheer_pill_overlay_dark)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.pinned_cheer_pill_overlay)
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            val pinnedCheerItem = to(item, PinnedCheerCompactPillRecyclerItem::class.java)
            pinnedCheerItem?.let {
                // Only the first two characters of the display name fit the pill; shorter names
                // show whole.
                userName.text = it.model.common.author.authorDisplayName.take(2)
                amount.text = NumberFormatUtil.api24PlusLocalizedAbbreviation(it.model.bitsAmount)
                setProgressAppearance(it.model.level)
                updateSelected(it.model.isSelected)
                // Total duration is end minus start; remaining is end minus the current time from
                // coreDateUtil, so both are in milliseconds.
                setupProgress(it.model.common.id, it.model.endTimeMillisecond - it.model.startTimeMillisecond, it.model.endTimeMillisecond - coreDateUtil.getCurrentTimeInMillis())
            }
        }

        companion object {
            private const val PROGRESS = "progress"
        }
    }
}
