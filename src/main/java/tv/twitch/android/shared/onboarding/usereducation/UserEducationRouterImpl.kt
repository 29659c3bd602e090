/*
 * Opens the education dialog fragment for a type, using the config passed in or, when none is
 * given, one looked up in UserEducationDialogConfigMap. The chosen config goes into the fragment's
 * arguments as a Parcelable. The fragment is then handed to IFragmentRouter along with a fixed tag
 * and the fragment's dialogShower.
 */
package tv.twitch.android.shared.onboarding.usereducation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.models.onboarding.UserEducationDialogConfig
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.UserEducationRouter

class UserEducationRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val userEducationDialogConfigMap: Lazy<UserEducationDialogConfigMap>,
) : UserEducationRouter {

    override fun showUserEducationDialog(
        activity: FragmentActivity,
        target: UserEducationType,
        dialogConfig: UserEducationDialogConfig?,
    ): DialogFragment? {
        // Because of the elvis operator, the lazy map is built only when dialogConfig is null. If
        // the map has no entry for target, the method returns null and no fragment is created.
        val userEducationDialogConfig = dialogConfig ?: userEducationDialogConfigMap
            .get()
            .fromUserEducationType(target)
            ?: return null

        return fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            UserEducationDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "parcelableUserEducationDialogConfig",
                        userEducationDialogConfig
                    )
                }
            },
            "UserEducationTag",
            UserEducationDialogFragment.dialogShower
        ) as UserEducationDialogFragment
    }
}
