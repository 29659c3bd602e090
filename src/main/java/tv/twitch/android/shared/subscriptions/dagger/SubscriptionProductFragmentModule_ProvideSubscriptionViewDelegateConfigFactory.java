/*
 * Builds the SubscriptionProductViewDelegate.Config for the subscription product fragment from the
 * Experience supplied by its provider, through the module's provideSubscriptionViewDelegateConfig.
 * Each get() reads the Experience again and rebuilds the Config, because nothing is stored between
 * calls. The static method enforces a non-null result.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate;

public final class SubscriptionProductFragmentModule_ProvideSubscriptionViewDelegateConfigFactory implements Factory<SubscriptionProductViewDelegate.Config> {
    private final SubscriptionProductFragmentModule module;
    /**
     * The Experience is requested from this provider on each get().
     */
    private final Provider<Experience> experienceProvider;

    public SubscriptionProductFragmentModule_ProvideSubscriptionViewDelegateConfigFactory(SubscriptionProductFragmentModule module, Provider<Experience> experienceProvider) {
        this.module = module;
        this.experienceProvider = experienceProvider;
    }

    @Override
    public SubscriptionProductViewDelegate.Config get() {
        // The Experience is fetched before the module call, so the Config always reflects the
        // provider's current value.
        return provideSubscriptionViewDelegateConfig(module, experienceProvider.get());
    }

    public static SubscriptionProductFragmentModule_ProvideSubscriptionViewDelegateConfigFactory create(SubscriptionProductFragmentModule module, Provider<Experience> experienceProvider) {
        return new SubscriptionProductFragmentModule_ProvideSubscriptionViewDelegateConfigFactory(module, experienceProvider);
    }

    public static SubscriptionProductViewDelegate.Config provideSubscriptionViewDelegateConfig(SubscriptionProductFragmentModule subscriptionProductFragmentModule, Experience experience) {
        // A null Config from the module makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideSubscriptionViewDelegateConfig(experience));
    }
}
