/*
 * Hosts the screen for adding or editing one social link, with the presenter and the request kind
 * injected. The presenter follows this fragment's lifecycle, receives the view delegate built in
 * onCreateView and handles the options menu calls forwarded to it. The page title is chosen from
 * whether the request adds a new link or edits an existing one.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class EditSocialLinkDetailsFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: EditSocialLinkDetailsPresenter

    @Inject
    lateinit var editLinkRequest: EditLinkRequest

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu below are not called, and the
        // presenter never gets the menu.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        presenter.createOptionsMenu(menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = EditSocialLinkDetailsViewDelegate(inflater, container)
        // The presenter is attached before contentView is returned, so it is bound to the view
        // from the start.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        presenter.prepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // The when covers both request kinds, and setting the title in onResume reapplies it each
        // time the fragment comes back to the foreground.
        when (editLinkRequest) {
            is EditLinkRequest.AddNewLinkRequest -> {
                setPageTitle(R.string.edit_profile_edit_social_link_title_add)
            }
            is EditLinkRequest.EditExistingLinkRequest -> {
                setPageTitle(R.string.edit_profile_edit_social_link_title_edit)
            }
        }
    }
}
