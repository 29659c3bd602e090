/*
 * Shows the watch streaks debug menu as a bottom sheet dialog driven by an injected presenter. The
 * presenter is registered for lifecycle events in onCreate, then attached to a view delegate that
 * wraps the inflated layout in onCreateView. Android calls onCreate first, so registration comes
 * before attach.
 */
package tv.twitch.android.shared.community.debug.watchstreaks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class WatchStreaksDebugMenuFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {

    @Inject lateinit var presenter: WatchStreaksDebugMenuPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The last argument, false, leaves the view unattached, because the fragment hands the
        // returned view to the framework, which adds it itself.
        val view = inflater.inflate(
            WatchStreaksDebugMenuViewDelegate.LAYOUT_RES_ID,
            container,
            false
        )
        WatchStreaksDebugMenuViewDelegate(view).also {
            presenter.attach(it)
        }
        return view
    }

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            // The fixed tag string names this fragment in the remove-and-show call.
            fragmentRouter.removeAndShowFragment(
                activity,
                WatchStreaksDebugMenuFragment(),
                "WatchStreaksDebugMenuFragment"
            )
        }
    }
}
