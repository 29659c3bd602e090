/*
 * Hosts the pre-broadcast screen. It ties the injected presenter and manager to the fragment's
 * lifecycle and gives the presenter a new view delegate each time the view is created. Permission
 * request results go to the manager.
 */
package tv.twitch.android.broadcast.onboarding.irl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class PreBroadcastFragment : TwitchDaggerFragment() {

    @Inject lateinit var manager: PreBroadcastManager
    @Inject lateinit var presenter: PreBroadcastViewPresenter
    @Inject lateinit var toolbarProvider: ToolbarProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both registrations happen only when the fragment has an activity. If activity is null,
        // neither the presenter nor the manager is registered.
        activity?.let {
            registerForLifecycleEvents(presenter)
            registerForLifecycleEvents(manager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = PreBroadcastViewDelegate.create(inflater.context, container)
        presenter.attachViewDelegate(viewDelegate)

        return viewDelegate.contentView
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The manager gets only the request code and grant results, and the permissions array is
        // not passed on.
        manager.onRequestPermissionResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the toolbar is visible and titled whenever the screen
        // returns.
        toolbarProvider.setToolbarVisibility(true)
        toolbarProvider.toolbarTitle = getString(R.string.mobile_streaming)
    }

    companion object
}
