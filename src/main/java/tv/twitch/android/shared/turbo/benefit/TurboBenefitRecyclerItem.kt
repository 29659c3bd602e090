/*
 * Shows each Turbo benefit as a list row with an icon, an optional title and a description that
 * expands or collapses on tap. The expanded flag lives on the adapter item rather than the view
 * holder, so a recycled holder restores the right state when it is rebound. The holder reads and
 * flips that flag through whichever item is bound. Binding sets the line limit and caret directly,
 * while a tap animates the line limit and then toggles the flag.
 */
package tv.twitch.android.shared.turbo.benefit

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall
import tv.twitch.android.core.ui.kit.resources.R as CoreUiR
import tv.twitch.android.shared.turbo.R
import tv.twitch.android.shared.ui.elements.AnimationUtil

class TurboBenefitRecyclerItem(val benefit: TurboBenefit) : RecyclerAdapterItem {

    override fun getViewHolderResId(): Int = R.layout.turbo_ad_benefit_item

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator {
        TurboBenefitViewHolder(it)
    }

    /**
     * Per-item expansion state, readable by the nested holder class; starts collapsed and is only
     * changed by the holder's click listener.
     */
    private var isExpanded = false

    class TurboBenefitViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.turbo_benefit_icon)
        private val title: TitleExtraSmall = view.findViewById(R.id.turbo_benefit_title)
        private val detail: BodySmall = view.findViewById(R.id.turbo_benefit_detail)
        private val showMoreCaret: ImageView = view.findViewById(R.id.turbo_benefit_detail_show_more)

        /**
         * Resolves title and description strings on every bind; a null titleRes, as for Other,
         * passes null to setTextAndVisibilityIfValid.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, TurboBenefitRecyclerItem::class.java)?.let {
                val benefit = it.benefit
                icon.setImageResource(benefit.iconRes)
                title.setTextAndVisibilityIfValid(
                    benefit.titleRes?.let { itemView.context.getString(it) }
                )
                detail.text = itemView.context.getString(benefit.descriptionRes)
                // 20 lines when expanded and 2 when collapsed, the same two limits the click
                // animation moves between.
                detail.maxLines = if (it.isExpanded) 20 else 2
                showMoreCaret.setImageResource(
                    if (it.isExpanded) CoreUiR.drawable.glyph_up else CoreUiR.drawable.glyph_down
                )

                // In the callback given to AnimationUtil's onPreDraw, the caret is shown only if
                // the last laid-out line is ellipsized: a collapsed five-line text cut to 2 lines
                // has lineCount 2, so line index 1 is checked and reports an ellipsis count above
                // 0. With lineCount 0 the caret visibility is left as it was.
                with(AnimationUtil) { detail.onPreDraw {
                    val lastLineIdx = detail.layout.lineCount
                    if (lastLineIdx > 0) {
                        val isEllipsized = detail.layout.getEllipsisCount(lastLineIdx - 1) > 0
                        showMoreCaret.visibilityForBoolean(isEllipsized)
                    }
                } }
            }
        }

        /**
         * The listener is set once per holder and looks up the currently bound item on each tap,
         * so it stays correct across recycling.
         */
        init {
            itemView.setOnClickListener {
                getBindingDataItem(TurboBenefitRecyclerItem::class.java)?.let { item ->
                    val maxLines = if (!item.isExpanded) 20 else 2
                    // Animates maxLines through its setter, by property name, from the current
                    // value to the target chosen from the state before toggling; on cancel the
                    // target is applied directly so the view doesn't stop at an intermediate line
                    // count.
                    ObjectAnimator.ofInt(
                        detail,
                        "maxLines",
                        maxLines
                    ).apply {
                        duration = 100L
                        startDelay = 0L
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animator: Animator) {}

                            override fun onAnimationEnd(animator: Animator) {}

                            override fun onAnimationCancel(animator: Animator) {
                                detail.maxLines = maxLines
                            }

                            override fun onAnimationStart(animator: Animator) {}
                        })
                        start()
                    }

                    // Chosen from the old state, so the caret shows the new one: collapsing shows
                    // glyph_down, expanding shows glyph_up.
                    showMoreCaret.setImageResource(
                        if (item.isExpanded) {
                            CoreUiR.drawable.glyph_down
                        } else {
                            CoreUiR.drawable.glyph_up
                        }
                    )

                    // Flipped last, after the animation target and caret were derived from the old
                    // value; moving it earlier would invert both.
                    item.isExpanded = !item.isExpanded
                }
            }
        }
    }
}
