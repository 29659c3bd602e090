/*
 * Hosts the user education dialog and forwards its lifecycle to the injected presenter. onAttach
 * registers the presenter for lifecycle events. onCreateView builds a view delegate and attaches
 * it to the presenter. When the dialog appears, the presenter is told and the dialog is resized to
 * fill the screen, and cancellation is reported to the presenter as well.
 */
package tv.twitch.android.shared.onboarding.usereducation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R.style
import tv.twitch.android.routing.routers.IFragmentRouter
import androidx.fragment.app.FragmentTransaction

class UserEducationDialogFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate,
    DialogInterface.OnShowListener {

    companion object {
        /**
         * Router code can pass this shower to display the fragment within a given transaction and
         * tag, using two theme styles from the shared resources.
         */
        val dialogShower =
            object : IFragmentRouter.DialogFragmentShower<UserEducationDialogFragment> {
                override fun showDialogFragment(
                    dialogFragment: UserEducationDialogFragment,
                    transaction: FragmentTransaction,
                    fragmentTag: String
                ) {
                    dialogFragment.show(
                        transaction,
                        fragmentTag,
                        style.ChatDialog,
                        style.DialogFragmentStyle
                    )
                }
            }
    }

    @Inject lateinit var experience: Experience
    @Inject lateinit var presenter: UserEducationDialogPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the lateinit presenter is read only once the superclass
        // attach step has completed.
        registerForLifecycleEvents(presenter)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Called when the user cancels the dialog, for example with the back button or an outside
        // touch, as opposed to a programmatic dismiss.
        presenter.onDialogCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Without this listener onShow is never reached, so the presenter would not hear that the
        // dialog appeared and no resize would happen.
        dialog.setOnShowListener(this)
        // The window can be null, so the fade animation is applied only when a window exists.
        dialog.window?.attributes?.windowAnimations = style.FadeInFadeOutDialog
        return dialog
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val delegate = UserEducationDialogViewDelegate(layoutInflater, viewGroup, experience)
        // A new delegate is created and attached each time the view is recreated.
        presenter.attach(delegate)
        return delegate.contentView
    }

    override fun onShow(dialogInterface: DialogInterface) {
        // Make the dialog full screen.
        if (activity == null) {
            // Skips the presenter call and the resize once the fragment is no longer attached to
            // an activity.
            return
        }
        presenter.onDialogShow()
        resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0)
    }

    override fun themeSystemNavigationBars(window: Window) {
        ThemeManager.themeUserEducationSystemNavigationBars(window)
    }
}
