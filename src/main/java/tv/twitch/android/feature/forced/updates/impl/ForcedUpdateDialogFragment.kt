package tv.twitch.android.feature.forced.updates.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.fragments.TwitchDaggerFragment

/**
 *  This is the Forced Update Dialog Fragment that blocks a user from accessing the rest of the app.
 *  Back presses are consumed, so their only exits are to:
 *      1. download the latest version from the app store
 *      2. open the website in the default browser for the user to download the latest app
 *
 */
class ForcedUpdateDialogFragment : TwitchDaggerFragment(), BackPressListener {

    companion object {
        const val FRAGMENT_TAG = "ForcedUpdateDialogFragmentTag"
    }

    @Inject
    lateinit var presenter: ForcedUpdateDialogPresenter

    /**
     * The presenter is attached to a freshly inflated delegate each time the view is created, so
     * rendering always targets the current view hierarchy.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = ForcedUpdateDialogViewDelegate(inflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    /**
     * Returning true consumes every back press, so back never dismisses the dialog or leaves the
     * screen.
     */
    override fun onBackPressed() = true
}
