/*
 * A bottom-sheet debug dialog that hosts the ads debug settings presenter. show hands a new
 * instance to the router under the fixed tag "AdsDebugSettings". The injected presenter is
 * registered for lifecycle events in onCreate. It is then attached to a newly built view delegate
 * in onCreateView, so injection and onCreate must come before the view is created.
 */
package tv.twitch.android.shared.ads.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class AdsDebugSettingsDialogFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {
    @Inject lateinit var presenter: AdsDebugSettingsPresenter

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            fragmentRouter.removeAndShowFragment(activity, AdsDebugSettingsDialogFragment(), "AdsDebugSettings")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned with the activity as its context, so the inflated views use the
        // activity's theme and resources.
        val contextualInflater = inflater.cloneInContext(activity)
        val viewDelegate = AdsDebugSettingsViewDelegate(contextualInflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    /**
     * Passes the custom VAST selection straight to the presenter.
     */
    fun onCustomVastOverrideSelected() {
        presenter.onCustomVastOverrideSelected()
    }
}
