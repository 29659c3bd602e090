/*
 * Draws a community highlight banner from either a full or a compact state and turns user taps and
 * countdown completion into events pushed through the Rx view delegate. render picks the branch by
 * state type, and each branch sets up the call-to-action, the leading icon, the title and
 * subtitle, and the countdown bar. The compact branch hides the action button, the title icon and
 * the menu button. One countdown listener is reused by every countdown start, and the action
 * button gets a new click handler on each full render, because its event depends on the state's
 * action type.
 */
package tv.twitch.android.shared.community.highlights

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class DefaultCommunityHighlightViewDelegate(context: Context) :
    RxViewDelegate<DefaultCommunityHighlightViewDelegate.State, DefaultCommunityHighlightViewDelegate.Event>(
        context,
        LayoutInflater.from(context).inflate(R.layout.default_community_highlight_layout, null)
    ) {
    /**
     * Taps anywhere on this container emit BannerClicked, which is separate from the CTA and menu
     * taps wired in init.
     */
    private val container: ViewGroup = findView(R.id.highlight_container)
    /**
     * Network widget used only for BannerIcon.ImageUrl; the drawable variants go to defaultIcon
     * instead.
     */
    private val icon: NetworkImageWidget = findView(R.id.highlight_icon)
    private val defaultIcon: ImageView = findView(R.id.default_icon)
    private val actionButton: ImageView = findView(R.id.banner_action_icon)
    private val title: TextView = findView(R.id.highlight_header)
    private val subtitle: TextView = findView(R.id.highlight_subheader)
    private val menuButton: ButtonIcon = findView(R.id.menu_button)
    private val cta: TextView = findView(R.id.highlight_cta)
    private val progressBar: CountdownProgressBarWidget = findView(R.id.highlight_progress_indicator)
    private val titleIcon: ImageView = findView(R.id.title_icon)

    /**
     * These three listeners never change, so they are set once here; actionButton is bound in
     * handleSecondaryActions instead.
     */
    init {
        container.setOnClickListener { pushEvent(Event.BannerClicked) }
        cta.setOnClickListener { pushEvent(Event.CTAClicked) }
        menuButton.setOnClickListener { pushEvent(Event.MenuOptionsClicked) }
    }

    /**
     * Shared by every countdown start. On completion it emits CountdownComplete and then cancels
     * the bar, so the finished countdown does not keep running.
     */
    private val listener = object : CountdownProgressBarWidget.Listener {
        override fun onComplete() {
            pushEvent(Event.CountdownComplete)
            progressBar.cancel()
        }

        override fun onCanceled() {
        }
    }

    /**
     * DismissClicked, ExpandClicked and CollapseClicked come only from actionButton, and which one
     * depends on the rendered BannerActionType.
     */
    sealed class Event : ViewDelegateEvent {
        object BannerClicked : Event()
        object DismissClicked : Event()
        object CollapseClicked : Event()
        object ExpandClicked : Event()
        object CTAClicked : Event()
        object CountdownComplete : Event()
        object MenuOptionsClicked : Event()
    }

    sealed class State : ViewDelegateState {
        /**
         * Full banner. titleIcon is a drawable resource id, or null to hide it. A null
         * subtitleLineLimit lifts the subtitle line cap.
         */
        data class Visible(
            val title: CharSequence,
            val subtitle: CharSequence?,
            val ctaText: CtaType = CtaType.None,
            val bannerIcon: BannerIcon? = null,
            val bannerActionType: BannerActionType = BannerActionType.None,
            val countdownModel: BannerCountdown? = null,
            val titleIcon: Int? = null,
            val subtitleLineLimit: Int? = null,
            val annotationSpanHelper: AnnotationSpanHelper? = null,
            val forceSingleLineTitle: Boolean = false,
            val menuOptionsEnabled: Boolean = false,
        ) : State()

        /**
         * Reduced banner with no subtitle, action button, menu or title icon; render hides those
         * views for this state.
         */
        data class Compact(
            val title: CharSequence,
            val bannerIcon: BannerIcon? = null,
            val ctaText: CtaType = CtaType.None,
            val countdownModel: BannerCountdown? = null,
            val forceSingleLineTitle: Boolean = false,
        ) : State()
    }

    /**
     * For None, the old image and listener stay on the button, but the button is hidden, so no tap
     * can reach the listener.
     */
    private fun handleSecondaryActions(state: State.Visible) {
        when (state.bannerActionType) {
            BannerActionType.Dismissible -> {
                actionButton.setImageResource(tv.twitch.android.core.ui.kit.resources.R.drawable.close)
                actionButton.setOnClickListener { pushEvent(Event.DismissClicked) }
            }
            BannerActionType.Expandable -> {
                actionButton.setImageResource(tv.twitch.android.core.ui.kit.resources.R.drawable.glyph_down)
                actionButton.setOnClickListener { pushEvent(Event.ExpandClicked) }
            }
            BannerActionType.Collapsable -> {
                actionButton.setImageResource(tv.twitch.android.core.ui.kit.resources.R.drawable.glyph_up)
                actionButton.setOnClickListener { pushEvent(Event.CollapseClicked) }
            }
            BannerActionType.None -> {}
        }
        actionButton.isVisible = state.bannerActionType != BannerActionType.None
    }

    /**
     * A null limit becomes Integer.MAX_VALUE, which lets the subtitle wrap freely.
     */
    private fun handleSubtitleLineLimit(lineLimit: Int?) {
        if (lineLimit != null) {
            subtitle.maxLines = lineLimit
        } else {
            subtitle.maxLines = Integer.MAX_VALUE
        }
    }

    /**
     * The spannable and its target view go to GlideHelper before the text is set. In render this
     * replaces the plain title that updateTextBySubtitleOrLineLimit set just before.
     */
    private fun setIconInsideInSpannedTitleTextView(spannedTitle: Spannable, textView: TextView) {
        GlideHelper.loadImagesFromSpannedAndGetTargets(
            context,
            spannedTitle,
            textView
        )
        textView.text = spannedTitle
    }

    /**
     * Drawable clears the background and the tint, so a view that was last shown with
     * DrawableWithBackground loses the purple circle and white tint. A null icon hides both image
     * views.
     */
    private fun setIconVisibility(icon: BannerIcon?) {
        this.icon.visibilityForBoolean(icon is BannerIcon.ImageUrl)
        defaultIcon.visibilityForBoolean(
            icon is BannerIcon.DrawableWithBackground ||
                icon is BannerIcon.Drawable
        )
        if (icon is BannerIcon.Drawable) {
            defaultIcon.setImageResource(icon.res)
            defaultIcon.setBackgroundResource(0)
            defaultIcon.imageTintList = null
        } else if (icon is BannerIcon.DrawableWithBackground) {
            defaultIcon.setImageResource(icon.res)
            defaultIcon.setBackgroundResource(tv.twitch.android.core.resources.R.drawable.ic_circle_filled_purple)
            defaultIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    tv.twitch.android.core.ui.kit.resources.R.color.white
                )
            )
        } else if (icon is BannerIcon.ImageUrl) {
            this.icon.setImageURL(icon.url)
        }
    }

    /**
     * Uses the text view's own context rather than the delegate's.
     */
    private fun setImageInsideInSpannedSubTitle(subTitleTextView: TextView, subTitle: Spannable) {
        val context = subTitleTextView.context
        GlideHelper.loadImagesFromSpannedAndGetTargets(
            context,
            subTitle,
            subTitleTextView
        )
        subTitleTextView.text = subTitle
    }

    private fun setTitleIcon(iconRes: Int?) {
        if (iconRes != null) {
            titleIcon.setImageResource(iconRes)
            titleIcon.visibility = View.VISIBLE
        } else titleIcon.visibility = View.GONE
    }

    /**
     * None hides the view but leaves its old text. Text clears any start drawable, and Icon clears
     * the text and puts the drawable at the left.
     */
    private fun setValueOnCta(ctaView: TextView, ctaType: CtaType) {
        ctaView.visibilityForBoolean(ctaType != CtaType.None)
        if (ctaType is CtaType.Text) {
            ctaView.text = ctaType.text.getString(ctaView.context)
            ctaView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (ctaType is CtaType.Icon) {
            ctaView.text = ""
            ctaView.setCompoundDrawablesWithIntrinsicBounds(ctaType.res, 0, 0, 0)
        }
    }

    /**
     * The bar is cancelled before each start, so a re-render restarts from the new remaining time.
     * For example, duration 30000 and remaining 12000 start the bar at 12000 of a 30000 maximum
     * (40%), decreasing in steps of stepSizeMs. Both Long values are narrowed with toInt, so they
     * must fit in an Int. cancelOnDetach = false keeps the countdown running while the view is
     * detached.
     */
    private fun setupBannerProgress(countdownData: BannerCountdown?) {
        if (countdownData != null) {
            progressBar.cancel()
            progressBar.start(
                countdownData.remainingTimeMS.toInt(),
                countdownData.stepSizeMs,
                isDecreasing = true,
                cancelOnDetach = false,
                listener = listener,
                maxValue = countdownData.durationMS.toInt()
            )
        } else {
            // With no countdown, the bar is stopped and emptied rather than hidden.
            progressBar.cancel()
            progressBar.setProgress(0)
        }
    }

    /**
     * The title may use two lines only when there is no subtitle: ("Live", null, false) gives 2
     * lines and ("Live", "Now", false) gives 1 line. forceSingleLineTitle matters only when the
     * subtitle is null or empty, and an empty subtitle counts as absent.
     */
    private fun updateTextBySubtitleOrLineLimit(
        title: CharSequence,
        subtitle: CharSequence?,
        forceSingleLineTitle: Boolean
    ) {
        this.title.text = title

        if (subtitle.isNullOrEmpty()) {
            if (forceSingleLineTitle) {
                this.title.maxLines = 1
                this.subtitle.isVisible = false
            } else {
                this.title.maxLines = 2
                this.subtitle.isVisible = false
            }
        } else {
            this.title.maxLines = 1
            this.subtitle.text = subtitle
            this.subtitle.isVisible = true
        }
    }

    /**
     * In the full branch, the spanned title and subtitle are assigned after the plain text and
     * line limits, so their spans are what finally show.
     */
    override fun render(state: State) {
        defaultIcon.visibilityForBoolean(state is State.Compact)

        if (state is State.Visible) {
            setValueOnCta(cta, state.ctaText)
            setIconVisibility(state.bannerIcon)
            updateTextBySubtitleOrLineLimit(state.title, state.subtitle, state.forceSingleLineTitle)
            handleSecondaryActions(state)
            setupBannerProgress(state.countdownModel)
            handleSubtitleLineLimit(state.subtitleLineLimit)
            menuButton.visibilityForBoolean(state.menuOptionsEnabled)
            setTitleIcon(state.titleIcon)
            setIconInsideInSpannedTitleTextView(SpannableString.valueOf(state.title), title)
            // A non-null subtitle is always re-set here, even an empty one that
            // updateTextBySubtitleOrLineLimit has already hidden.
            state.subtitle?.let { subtitle ->
                setImageInsideInSpannedSubTitle(this.subtitle, SpannableString.valueOf(subtitle))
            }
        } else if (state is State.Compact) {
            setValueOnCta(cta, state.ctaText)
            setIconVisibility(state.bannerIcon)
            // Passing a null subtitle hides the subtitle view and lets the title take one or two
            // lines, depending on forceSingleLineTitle.
            updateTextBySubtitleOrLineLimit(state.title, null, state.forceSingleLineTitle)
            setupBannerProgress(state.countdownModel)
            actionButton.isVisible = false
            titleIcon.isVisible = false
            menuButton.isVisible = false
        }
    }

    sealed class CtaType {
        data class Text(val text: StringResource) : CtaType()
        data class Icon(@DrawableRes val res: Int) : CtaType()

        // This class is meant to hide the view
        object None : CtaType()
    }

    sealed class BannerActionType {
        object None : BannerActionType()
        object Dismissible : BannerActionType()
        object Expandable : BannerActionType()
        object Collapsable : BannerActionType()
    }

    sealed class BannerIcon {
        data class ImageUrl(val url: String) : BannerIcon()
        data class Drawable(@DrawableRes val res: Int) : BannerIcon()
        data class DrawableWithBackground(@DrawableRes val res: Int) : BannerIcon()
    }

    /**
     * All times are in milliseconds. remainingTimeMS is where the decreasing bar starts,
     * durationMS is its maximum, and stepSizeMs is the tick size.
     */
    data class BannerCountdown(
        val durationMS: Long,
        val remainingTimeMS: Long,
        val stepSizeMs: Int = 100
    )
}
