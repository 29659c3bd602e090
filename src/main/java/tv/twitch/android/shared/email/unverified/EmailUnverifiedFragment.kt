/*
 * Hosts the unverified email screen. On creation it registers the injected presenter for lifecycle
 * events. On view creation it builds a new view delegate, attaches it to the presenter, and
 * returns the delegate's root view as the fragment's view.
 */
package tv.twitch.android.shared.email.unverified

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class EmailUnverifiedFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: EmailUnverifiedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val delegate = EmailUnverifiedViewDelegate(inflater.context)
        presenter.attachViewDelegate(delegate)
        return delegate.contentView
    }

    companion object
}
