package tv.twitch.android.feature.discovery.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.routing.routers.UserEducationRouter;
import tv.twitch.android.shared.onboarding.OnboardingManager;
import tv.twitch.android.shared.onboarding.usereducation.UserEducationPresenter;

/**
 * Builds the user education presenter from the activity, the onboarding manager and the router. A
 * null result from the module fails injection.
 */
public final class DiscoveryFragmentModule_ProvidesUserEducationPresenterFactory implements Factory<UserEducationPresenter> {
    public static UserEducationPresenter providesUserEducationPresenter(DiscoveryFragmentModule discoveryFragmentModule, FragmentActivity fragmentActivity, OnboardingManager onboardingManager, UserEducationRouter userEducationRouter) {
        return Preconditions.checkNotNullFromProvides(discoveryFragmentModule.providesUserEducationPresenter(fragmentActivity, onboardingManager, userEducationRouter));
    }
}
