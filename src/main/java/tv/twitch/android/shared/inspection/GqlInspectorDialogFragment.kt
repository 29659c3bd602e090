/*
 * Shows a dialog for inspecting GraphQL operations, joining an injected presenter to a view
 * delegate. Callers use show, which hands a new instance to the router under the tag "GqlDebug".
 * The presenter is registered for lifecycle events in onCreate, before any view exists, and each
 * onCreateView builds a new delegate and attaches it to that same presenter.
 */
package tv.twitch.android.shared.inspection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.util.ToastUtil

/**
 * Fragment allowing developers to debug GraphQL operations.
 */
class GqlInspectorDialogFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate {

    companion object {

        fun show(
            fragmentRouter: IFragmentRouter,
            activity: FragmentActivity
        ) {
            val gqlDebugFragment = GqlInspectorDialogFragment()
            fragmentRouter.removeAndShowFragment(activity, gqlDebugFragment, "GqlDebug")
        }
    }

    @Inject lateinit var presenter: GqlInspectorPresenter
    @Inject lateinit var toastUtil: ToastUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected presenter is read right after super.onCreate, so injection must be done by
        // then.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val viewDelegate = GqlInspectorViewDelegate(toastUtil, inflater.context, container)
        // Attaching here means a view recreated later gets a fresh delegate bound to the same
        // presenter.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }
}
