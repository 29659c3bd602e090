/*
 * Shows the extensions user-education prompt only to users in the on group of a binary experiment.
 * The outer presenter just holds an injected nested presenter. That nested presenter reuses the
 * shared user-education flow for the EXTENSIONS type and overrides the show check so the
 * experiment is consulted first.
 */
package tv.twitch.android.shared.extensions

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.UserEducationRouter
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.onboarding.usereducation.UserEducationPresenter

class ExtensionsEducationPresenter @Inject constructor(
        private val extensionsUserEducationPresenter: ExtensionsUserEducationPresenter) {

    class ExtensionsUserEducationPresenter @Inject constructor(
            activity: FragmentActivity,
            onboardingManager: OnboardingManager,
            userEducationRouter: UserEducationRouter,
            private val experimentHelper: ExperimentHelper)
        : UserEducationPresenter(
            activity,
            onboardingManager,
            userEducationRouter,
            UserEducationType.EXTENSIONS
    ) {
        override fun shouldShowUserEducation(): Boolean {
            // The experiment check runs before the base check, so users outside the on group never
            // reach the onboarding logic; for users inside it, the base class alone decides.
            if (!experimentHelper.isInOnGroupForBinaryExperiment(Experiment.EXTENSIONS_USER_EDUCATION)) return false
            return super.shouldShowUserEducation()
        }
    }
}
