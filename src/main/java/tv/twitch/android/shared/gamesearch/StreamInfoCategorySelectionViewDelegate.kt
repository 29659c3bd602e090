/*
 * Shows the category part of a stream-info form: either a tappable search prompt, or a card for
 * the chosen category with its box art, follower and viewer counts and notices. The init block
 * looks up every view first. Only then does it wire click listeners and run the span and outline
 * setup, because those helpers read the fields it fills. Taps become presenter events through
 * pushEvent, and render maps each State back onto visibility and text.
 */
package tv.twitch.android.shared.gamesearch

import android.content.Context
import android.graphics.Outline
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.createFollowerAndViewerCountSubtitle
import tv.twitch.android.shared.tags.TagsListViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.NullableUtils

class StreamInfoCategorySelectionViewDelegate(context: Context, private val transitionHelper: TransitionHelper) : RxViewDelegate<StreamInfoCategorySelectionPresenter.State, StreamInfoCategorySelectionPresenter.Event>(LayoutInflater.from(context).inflate(R.layout.stream_info_category_selection_layout, null, false)) {
    private val categoryContainer: ViewGroup
    private val categoryMetadata: TextView
    private val categoryTitle: TextView
    private val categoryBoxArt: NetworkImageWidget
    private val closeIcon: View
    /**
     * Null when the inflated layout has no category_tags_container; otherwise it wraps that
     * container and is public so other code can drive it.
     */
    val tagsViewDelegate: TagsListViewDelegate?
    private val gameSearchLayout: ViewGroup
    private val sectionHeader: TextView
    private val summaryView: TextView
    private val djProgramCallout: View
    private val disabledVodsAndClipsWarning: View
    private val disabledVodsAndClipsWarningDescription: TextView
    private val matureContentWarning: TextView
    private val djProgramCalloutLearnMoreButton: Button
    private val djProgramCalloutJoinProgramButton: Button
    /**
     * Rounds only the box art's start-side corners by pushing the outline one radius past the end
     * edge, so those corners fall outside the view. With width 100 and radius 8 in LTR the rect
     * spans 0..108, giving round left and square right corners; RTL spans -8..100. Direction is
     * read once here, not on each outline call.
     */
    private fun setBoxArtOutline() {
        val isLTR = (categoryBoxArt.layoutDirection == View.LAYOUT_DIRECTION_LTR)
        categoryBoxArt.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                categoryContainer.outlineProvider
                val cornerRadius: Float
                cornerRadius = context.resources
                        .getDimension(tv.twitch.android.core.ui.kit.R.dimen.corner_radius_medium)
                outline.setRoundRect(
                        if (isLTR) 0 else -cornerRadius.toInt(),
                        0,
                        view.width + if (isLTR) cornerRadius.toInt() else 0,
                        view.height,
                        cornerRadius)
            }
        }
        // Without this the outline only shapes shadows, and the image itself would not be cut to
        // the rounded shape.
        categoryBoxArt.clipToOutline = true
    }

    /**
     * Inserts the localized learn-more text into the description and turns just that substring
     * into a link that pushes DisabledVodsAndClipsLearnMoreClicked.
     */
    private fun setupDisabledVodsAndClipsDescriptionSpan() {
        val learnMore = context.getString(StringsR.string.learn_more)
        val description = context.getString(StringsR.string.disabled_vods_clips_description)
        val formattedDescription = String.format(description, learnMore)
        val descriptionSpannable = SpannableStringBuilder(formattedDescription)
        val startIndex = descriptionSpannable.indexOf(learnMore)
        val endIndex = startIndex + learnMore.length
        val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        descriptionSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                pushEvent(StreamInfoCategorySelectionPresenter.Event.DisabledVodsAndClipsLearnMoreClicked)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draw the link in the regular text color
                ds.linkColor = ds.color
                // The base call still sets the text color to linkColor and underlines it, so the
                // link keeps its underline but uses the normal text color.
                super.updateDrawState(ds)
            }
        }, startIndex, endIndex, flags)
        disabledVodsAndClipsWarningDescription.text = descriptionSpannable
        // Needed for the ClickableSpan to receive taps; without a movement method the TextView
        // ignores them.
        disabledVodsAndClipsWarningDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupDjCalloutCtaButtons() {
        djProgramCalloutJoinProgramButton.setOnClickListener { pushEvent(StreamInfoCategorySelectionPresenter.Event.DjCalloutJoinProgramClicked) }
        djProgramCalloutLearnMoreButton.setOnClickListener { pushEvent(StreamInfoCategorySelectionPresenter.Event.DjCalloutLearnMoreClicked) }
    }

    /**
     * Starts a delayed transition first so every visibility change below animates as one step.
     */
    public override fun render(state: StreamInfoCategorySelectionPresenter.State) {
        transitionHelper.beginDelayedTransition(contentView)
        // The two states are exclusive, so at most one of the search prompt and the category card
        // is shown.
        gameSearchLayout.visibility = if (state is StreamInfoCategorySelectionPresenter.State.NoCategoryChosen) View.VISIBLE else View.GONE
        categoryContainer.visibility = if (state is StreamInfoCategorySelectionPresenter.State.CategoryChosen) View.VISIBLE else View.GONE
        if (state is StreamInfoCategorySelectionPresenter.State.CategoryChosen) {
            categoryTitle.text = state.category.displayName
            sectionHeader.contentDescription = context.getString(StringsR.string.header_description_talkback, sectionHeader.text, state.category.displayName)
            categoryBoxArt.setImageURL(state.category.boxArtUrl)
            categoryMetadata.text = state.category.createFollowerAndViewerCountSubtitle(context)
            djProgramCallout.visibility = if (state.isDjProgramCalloutVisible) View.VISIBLE else View.GONE
            disabledVodsAndClipsWarning.visibility = if (state.isDisabledVodsAndClipsWarningVisible) View.VISIBLE else View.GONE
            // The summary and the mature warning are mutually exclusive, both driven by isMature.
            summaryView.visibility = if (state.isMature == false) View.VISIBLE else View.GONE
            matureContentWarning.visibility = if (state.isMature) View.VISIBLE else View.GONE
        } else if (state == StreamInfoCategorySelectionPresenter.State.NoCategoryChosen) {
            // TalkBack announces the header with the select-a-category prompt in the place where a
            // category name would go.
            sectionHeader.contentDescription = context.getString(StringsR.string.header_description_talkback, sectionHeader.text, context.getString(StringsR.string.select_a_category))
            summaryView.visibility = View.VISIBLE
            djProgramCallout.visibility = View.GONE
            disabledVodsAndClipsWarning.visibility = View.GONE
            matureContentWarning.visibility = View.GONE
        }
    }

    init {
        sectionHeader = findView(R.id.category_title)
        categoryTitle = findView(R.id.game_name)
        categoryMetadata = findView(R.id.game_metadata)
        summaryView = findView(R.id.summary_message)
        djProgramCallout = findView(R.id.dj_program_callout)
        // The callout buttons and the warning description are looked up inside their own
        // containers rather than from the root view.
        djProgramCalloutLearnMoreButton = djProgramCallout.findViewById(R.id.learn_more_button)
        djProgramCalloutJoinProgramButton = djProgramCallout.findViewById(R.id.join_program_button)
        disabledVodsAndClipsWarning = findView(R.id.disabled_vods_and_clips_warning)
        disabledVodsAndClipsWarningDescription = disabledVodsAndClipsWarning.findViewById(R.id.disabled_vods_and_clips_warning_description)
        matureContentWarning = findView(R.id.mature_content_warning)
        gameSearchLayout = findView(R.id.game_search_click_layout)
        categoryBoxArt = findView(R.id.category_box_art)
        categoryContainer = findView(R.id.category_container)
        closeIcon = findView(R.id.close_icon)
        tagsViewDelegate = NullableUtils.ifNotNull(findView<View>(R.id.category_tags_container)) {
            TagsListViewDelegate(context, it as ViewGroup, false)
        }

        gameSearchLayout.setOnClickListener {
            pushEvent(StreamInfoCategorySelectionPresenter.Event.CategoryClicked)
        }
        closeIcon.setOnClickListener { pushEvent(StreamInfoCategorySelectionPresenter.Event.CloseClicked) }
        setupDjCalloutCtaButtons()
        setupDisabledVodsAndClipsDescriptionSpan()
        setBoxArtOutline()
    }
}
