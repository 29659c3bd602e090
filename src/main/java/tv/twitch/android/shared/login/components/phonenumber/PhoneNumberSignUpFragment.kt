/*
 * Hosts the phone number sign-up step as a full-screen dialog. The injected presenter is
 * registered for lifecycle events in onCreate and is attached in onCreateView to a new view
 * delegate, whose content view becomes the dialog body. Pressing back opens the email verification
 * dialog, and the show callback stretches the dialog to fill the screen.
 */
package tv.twitch.android.shared.login.components.phonenumber

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class PhoneNumberSignUpFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener, DialogDismissDelegate {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // presenter is a lateinit injected field, so it must already be injected at this point or
        // reading it throws.
        registerForLifecycleEvents(presenter)
    }

    @Inject lateinit var twitchUrlSpanHelper: ISpanHelper
    @Inject lateinit var presenter: PhoneNumberSignUpPresenter
    @Inject lateinit var emailRouter: EmailRouter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), getTheme()) {
            /**
             * Back press is redirected rather than only closing the dialog. With an attached
             * activity it opens email verification with the Onboarding destination and then
             * dismisses this dialog. With no activity, back does nothing.
             */
            override fun onBackPressed() {
                activity?.run {
                    emailRouter.showVerifyEmailDialog(
                        this,
                        EmailRouter.PostVerifyAccountDestination.Onboarding
                    )
                    dismiss()
                }
            }
        }.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.attributes?.windowAnimations = R.style.SlideUpFadeOutDialog
            // The fragment itself receives onShow, so the resize runs only once the dialog is
            // actually displayed.
            setOnShowListener(this@PhoneNumberSignUpFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = PhoneNumberSignUpViewDelegate(inflater.context, twitchUrlSpanHelper, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onShow(dialogInterface: DialogInterface) {
        activity?.apply {
            resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    }

    companion object
}
