/*
 * Renders the hype-train banner from each HypeTrainViewState and reports taps and animation
 * milestones back as ViewEvent pushes. render first hands the new style to the shared
 * HypeTrainBannerAnimator and rebuilds the tap listener, then dispatches on the view transition.
 * Steady states restyle the default layout directly. Start, level-up, completion and
 * large-contribution transitions fade the banner out and give the animator a callback object that
 * continues the sequence. Every render helper except renderDefault pushes OnRenderStarted first,
 * and currentAnimationStage records where a multi-step sequence stands, so a StyleUpdated
 * transition arriving mid-animation can restyle that step instead of restarting it.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import tv.twitch.android.app.core.toVisibility
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.resources.BitsIconUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.hypetrain.databinding.HypeTrainEmptyLayoutBinding
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.hypetrain.HypeTrainContentTapAction
import tv.twitch.android.shared.hypetrain.HypeTrainSharedStyleConfig
import tv.twitch.android.shared.hypetrain.HypeTrainStyle
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewState
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition
import tv.twitch.android.shared.hypetrain.model.LargeContributionViewModel
import tv.twitch.android.shared.hypetrain.model.ProgressViewModel
import tv.twitch.android.shared.hypetrain.ongoing.banner.expandIcon.HypeTrainExpandIconViewDelegate
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.shared.ui.menus.message.CountdownTextViewDelegate
import tv.twitch.android.util.NumberFormatUtil

/**
 * The binding's root ConstraintLayout is passed to RxViewDelegate as this delegate's view, so the
 * layout changes below act on the same view that receives the tap listener in render.
 */
class HypeTrainBannerViewDelegate(private val viewBinding: HypeTrainEmptyLayoutBinding, private val annotationSpanHelper: AnnotationSpanHelper, private val pogcheerExperiment: PogcheerExperiment) : RxViewDelegate<HypeTrainViewState, HypeTrainBannerViewDelegate.ViewEvent>(viewBinding.root) {

    /**
     * Both visibilities are 4, the value of View.INVISIBLE, so the countdown keeps its space in
     * the layout before it starts and after it finishes, and the surrounding elements do not
     * shift.
     */
    private val countDownTextViewDelegate = CountdownTextViewDelegate(context, viewBinding.countdown, CountdownTextViewDelegate.CountdownTextViewModel(visibilityOnInit = 4, visibilityOnComplete = 4))
    /**
     * The animator shares this binding and is given setCountdownVisible, so its own layout
     * switches request countdown changes through events rather than touching the view. Its
     * hypeTrainStyle is the style read by applyStyleForDefaultElements,
     * shouldDisplaySubscribeButton and shouldDisplayTrophyIcon, so render assigns it before any of
     * those run.
     */
    internal val animator = HypeTrainBannerAnimator(context, annotationSpanHelper, viewBinding) { setCountdownVisible(it) }
    private val expandIconViewDelegate = HypeTrainExpandIconViewDelegate(context, viewBinding.expand)
    /**
     * Stage of the multi-step animation currently running, read by updateStyleForActiveAnimation
     * when a style change arrives. Within this class only the two LARGE_CONTRIBUTION stages are
     * assigned. The COMPLETED stages are only read here, so they take effect only when set through
     * this public property.
     */
    var currentAnimationStage = AnimationStage.NOT_RUNNING

    fun getExpandIconViewDelegate() = expandIconViewDelegate

    fun getCountDownTextViewDelegate() = countDownTextViewDelegate

    fun setClickable(clickable: Boolean) {
        contentView.isClickable = clickable
    }

    /**
     * Covers the banner with another delegate's view. Every existing child is set to GONE before
     * the overlay is added, so the overlay itself is not hidden, and the root background is
     * cleared so only the overlay shows.
     */
    fun addOverlayView(viewDelegate: BaseViewDelegate) {
        viewBinding.root.children
                .forEach { child ->
                    child.visibility = View.GONE
                }
        viewBinding.root.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.root.addView(viewDelegate.contentView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        // ConstraintLayout places children by constraints, so beyond the MATCH_PARENT params the
        // overlay is pinned on all four sides. The current constraints are cloned from the root
        // first so the other children keep theirs.
        val updatedConstraintSet = ConstraintSet()
        updatedConstraintSet.clone(viewBinding.root)

        // ConstraintSet keys constraints by view id, so the overlay's content view needs an id for
        // this to take effect.
        updatedConstraintSet.matchParentConstraints(viewDelegate.contentView)
        updatedConstraintSet.applyTo(viewBinding.root)
    }

    /**
     * Puts back the style's normal background, which addOverlayView replaced with transparent,
     * then detaches the overlay view.
     */
    fun removeView(viewDelegate: BaseViewDelegate, hypeTrainStyle: HypeTrainStyle) {
        viewBinding.apply {
            root.background = ContextCompat.getDrawable(root.context, hypeTrainStyle.sharedConfig.backgroundRes)
            root.removeView(viewDelegate.contentView)
        }
    }

    /**
     * Connects each side to the same side of the parent, for example TOP to parent TOP, which
     * stretches the view over the whole root.
     */
    private fun ConstraintSet.matchParentConstraints(view: View) {
        listOf(ConstraintSet.TOP, ConstraintSet.BOTTOM, ConstraintSet.START, ConstraintSet.END)
                .forEach { constraint ->
                    this.connect(view.id, constraint, ConstraintSet.PARENT_ID, constraint)
                }
    }

    /**
     * Any all-time-high state overrides the golden-kappa title. A golden train that is APPROACHING
     * gets hype_train_title, and a golden train with state NONE gets golden_kappa_train_title.
     */
    private fun getTitleText(goldenKappaTrain: Boolean, allTimeHighState: HypeTrainAllTimeHighState) = (
            when {
                allTimeHighState != HypeTrainAllTimeHighState.NONE -> R.string.hype_train_title
                goldenKappaTrain -> R.string.golden_kappa_train_title
                else -> R.string.hype_train_title
            }
    ).let { context.getString(it) }

    /**
     * The first matching branch wins, so the order sets priority. The COMPACT_ALL_TIME_HIGH style
     * beats every state, the all-time-high states beat golden kappa, and a style's own
     * subtitleText beats the level-based defaults. Example: a golden train with state NONE in
     * COMPACT_GOLDEN gets golden_kappa_train_title. The same train in a non-compact style with no
     * subtitleText gets the final-level or level subtitle, depending on isFinalLevel.
     */
    private fun getSubtitleText(hypeTrainStyle: HypeTrainStyle, model: ProgressViewModel, goldenKappaTrain: Boolean, allTimeHighState: HypeTrainAllTimeHighState) = (
            when {
                hypeTrainStyle == HypeTrainStyle.COMPACT_ALL_TIME_HIGH -> R.string.hype_train_title
                allTimeHighState == HypeTrainAllTimeHighState.APPROACHING -> if (hypeTrainStyle == HypeTrainStyle.COMPACT_ALL_TIME_HIGH_APPROACHING) {
                    R.string.all_time_high_train_approaching_subtitle_compact
                } else {
                    R.string.all_time_high_train_approaching_subtitle
                }

                allTimeHighState == HypeTrainAllTimeHighState.REACHED -> R.string.all_time_high_train_reached_subtitle
                goldenKappaTrain && (hypeTrainStyle == HypeTrainStyle.COMPACT || hypeTrainStyle == HypeTrainStyle.COMPACT_GOLDEN) -> R.string.golden_kappa_train_title
                hypeTrainStyle.bannerConfig.subtitleText != null -> hypeTrainStyle.bannerConfig.subtitleText!!
                model.isFinalLevel -> R.string.hype_train_final_level_subtitle
                else -> R.string.hype_train_level_subtitle
            }
    ).let { context.getString(it) }

    /**
     * Makes the same compact-versus-regular choice as the APPROACHING branch of getSubtitleText,
     * for the separate approachingAllTimeHighTitle view.
     */
    private fun getAllTimeHighText(hypeTrainStyle: HypeTrainStyle) = (
            if (hypeTrainStyle == HypeTrainStyle.COMPACT_ALL_TIME_HIGH_APPROACHING) {
                R.string.all_time_high_train_approaching_subtitle_compact
            } else {
                R.string.all_time_high_train_approaching_subtitle
            }
    ).let { context.getString(it) }

    /**
     * Applies the animator's current style to each element of the default banner: background,
     * expand icon, level pill, trophy, text colors and font, progress drawable and subscribe
     * button. Because the style comes from the animator rather than a parameter,
     * animator.hypeTrainStyle must already hold the intended style.
     */
    private fun applyStyleForDefaultElements(model: ProgressViewModel, subscribeButtonIconRes: Int?, userSubscriptionStatus: UserSubscriptionStatus, goldenKappaTrain: Boolean, allTimeHighState: HypeTrainAllTimeHighState) {
        viewBinding.apply {
            val hypeTrainStyle = animator.hypeTrainStyle
            val sharedConfig = hypeTrainStyle.sharedConfig
            // Plain DEFAULT uses the regular background, while the golden and all-time-high
            // configs reuse their completed background. The when is an expression with no else, so
            // any new config value needs a branch here.
            val backgroundRes = when (sharedConfig) {
                HypeTrainSharedStyleConfig.DEFAULT -> sharedConfig.backgroundRes
                HypeTrainSharedStyleConfig.DEFAULT_GOLDEN,
                HypeTrainSharedStyleConfig.DEFAULT_ALL_TIME_HIGH -> sharedConfig.completedBackgroundRes
            }
            contentView.background = ContextCompat.getDrawable(context, backgroundRes)


            expandIconViewDelegate.contentView.visibilityForBoolean(hypeTrainStyle.bannerConfig.expandIconVisible)

            pillBackground.background = ContextCompat.getDrawable(pillBackground.context, hypeTrainStyle.sharedConfig.levelBackgroundRes)

            level.apply {
                // The level text and the trophy follow the pill's current visibility, which the
                // layout applied before this call decides. For that reason callers apply the
                // constraint set or the default layout before styling.
                visibilityForBoolean(pillBackground.visibility == View.VISIBLE)
                // The level number is formatted into the hype_train_level string; for example,
                // currentLevel 3 fills that string's argument with 3.
                text = context.getString(R.string.hype_train_level, model.currentLevel)
            }

            // The trophy needs both the style flag and a visible pill, so a hidden pill hides the
            // trophy even when the style allows it.
            trophyIcon.visibilityForBoolean(shouldDisplayTrophyIcon() && pillBackground.visibility == View.VISIBLE)

            approachingAllTimeHighTitle.apply {
                text = getAllTimeHighText(hypeTrainStyle)
                setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
            }

            title.apply {
                text = getTitleText(goldenKappaTrain, allTimeHighState)
                setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
            }

            subtitle.apply {
                // The subtitle alone also receives the style's font, in addition to the shared
                // text color.
                text = getSubtitleText(hypeTrainStyle, model, goldenKappaTrain, allTimeHighState)
                setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
                typeface = ResourcesCompat.getFont(context, hypeTrainStyle.sharedConfig.textFontRes)
            }
            progressBar.progressDrawable = ContextCompat.getDrawable(context, hypeTrainStyle.sharedConfig.progressBackgroundRes)
            percentage.setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
            countdown.setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
            expand.setColorFilter(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
            // The button shows only when the style allows it and an icon is given. The click
            // listener is attached only when an icon exists, and it captures the subscription
            // status passed to this call.
            subscribeButton.apply {
                visibilityForBoolean(shouldDisplaySubscribeButton(subscribeButtonIconRes))
                if (subscribeButtonIconRes != null) {
                    setImageResource(subscribeButtonIconRes)
                    setOnClickListener {
                        pushEvent(ViewEvent.SubscribeClicked(userSubscriptionStatus))
                    }
                }
            }
        }
    }

    /**
     * Returns null when totalBits is null, which drops the bits line from
     * getParticipationSpannable. The count selects the plural form and is also formatted with the
     * default locale's grouping; for example, 12345 becomes "12,345" under a US English locale.
     * The bits icon annotation is tinted with tintColor.
     */
    private fun getBitsTotalSpannable(it: HypeTrainViewTransition.Completed, tintColor: Int): Spannable? {
        val bits = it.totalBits
        return bits?.let {
            annotationSpanHelper.createAnnotatedSpannable(
                    resId = R.plurals.hype_train_completed_participation_bits,
                    annotationSpanArgTypeMap = mapOf(
                            "bits-icon" to AnnotationSpanArgType.LocalImageWithTint(
                                    resId = tv.twitch.android.core.resources.R.drawable.ic_bits,
                                    tintColorInt = tintColor,
                                    type = MediaSpan.Type.SmallEmote
                            )
                    ),
                    quantity = bits,
                    formatArgs = *arrayOf(NumberFormat.getInstance(Locale.getDefault()).format(bits))
            )
        }
    }

    /**
     * Returns null when totalSubs is null. Inside let, `it` is the subs count: the raw count
     * selects the plural form, and the same count passed through
     * NumberFormatUtil.api24PlusLocalizedAbbreviation is the format argument. The star icon is
     * tinted like the bits icon.
     */
    private fun getSubsTotalSpannable(it: HypeTrainViewTransition.Completed, tintColor: Int): Spannable? {
        val subs = it.totalSubs
        return subs?.let { annotationSpanHelper.createAnnotatedSpannable(
                R.plurals.hype_train_completed_participation_subs, mapOf(
                "subs-icon" to AnnotationSpanArgType.LocalImageWithTint(
                resId = tv.twitch.android.core.resources.R.drawable.ic_subscribe_button_star_filled,
                tintColorInt = tintColor,
                type = MediaSpan.Type.SmallEmote
                )), subs, NumberFormatUtil.api24PlusLocalizedAbbreviation(it))

        }
    }

    /**
     * Returns null when totalHypeChatsSummary is null. A null result set as a TextView's text
     * shows as empty. The summary goes into a plain string resource unchanged, with only the
     * lightning-bolt icon annotated and tinted.
     */
    internal fun getExplicitPurchaseTotalSpannable(
        it: HypeTrainViewTransition.Completed,
        tintColor: Int,
    ): Spannable? {
        val hypeChats = it.totalHypeChatsSummary
        return hypeChats?.let {
            annotationSpanHelper.createAnnotatedSpannable(
                R.string.hype_train_completed_participation_hype_chat,
                mapOf(
                    "lightning-bolt-icon" to AnnotationSpanArgType.LocalImageWithTint(
                        resId = tv.twitch.android.core.resources.R.drawable.ic_lightning_bolt,
                        tintColorInt = tintColor,
                        type = MediaSpan.Type.SmallEmote
                    )
                ),
                it
            )
        }
    }

    /**
     * Joins the subs line and then the bits line, with a newline only between them. For example,
     * subs 5 and bits 200 give two lines, bits alone gives one line, and both null give an empty
     * spannable rather than null.
     */
    internal fun getParticipationSpannable(it: HypeTrainViewTransition.Completed, tintColor: Int): Spannable {
        val builder = SpannableStringBuilder()
        listOfNotNull(
            getSubsTotalSpannable(it, tintColor),
            getBitsTotalSpannable(it, tintColor)
        ).forEach { spannable ->
            // One line per contribution type
            if (builder.isNotEmpty()) {
                builder.append('\n')
            }
            builder.append(spannable)
        }
        return builder
    }

    /**
     * Builds the announcement text and icon resource for one large contribution. For bits, the
     * quantity selects the plural form, fills a format argument, and picks the icon through
     * BitsIconUtil. Subs, gifts and hype chats use fixed icons. The when covers each
     * LargeContributionViewModel subtype with no else, so a new subtype must be added here.
     */
    private fun getLargeContributionTextAndIcon(contributionViewModel: LargeContributionViewModel): Pair<String, Int> {
        return when (contributionViewModel) {
            is LargeContributionViewModel.Bits -> context.resources.getQuantityString(R.plurals.hype_train_large_cheer, contributionViewModel.quantity, contributionViewModel.userDisplayName, contributionViewModel.quantity) to BitsIconUtil.getBitsDrawableResId(contributionViewModel.quantity)
            is LargeContributionViewModel.Sub -> context.resources.getString(R.string.hype_train_large_sub, contributionViewModel.userDisplayName, contributionViewModel.tierNumber) to tv.twitch.android.feature.hypetrain.R.drawable.ic_hype_train_subscribe
            is LargeContributionViewModel.SubGift -> context.resources.getQuantityString(R.plurals.hype_train_large_gift, contributionViewModel.quantity, contributionViewModel.userDisplayName, contributionViewModel.quantity, contributionViewModel.tierNumber) to tv.twitch.android.feature.hypetrain.R.drawable.ic_hype_train_gift
            is LargeContributionViewModel.HypeChat -> context.resources.getString(R.string.hype_train_large_hype_chat, contributionViewModel.userDisplayName, contributionViewModel.formattedAmount) to tv.twitch.android.core.resources.R.drawable.ic_lightning_bolt
        }
    }

    /**
     * Styles the three announcement views used by scrolling and small announcements with the
     * style's text color and its scroll or small text size.
     */
    private fun updateStyleForScrollingAnnouncementAnimation(hypeTrainStyle: HypeTrainStyle) {
        viewBinding.apply {
            announcementScrolling.apply {
                setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
                setTextSizeRes(hypeTrainStyle.bannerConfig.scrollTextSize)
            }
            announcementSmall.apply {
                setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
                setTextSizeRes(hypeTrainStyle.bannerConfig.smallAnnouncementTextSize)
            }

            announcementSmallSecondary.apply {
                setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
                setTextSizeRes(hypeTrainStyle.bannerConfig.smallAnnouncementTextSize)
            }
        }
    }

    /**
     * getDimension already returns pixels scaled for the screen density, so the size is set in PX
     * to avoid scaling it a second time.
     */
    private fun TextView.setTextSizeRes(textSizeRes: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSizeRes))
    }

    /**
     * With animate, the style's banner layout resource is cloned into a ConstraintSet and applied
     * to the root. Subscribe-button visibility is overridden in the set first, because applying a
     * cloned layout would otherwise restore that layout's own visibility. Countdown visibility is
     * then requested from the style. Without animate, only the element styling runs on the current
     * layout.
     */
    private fun updateStyleForRenderDefaultAnimation(model: ProgressViewModel, hypeTrainStyle: HypeTrainStyle, subscribeButtonIconRes: Int?, userSubscriptionStatus: UserSubscriptionStatus, animate: Boolean = true, goldenKappaTrain: Boolean, allTimeHighState: HypeTrainAllTimeHighState) {
        if (animate) {
            ConstraintSet().apply {
                clone(context, hypeTrainStyle.bannerConfig.hypeTrainElementsLayout)
                setVisibility(viewBinding.subscribeButton.id, shouldDisplaySubscribeButton(subscribeButtonIconRes).toVisibility())
            }.applyTo(viewBinding.root)

            setCountdownVisible(hypeTrainStyle.bannerConfig.countdownTextVisible)
        }
        applyStyleForDefaultElements(model, subscribeButtonIconRes, userSubscriptionStatus, goldenKappaTrain, allTimeHighState)
    }

    /**
     * The countdown view is not changed here. The request is pushed as an event, and whoever
     * subscribes to this delegate acts on it.
     */
    private fun setCountdownVisible(visible: Boolean) {
        if (visible) {
            pushEvent(ViewEvent.ShowCountdownRequested)
        } else {
            pushEvent(ViewEvent.HideCountdownRequested)
        }
    }

    private fun shouldDisplaySubscribeButton(subscribeButtonIconRes: Int?): Boolean {
        return animator.hypeTrainStyle.sharedConfig.subscribeButtonVisible && subscribeButtonIconRes != null
    }

    private fun shouldDisplayTrophyIcon(): Boolean {
        return animator.hypeTrainStyle.sharedConfig.trophyIconVisible
    }

    /**
     * Restyles whichever transition is currently animating, without restarting its animation.
     * render calls this only for StyleUpdated, and only when the style actually changed.
     * Transitions with empty branches keep their current look.
     */
    private fun updateStyleForActiveAnimation(hypeTrainStyle: HypeTrainStyle, activeViewTransition: HypeTrainViewTransition, userSubscriptionStatus: UserSubscriptionStatus) {
        when (activeViewTransition) {
            is HypeTrainViewTransition.Start -> {
                // Start and LevelUp only need the announcement views restyled. LevelUp also
                // recolors the centered announcement.
                updateStyleForScrollingAnnouncementAnimation(hypeTrainStyle)
            }

            is HypeTrainViewTransition.StyleUpdated -> {
                // Nothing to do for style updated
            }

            is HypeTrainViewTransition.Default -> {
                // Nothing to do for default
            }

            is HypeTrainViewTransition.LevelUp -> {
                updateStyleForScrollingAnnouncementAnimation(hypeTrainStyle)

                viewBinding.apply {
                    announcementCentered.apply {
                        setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
                    }
                }
            }
            is HypeTrainViewTransition.Expired -> {

            }

            is HypeTrainViewTransition.Rewards -> {

            }

            is HypeTrainViewTransition.ConductorUpdate -> {
                // nothing to do for conductor updates
            }

            is HypeTrainViewTransition.LargeContribution -> {
                // Update UI to style that allows display of banner text
                updateStyleForRenderDefaultAnimation(
                        model = activeViewTransition.progress,
                        hypeTrainStyle = hypeTrainStyle,
                        subscribeButtonIconRes = activeViewTransition.subscribeButtonIconRes,
                        userSubscriptionStatus = userSubscriptionStatus,
                        animate = currentAnimationStage == AnimationStage.LARGE_CONTRIBUTION_START,
                        goldenKappaTrain = activeViewTransition.event.execution.isGoldenKappaTrain,
                        allTimeHighState = activeViewTransition.event.execution.progress.allTimeHighState
                                ?: HypeTrainAllTimeHighState.NONE)

                // Once faded out, show the contribution text and icon
                viewBinding.apply {
                    // Before the fade-out (stage START) the layout is re-applied with animate.
                    // Once FADED_OUT, the contribution text is rebuilt in the new color, and
                    // announcementSmall is re-pinned between the icon's end and the percentage's
                    // start so the text sits beside the icon.
                    if (currentAnimationStage == AnimationStage.LARGE_CONTRIBUTION_FADED_OUT) {
                        val (contributionText, contributionIconRes) = getLargeContributionTextAndIcon(activeViewTransition.contributionViewModel)
                        ConstraintSet().apply {
                            clone(root)
                            connect(announcementSmall.id, ConstraintSet.START, icon.id, ConstraintSet.END)
                            connect(announcementSmall.id, ConstraintSet.END, percentage.id, ConstraintSet.START)
                        }.applyTo(root)
                        announcementSmall.apply {
                            text = contributionText
                            setTextColor(ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor))
                        }
                        icon.apply {
                            // The icon is hidden when the style disables it, and its image is set
                            // only when it will be visible.
                            visibilityForBoolean(hypeTrainStyle.bannerConfig.isLargeContributionIconVisible)
                            if (hypeTrainStyle.bannerConfig.isLargeContributionIconVisible) {
                                setImageResource(contributionIconRes)
                            }
                        }
                    }
                }
            }

            is HypeTrainViewTransition.ProgressUpdate -> {
                // animate keeps its default of true here, so a style change during a progress
                // update re-applies the style's layout.
                updateStyleForRenderDefaultAnimation(
                        model = activeViewTransition.newProgress,
                        hypeTrainStyle = hypeTrainStyle,
                        subscribeButtonIconRes = activeViewTransition.subscribeButtonIconRes,
                        userSubscriptionStatus = userSubscriptionStatus,
                        goldenKappaTrain = activeViewTransition.event.execution.isGoldenKappaTrain,
                        allTimeHighState = activeViewTransition.event.execution.progress.allTimeHighState
                                ?: HypeTrainAllTimeHighState.NONE)
            }

            is HypeTrainViewTransition.Completed -> {
                updateStyleForScrollingAnnouncementAnimation(hypeTrainStyle)

                viewBinding.apply {
                    // Completed restyling depends on the stage. COMPLETED_LEVEL resets the level
                    // line. COMPLETED_PARTICIPATION rebuilds the totals and the hype-chat line,
                    // using the new text color as the icon tint. Any other stage only updates
                    // announcement colors and sizes.
                    if (currentAnimationStage == AnimationStage.COMPLETED_LEVEL) {
                        announcementSmall.text = context.getString(R.string.hype_train_completed_level, activeViewTransition.lastCompletedLevel)
                    } else if (currentAnimationStage == AnimationStage.COMPLETED_PARTICIPATION) {
                        val tintColor = ContextCompat.getColor(context, hypeTrainStyle.sharedConfig.textColor)
                        announcementSmall.text = getParticipationSpannable(activeViewTransition, tintColor)
                        announcementSmallSecondary.text = getExplicitPurchaseTotalSpannable(activeViewTransition, tintColor)
                    }
                }
            }
        }
    }

    /**
     * Each render makes the banner clickable again, which undoes renderExpired. The previous style
     * is captured before it is overwritten so the StyleUpdated branch can compare old and new.
     */
    override fun render(state: HypeTrainViewState) {
        setClickable(true)
        val prevHypeTrainStyle = animator.hypeTrainStyle
        animator.hypeTrainStyle = state.hypeTrainStyle

        // The listener is rebuilt on every render so it uses this state's tap action and
        // subscription status: SHOW_SUB_MODAL pushes SubscribeClicked, and SHOW_EXPANDED_VIEW
        // pushes OnBannerClicked.
        contentView.setOnClickListener {
            pushEvent(
                when (state.hypeTrainStyle.contentTapAction) {
                    HypeTrainContentTapAction.SHOW_SUB_MODAL -> ViewEvent.SubscribeClicked(state.userSubscriptionStatus)
                    HypeTrainContentTapAction.SHOW_EXPANDED_VIEW -> ViewEvent.OnBannerClicked
                }
            )
        }

        val viewTransition = state.viewTransition
        when (viewTransition) {
            is HypeTrainViewTransition.Start -> {
                renderStart(viewTransition)
            }
            is HypeTrainViewTransition.StyleUpdated -> {
                // no animation, just apply the new style if it changed
                if (prevHypeTrainStyle != state.hypeTrainStyle) {

                    // apply style changes based on active animation
                    updateStyleForActiveAnimation(
                            hypeTrainStyle = state.hypeTrainStyle,
                            activeViewTransition = viewTransition.activeViewTransition,
                            userSubscriptionStatus = state.userSubscriptionStatus)
                }
            }
            is HypeTrainViewTransition.Default -> {
                // Default redraws the progress without animation and pushes no render events.
                renderDefault(viewTransition.currentProgress, state.userSubscriptionStatus, viewTransition.subscribeButtonIconResource, animate = false, goldenKappaTrain = state.isGoldenKappaTrain, allTimeHighState = state.currentAllTimeHighState)
            }
            is HypeTrainViewTransition.LevelUp -> {
                renderLevelUp(viewTransition)
            }
            is HypeTrainViewTransition.Expired -> {
                renderExpired(viewTransition)
            }
            is HypeTrainViewTransition.Rewards -> {

            }
            is HypeTrainViewTransition.ConductorUpdate -> {
                renderConductorUpdate(viewTransition)
            }
            is HypeTrainViewTransition.LargeContribution -> {
                renderLargeContribution(viewTransition, viewTransition.subscribeButtonIconRes, state.userSubscriptionStatus)
            }
            is HypeTrainViewTransition.ProgressUpdate -> {
                // Only a crossing from APPROACHING to REACHED within this update plays the
                // all-time-high scroll. For example, REACHED followed by REACHED goes through the
                // ordinary progress update.
                if (viewTransition.event.execution.previousAllTimeHighState == HypeTrainAllTimeHighState.APPROACHING
                    && viewTransition.event.execution.progress.allTimeHighState == HypeTrainAllTimeHighState.REACHED) {
                    renderAllTimeHighReachedLevelUp(viewTransition)
                } else {
                    renderProgressUpdate(viewTransition, viewTransition.subscribeButtonIconRes, state.userSubscriptionStatus)
                }
            }
            is HypeTrainViewTransition.Completed -> {
                // A completed train whose progress reached the all-time high gets the trophy
                // completion sequence instead of the regular one.
                if (viewTransition.event.execution.progress.allTimeHighState == HypeTrainAllTimeHighState.REACHED) {
                    renderCompletedAllTimeHigh(viewTransition)
                } else {
                    renderCompleted(viewTransition)
                }
            }
        }
    }

    /**
     * A conductor update changes nothing visible, so start and completion are pushed back to back
     * to keep the event pairing intact.
     */
    private fun renderConductorUpdate(it: HypeTrainViewTransition.ConductorUpdate) {
        pushEvent(ViewEvent.OnRenderStarted(it.event, it))
        pushEvent(ViewEvent.OnRenderCompleted(it.event))
    }

    private fun renderDefault(model: ProgressViewModel, userSubscriptionStatus: UserSubscriptionStatus, subscribeButtonIconRes: Int?, animate: Boolean = true, goldenKappaTrain: Boolean, allTimeHighState: HypeTrainAllTimeHighState, onComplete: (() -> Unit)? = null) {
        // Converts progress to a rounded percentage. For example, 450 of 1000 gives 45.0, which
        // becomes 45, and 333 of 1000 gives 33.3, which becomes 33.
        val progressPercentage = ((model.progress / model.goal.toFloat()) * 100).roundToInt()

        // The animator's layout call comes first so that applyStyleForDefaultElements reads the
        // pill's visibility after the layout change. onComplete is passed to the animator.
        animator.applyDefaultLayoutBasedOnAnimatorStyle(progressPercentage, animate, shouldDisplaySubscribeButton(subscribeButtonIconRes), onComplete)

        applyStyleForDefaultElements(model, subscribeButtonIconRes, userSubscriptionStatus, goldenKappaTrain, allTimeHighState)
    }

    private fun renderExpired(it: HypeTrainViewTransition.Expired) {
        pushEvent(ViewEvent.OnRenderStarted(it.event, it))

        // The banner ignores taps after expiry until the next render sets it clickable again.
        setClickable(false)

        pushEvent(ViewEvent.OnRenderCompleted(it.event))
    }

    private fun renderLevelUp(it: HypeTrainViewTransition.LevelUp) {
        pushEvent(ViewEvent.OnRenderStarted(it.event, it))

        // Fade out, 100 percent, scroll the hype text, then the level-complete text.
        val hypeText = animator.renderEmotesForScrollingAnnouncement(R.string.hype_train_hype, it.emoteId)
        // After the fade-out, LevelUpPercentageAction receives the animator, this delegate, the
        // prepared scrolling text and the transition to continue the sequence.
        animator.fadeOut(onEnd = LevelUpPercentageAction(animator, this, hypeText, it))
    }

    private fun renderLargeContribution(it: HypeTrainViewTransition.LargeContribution, subscribeButtonIconRes: Int?, userSubscriptionStatus: UserSubscriptionStatus) {
        pushEvent(ViewEvent.OnRenderStarted(it.event, it))

        // The stage is set before anything is drawn, so a StyleUpdated arriving before the
        // fade-out ends re-applies the default layout.
        currentAnimationStage = AnimationStage.LARGE_CONTRIBUTION_START
        renderDefault(it.progress, userSubscriptionStatus, subscribeButtonIconRes, animate = false, goldenKappaTrain = it.event.execution.isGoldenKappaTrain, allTimeHighState = it.event.execution.progress.allTimeHighState ?: HypeTrainAllTimeHighState.NONE)

        // The stage switches to FADED_OUT before the text fades in, so a style change during the
        // fade-in restyles the contribution text. A null icon is passed when the style hides
        // contribution icons. LargeContributionRenderedAction receives this delegate and the
        // transition for the final step.
        animator.fadeOutForLargeContribution(onEnd = {
            currentAnimationStage = AnimationStage.LARGE_CONTRIBUTION_FADED_OUT

            val (contributionText, contributionIconRes) = getLargeContributionTextAndIcon(it.contributionViewModel)
            val icon = if (animator.hypeTrainStyle.bannerConfig.isLargeContributionIconVisible)
                contributionIconRes
            else null
            animator.fadeInIconWithText(contributionText,
                    HypeTrainBannerAnimator.HypeTrainAnimationDuration.TEXT_LONG,
                    icon,
                    onEnd = LargeContributionRenderedAction(this, it))
        })
    }

    private fun renderCompleted(it: HypeTrainViewTransition.Completed) {
        pushEvent(ViewEvent.OnRenderStarted(it.event, it))
        // Fade out, scroll the success callout, then the completed level and the participation
        // totals.
        val scrollingAnnouncement = animator.renderEmotesForScrollingAnnouncement(it.successRes, it.calloutEmoteId)
        // CompletedScroll receives the animator, the prepared scrolling text, this delegate and
        // the transition to continue after the fade-out.
        animator.fadeOut(onEnd = CompletedScroll(animator, scrollingAnnouncement, this, it))
    }

    private fun renderStart(it: HypeTrainViewTransition.Start) {
        pushEvent(ViewEvent.OnRenderStarted(it.event, it))
        // Fade out, scroll the start callout, then the started instructions.
        val scrollingAnnouncement = animator.renderEmotesForScrollingAnnouncement(it.startedRes, it.emoteId)
        // StartScrollAction continues after the fade-out with the same kind of arguments as the
        // completed sequence.
        animator.fadeOut(onEnd = StartScrollAction(animator, scrollingAnnouncement, this, it))
    }

    private fun renderProgressUpdate(it: HypeTrainViewTransition.ProgressUpdate, subscribeButtonIconRes: Int?, userSubscriptionStatus: UserSubscriptionStatus) {
        pushEvent(ViewEvent.OnRenderStarted(it.event, it))

        // In this path OnRenderCompleted is pushed from the trailing onComplete lambda, which
        // renderDefault passes to the animator along with animate defaulting to true.
        renderDefault(it.newProgress, userSubscriptionStatus, subscribeButtonIconRes = subscribeButtonIconRes, goldenKappaTrain = it.event.execution.isGoldenKappaTrain, allTimeHighState = it.event.execution.progress.allTimeHighState ?: HypeTrainAllTimeHighState.NONE) {
            pushEvent(ViewEvent.OnRenderCompleted(it.event))
        }
    }

    private fun renderAllTimeHighReachedLevelUp(it: HypeTrainViewTransition.ProgressUpdate) {
        pushEvent(ViewEvent.OnRenderStarted(it.event, it))

        // The reached announcement uses a trophy instead of an emote, and AllTimeHighLevelUpScroll
        // continues after the fade-out.
        val scrollingAnnouncement = animator.renderTrophyForScrollingAllTimeHighAnnouncement(R.string.all_time_high_train_reached)
        animator.fadeOut(onEnd = AllTimeHighLevelUpScroll(animator, scrollingAnnouncement, this, it))
    }

    private fun renderCompletedAllTimeHigh(it: HypeTrainViewTransition.Completed) {
        pushEvent(ViewEvent.OnRenderStarted(it.event, it))

        val progress = it.event.execution.progress
        // Math.round on a double returns a Long, which is narrowed to Int. For example, progress
        // 1234 of goal 2000 gives 61.7, which rounds to 62.
        val progressPercentage = Math.round(progress.progress.toDouble() / progress.goal * 100).toInt()

        // The percentage and the last completed level are passed as strings into the annotated
        // resource, with an untinted trophy image.
        val announcement = annotationSpanHelper.createAnnotatedSpannable(
                R.string.hype_train_all_time_high_completed_level_info_no_escape,
                mapOf(
                        "trophy-icon" to AnnotationSpanArgType.LocalImage(
                                resId = tv.twitch.android.core.ui.kit.resources.R.drawable.trophy,
                                type = MediaSpan.Type.Reward)
                ),
                progressPercentage.toString(),
                it.lastCompletedLevel.toString()
        )

        // The all-time-high info first, then the level line and the participation totals.
        animator.fadeOut(onEnd = AllTimeHighCompletedInfoFadeIn(animator, this, announcement, it))
    }

    /**
     * Events pushed to this delegate's subscribers.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object OnBannerClicked : ViewEvent()
        /**
         * OnRenderStarted carries both the event and its transition, while OnRenderCompleted
         * carries only the event, so a listener pairs the two by event.
         */
        data class OnRenderStarted(val event: HypeTrainEvent.Ongoing, val activeTransition: HypeTrainViewTransition) : ViewEvent()
        data class OnRenderCompleted(val event: HypeTrainEvent.Ongoing) : ViewEvent()
        data class SubscribeClicked(val userSubscriptionStatus: UserSubscriptionStatus) : ViewEvent()
        object HideCountdownRequested : ViewEvent()
        object ShowCountdownRequested : ViewEvent()
    }

    /**
     * Each createViewDelegate call inflates a fresh binding, with no parent, from the activity's
     * LayoutInflater.
     */
    class Factory @Inject constructor(
        private val activity: FragmentActivity,
        private val annotationSpanHelper: AnnotationSpanHelper,
        private val pogcheerExperiment: PogcheerExperiment
    ) : ViewDelegateFactory<HypeTrainBannerViewDelegate>() {

        override fun createViewDelegate(): HypeTrainBannerViewDelegate {
            return HypeTrainBannerViewDelegate(HypeTrainEmptyLayoutBinding.inflate(LayoutInflater.from(activity)), annotationSpanHelper,
                pogcheerExperiment)
        }
    }

    /**
     * Steps of the multi-step animations that updateStyleForActiveAnimation distinguishes.
     * NOT_RUNNING is the initial value of currentAnimationStage.
     */
    enum class AnimationStage {
        NOT_RUNNING,
        LARGE_CONTRIBUTION_START,
        LARGE_CONTRIBUTION_FADED_OUT,
        COMPLETED_LEVEL,
        COMPLETED_PARTICIPATION
    }

    companion object
}
