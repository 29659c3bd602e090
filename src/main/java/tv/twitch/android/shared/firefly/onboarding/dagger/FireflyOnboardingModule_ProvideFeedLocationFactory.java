/*
 * Supplies a FeedLocation derived from a Fragment. get fetches the fragment from its provider on
 * each call and passes it with the held module to the static provideFeedLocation. That method
 * forwards to the module and throws a NullPointerException on a null result.
 */
package tv.twitch.android.shared.firefly.onboarding.dagger;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.feed.FeedLocation;

public final class FireflyOnboardingModule_ProvideFeedLocationFactory implements Factory<FeedLocation> {
    private final FireflyOnboardingModule module;

    private final Provider<Fragment> fragmentProvider;

    /**
     * The constructor is private, so code outside this class must use create to build the factory.
     */
    private FireflyOnboardingModule_ProvideFeedLocationFactory(FireflyOnboardingModule module, Provider<Fragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public FeedLocation get() {
        return provideFeedLocation(module, fragmentProvider.get());
    }

    public static FireflyOnboardingModule_ProvideFeedLocationFactory create(FireflyOnboardingModule module, Provider<Fragment> fragmentProvider) {
        return new FireflyOnboardingModule_ProvideFeedLocationFactory(module, fragmentProvider);
    }

    public static FeedLocation provideFeedLocation(FireflyOnboardingModule fireflyOnboardingModule, Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(fireflyOnboardingModule.provideFeedLocation(fragment));
    }
}
