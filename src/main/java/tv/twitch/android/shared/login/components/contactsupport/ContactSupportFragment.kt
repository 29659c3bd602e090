/*
 * Hosts the contact-support screen. Dagger injects the presenter, and onCreate subscribes it to
 * lifecycle events. onCreateView then builds the view delegate, hands it to the presenter and
 * returns the delegate's root view.
 */
package tv.twitch.android.shared.login.components.contactsupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class ContactSupportFragment : TwitchDaggerFragment() {

    companion object

    @Inject
    lateinit var presenter: ContactSupportPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDelegate = ContactSupportViewDelegate.create(inflater, container)
        // Attaching before the view is returned lets the presenter set the text and button action
        // first.
        this.presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }
}
