/*
 * Builds a UserEducationPresenter from three dependencies. On each get, it pulls the
 * FragmentActivity, OnboardingManager and UserEducationRouter from their providers, in that order.
 * It passes them to the discovery fragment module's providesUserEducationPresenter and null-checks
 * the result before returning it. The static create and providesUserEducationPresenter let
 * components build the factory or call the provision directly with values they already hold.
 */
package tv.twitch.android.feature.discovery.dagger;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.routing.routers.UserEducationRouter;
import tv.twitch.android.shared.onboarding.OnboardingManager;
import tv.twitch.android.shared.onboarding.usereducation.UserEducationPresenter;

public final class DiscoveryFragmentModule_ProvidesUserEducationPresenterFactory implements Factory<UserEducationPresenter> {
    private final DiscoveryFragmentModule module;
    private final Provider<FragmentActivity> fragmentActivityProvider;
    private final Provider<OnboardingManager> onboardingManagerProvider;
    private final Provider<UserEducationRouter> userEducationRouterProvider;

    public DiscoveryFragmentModule_ProvidesUserEducationPresenterFactory(DiscoveryFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider, Provider<OnboardingManager> onboardingManagerProvider, Provider<UserEducationRouter> userEducationRouterProvider) {
        this.module = module;
        this.fragmentActivityProvider = fragmentActivityProvider;
        this.onboardingManagerProvider = onboardingManagerProvider;
        this.userEducationRouterProvider = userEducationRouterProvider;
    }

    @Override
    public UserEducationPresenter get() {
        // Nothing is cached here: each get calls the three providers and the module again, so any
        // reuse of a presenter depends on how these are scoped.
        return providesUserEducationPresenter(this.module, this.fragmentActivityProvider.get(), this.onboardingManagerProvider.get(), this.userEducationRouterProvider.get());
    }

    public static DiscoveryFragmentModule_ProvidesUserEducationPresenterFactory create(DiscoveryFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider, Provider<OnboardingManager> onboardingManagerProvider, Provider<UserEducationRouter> userEducationRouterProvider) {
        return new DiscoveryFragmentModule_ProvidesUserEducationPresenterFactory(module, fragmentActivityProvider, onboardingManagerProvider, userEducationRouterProvider);
    }

    public static UserEducationPresenter providesUserEducationPresenter(DiscoveryFragmentModule discoveryFragmentModule, FragmentActivity fragmentActivity, OnboardingManager onboardingManager, UserEducationRouter userEducationRouter) {
        // Throws NullPointerException if the module returns null instead of a presenter.
        return Preconditions.checkNotNullFromProvides(discoveryFragmentModule.providesUserEducationPresenter(fragmentActivity, onboardingManager, userEducationRouter));
    }
}
