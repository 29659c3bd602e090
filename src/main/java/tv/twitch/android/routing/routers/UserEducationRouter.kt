/*
 * Declares a request for a user education dialog: the target type selects what is shown, the
 * config defaults to null, and the returned DialogFragment is nullable, so callers must handle
 * getting none back.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.onboarding.UserEducationDialogConfig
import tv.twitch.android.models.onboarding.UserEducationType

interface UserEducationRouter {
    fun showUserEducationDialog( activity: FragmentActivity, target: UserEducationType, dialogConfig: UserEducationDialogConfig? = null): DialogFragment?
}
