/*
 * Hosts the player debug settings as a bottom sheet dialog. Dagger supplies the presenter,
 * onCreate registers it for lifecycle events, and onCreateView builds a view delegate, attaches it
 * to the presenter and returns its root view. The companion show opens a new instance through the
 * fragment router under a fixed tag.
 */
package tv.twitch.android.shared.player.debug

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class PlayerDebugSettingsFragment : DaggerBottomSheetDialogFragment() {
    @Inject
    lateinit var presenter: PlayerDebugSettingsPresenter

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            fragmentRouter.removeAndShowFragment(
                activity,
                PlayerDebugSettingsFragment(),
                "PlayerDebugSettingsFragment"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes after super.onCreate, so the injected presenter follows this
        // fragment's lifecycle before any view is attached.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val vd = PlayerDebugSettingsViewDelegate(
            inflater,
            container
        )
        // A new delegate is built on every view creation, so the presenter is attached again
        // whenever the view is recreated.
        presenter.attach(vd)
        return vd.contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismiss()
    }

}
