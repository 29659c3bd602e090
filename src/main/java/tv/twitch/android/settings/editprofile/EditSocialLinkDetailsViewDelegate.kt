/*
 * Shows the editor for one social link: a title input, a URL input and a delete button. Typing in
 * either input and tapping delete become Events that are pushed out to subscribers, and render
 * applies the presenter's State back onto the view. The text fields are filled only while the
 * editor state is Initial. URL error marking follows urlInputState on every render, whatever the
 * editor state.
 */
package tv.twitch.android.settings.editprofile

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.settings.R
import tv.twitch.android.shared.ui.elements.input.InputViewDelegate
import tv.twitch.android.core.strings.R as StringsR

class EditSocialLinkDetailsViewDelegate(view: View) :
    RxViewDelegate<EditSocialLinkDetailsPresenter.State, EditSocialLinkDetailsViewDelegate.Event>(view) {

    sealed class Event : ViewDelegateEvent {
        data class TitleChanged(val title: String) : Event()
        data class UrlChanged(val url: String) : Event()
        object DeleteButtonPressed : Event()
    }

    /**
     * Inflates the layout without attaching it to the parent, so the caller decides where the
     * returned view goes.
     */
    constructor(inflater: LayoutInflater, viewGroup: ViewGroup?) : this(inflater.inflate(R.layout.edit_social_link_details, viewGroup, false))

    private val titleInput = InputViewDelegate(context, findView(R.id.title_input))
    private val urlInput = InputViewDelegate(context, findView(R.id.url_input))
    private val deleteButton: TextView = findView(R.id.edit_profile_delete_social_link_button)

    init {
        val titleLabel = titleInput.context.getString(StringsR.string.edit_profile_edit_social_link_title_label)
        titleInput.setLabel(titleLabel)
        titleInput.addTextChangedListener { newText: CharSequence ->
            pushEvent(Event.TitleChanged(newText.toString()))
        }
        // The title input takes focus as soon as the view is built, so the user can start with the
        // title.
        titleInput.requestFocus()

        val urlLabel = urlInput.context.getString(StringsR.string.edit_profile_edit_social_link_url_label)
        urlInput.setLabel(urlLabel)
        // Combines the text class with the URI variation, which asks the keyboard for a layout
        // suited to web addresses.
        urlInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
        urlInput.addTextChangedListener { newText: CharSequence ->
            pushEvent(Event.UrlChanged(newText.toString()))
        }

        deleteButton.setOnClickListener { pushEvent(Event.DeleteButtonPressed) }
    }

    private fun initializeTextFields(state: EditSocialLinkDetailsPresenter.State) {
        titleInput.setText(state.title)
        // An empty URL starts out with the scheme prefilled
        urlInput.setText(state.url.takeIf { it.isNotEmpty() } ?: "https://")
    }

    override fun render(state: EditSocialLinkDetailsPresenter.State) {
        // Only Initial fills the fields and sets the delete button, and Saving only hides the
        // keyboard. Any other editor state leaves these parts of the view as they were.
        when (state.editorViewState) {
            EditSocialLinkDetailsPresenter.EditorViewState.Initial -> {
                initializeTextFields(state)
                // The delete button is shown only when editing an existing link, since a link that
                // is still being added has nothing to delete.
                when (state.editLinkRequest) {
                    is EditLinkRequest.AddNewLinkRequest -> {
                        deleteButton.visibility = View.GONE
                    }
                    is EditLinkRequest.EditExistingLinkRequest -> {
                        deleteButton.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
            EditSocialLinkDetailsPresenter.EditorViewState.Saving -> {
                InputMethodManagerWrapper.hideKeyboard(contentView)
            }
            else -> {
            }
        }

        // When urlInputState is neither Invalid nor Valid, the current error marking is left as it
        // is.
        when (state.urlInputState) {
            EditSocialLinkDetailsPresenter.UrlInputState.Invalid -> {
                urlInput.setError(true)
            }
            EditSocialLinkDetailsPresenter.UrlInputState.Valid -> {
                urlInput.setError(false)
            }
            else -> {
            }
        }
    }
}
