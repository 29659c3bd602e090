/*
 * Hosts the screen shown after a username change: the injected presenter is registered for
 * lifecycle events in onCreate, and onCreateView builds the view delegate and attaches it. The
 * toolbar switches to title-only with the username instruction title on resume and goes back to
 * the default mode on pause.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.FragmentToolbarMode
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class EditProfileEditUsernameCompleteFragment : TwitchDaggerFragment() {

    @Inject lateinit var presenter: EditProfileEditUsernameCompletePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Opts in to taking part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDelegate = EditProfileEditUsernameCompleteViewDelegate(inflater, container)
        // Attaching here, before the view is returned, lets the presenter subscribe to the
        // delegate's events.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onPause() {
        super.onPause()
        setToolbarMode(FragmentToolbarMode.DEFAULT)
    }

    override fun onResume() {
        super.onResume()
        setToolbarMode(FragmentToolbarMode.TITLE_ONLY)
        setPageTitle(R.string.edit_profile_edit_username_instruction_title)
    }

    companion object
}
