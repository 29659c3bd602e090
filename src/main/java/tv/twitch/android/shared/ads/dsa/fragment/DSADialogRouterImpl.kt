/*
 * Adds and removes the DSA bottom-sheet dialog in the host activity and keeps the active flag in
 * DSADialogStatusProviderImpl in line with those calls. The URL input reaches the fragment as a
 * parcelable argument under DSA_INPUT_KEY, and DSAWrapperDialogFragmentModule reads it back.
 */
package tv.twitch.android.shared.ads.dsa.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.ads.dsa.DSADialogStatusProviderImpl
import tv.twitch.android.shared.ads.models.DSAUrlInput

class DSADialogRouterImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
    private val dsaDialogStatusProvider : DSADialogStatusProviderImpl
): DSADialogRouter {

    override fun dismissDSAWrapper() {
        // The flag is cleared before the lookup, so it reads inactive even when no fragment with
        // the tag exists.
        dsaDialogStatusProvider.setActive(false)
        val dialogFragmentManager = activity.supportFragmentManager
        val fragment = dialogFragmentManager.findFragmentByTag(
            DSAWrapperDialogFragment.TAG
        )
        fragment?.let {
            dialogFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun showDSAWrapper(
        dsaUrlInput: DSAUrlInput,
        dismissListener: (isError: Boolean) -> Unit
    ) {
        val dsaFragment = DSAWrapperDialogFragment().apply {
            this.dismissListener = dismissListener
            arguments = Bundle().apply {
                putParcelable(DSA_INPUT_KEY, dsaUrlInput)
            }
        }

        fragmentRouter.showDialogFragmentIfEmpty(activity, dsaFragment, DSAWrapperDialogFragment.TAG)
        dsaDialogStatusProvider.setActive(true)
    }

    companion object {
        /**
         * DSAWrapperDialogFragmentModule reads the input with this same key. If only one side
         * changes, the module throws when the fragment is injected.
         */
        const val DSA_INPUT_KEY = "dsa_input"
    }
}
