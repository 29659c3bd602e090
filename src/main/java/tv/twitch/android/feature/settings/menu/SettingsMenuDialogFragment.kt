/*
 * Shows the settings menu as a dialog. Dagger injects the presenter and the view delegate factory.
 * onCreate registers the presenter for lifecycle events, and onCreateView then builds the view
 * delegate and attaches the presenter to it. The window animation and the frame style both depend
 * on whether Experience reports a phone. The module binds this fragment as the
 * DialogDismissDelegate.
 */
package tv.twitch.android.feature.settings.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R

class SettingsMenuDialogFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate {

    @Inject lateinit var presenter: SettingsMenuPresenter
    @Inject lateinit var viewDelegateFactory: SettingsMenuViewDelegate.Factory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both the dialog and its window are nullable, so if either is null the navigation bar
        // theming and the animation are skipped.
        dialog?.let {
            it.window?.let { window ->
                ThemeManager.themeSystemNavigationBars(window)
                window.attributes.windowAnimations = if (Experience.getInstance().isPhone()) {
                    R.style.SlideUpDialog
                }
                else {
                    R.style.OverShootAnticipateSlideUpDialog
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the presenter is registered for lifecycle events
        // before attach hands it the view delegate.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter is attached to the new delegate before that delegate's contentView is
        // returned as the fragment's view.
        return viewDelegateFactory.create(inflater, container).apply {
            presenter.attach(this)
        }.contentView
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Phones keep the default show behaviour. Other devices pass STYLE_NO_FRAME and the
        // SettingsMenuDialog style to the base class's four-argument show overload.
        return if (Experience.getInstance().isPhone()) {
            super.show(transaction, tag)
        }
        else {
            super.show(transaction, tag, DialogFragment.STYLE_NO_FRAME, R.style.SettingsMenuDialog)
        }
    }

    companion object {
    }
}
