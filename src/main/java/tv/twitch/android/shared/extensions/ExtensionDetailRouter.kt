/*
 * Opens the extension detail bottom sheet as a dialog fragment and passes its grant-access result
 * back to the pager adapter that shows the extensions. The fragment is built from the caller's
 * access flags, extension model and channel info. It is given a result listener and then handed to
 * the fragment router under a fixed tag.
 */
package tv.twitch.android.shared.extensions

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.extensions.ExtensionModel
import tv.twitch.android.routing.routers.IFragmentRouter

class ExtensionDetailRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
) : BasePresenter() {
    fun showExtensionDetailBottomSheet(
        withGrantAccessButton: Boolean,
        hasGrantedAccess: Boolean,
        model: ExtensionModel?,
        info: ChannelInfo?,
        pagerAdapter: ExtensionsPagerAdapter
    ) {
        val fragment = ExtensionDetailDialogFragment.create(withGrantAccessButton, hasGrantedAccess, model, info)
        // The result is handled here because only this caller holds the pager adapter that must
        // reflect the toggle.
        fragment.setOnFragmentResultListener { result ->
            when (result) {
                ExtensionDetailDialogFragment.FragmentResult.GrantAccessToggled -> {
                    // The result carries no new value, so the adapter flips its own grant-access
                    // state.
                    pagerAdapter.toggleGrantAccess()
                }
            }
        }
        fragmentRouter.showDialogFragmentIfEmpty(activity, fragment, fragmentTag = "ExtensionDetailDialogTag")
    }
}
