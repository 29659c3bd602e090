/*
 * Runs the stream information editing screen. It finds views in the inflated layout and wraps
 * several of them in input, dropdown, countdown and language sub-delegates, which it exposes as
 * public fields. render takes a StreamInfoPresenter.StreamInfoState, shows or hides sections, and
 * sets click and checkbox listeners that push an Event built from that state. eventObserver merges
 * those pushed events with the header's action and dismiss clicks, mapped to
 * UpdateInformationClicked and Dismiss. create inflates fragment_stream_info without attaching it
 * to the parent.
 */
package tv.twitch.android.shared.creator.stream.info

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.Flowable
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.Checkbox
import tv.twitch.android.shared.language.picker.selection.SelectedLanguageViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.dialog.HeaderViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.shared.ui.menus.dropdown.DropDownSelectionViewDelegate
import tv.twitch.android.shared.ui.menus.message.CountdownTextViewDelegate
import tv.twitch.android.shared.ui.menus.textinput.TextInputViewDelegate

class StreamInfoViewDelegate(view: View) :
    RxViewDelegate<StreamInfoPresenter.StreamInfoState, StreamInfoViewDelegate.Event>(view) {
    sealed class Event : ViewDelegateEvent {
        object UpdateInformationClicked : Event()
        object Dismiss : Event()
        object ShareStreamClicked : Event()
        /**
         * requestedTimeSec is filled from state.params.commercialDuration when the run-ad button
         * is tapped.
         */
        data class RunAdClicked(val requestedTimeSec: Int) : Event()
        data class AddStreamMarkerClicked(val streamMarker: String) : Event()
        /**
         * Unlike its siblings this is a plain class, so two instances with the same isChecked
         * value are not equal.
         */
        class OnSponsoredStreamCheckChanged(val isChecked: Boolean) : Event()
        data class OnSponsoredStreamFootnoteClicked(val annotation: SponsoredStreamAnnotation) : Event()
    }

    /**
     * Tells listeners which of the two links in the sponsored stream footnote was tapped.
     */
    enum class SponsoredStreamAnnotation {
        Policy, HelpCenter
    }

    val titleInputViewDelegate = TextInputViewDelegate(
        context,
        findView(R.id.stream_info_title_input),
        editTextHintStringId = StringsR.string.title_your_stream,
        labelStringId = StringsR.string.title,
        errorStringId = StringsR.string.empty_titles_not_allowed
    )

    val notificationInputViewDelegate = TextInputViewDelegate(
        context,
        findView(R.id.stream_info_notification_input),
        StringsR.string.go_live_title,
        null,
        StringsR.string.one_noty_limit
    )

    val categoryViewDelegateContainer = findView<ViewGroup>(R.id.stream_info_category_picker).toContainer()
    val tagInputContainer = findView<ViewGroup>(R.id.stream_info_tag_input).toContainer()
    val matureContentSelectorContainer = findView<ViewGroup>(R.id.mature_content_selector_input).toContainer()
    val languageInfoViewDelegate = SelectedLanguageViewDelegate(findView(R.id.stream_info_selected_language))

    val adBreakViewDelegate = DropDownSelectionViewDelegate(
        context = context,
        view = findView(R.id.ad_break_duration_dropdown),
        hintTextId = StringsR.string.ad_breaks
    )

    val adPrerollViewDelegate = CountdownTextViewDelegate(
        context,
        findView(R.id.ad_preroll_countdown_text),
        CountdownTextViewDelegate.CountdownTextViewModel(StringsR.string.rev_share_prerolls_disabled)
    )

    val streamMarkerInputViewDelegate = TextInputViewDelegate(
        context,
        findView(R.id.stream_markers_input),
        labelStringId = StringsR.string.stream_markers,
        editTextHintStringId = StringsR.string.stream_markers_hint
    )

    /**
     * Internal, so code in this module can reach the bottom sheet but other modules cannot.
     */
    internal val bottomSheetViewDelegate =
        BottomSheetBehaviorViewDelegate.create(findView(R.id.bottom_sheet_behavior_coordinator_layout))

    /**
     * Reads headerViewDelegate, which is declared further down, so this must only run after
     * construction has finished.
     */
    override fun eventObserver(): Flowable<Event> {
        return super.eventObserver().mergeWith(
            headerViewDelegate.eventObserver().map {
                // The when covers both header events with no else branch, so it must be updated if
                // HeaderViewDelegate.Event gains a subtype.
                when (it) {
                    is HeaderViewDelegate.Event.ActionButtonClicked -> Event.UpdateInformationClicked
                    is HeaderViewDelegate.Event.DismissClicked -> Event.Dismiss
                }
            }
        )
    }

    private val headerViewDelegate =
        HeaderViewDelegate(
            contentView,
            StringResource.fromStringId(StringsR.string.stream_info),
            StringResource.fromStringId(StringsR.string.save)
        )

    private val shareStreamButton = findView<View>(R.id.share_stream_button)

    private val adBreakView = findView<View>(R.id.ad_break_container)

    private val runAdButton = findView<View>(R.id.run_ad_button)

    private val addStreamMarkerButton = findView<View>(R.id.add_stream_marker_button)

    private val sponsoredStreamCheckbox = findView<Checkbox>(R.id.sponsored_stream_checkbox)

    private val sponsoredStreamFootnote = findView<AppCompatTextView>(R.id.sponsored_stream_footnote)

    private val sponsoredStreamContainer = findView<View>(R.id.sponsored_stream_container)

    companion object {
        fun create(inflater: LayoutInflater, container: ViewGroup?): StreamInfoViewDelegate {
            return StreamInfoViewDelegate(
                inflater.inflate(R.layout.fragment_stream_info, container, false)
            )
        }
    }

    override fun render(state: StreamInfoPresenter.StreamInfoState) {
        // The header flag follows the title: a currentTitle of "" gives false, while "Live" gives
        // true.
        headerViewDelegate.render(HeaderViewDelegate.State(state.params.currentTitle.isNotEmpty()))

        // Listeners are set again on every render, so each lambda holds the state from the latest
        // render and replaces the previous one.
        shareStreamButton.setOnClickListener {
            pushEvent(Event.ShareStreamClicked)
        }

        // The ad break section depends only on whether the list is null, so an empty
        // commercialTimesList still shows it.
        adBreakView.visibilityForBoolean(state.params.commercialTimesList != null)

        runAdButton.setOnClickListener {
            // commercialDuration is read from the state captured by this render, not from any
            // later selection that has not yet been rendered.
            pushEvent(Event.RunAdClicked(state.params.commercialDuration))
        }

        addStreamMarkerButton.setOnClickListener {
            pushEvent(Event.AddStreamMarkerClicked(state.params.currentStreamMarker))
        }
        // The checked state is applied even when the section is hidden below, so the checkbox
        // keeps the state's value either way.
        sponsoredStreamCheckbox.setChecked(state.params.isStreamSponsored)
        if (state.params.isSponsoredStreamsEnabled) {
            sponsoredStreamContainer.visibility = View.VISIBLE
            // Only this branch sets the listener, so no checkbox events are pushed while sponsored
            // streams are disabled, unless an earlier render has already attached a listener.
            sponsoredStreamCheckbox.setOnCheckedChangeListener { _, isChecked ->
                pushEvent(Event.OnSponsoredStreamCheckChanged(isChecked))
            }
            // The map keys name the annotations in sponsored_stream_subtitle_1, and each matching
            // annotated span becomes an underlined clickable link that pushes the matching
            // SponsoredStreamAnnotation.
            val spannable: Spannable = AnnotationSpanHelper(contentView.context)
                .createAnnotatedSpannable(
                    StringsR.string.sponsored_stream_subtitle_1,
                    mapOf(
                        "branded_content_tos" to AnnotationSpanArgType.UnderlinedClickable {
                            pushEvent(Event.OnSponsoredStreamFootnoteClicked(SponsoredStreamAnnotation.Policy))
                        },
                        "branded_content_help_center" to AnnotationSpanArgType.UnderlinedClickable {
                            pushEvent(Event.OnSponsoredStreamFootnoteClicked(SponsoredStreamAnnotation.HelpCenter))
                        }
                    )
                )
            // A clickable span only reacts to taps when the TextView has a LinkMovementMethod, so
            // without this line the footnote links would not respond.
            sponsoredStreamFootnote.movementMethod = LinkMovementMethod.getInstance()
            sponsoredStreamFootnote.text = spannable
        } else {
            // GONE also takes the container out of the layout, so it leaves no blank space.
            sponsoredStreamContainer.visibility = View.GONE
        }
    }
}
