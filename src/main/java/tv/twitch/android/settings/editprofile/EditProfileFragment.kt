/*
 * Hosts the main edit-profile screen. It follows the same inject, register, attach sequence as the
 * username fragment. It also forwards activity results, permission results and back presses to the
 * presenter, so all decisions stay there. It takes part in back handling through
 * BackPressListener.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R as CoreStringsR

class EditProfileFragment : TwitchDaggerFragment(), BackPressListener {
    @Inject
    lateinit var presenter: EditProfilePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = EditProfileViewDelegate(inflater, container)
        // A new delegate is attached each time the view is created, so the presenter always
        // renders into the current view.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(CoreStringsR.string.edit_profile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of activities started from this fragment reach the presenter unchanged, after
        // the base class has seen them.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are passed on. The permission names are dropped,
        // so the presenter can match results only by code and position.
        presenter.onRequestPermissionResult(requestCode, grantResults)
    }

    /**
     * The presenter's answer becomes this listener's result, so it decides whether the back press
     * is handled here.
     */
    override fun onBackPressed() = presenter.onBackPressed()
}
