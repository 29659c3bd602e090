/*
 * Shows the autohost list editor as a dialog and hands its lifecycle, view and back presses to an
 * injected AutohostListEditPresenter. The presenter is registered for lifecycle events in
 * onCreate, before onCreateView inflates the layout, wraps it in a view delegate and attaches that
 * delegate to it.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.channelprefs.R as ChannelPrefsR

class AutohostListEditDialogFragment : TwitchDaggerDialogFragment() {
    @Inject lateinit var experience: Experience
    @Inject lateinit var presenter: AutohostListEditPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous Dialog subclass lets the presenter decide what a back press does, instead
        // of the dialog closing itself.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                presenter.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.let { window ->
            ThemeManager.themeSystemNavigationBars(window)
            // Phones get a plain slide-up animation, and other experiences get the overshoot
            // variant.
            window.attributes.windowAnimations = if (experience.isPhone()) R.style.SlideUpDialog else R.style.OverShootAnticipateSlideUpDialog
        }

        val contentView = inflater.inflate(ChannelPrefsR.layout.fragment_hostlist_edit, container, false)
        val viewDelegate = AutohostListEditViewDelegate(contentView)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object
}
