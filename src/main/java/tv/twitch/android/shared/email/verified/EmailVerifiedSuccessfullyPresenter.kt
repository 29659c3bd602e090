/*
 * Drives the screen shown right after an email has been verified. attachViewDelegate binds the
 * view, sets the action bar title, listens for clicks and pushes one
 * VerifiedSuccessfullyInitialized state with a title and a username-based subtitle. A click on the
 * action button tells the router that email verification is done.
 */
package tv.twitch.android.shared.email.verified

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.email.router.EmailRouterImpl
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class EmailVerifiedSuccessfullyPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val twitchAccountManager: TwitchAccountManager,
    private val router: EmailRouterImpl,
    private val actionBar: ActionBar?
) :
    RxPresenter<EmailVerifiedState, EmailVerifiedViewDelegate>() {

    private val annotationSpanHelper = AnnotationSpanHelper(activity)

    init {
        renderViewOnStateChange()
    }

    /**
     * Entry point used in place of an attach override; it calls super.attach itself before setting
     * up the title, events and state.
     */
    fun attachViewDelegate(viewDelegate: EmailVerifiedViewDelegate) {
        super.attach(viewDelegate)
        actionBar?.setTitle(R.string.email_verification)
        observeViewEvents(viewDelegate)
        val title = activity.getString(R.string.email_has_been_verified)
        // A null username gives a null subtitle, so the view hides it; otherwise the "name"
        // annotation is bolded with the username.
        val subTitleText = twitchAccountManager.getUsername()?.let { username ->
            annotationSpanHelper.createAnnotatedSpannable(
                resId = R.string.email_verified_successfully_subtitle,
                annotationSpanArgTypeMap = mapOf("name" to AnnotationSpanArgType.Bold),
                username
            )
        }
        pushState(
            EmailVerifiedState.VerifiedSuccessfullyInitialized(
                title,
                subTitleText
            )
        )
    }

    private fun observeViewEvents(viewDelegate: EmailVerifiedViewDelegate) {
        directSubscribe(viewDelegate.eventObserver()) {
            when (it) {
                is EmailVerifiedViewState.ActionButtonClicked -> router.onEmailVerificationDone(
                    activity
                )
            }
        }
    }
}
