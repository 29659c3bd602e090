/*
 * Hosts the verification screen with an injected presenter. onCreate registers the presenter for
 * lifecycle events. onCreateView creates the view delegate, attaches it to the presenter and
 * returns its content view. Dismiss requests are forwarded to the presenter rather than closing
 * the fragment directly.
 */
package tv.twitch.android.shared.email.verifyemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class VerifyEmailFragment : TwitchDaggerFragment(), DialogDismissDelegate {
    companion object

    @Inject lateinit var presenter: VerifyAccountPresenter

    override fun dismiss() {
        presenter.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = VerifyAccountViewDelegate.create(inflater, container)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }
}
