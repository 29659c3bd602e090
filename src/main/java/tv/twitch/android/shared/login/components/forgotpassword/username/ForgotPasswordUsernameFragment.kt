/*
 * Hosts the forgot-password username screen. Dagger injects the presenter and the span helper,
 * onCreate registers the presenter for lifecycle events, and onCreateView builds the view
 * delegate, attaches it to the presenter and returns its root view.
 */
package tv.twitch.android.shared.login.components.forgotpassword.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class ForgotPasswordUsernameFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: ForgotPasswordUsernamePresenter

    @Inject
    lateinit var twitchUrlSpanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before onCreateView, so the presenter is registered for lifecycle
        // events before attach is called on it.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ForgotPasswordUsernameViewDelegate.create(
            inflater,
            container,
            twitchUrlSpanHelper
        ).apply { presenter.attach(this) }
            .contentView
    }

    companion object
}
