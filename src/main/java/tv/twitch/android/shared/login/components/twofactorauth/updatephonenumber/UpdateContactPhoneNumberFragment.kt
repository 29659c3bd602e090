/*
 * Hosts the contact phone number update screen. Dagger supplies the presenter, which joins the
 * fragment's lifecycle in onCreate and is attached to a freshly inflated view delegate each time
 * the view is created.
 */
package tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class UpdateContactPhoneNumberFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: UpdateContactPhoneNumberPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, which runs before onCreateView, so the presenter receives
        // lifecycle events from the start.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = UpdateContactPhoneNumberViewDelegate.create(inflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object
}
