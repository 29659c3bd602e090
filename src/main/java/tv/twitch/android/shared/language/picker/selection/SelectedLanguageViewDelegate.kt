/*
 * Shows the current broadcaster language and reports taps on its row as LanguagePickerClicked.
 * render puts the language's display name in the value text. It also builds the row's
 * accessibility description by formatting that name together with the select-a-language prompt.
 */
package tv.twitch.android.shared.language.picker.selection

import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.language.picker.R
import tv.twitch.android.shared.language.picker.util.displayName

class SelectedLanguageViewDelegate(view: View) : RxViewDelegate<SelectedLanguagePresenter.State, SelectedLanguageViewDelegate.Event>(view) {

    sealed class Event : ViewDelegateEvent {
        object LanguagePickerClicked : Event()
    }

    private val languageContainer: View = findView(R.id.language_picker_click_layout)
    private val selectedLanguage: TextView = findView(R.id.language_value)

    init {
        // The whole container is the tap target, not only the value text.
        languageContainer.setOnClickListener {
            pushEvent(Event.LanguagePickerClicked)
        }
    }

    override fun render(state: SelectedLanguagePresenter.State) {
        when (state) {
            is SelectedLanguagePresenter.State.CurrentLanguage -> {
                selectedLanguage.text = state.language.displayName(context)
                // TalkBack reads this formatted string, so the spoken label follows the language
                // shown after each render.
                languageContainer.contentDescription = context.getString(
                    tv.twitch.android.core.strings.R.string.selectable_button_talkback,
                    state.language.displayName(context),
                    context.getString(tv.twitch.android.core.strings.R.string.select_a_language),
                )
            }
        }
    }
}
