/*
 * A debug dialog fragment that inflates the terms debug layout, wraps it in a view delegate and
 * attaches that delegate to the injected presenter. The presenter is registered for lifecycle
 * events in onCreate, before onCreateView attaches the view, so that order must hold. The
 * companion's show hands a fresh instance and a fixed tag to the router.
 */
package tv.twitch.android.feature.tos.update.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class TermsAndPolicyDebugMenuFragment : TwitchDaggerDialogFragment() {

    @Inject
    lateinit var presenter: TermsAndPolicyDebugMenuPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.terms_and_policy_debug, container, false)
        // This runs on every view creation, so a recreated view gets a new delegate attached to
        // the same presenter.
        presenter.attach(TermsAndPolicyDebugMenuViewDelegate(view))
        return view
    }

    companion object {
        /**
         * The same tag is used for every instance, which ties the router call to this dialog.
         */
        private const val TAG = "TermsAndPolicyDebugMenuFragment"

        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            fragmentRouter.removeAndShowFragment(
                activity,
                TermsAndPolicyDebugMenuFragment(),
                TAG
            )
        }
    }
}
