/*
 * Hosts the username reset success screen. onCreate registers the injected presenter for lifecycle
 * events. Each onCreateView builds a new view delegate, attaches it to the presenter and returns
 * its content view, so the presenter is handed a fresh view whenever the view is recreated.
 */
package tv.twitch.android.login.usernamereset.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class UsernameResetSuccessFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: UsernameResetSuccessPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe call skips this when there is no action bar.
        actionBar?.title = ""
        val viewDelegate = UsernameResetSuccessViewDelegate(inflater.context)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object
}
