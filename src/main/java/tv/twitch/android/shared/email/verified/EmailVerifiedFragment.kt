/*
 * Hosts the verified-email screen: onCreate registers the injected presenter for lifecycle events,
 * then onCreateView builds a new view delegate from the inflater's context, attaches the presenter
 * to it and returns the delegate's content view.
 */
package tv.twitch.android.shared.email.verified

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class EmailVerifiedFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: EmailVerifiedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = EmailVerifiedViewDelegate(inflater.context, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object
}
