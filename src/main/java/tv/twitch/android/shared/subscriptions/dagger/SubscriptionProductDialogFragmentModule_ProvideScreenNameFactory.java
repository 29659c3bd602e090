/*
 * Returns the screen name String for the subscription product dialog directly from the module,
 * with no provider inputs and a null check on the result.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionProductDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final SubscriptionProductDialogFragmentModule module;

    public SubscriptionProductDialogFragmentModule_ProvideScreenNameFactory(SubscriptionProductDialogFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Depends only on the held module, which is called anew on each get().
        return provideScreenName(module);
    }

    public static SubscriptionProductDialogFragmentModule_ProvideScreenNameFactory create(SubscriptionProductDialogFragmentModule module) {
        return new SubscriptionProductDialogFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule) {
        // Throws a NullPointerException via checkNotNullFromProvides if the module yields null.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideScreenName());
    }
}
