/*
 * Hosts the email-modification screen as a regular fragment. onCreate registers the injected
 * EmailModificationPresenter for lifecycle events and opts into the options menu. onCreateView
 * builds an EmailModificationViewDelegate with the span helper, attaches it to the presenter and
 * returns its content view.
 */
package tv.twitch.android.shared.email.emailmodification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class EmailModificationFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: EmailModificationPresenter

    @Inject
    lateinit var twitchUrlSpanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = EmailModificationViewDelegate(inflater.context, twitchUrlSpanHelper, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object
}
