/*
 * Builds the SubscriptionProductViewDelegate.Config for the subscription product dialog from the
 * Experience supplied by its provider, using the module's provideSubscriptionViewDelegateConfig.
 * The Experience is read on each get(), so the returned Config reflects whatever Experience the
 * provider gives at that moment. A non-null check guards the result.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate;

public final class SubscriptionProductDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory implements Factory<SubscriptionProductViewDelegate.Config> {
    private final SubscriptionProductDialogFragmentModule module;
    /**
     * The Experience is resolved once per get(), not kept in a field.
     */
    private final Provider<Experience> experienceProvider;

    public SubscriptionProductDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory(SubscriptionProductDialogFragmentModule module, Provider<Experience> experienceProvider) {
        this.module = module;
        this.experienceProvider = experienceProvider;
    }

    @Override
    public SubscriptionProductViewDelegate.Config get() {
        // The Experience is fetched first and then passed to the module to build the Config.
        return provideSubscriptionViewDelegateConfig(module, experienceProvider.get());
    }

    public static SubscriptionProductDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory create(SubscriptionProductDialogFragmentModule module, Provider<Experience> experienceProvider) {
        return new SubscriptionProductDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory(module, experienceProvider);
    }

    public static SubscriptionProductViewDelegate.Config provideSubscriptionViewDelegateConfig(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule, Experience experience) {
        // Throws a NullPointerException via checkNotNullFromProvides if the module returns null.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideSubscriptionViewDelegateConfig(experience));
    }
}
