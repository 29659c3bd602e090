/*
 * Opens the language search dialog from an activity and hands the chosen language to a listener
 * supplied by the caller.
 */
package tv.twitch.android.shared.language.picker

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.language.picker.search.StreamLanguageSearchDialogFragment

class LanguagePickerRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {

    /**
     * Create and show the language picker fragment.
     */
    fun showLanguagePicker(languageSelectedListener: (BroadcasterLanguage) -> Unit) {
        // The fragment is built directly rather than through the companion resolver. The listener
        // is stored on the fragment, which calls it when a language is picked.
        val fragment = StreamLanguageSearchDialogFragment().apply {
            onLanguageSelected = languageSelectedListener
        }

        fragmentRouter.removeAndShowFragment(
            activity,
            fragment,
            "StreamLanguagePickerDialogFragmentTag"
        )
    }
}
