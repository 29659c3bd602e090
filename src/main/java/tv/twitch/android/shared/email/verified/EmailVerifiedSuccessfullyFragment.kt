/*
 * Hosts the injected presenter: onCreate registers it for lifecycle events, and each onCreateView
 * builds a fresh view delegate, attaches it to the presenter and returns its content view.
 */
package tv.twitch.android.shared.email.verified

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

/**
 * Shown after the verification code was accepted; it reuses the verified screen's view delegate.
 */
class EmailVerifiedSuccessfullyFragment : TwitchDaggerFragment() {
    /**
     * lateinit, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: EmailVerifiedSuccessfullyPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Built anew on each view creation, so a recreated view is attached again.
        val viewDelegate = EmailVerifiedViewDelegate(inflater.context, container)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }
}
