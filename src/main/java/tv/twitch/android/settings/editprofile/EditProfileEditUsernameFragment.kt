/*
 * Hosts the edit-username screen with a Dagger-injected presenter. Callbacks run in order:
 * onAttach enables the options menu, onCreate ties the presenter to the lifecycle, and
 * onCreateView builds and attaches a view delegate. Options-menu creation and preparation are then
 * handed to the presenter.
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
import tv.twitch.android.core.strings.R as CoreStringsR

class EditProfileEditUsernameFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: EditProfileEditUsernamePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, the framework never calls the menu callbacks below, and the presenter
        // would get no menu to set up.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the presenter is tied to the lifecycle before any
        // view delegate is attached.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = EditProfileEditUsernameViewDelegate(inflater, container)
        // A fresh delegate is built and attached on every view creation. Only its contentView goes
        // back to the framework.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        presenter.createOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        presenter.prepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title is reapplied whenever the screen returns to the foreground.
        setPageTitle(CoreStringsR.string.edit_profile_edit_username_title)
    }

    companion object
}
