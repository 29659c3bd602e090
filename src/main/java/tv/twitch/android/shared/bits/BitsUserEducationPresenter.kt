/*
 * Declares a presenter that reuses the shared user education flow for the bits education type,
 * passing its injected activity, manager and router straight to the superclass.
 */
package tv.twitch.android.shared.bits

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.routing.routers.UserEducationRouter
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.onboarding.usereducation.UserEducationPresenter

class BitsUserEducationPresenter @Inject constructor(activity: FragmentActivity, onboardingManager: OnboardingManager, userEducationRouter: UserEducationRouter) : UserEducationPresenter(activity, onboardingManager, userEducationRouter, UserEducationType.BITS)
