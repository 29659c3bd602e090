/*
 * Shows the language search list as a full-screen, slide-up dialog driven by an injected
 * presenter. The view is inflated and handed to the presenter through a view delegate. A
 * subscription opened in onAttach listens for selection events, forwards the language to
 * onLanguageSelected and dismisses the dialog, and it is disposed in onDestroy. The companion
 * object lets the navigator build the same dialog from a LanguagePicker destination.
 */
package tv.twitch.android.shared.language.picker.search

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.language.picker.R

class StreamLanguageSearchDialogFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener {

    companion object: NavigationResolver.Dialog<NavigationDestination.LanguagePicker> {

        /**
         * Copies the destination's listener onto the new fragment, so selections reach whoever
         * asked for navigation.
         */
        override fun createFragment(destination: NavigationDestination.LanguagePicker): DialogFragment {
            return StreamLanguageSearchDialogFragment().apply {
                onLanguageSelected = destination.languageSelectedListener
            }
        }
    }

    @Inject lateinit var presenter: StreamLanguageSearchPresenter

    /**
     * When this is null, a selection still dismisses the dialog but reports nothing.
     */
    var onLanguageSelected: ((BroadcasterLanguage) -> Unit)? = null

    private var selectionDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is read right after super.onAttach, so it must already be injected by
        // then, or the lateinit access throws.
        selectionDisposable = presenter.observeLanguageSelectionEvents()
            .ofType(StreamLanguageSearchPresenter.Event.LanguageSelected::class.java)
            .subscribe { event ->
                onLanguageSelected?.invoke(event.language)
                dismiss()
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(this@StreamLanguageSearchDialogFragment)
            window?.attributes?.windowAnimations = CoreR.style.SlideUpDialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_language_search, container, false)
        presenter.attach(StreamLanguageSearchViewDelegate(rootView))
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        selectionDisposable?.dispose()
    }

    /**
     * Runs once the dialog is shown and stretches its window to fill the screen in both
     * directions.
     */
    override fun onShow(di: DialogInterface?) {
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
