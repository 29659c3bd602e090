/*
 * Decides whether a single UserEducationType, fixed at construction, should be shown, and asks
 * UserEducationRouter to open its dialog. Showing depends only on OnboardingManager reporting that
 * type as not yet seen.
 */
package tv.twitch.android.shared.onboarding.usereducation

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.onboarding.UserEducationDialogConfig
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.routing.routers.UserEducationRouter
import tv.twitch.android.shared.onboarding.OnboardingManager

open class UserEducationPresenter(
    private val activity: FragmentActivity,
    private val onboardingManager: OnboardingManager,
    private val userEducationRouter: UserEducationRouter,
    private val userEducationType: UserEducationType
) {
    open fun shouldShowUserEducation(): Boolean {
        return !onboardingManager.hasSeenUserEducation(userEducationType)
    }

    fun showUserEducation(dialogConfig: UserEducationDialogConfig?) {
        userEducationRouter.showUserEducationDialog(
            activity = activity,
            target = userEducationType,
            dialogConfig = dialogConfig
        )
    }

    /**
     * Returns true when the dialog was requested, so callers can react to it being opened. A null
     * dialogConfig leaves the router to look up the config by type.
     */
    open fun maybeShowUserEducation(dialogConfig: UserEducationDialogConfig? = null): Boolean {
        val shouldShow = shouldShowUserEducation()
        if (shouldShow) {
            showUserEducation(dialogConfig)
        }
        return shouldShow
    }
}
