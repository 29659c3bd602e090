/*
 * Returns the screen name String for the subscription pager dialog straight from the module, with
 * no provider inputs and a non-null check on the result.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionPagerDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final SubscriptionPagerDialogFragmentModule module;

    public SubscriptionPagerDialogFragmentModule_ProvideScreenNameFactory(SubscriptionPagerDialogFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Depends only on the held module; the module is called again on each get().
        return provideScreenName(module);
    }

    public static SubscriptionPagerDialogFragmentModule_ProvideScreenNameFactory create(SubscriptionPagerDialogFragmentModule module) {
        return new SubscriptionPagerDialogFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule) {
        // Throws a NullPointerException via checkNotNullFromProvides if the module returns null.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideScreenName());
    }
}
