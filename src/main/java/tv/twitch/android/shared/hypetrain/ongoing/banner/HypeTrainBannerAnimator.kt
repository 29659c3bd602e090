/*
 * Drives the hype train banner's enter, exit, announcement and scrolling animations by changing
 * view properties, ConstraintSet constraints and alpha on one bound layout. Public methods set
 * text, colour and size from the current hypeTrainStyle, rearrange constraints, then hand views to
 * the private fadeInViews or fadeOutViews helpers, which run an AnimatorSet and call the caller's
 * onEnd. Display durations are added after a fade by posting onEnd with a delay, so callers can
 * chain steps through their onEnd callbacks. When the root view is not shown, each path skips its
 * animation and calls onEnd at once, so a chain still finishes.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import tv.twitch.android.app.core.toVisibility
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.hypetrain.databinding.HypeTrainEmptyLayoutBinding
import tv.twitch.android.shared.hypetrain.HypeTrainStyle
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.AnimationUtil.addListener
import tv.twitch.android.shared.ui.elements.AnimationUtil.onPreDraw
import tv.twitch.android.shared.ui.elements.AnimationUtil.setUnboundedMeasuredWidth
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.EmoteUrlUtil

/**
 * setCountdownVisible is called by applyConstraints with the style's countdown flag, and by
 * fadeOutViews with false once a fade-out that hides the countdown ends.
 */
class HypeTrainBannerAnimator(
    private val context: Context,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val viewBinding: HypeTrainEmptyLayoutBinding,
    private val setCountdownVisible: (isVisible: Boolean) -> Unit
) {

    /**
     * Fixed timings in milliseconds, used for fade lengths, start delays, scroll lengths and how
     * long text stays up after it fades in; NONE gives a zero start delay.
     */
    enum class HypeTrainAnimationDuration(val milliseconds: Long) {
        TEXT_LONG(6_000L),
        TEXT_SHORT(2_000L),
        SCROLL_LONG(3_000L),
        SCROLL_DEFAULT(2_500L),
        DEFAULT(1_000L),
        SHORT(500L),
        EXTRA_SHORT(200L),
        NONE(0L)
    }

    fun applyDefaultLayoutBasedOnAnimatorStyle(
        progressPercentage: Int,
        animate: Boolean,
        showSubscribeButton: Boolean,
        onEnd: (() -> Unit)?
    ) {
        // The animated path runs only when the root is shown, because a transition on a view that
        // is not on screen would not play and onEnd might never be reached.
        if (animate && viewBinding.root.isShown) {
            // Sequential ordering plays the 500 ms fade-out in full before the 500 ms fade-in, so
            // the layout swap is hidden between them, about 1 s in all.
            val transition = TransitionSet()
                .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                .addTransition(
                    Fade(Fade.OUT).apply {
                        duration = HypeTrainAnimationDuration.SHORT.milliseconds
                    }
                )
                .addTransition(
                    Fade(Fade.IN).apply {
                        // The progress update is chained to the end of the fade-in, and the
                        // caller's onEnd is passed through to it, so onEnd fires only after the
                        // progress bar animation ends.
                        addListener(onEnd = {
                            updateProgressPercentage(progressPercentage, onEnd)
                        })
                        duration = HypeTrainAnimationDuration.SHORT.milliseconds

                    }
                )
            // Constraints are applied from onPreDraw on the root, after the transition has been
            // built, so the transition starts from the layout as currently drawn.
            viewBinding.root.onPreDraw {
                applyConstraints(
                    layoutId = hypeTrainStyle.bannerConfig.hypeTrainElementsLayout,
                    transition = transition,
                    countdownVisible = hypeTrainStyle.bannerConfig.countdownTextVisible,
                    subscribeVisible = showSubscribeButton,
                    trophyVisible = hypeTrainStyle.sharedConfig.trophyIconVisible && viewBinding.pillBackground.isVisible
                )
            }
        } else {
            // Without animation the progress is set at once; when the root is not shown the bar is
            // assigned directly rather than animated.
            updateProgressPercentage(progressPercentage)
            applyConstraints(
                layoutId = hypeTrainStyle.bannerConfig.hypeTrainElementsLayout,
                transition = null,
                countdownVisible = hypeTrainStyle.bannerConfig.countdownTextVisible,
                subscribeVisible = showSubscribeButton,
                trophyVisible = hypeTrainStyle.sharedConfig.trophyIconVisible && viewBinding.pillBackground.isVisible
            )
            // onEnd is optional here and is called only after both the progress and the
            // constraints have been applied.
            onEnd?.invoke()
        }
    }


    /**
     * Shows text beside an optional icon, fades them in, then waits displayDuration before calling
     * onEnd.
     */
    fun fadeInIconWithText(
        text: String,
        displayDuration: HypeTrainAnimationDuration,
        @DrawableRes icon: Int?,
        onEnd: () -> Unit
    ) {
        viewBinding.announcementSmall.apply {
            setText(text)
            setTextColor(ContextCompat.getColor(viewBinding.announcementSmall.context, hypeTrainStyle.sharedConfig.textColor))
            gravity = Gravity.START
            // MATCH_CONSTRAINT makes the text fill the space between the icon and the percentage
            // set by the connections below, with start gravity keeping it against the icon.
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }
        // With a null icon the image is not replaced, but the constraint set below hides the icon
        // view.
        icon?.let { viewBinding.icon.setImageResource(it) }

        // Place the text between the icon and the percentage.
        ConstraintSet().apply {
            clone(viewBinding.root)
            connect(viewBinding.announcementSmall.id, ConstraintSet.START, viewBinding.icon.id, ConstraintSet.END)
            connect(
                viewBinding.announcementSmall.id,
                ConstraintSet.END,
                viewBinding.percentage.id,
                ConstraintSet.START
            )
            // Visibility set in the ConstraintSet is applied with the constraints, so the icon's
            // state follows the icon argument each call.
            setVisibility(viewBinding.icon.id, (icon != null).toVisibility())
        }.apply { applyTo(viewBinding.root) }

        // The icon joins the fade only when the style allows large contribution icons; otherwise
        // only the text fades in.
        fadeInViews(
            listOfNotNull<View>(
                viewBinding.announcementSmall,
                viewBinding.icon.takeIf { hypeTrainStyle.bannerConfig.isLargeContributionIconVisible }
            ).toTypedArray(),
            onEnd = {
                viewBinding.root.postDelayed(
                    {
                        // The display time is counted from the end of the fade, so a SHORT fade
                        // plus TEXT_SHORT keeps the text up about 2.5 s before onEnd.
                        onEnd()
                    },
                    displayDuration.milliseconds
                )
            }
        )
    }

    /**
     * Shows centered announcement text, extra large or large, fades it in, and calls the optional
     * onEnd after displayDuration.
     */
    fun fadeInLargeText(
        announcementText: String,
        displayDuration: HypeTrainAnimationDuration = HypeTrainAnimationDuration.SHORT,
        isExtraLarge: Boolean,
        onEnd: (() -> Unit)? = null
    ) {
        // When the root is not shown, neither the text nor its size is updated, and onEnd runs at
        // once.
        if (viewBinding.root.isShown) {
            viewBinding.announcementCentered.apply {
                setText(announcementText)
                setTextColor(ContextCompat.getColor(viewBinding.announcementCentered.context, hypeTrainStyle.sharedConfig.textColor))
                setTextSize(
                    COMPLEX_UNIT_PX,
                    context.resources.getDimension(
                        if (isExtraLarge) R.dimen.font_xxxlarge else R.dimen.font_large
                    )
                )
            }

            // If onEnd is null nothing is posted after the fade, so the text just stays shown.
            fadeInViews(
                arrayOf<View>(viewBinding.announcementCentered),
                onEnd = {
                    onEnd?.let {
                        viewBinding.announcementCentered.postDelayed(
                            {
                                it()
                            },
                            displayDuration.milliseconds
                        )
                    }
                }
            )
        } else {
            onEnd?.invoke()
        }
    }

    /**
     * Lays out one or two lines of small text as a centered, packed vertical chain, fades them in,
     * optionally starts a marquee on the second line, and calls onEnd after displayDuration.
     */
    fun fadeInSmallText(
        announcementText: CharSequence,
        secondaryText: CharSequence? = null,
        allowSecondaryMarquee: Boolean = true,
        displayDuration: HypeTrainAnimationDuration = HypeTrainAnimationDuration.DEFAULT,
        showIcon: Boolean = false,
        onEnd: () -> Unit = {}
    ) {
        val animatedViews = mutableListOf<View>()
        // The ConstraintSet starts as a copy of the root's current constraints, and only the
        // connections for the text views below are changed before it is applied.
        val transition = ConstraintSet().apply {
            clone(viewBinding.root)
            // An empty primary text leaves announcementSmall and the icon as they are and out of
            // the fade, so only the secondary line is shown and chained to the parent.
            if (announcementText.isNotEmpty()) {
                // The icon's visibility is set directly on the view, not through the
                // ConstraintSet, and only when primary text is present.
                viewBinding.announcementIcon.visibilityForBoolean(showIcon)
                viewBinding.announcementSmall.apply {
                    gravity = Gravity.CENTER
                    // Width and text are set on the views at once, while the constraints below
                    // take effect only at applyTo.
                    layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    setText(announcementText)
                    setTextColor(
                        ContextCompat.getColor(
                            viewBinding.announcementSmall.context,
                            hypeTrainStyle.sharedConfig.textColor
                        )
                    )
                    setTextSize(
                        COMPLEX_UNIT_PX,
                        context.resources.getDimension(hypeTrainStyle.bannerConfig.smallAnnouncementTextSize)
                    )
                }

                connect(viewBinding.announcementSmall.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(
                    viewBinding.announcementSmall.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    viewBinding.announcementSmall.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                // A packed chain centres the pair as a block; with one line this only pins it top
                // and bottom to the parent.
                setVerticalChainStyle(viewBinding.announcementSmall.id, ConstraintSet.CHAIN_PACKED)
                // With no secondary line the primary text is pinned to the parent bottom;
                // otherwise its bottom is chained to the secondary line's top.
                if (secondaryText.isNullOrEmpty()) {
                    connect(
                        viewBinding.announcementSmall.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                } else {
                    connect(
                        viewBinding.announcementSmall.id,
                        ConstraintSet.BOTTOM,
                        viewBinding.announcementSmallSecondary.id,
                        ConstraintSet.TOP
                    )
                }
                animatedViews.add(viewBinding.announcementSmall)
            }
            if (!secondaryText.isNullOrEmpty()) {
                viewBinding.announcementSmallSecondary.apply {
                    gravity = Gravity.CENTER
                    layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    setText(secondaryText)
                    setTextColor(
                        ContextCompat.getColor(
                            viewBinding.announcementSmallSecondary.context,
                            hypeTrainStyle.sharedConfig.textColor
                        )
                    )
                    // The secondary line is kept to one line so that long text can scroll as a
                    // marquee rather than wrap.
                    setSingleLine()

                    setTextSize(
                        COMPLEX_UNIT_PX,
                        context.resources.getDimension(hypeTrainStyle.bannerConfig.smallAnnouncementTextSize)
                    )
                }
                // The secondary line links to the primary when one is present, which closes the
                // chain; otherwise it goes to the parent top and stands alone.
                if (announcementText.isNotEmpty()) {
                    connect(
                        viewBinding.announcementSmallSecondary.id,
                        ConstraintSet.TOP,
                        viewBinding.announcementSmall.id,
                        ConstraintSet.BOTTOM
                    )
                } else {
                    connect(
                        viewBinding.announcementSmallSecondary.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                }
                connect(
                    viewBinding.announcementSmallSecondary.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    viewBinding.announcementSmallSecondary.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(
                    viewBinding.announcementSmallSecondary.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                setVerticalChainStyle(viewBinding.announcementSmallSecondary.id, ConstraintSet.CHAIN_PACKED)

                animatedViews.add(viewBinding.announcementSmallSecondary)
                // Marquee is turned off while fading in, so the secondary text starts still and
                // shows its ending as an ellipsis.
                setMarqueeAnimationEnabled(viewBinding.announcementSmallSecondary, false)
            }
        }
        // Applied even when both texts are empty, so constraint changes can happen with no fade
        // and with onEnd called at once.
        transition.applyTo(viewBinding.root)
        if (animatedViews.isNotEmpty()) {
            fadeInViews(
                animatedViews.toTypedArray(),
                onEnd = {
                    if (viewBinding.root.isShown) {
                        // The marquee starts after a fifth of the display time, e.g. DEFAULT 1000
                        // ms gives 200 ms and TEXT_LONG 6000 ms gives 1200 ms after the fade ends.
                        val marqueeDelay =
                            (displayDuration.milliseconds * AUTOSCROLL_TEXT_DELAY_FRACTION).toLong()
                        // allowSecondaryMarquee lets callers keep the secondary line still; the
                        // check reruns here because the text is only known when the call is made.
                        if (allowSecondaryMarquee && (secondaryText?.isNotEmpty() == true)) {
                            viewBinding.root.postDelayed(
                                {
                                    setMarqueeAnimationEnabled(viewBinding.announcementSmallSecondary, true)
                                },
                                marqueeDelay
                            )
                        }
                        // onEnd is posted for the full display time whether or not the marquee
                        // runs, so a scrolling line may still be moving when onEnd fires.
                        viewBinding.root.postDelayed(
                            {
                                onEnd()
                            },
                            displayDuration.milliseconds
                        )
                    } else {
                        // If the root stopped being shown during the fade, onEnd runs at once
                        // without the display wait.
                        onEnd()
                    }
                }
            )
        } else {
            onEnd()
        }
    }

    /**
     * Fades out anything which may have been showing.
     *
     * @param progressToFull Should the progress bar be animated to 100% as it's fading out.
     * @param duration An optional duration value to override the default
     */
    fun fadeOut(
        progressToFull: Boolean = true,
        startDelayDuration: HypeTrainAnimationDuration = HypeTrainAnimationDuration.NONE,
        duration: HypeTrainAnimationDuration? = null,
        onEnd: (() -> Unit)? = null
    ) {
        // Setting progress to 100 starts its own 200 ms animation, which runs alongside the fade
        // rather than before it.
        if (progressToFull) {
            updateProgressPercentage(progressPercentage = 100)
        }
        // All fifteen banner views are faded, including the countdown, and hideCountdown tells the
        // countdown callback to hide it when the set ends.
        fadeOutViews(
            listOf<View>(
                viewBinding.level,
                viewBinding.icon,
                viewBinding.title,
                viewBinding.subtitle,
                viewBinding.percentage,
                viewBinding.expand,
                viewBinding.announcementCentered,
                viewBinding.announcementSmall,
                viewBinding.announcementSmallSecondary,
                viewBinding.subscribeButton,
                viewBinding.pillBackground,
                viewBinding.countdown,
                viewBinding.approachingAllTimeHighTitle,
                viewBinding.approachingTrophy,
                viewBinding.trophyIcon
            ).toTypedArray(),
            startDelayDuration = startDelayDuration,
            duration = duration,
            hideCountdown = true,
            onEnd = onEnd
        )
    }

    /**
     * In compact mode this is a full fade-out over 1 s that leaves progress as it is; otherwise
     * twelve views fade and the expand control, subscribe button and countdown stay visible.
     */
    fun fadeOutForLargeContribution(onEnd: () -> Unit) {
        if (hypeTrainStyle.isCompactMode) {
            fadeOut(progressToFull = false, duration = HypeTrainAnimationDuration.DEFAULT, onEnd = onEnd)
        } else {
            fadeOutViews(
                listOf<View>(
                    viewBinding.level,
                    viewBinding.icon,
                    viewBinding.title,
                    viewBinding.subtitle,
                    viewBinding.announcementSmall,
                    viewBinding.announcementCentered,
                    viewBinding.announcementSmallSecondary,
                    viewBinding.percentage,
                    viewBinding.pillBackground,
                    viewBinding.approachingAllTimeHighTitle,
                    viewBinding.approachingTrophy,
                    viewBinding.trophyIcon
                ).toTypedArray(),
                duration = HypeTrainAnimationDuration.DEFAULT,
                hideCountdown = false,
                onEnd = onEnd
            )
        }
    }

    /**
     * Builds the scrolling text from a string resource, puts the same emote image at each of its
     * three emote annotations, sets it on the scrolling view and returns it for scrollText.
     */
    fun renderEmotesForScrollingAnnouncement(textResId: Int, emoteId: String): Spannable {
        // One RemoteImage argument serves all three keys, so every emote slot in the string shows
        // the same emote with the style's media type.
        val emoteMap =
            AnnotationSpanArgType.RemoteImage(
                EmoteUrlUtil.getEmoteUrl(context, emoteId),
                hypeTrainStyle.bannerConfig.scrollingAnnouncementMediaType
            )
        val spannable = annotationSpanHelper.createAnnotatedSpannable(
            resId = textResId,
            annotationSpanArgTypeMap = mapOf(
                "hype-emote-1" to emoteMap,
                "hype-emote-2" to emoteMap,
                "hype-emote-3" to emoteMap
            )
        )

        // Images in the spans are loaded with the scrolling view as target, and the text is set
        // after this call.
        GlideHelper.loadImagesFromSpanned(
            viewBinding.announcementScrolling.context,
            spannable,
            viewBinding.announcementScrolling
        )
        viewBinding.announcementScrolling.text = spannable
        viewBinding.announcementScrolling.setTextColor(
            ContextCompat.getColor(viewBinding.announcementScrolling.context, hypeTrainStyle.sharedConfig.textColor)
        )
        // The width is measured without the parent's bound so the full line of text can be
        // scrolled across the banner.
        viewBinding.announcementScrolling.setUnboundedMeasuredWidth()
        return spannable
    }

    /**
     * Builds the all-time-high scrolling text from a string resource with a local trophy drawable
     * at its trophy annotation, and sets it on the scrolling view like the emote version.
     */
    fun renderTrophyForScrollingAllTimeHighAnnouncement(textResId: Int): Spannable {
        val trophyIcon = AnnotationSpanArgType.LocalImage(
            resId = tv.twitch.android.feature.hypetrain.R.drawable.shatter_trophy_lines,
            type = MediaSpan.Type.LargeIcon
        )
        val spannable = annotationSpanHelper.createAnnotatedSpannable(
            resId = textResId,
            annotationSpanArgTypeMap = mapOf(
                "trophy-icon" to trophyIcon
            )
        )

        GlideHelper.loadImagesFromSpannedAndGetTargets(
            viewBinding.announcementScrolling.context,
            spannable,
            viewBinding.announcementScrolling
        )
        // The spannable is set on the view and also returned, since scrollText sets its own
        // announcementText argument again.
        viewBinding.announcementScrolling.text = spannable
        viewBinding.announcementScrolling.setTextColor(
            ContextCompat.getColor(viewBinding.announcementScrolling.context, hypeTrainStyle.sharedConfig.textColor)
        )
        viewBinding.announcementScrolling.setUnboundedMeasuredWidth()
        return spannable
    }

    /**
     * Moves the scrolling text across the banner at a steady speed for displayDuration, resets it,
     * then calls onEnd 500 ms later.
     */
    fun scrollText(
        announcementText: CharSequence,
        displayDuration: HypeTrainAnimationDuration,
        onEnd: () -> Unit
    ) {
        if (viewBinding.root.isShown) {
            viewBinding.announcementScrolling.setTextSize(
                COMPLEX_UNIT_PX,
                context.resources.getDimension(hypeTrainStyle.bannerConfig.scrollTextSize)
            )
            // The text is set here even if a render method already set it, so scrollText also
            // works with plain text.
            viewBinding.announcementScrolling.text = announcementText
            viewBinding.announcementScrolling.setTextColor(
                ContextCompat.getColor(viewBinding.announcementScrolling.context, hypeTrainStyle.sharedConfig.textColor)
            )
            // The width is measured again after the text and size change, because the scroll
            // distance below reads the view's width.
            viewBinding.announcementScrolling.setUnboundedMeasuredWidth()
            viewBinding.announcementScrolling.visibility = View.VISIBLE

            // In left-to-right layouts the text moves left (sign -1); in right-to-left layouts it
            // moves right.
            val scrollDirection =
                if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) -1f else 1f
            // Width is read in onPreDraw after measuring; e.g. a 1080 px root and 2000 px text in
            // LTR move by -3080 px over SCROLL_DEFAULT 2500 ms.
            viewBinding.root.onPreDraw {
                viewBinding.announcementScrolling
                    .animate()
                    .translationXBy((viewBinding.root.width + viewBinding.announcementScrolling.width) * scrollDirection)
                    .setDuration(displayDuration.milliseconds)
                    .setInterpolator(LinearInterpolator())
                    .withEndAction {
                        // Resetting translation returns the text to its laid-out position so the
                        // next scroll starts from the same place.
                        viewBinding.announcementScrolling.translationX = 0f
                        viewBinding.root.postDelayed(
                            {
                                onEnd()
                            },
                            HypeTrainAnimationDuration.SHORT.milliseconds
                        )
                    }
                    .start()
            }
        } else {
            onEnd()
        }
    }

    /**
     * Read on every call rather than copied, so assigning a new style changes colours, sizes and
     * layouts from the next animation on.
     */
    var hypeTrainStyle = HypeTrainStyle.DEFAULT

    /**
     * Replaces the root's constraints with those in layoutId, sets subscribe and trophy
     * visibility, and reports the countdown flag; a non-null transition animates the change.
     */
    private fun applyConstraints(
        @LayoutRes layoutId: Int,
        transition: Transition? = null,
        countdownVisible: Boolean,
        subscribeVisible: Boolean,
        trophyVisible: Boolean
    ) {
        transition?.apply {
            // beginDelayedTransition must run before the constraint change, so the transition
            // records the old state and animates to the new one.
            TransitionManager.beginDelayedTransition(
                viewBinding.root, this
            )
        }
        setCountdownVisible.invoke(countdownVisible)
        ConstraintSet()
            .apply {
                // Cloning from the layout resource rather than from the root drops the connections
                // made by the text methods, returning the banner to the style's default layout.
                clone(context, layoutId)
                setVisibility(viewBinding.subscribeButton.id, subscribeVisible.toVisibility())
                setVisibility(viewBinding.trophyIcon.id, trophyVisible.toVisibility())
            }
            .applyTo(viewBinding.root)
    }

    /**
     * Makes each view visible at alpha 0 and fades all of them to 1 together; onEnd runs when the
     * whole set ends.
     */
    private fun fadeInViews(
        views: Array<View>,
        startDelayDuration: HypeTrainAnimationDuration = HypeTrainAnimationDuration.NONE,
        duration: HypeTrainAnimationDuration = HypeTrainAnimationDuration.SHORT,
        onEnd: (() -> Unit)? = null
    ) {
        // When the root is not shown, no animator runs: the views are left visible at alpha 0 and
        // onEnd runs at once.
        if (viewBinding.root.isShown) {
            val animators = mutableListOf<Animator>()
            views.forEach { view ->
                view.isVisible = true
                view.alpha = 0f
                // Every animator shares one duration and start delay, so all views fade as one,
                // e.g. SHORT gives 500 ms.
                animators += ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    .apply {
                        setDuration(duration.milliseconds)
                        startDelay = startDelayDuration.milliseconds
                    }
            }
            AnimatorSet()
                .apply {
                    // The listener is attached before start, so onEnd fires once after the longest
                    // animator ends.
                    addListener(onEnd = onEnd)
                }
                .apply { playTogether(animators) }
                .also { animatorSet ->
                    viewBinding.root.onPreDraw {
                        animatorSet.start()
                    }
                }
        } else {
            mutableListOf<View>().apply {
                views.forEach { view ->
                    view.isVisible = true
                    view.alpha = 0f
                    add(view)
                }
            }
            onEnd?.invoke()
        }
    }

    /**
     * Fades each view from alpha 1 to 0, then sets it to gone and back to alpha 1, so a later
     * isVisible = true shows it opaque.
     */
    private fun fadeOutViews(
        views: Array<View>,
        startDelayDuration: HypeTrainAnimationDuration = HypeTrainAnimationDuration.NONE,
        duration: HypeTrainAnimationDuration? = null,
        hideCountdown: Boolean,
        onEnd: (() -> Unit)? = null
    ) {
        val isShown = viewBinding.root.isShown
        if (isShown) {
            val animators = mutableListOf<Animator>()
            views.forEach { view ->
                animators += ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                    .apply {
                        // A null duration means SHORT, 500 ms; fadeOutForLargeContribution passes
                        // DEFAULT for 1 s.
                        this.duration = duration?.milliseconds ?: HypeTrainAnimationDuration.SHORT.milliseconds
                        startDelay = startDelayDuration.milliseconds
                        // Each view gets its own end listener, so it is set to gone when its own
                        // fade ends.
                        addListener(
                            onEnd = {
                                view.isGone = true
                                view.alpha = 1f
                            }
                        )
                    }
            }
            AnimatorSet()
                .apply {
                    // The countdown callback is registered before onEnd, so onEnd sees the
                    // countdown already hidden when hideCountdown is true.
                    addListener(
                        onEnd = {
                            if (hideCountdown) {
                                setCountdownVisible.invoke(false)
                            }
                        }
                    )
                    addListener(onEnd = onEnd)
                }
                .apply { playTogether(animators) }
                .also { animatorSet ->
                    viewBinding.root.onPreDraw {
                        animatorSet.start()
                    }
                }
        } else {
            // When the root is not shown, views are set to gone at alpha 1 at once and onEnd is
            // called, but the countdown callback is not invoked in this branch.
            mutableListOf<View>().apply {
                views.forEach { view ->
                    view.isGone = true
                    view.alpha = 1f
                    add(view)
                }
            }
            onEnd?.invoke()
        }
    }

    /**
     * Switches a TextView between a scrolling marquee and a still, end-ellipsized line.
     */
    private fun setMarqueeAnimationEnabled(
        view: TextView,
        isEnabled: Boolean
    ) {
        if (isEnabled) {
            view.ellipsize = TextUtils.TruncateAt.MARQUEE
            view.setHorizontallyScrolling(true)
            // A repeat limit of -1 makes the marquee repeat without end until it is turned off.
            view.marqueeRepeatLimit = -1
            // TextView runs a marquee only while selected or focused, so selection is what starts
            // and stops the scroll.
            view.isSelected = true
        } else {
            view.ellipsize = TextUtils.TruncateAt.END
            view.setHorizontallyScrolling(false)
            view.marqueeRepeatLimit = 0
            view.isSelected = false
        }
    }

    /**
     * Sets the percentage label and progress drawable from the style, then animates the bar to
     * progressPercentage or sets it at once when not shown.
     */
    private fun updateProgressPercentage(progressPercentage: Int, onEnd: (() -> Unit)? = null) {
        viewBinding.percentage.apply {
            text = context.getString(
                tv.twitch.android.core.strings.R.string.hype_train_percentage,
                progressPercentage
            )
            setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
        }
        viewBinding.progressBar.apply {
            // The drawable is replaced on every call so a style change also restyles the bar; the
            // bar is made visible even if it was hidden.
            progressDrawable = ContextCompat.getDrawable(
                this@HypeTrainBannerAnimator.context,
                hypeTrainStyle.sharedConfig.progressBackgroundRes
            )
            isVisible = true
        }

        if (viewBinding.root.isShown) {
            // With one value the animator starts from the bar's current progress, e.g. 40 to 100
            // over 200 ms with deceleration.
            ObjectAnimator.ofInt(viewBinding.progressBar, "progress", progressPercentage)
                .apply {
                    duration = HypeTrainAnimationDuration.EXTRA_SHORT.milliseconds
                    interpolator = DecelerateInterpolator()
                    // The listener is added only for a non-null onEnd, so calls without a callback
                    // need no end handling.
                    onEnd?.let {
                        addListener(
                            onEnd = onEnd
                        )
                    }
                }
                .apply { start() }
        } else {
            // The off-screen path sets the value directly and calls onEnd right away, so chained
            // steps still run.
            viewBinding.progressBar.progress = progressPercentage
            onEnd?.invoke()
        }
    }

    private companion object {
        /**
         * Share of displayDuration to wait after the fade-in before the secondary marquee starts.
         */
        const val AUTOSCROLL_TEXT_DELAY_FRACTION: Double = 0.2
    }
}
