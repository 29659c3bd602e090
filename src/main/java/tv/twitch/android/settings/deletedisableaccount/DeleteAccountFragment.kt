/*
 * Hosts the delete-account screen. Creation registers the injected presenter for lifecycle events.
 * The view step builds the view delegate and attaches the presenter to it, and each resume sets
 * the page title.
 */
package tv.twitch.android.settings.deletedisableaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class DeleteAccountFragment: TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: DeleteAccountPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before onCreateView, so the presenter follows the
        // fragment's lifecycle from the start.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DeleteAccountViewDelegate
            .create(inflater, container)
            .also { presenter.attach(it) }
            .contentView
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume rather than once, so the title is reapplied whenever the fragment
        // returns to the foreground.
        setPageTitle(R.string.delete_account)
    }
}
