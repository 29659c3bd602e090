/*
 * Hosts the display-name editor. It requests an options menu on attach, ties the injected
 * presenter to its lifecycle in onCreate, and builds and attaches a fresh view delegate in
 * onCreateView. Menu creation and preparation are forwarded to the presenter.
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

internal class EditProfileEditDisplayNameFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: EditProfileEditDisplayNamePresenter

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call the fragment's options-menu callbacks below are not invoked.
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
        val viewDelegate = EditProfileEditDisplayNameViewDelegate(inflater, container)
        // The presenter is attached before the content view is returned, so it is wired up when
        // the view first appears.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        presenter.prepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The page title is set on every resume, so it is restored after returning from another
        // screen.
        setPageTitle(R.string.edit_profile_display_name)
    }
}
