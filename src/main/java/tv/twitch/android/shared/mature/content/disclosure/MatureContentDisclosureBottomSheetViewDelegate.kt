/*
 * Renders the disclosure bottom sheet for the presenter's two states and turns its two buttons
 * into Dismiss and ManageSettings events. The layout is inflated without a parent, and the title,
 * body and button views are looked up once from it. Each call to render rewrites the title, and
 * sets or hides the body, to match the incoming state.
 */
package tv.twitch.android.shared.mature.content.disclosure

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.shared.mature.content.R

class MatureContentDisclosureBottomSheetViewDelegate(
    context: Context,
) : RxViewDelegate<MatureContentDisclosureBottomSheetPresenter.State, MatureContentDisclosureBottomSheetViewDelegate.Event>(
    contentView = LayoutInflater.from(context).inflate(R.layout.mature_content_disclosure_bottom_sheet, null, false),
) {

    /**
     * Neither object carries data; the presenter decides what dismissing and managing settings do.
     */
    sealed class Event : ViewDelegateEvent {
        data object Dismiss : Event()
        data object ManageSettings : Event()
    }

    private val titleText: TextView = contentView.findViewById(R.id.bottom_sheet_disclosure_title)
    private val bodyText: TextView = contentView.findViewById(R.id.bottom_sheet_disclosure_body)
    private val settingsButton: TitleSmall = contentView.findViewById(R.id.bottom_sheet_disclosure_settings)
    private val closeButton: TitleSmall = contentView.findViewById(R.id.bottom_sheet_disclosure_close)

    init {
        closeButton.setOnClickListener {
            pushEvent(Event.Dismiss)
        }

        settingsButton.setOnClickListener {
            pushEvent(Event.ManageSettings)
        }
    }

    override fun render(state: MatureContentDisclosureBottomSheetPresenter.State) {
        when (state) {
            is MatureContentDisclosureBottomSheetPresenter.State.MatureContent -> {
                // A non-null channel name is formatted into the title; null falls back to a title
                // string with no name argument.
                titleText.text = if (state.channelName != null) {
                    context.getString(
                        tv.twitch.android.core.strings.R.string.ccl_stopsign_desc,
                        state.channelName,
                    )
                } else {
                    context.getString(
                        tv.twitch.android.core.strings.R.string.ccl_stopsign_desc_fallback,
                    )
                }

                // The label string arrives already joined and formatted by the presenter and is
                // inserted into the labels sentence.
                bodyText.text = context.getString(
                    tv.twitch.android.core.strings.R.string.ccl_stopsign_labels,
                    state.contentTagsString,
                )
                // Visibility is set back to visible because the Error branch hides the body;
                // without this, a later MatureContent render would keep the body hidden.
                bodyText.visibility = View.VISIBLE
            }

            is MatureContentDisclosureBottomSheetPresenter.State.Error -> {
                titleText.text = if (state.channelName != null) {
                    context.getString(
                        tv.twitch.android.core.strings.R.string.ccl_bottom_sheet_mature_error_title,
                        state.channelName,
                    )
                } else {
                    context.getString(
                        tv.twitch.android.core.strings.R.string.ccl_bottom_sheet_mature_error_title_fallback,
                    )
                }

                // The error state has no body text, so the body takes no space in the layout
                // instead of being left empty.
                bodyText.visibility = View.GONE
            }
        }
    }
}
