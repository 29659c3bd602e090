/*
 * Hosts the bio editing screen. It binds the injected presenter to a freshly inflated
 * EditBioViewDelegate and forwards lifecycle and options-menu callbacks to that presenter.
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

class EditProfileEditBioFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: EditProfileEditBioPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Turning on the options menu makes the system call the menu callbacks below, which let
        // the presenter add and update its items.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate lets the presenter receive lifecycle events before any view is
        // created.
        registerForLifecycleEvents(presenter)
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.edit_bio_v2)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val editBioViewDelegate = EditBioViewDelegate(inflater, container)
        // Each onCreateView builds a new delegate and attaches it, so a recreated view gets a
        // fresh binding.
        presenter.attach(editBioViewDelegate)
        return editBioViewDelegate.contentView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        presenter.createOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        presenter.prepareOptionsMenu(menu)
    }

    companion object
}
