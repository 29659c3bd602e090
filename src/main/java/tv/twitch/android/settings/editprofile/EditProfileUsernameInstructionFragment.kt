/*
 * Hosts the screen explaining username changes and hands the injected presenter to
 * registerForLifecycleEvents once the fragment is created. Each onCreateView builds a fresh view
 * delegate, attaches it to that presenter and returns its content view. The page title is set
 * again on every resume.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class EditProfileUsernameInstructionFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: EditProfileUsernameInstructionPresenter
    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        val viewDelegate = EditProfileUsernameInstructionViewDelegate(inflater, container)
        // The presenter lives as long as the fragment, so a recreated view gets a new delegate
        // attached to the same presenter and its existing state.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.edit_profile_edit_username_instruction_title)
    }

    companion object
}
