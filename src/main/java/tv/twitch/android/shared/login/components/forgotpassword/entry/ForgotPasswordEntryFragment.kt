/*
 * Hosts the forgot-password entry screen. The injected presenter is registered for lifecycle
 * events in onCreate, and each new view comes from the entry view delegate, which also receives
 * the injected span helper, before being attached to that presenter and returned.
 */
package tv.twitch.android.shared.login.components.forgotpassword.entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class ForgotPasswordEntryFragment : TwitchDaggerFragment() {

    companion object

    @Inject lateinit var presenter: ForgotPasswordEntryPresenter
    @Inject lateinit var twitchUrlSpanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = ForgotPasswordEntryViewDelegate.create(inflater, container, twitchUrlSpanHelper)
        // Runs on each onCreateView, so after the view is recreated the presenter is handed the
        // new delegate.
        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }
}
