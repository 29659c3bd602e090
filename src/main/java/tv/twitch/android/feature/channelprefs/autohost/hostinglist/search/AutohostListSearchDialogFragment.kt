/*
 * Dialog fragment that hosts the channel search screen for the autohost list. onCreate registers
 * the injected presenter for lifecycle events. onCreateView then inflates the layout, wraps it in
 * the view delegate and attaches that to the presenter. onActivityCreated runs once the dialog
 * window exists, and styles its navigation bars and its open and close animation.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.feature.channelprefs.R

class AutohostListSearchDialogFragment : TwitchDaggerDialogFragment() {
    @Inject
    lateinit var presenter: AutohostListSearchPresenter

    @Inject
    lateinit var experience: Experience

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the dialog or its window is null, the theming and animation steps are skipped.
        dialog?.window?.let { dialogWindow ->
            ThemeManager.themeSystemNavigationBars(dialogWindow)
            // Phones get the plain slide-up style, and every other experience gets the
            // overshoot-anticipate slide-up style.
            dialogWindow.attributes.windowAnimations = if (experience.isPhone()) {
                tv.twitch.android.core.resources.R.style.SlideUpDialog
            } else {
                tv.twitch.android.core.resources.R.style.OverShootAnticipateSlideUpDialog
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so it must be injected by the time this runs, or Kotlin throws on
        // access.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment returns the view and the dialog adds it to
        // its own window.
        val viewDelegate = AutohostListSearchViewDelegate(inflater.inflate(R.layout.fragment_hostlist_search, container, false))
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object
}
