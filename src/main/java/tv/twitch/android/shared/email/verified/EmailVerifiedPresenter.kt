/*
 * Drives the screen shown for an already verified email. On attach it sets the action bar title,
 * listens for view events, and pushes one VerifiedInitialized state holding a title and a subtitle
 * that shows the account's current email in bold. The only view event, the action button click,
 * makes the email router replace this screen with email modification.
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

class EmailVerifiedPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val twitchAccountManager: TwitchAccountManager,
    private val emailRouter: EmailRouterImpl,
    private val actionBar: ActionBar?
) :
    RxPresenter<EmailVerifiedState, EmailVerifiedViewDelegate>() {

    private val annotationSpanHelper = AnnotationSpanHelper(activity)

    init {
        // Set up in init, before attach can push the first state.
        renderViewOnStateChange()
    }

    override fun attach(viewDelegate: EmailVerifiedViewDelegate) {
        super.attach(viewDelegate)
        actionBar?.setTitle(R.string.email_verification)
        observeViewEvents(viewDelegate)
        val title = activity.getString(R.string.email_recently_verified)
        // Bolds the "email" annotation of the resource; orEmpty keeps a null account email from
        // reaching the helper.
        val subTitle = annotationSpanHelper.createAnnotatedSpannable(
            resId = R.string.current_email_title_v2,
            annotationSpanArgTypeMap = mapOf("email" to AnnotationSpanArgType.Bold),
            twitchAccountManager.getEmail().orEmpty()
        )
        pushState(EmailVerifiedState.VerifiedInitialized(title, subTitle))
    }

    private fun observeViewEvents(viewDelegate: EmailVerifiedViewDelegate) {
        directSubscribe(viewDelegate.eventObserver()) {
            when (it) {
                is EmailVerifiedViewState.ActionButtonClicked -> {
                    emailRouter.replaceEmailVerifiedWithEmailModification(activity)
                }
            }
        }
    }
}
