/*
 * Renders the approaching hype train banner from presenter states and turns taps back into view
 * events. Each styled render reapplies the style: a ConstraintSet cloned from the style's layout
 * resets constraints and visibility, then colors, fonts, backgrounds and the subscribe icon are
 * set on the bound views. Active states fill in the texts and check circles, while Completing
 * marks the circles and may schedule the ApproachingCompleted event. Events leave through
 * pushEvent to whoever observes this delegate.
 */
package tv.twitch.android.shared.hypetrain.approaching.banner

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.util.Date
import tv.twitch.android.app.core.toVisibility
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.feature.hypetrain.R.id
import tv.twitch.android.feature.hypetrain.databinding.HypeTrainApproachingBannerLayoutBinding
import tv.twitch.android.feature.hypetrain.databinding.HypeTrainApproachingEventsBinding
import tv.twitch.android.shared.hypetrain.HypeTrainContentTapAction
import tv.twitch.android.shared.hypetrain.HypeTrainSharedStyleConfig
import tv.twitch.android.shared.hypetrain.HypeTrainStyle
import tv.twitch.android.shared.hypetrain.approaching.HypeTrainApproachingProgressViewDelegate
import tv.twitch.android.shared.hypetrain.approaching.banner.HypeTrainApproachingBannerPresenter.AnimState
import tv.twitch.android.shared.hypetrain.approaching.banner.HypeTrainApproachingBannerPresenter.Event
import tv.twitch.android.shared.hypetrain.approaching.banner.HypeTrainApproachingBannerPresenter.State
import tv.twitch.android.shared.hypetrain.approaching.banner.HypeTrainApproachingBannerPresenter.State.Active
import tv.twitch.android.shared.hypetrain.approaching.banner.HypeTrainApproachingBannerPresenter.State.Completing
import tv.twitch.android.shared.hypetrain.approaching.banner.HypeTrainApproachingBannerPresenter.State.None
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus

class HypeTrainApproachingBannerViewDelegate private constructor(
    private val viewBinding: HypeTrainApproachingBannerLayoutBinding
) : RxViewDelegate<State, Event.View>(viewBinding.root) {
    /**
     * Public entry point that inflates the banner layout from the given context with no parent.
     */
    constructor(context: Context) : this(HypeTrainApproachingBannerLayoutBinding.inflate(LayoutInflater.from(context)))

    /**
     * Wraps the countdown progress view from the same binding so its progress can be driven apart
     * from render.
     */
    val progressViewDelegate = HypeTrainApproachingProgressViewDelegate(viewBinding.countdownProgress)

    private fun adjustLayoutBasedOnStyle(
        style: HypeTrainStyle,
        subscribeButtonIconRes: Int?,
        status: UserSubscriptionStatus
    ) {
        // Constraints are applied first because applyTo rewrites the layout and the visibility of
        // the subtitle and subscribe button before the views are styled.
        adjustLayoutConstraintsBasedOnStyle(style, subscribeButtonIconRes)
        adjustViewElementsBasedOnStyle(style, subscribeButtonIconRes, status)
    }

    private fun adjustLayoutConstraintsBasedOnStyle(
        style: HypeTrainStyle,
        subscribeButtonIconRes: Int?
    ) {
        ConstraintSet().apply {
            // Cloning from the style's layout resource drops constraints left by an earlier style,
            // so switching styles between renders does not mix layouts.
            clone(context, style.approachingConfig.rootLayout)
            setVisibility(id.subtitle, style.approachingConfig.isSubtitleVisible.toVisibility())
            // The button shows only for a non-null icon resource; with null it is hidden and no
            // click listener is set below.
            setVisibility(id.subscribe_button, (subscribeButtonIconRes != null).toVisibility())
            applyTo(viewBinding.root)
        }
    }

    private fun adjustViewElementsBasedOnStyle(
        style: HypeTrainStyle,
        subscribeButtonIconRes: Int?,
        status: UserSubscriptionStatus
    ) {
        with(viewBinding) {
            countdownProgress.setProgressDrawable(ContextCompat.getDrawable(context, style.sharedConfig.progressBackgroundRes))
            checkCircles.root.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (style == HypeTrainStyle.DEFAULT_GOLDEN) {
                        R.color.opac_b_9
                    } else {
                        style.approachingConfig.checkCirclesBackgroundTintColor
                    }
                )
            )

            with(title) {
                setTextColor(ContextCompat.getColor(context, style.sharedConfig.textColor))
                typeface = ResourcesCompat.getFont(title.context, style.approachingConfig.titleFontRes)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    title.context.resources.getDimension(style.approachingConfig.titleTextSize)
                )
            }

            with(subtitle) {
                setTextColor(ContextCompat.getColor(context, style.sharedConfig.textColor))
                typeface = ResourcesCompat.getFont(subtitle.context, style.sharedConfig.textFontRes)
            }

            // The default style has its own background, while the golden and all-time-high styles
            // reuse their progress background drawable for the banner.
            val backgroundRes = when (style.sharedConfig) {
                HypeTrainSharedStyleConfig.DEFAULT -> style.sharedConfig.backgroundRes
                HypeTrainSharedStyleConfig.DEFAULT_GOLDEN, HypeTrainSharedStyleConfig.DEFAULT_ALL_TIME_HIGH -> {
                    style.sharedConfig.progressBackgroundRes
                }
            }
            contentView.background = ContextCompat.getDrawable(context, backgroundRes)

            subscribeButton.apply {
                subscribeButtonIconRes?.let { iconId ->
                    setImageResource(iconId)
                    // The listener captures the status from this render, so it is replaced on each
                    // render that passes a non-null icon.
                    setOnClickListener { pushEvent(Event.View.SubscribeClicked(status)) }
                }
            }
        }
    }

    /**
     * Selects circles 1 and 2 from the keys of the event map, so keys {1} select only circle 1;
     * circle 3 is cleared here in every case.
     */
    private fun checkCirclesIfEventExists(
        binding: HypeTrainApproachingEventsBinding,
        activeEvents: Map<Int, Date>
    ) {
        binding.checkCircle1.isSelected = activeEvents.containsKey(1)
        binding.checkCircle2.isSelected = activeEvents.containsKey(2)
        binding.checkCircle3.isSelected = false
    }

    /**
     * None hides the banner, Active and Completing show and restyle it, and any other state
     * changes only the tap listener.
     */
    override fun render(state: State) {
        // Rebuilt on every render so it follows the current style's tap action and subscription
        // status; whether taps fire depends on isClickable set below.
        contentView.setOnClickListener(View.OnClickListener {
            pushEvent(
                when (state.hypeTrainStyle.contentTapAction) {
                    HypeTrainContentTapAction.SHOW_SUB_MODAL -> Event.View.SubscribeClicked(state.userSubscriptionStatus)
                    HypeTrainContentTapAction.SHOW_EXPANDED_VIEW -> Event.View.OnBannerClicked
                }
            )
        })
        when (state) {
            is None -> {
                contentView.visibility = View.GONE
            }
            is Active -> {
                contentView.visibility = View.VISIBLE
                adjustLayoutBasedOnStyle(state.hypeTrainStyle, state.subscribeButtonIconRes, state.userSubscriptionStatus)
                with(viewBinding) {
                    title.text = state.titleText.getString(context)
                    subtitle.text = state.supportingText.getString(context)
                    // The third circle shows only when the goal exceeds 5, so goal 5 hides it and
                    // goal 6 shows it.
                    checkCircles.checkCircle3.visibilityForBoolean(state.approaching.goal > 5)
                }
                contentView.isClickable = true
                // Circles update only in the Started state, and the completion event is pushed in
                // the same pass so the presenter can move the animation state on.
                when (state.animState) {
                    AnimState.Started -> {
                        checkCirclesIfEventExists(viewBinding.checkCircles, state.approaching.eventToExpirationTime)
                        pushEvent(Event.View.EventAnimationCompleted(state.approaching))
                    }
                    else -> {}
                }
            }
            is Completing -> {
                contentView.visibility = View.VISIBLE
                adjustLayoutBasedOnStyle(state.hypeTrainStyle, state.subscribeButtonIconRes, state.userSubscriptionStatus)
                // Taps are turned off while completing, so neither the sub modal nor the expanded
                // view can be opened from the banner.
                contentView.isClickable = false
                with(viewBinding.checkCircles) {
                    checkCircle1.isSelected = true
                    checkCircle2.isSelected = true
                    // Circle 3 is shown per isHighGoal but selected in every case, so it appears
                    // checked whenever visible.
                    checkCircle3.visibilityForBoolean(state.isHighGoal)
                    checkCircle3.isSelected = true
                }
                // Only states flagged to schedule the transition emit it, so Completing renders
                // without the flag send nothing.
                if (state.shouldScheduleCompletedTransition) {
                    // The 2000 ms delay keeps the checked circles on screen before the presenter
                    // is told; postDelayed returns a non-null Boolean, so the elvis branch runs
                    // only when handler is null.
                    contentView.handler?.postDelayed({
                        pushEvent(Event.View.ApproachingCompleted)
                    }, 2000L)
                        ?: pushEvent(Event.View.ApproachingCompleted) // if handler is null (view is detached) we won't schedule the transition
                }
            }
            else -> {}
        }
    }

    companion object
}
