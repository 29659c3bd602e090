/*
 * Renders the stream info mature content section: a tappable selector, a disclosure line with a
 * policy link, a row of label pills and an optional time-lock alert. render switches on the
 * presenter State. Active shows the labels and the alert, Error swaps in the error frame, and Idle
 * hides the whole view. Each pill's style is chosen from its label's lock. Tapping a pill sends
 * LabelRemoved or LockedLabelSelected, while the selector and the link send their own events.
 */
package tv.twitch.android.shared.mature.content.streaminfo

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.ContentLabelLock
import tv.twitch.android.models.tags.MatureTag
import tv.twitch.android.shared.mature.content.R
import tv.twitch.android.shared.mature.content.streaminfo.StreamInfoMatureContentSelectorPresenter.Event
import tv.twitch.android.shared.mature.content.streaminfo.StreamInfoMatureContentSelectorPresenter.State
import tv.twitch.android.shared.tags.TagStyle
import tv.twitch.android.shared.tags.TagsPillViewDelegate
import tv.twitch.android.shared.tags.TagsListViewLayout
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.core.strings.R as StringsR

class StreamInfoMatureContentSelectorViewDelegate(
    context: Context,
    annotationSpanHelper: AnnotationSpanHelper,
    private val transitionHelper: TransitionHelper
) : RxViewDelegate<State, Event.View>(
    LayoutInflater.from(context).inflate(R.layout.stream_info_mature_content_selector, null, false)
) {

    private val tagsListView = findView<ViewGroup>(R.id.mature_content_tags_container)
    private val matureContentSelector = findView<View>(R.id.mature_content_selector)
    private val matureContentErrorFrame = findView<ViewGroup>(R.id.mature_content_error_frame)
    private val matureContentActiveGroup = findView<Group>(R.id.mature_content_active_views)
    private val disclosureLabel = findView<TextView>(R.id.mature_content_disclosure_label)
    /**
     * Pills are added to this container, built by TagsListViewLayout over tagsListView, while
     * visibility is toggled on tagsListView itself.
     */
    private val tagContainer = TagsListViewLayout.create(context, tagsListView, true).tagContainer
    private val alertViewDelegate = MatureContentAlertViewDelegate(findView(R.id.content_label_warning))

    init {
        matureContentSelector.setOnClickListener {
            pushEvent(Event.View.MatureContentSelectorClicked)
        }
        // LinkMovementMethod lets the annotated link receive taps; the disclosure text is set once
        // here and render never changes it.
        disclosureLabel.movementMethod = LinkMovementMethod.getInstance()
        disclosureLabel.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.content_maturity_disclosure_with_link_1,
            mapOf(
                "policy_pages" to AnnotationSpanArgType.URLSpan { pushEvent(Event.View.LearnMoreClicked) }

            )
        )
    }

    private fun bindContentLabels(contentLabels: List<ContentLabel>) {
        // Clearing first keeps repeated renders from stacking duplicate pills. Disabled labels are
        // then dropped, and the list view is hidden when none remain. For example, labels [A
        // enabled, B disabled] show one pill, for A.
        tagContainer.removeAllViews()
        val enabledLabels = contentLabels.filter { it.isEnabled }
        tagsListView.visibilityForBoolean(enabledLabels.isNotEmpty())
        enabledLabels.forEach { createAndBindPillViewDelegate(it) }
    }

    private fun createAndBindPillViewDelegate(label: ContentLabel) {
        val tagPillViewDelegate = TagsPillViewDelegate(context, tagContainer, true)
        val tagStyle = getTagStyleFromLabel(label)
        // The click callback checks the computed style: removable pills report a removal, locked
        // pills report a locked selection, and any other style does nothing.
        tagPillViewDelegate.bindTag(MatureTag(label.localizedName), tagStyle) {
            when (tagStyle) {
                TagStyle.REMOVABLE -> pushEvent(Event.View.LabelRemoved(label))
                TagStyle.LOCKED -> pushEvent(Event.View.LockedLabelSelected(label))
                else -> {
                    // No op
                }
            }
        }
        tagContainer.addView(tagPillViewDelegate.contentView)
    }

    private fun getTagStyleFromLabel(label: ContentLabel): TagStyle {
        // Exhaustive over the three lock kinds: time and category locks both map to LOCKED, and
        // NotLocked maps to REMOVABLE.
        return when (label.lock) {
            is ContentLabelLock.TimeLocked,
            is ContentLabelLock.CategoryLocked -> TagStyle.LOCKED
            is ContentLabelLock.NotLocked -> TagStyle.REMOVABLE
        }
    }

    private fun maybeDisplayAlert(hasAlert: Boolean) {
        // The alert is shown and then given its text, which comes from a fixed resource rather
        // than from the State.
        if (hasAlert) {
            alertViewDelegate.show()
            alertViewDelegate.render(
                MatureContentAlertViewDelegate.State(
                    context.resources.getString(StringsR.string.content_time_locked_alert)
                )
            )
        } else {
            alertViewDelegate.hide()
        }
    }

    @Suppress("LongMethod")
    override fun render(state: State) {
        // Starting a delayed transition before any visibility change animates the switch between
        // states.
        transitionHelper.beginDelayedTransition(contentView)
        when (state) {
            is State.Active -> {
                show()
                matureContentErrorFrame.visibilityForBoolean(false)
                matureContentActiveGroup.visibilityForBoolean(true)
                maybeDisplayAlert(state.hasAlert)
                bindContentLabels(state.contentLabels)
            }
            // Error only flips the two containers, so the previous pills and alert are left as
            // they were.
            State.Error -> {
                show()
                matureContentErrorFrame.visibilityForBoolean(true)
                matureContentActiveGroup.visibilityForBoolean(false)
            }
            State.Idle -> {
                hide()
            }
        }
    }
}
