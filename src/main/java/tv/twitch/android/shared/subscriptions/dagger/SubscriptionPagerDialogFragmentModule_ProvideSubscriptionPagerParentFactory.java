/*
 * Exposes a SubscriptionPagerParent by passing the DialogSubscriptionPagerParent from its provider
 * through the module's provideSubscriptionPagerParent. This lets consumers that ask for the
 * general SubscriptionPagerParent type receive a value derived from the dialog-specific one. The
 * result must be non-null. Because only the module and the provider are held, each get() asks the
 * provider for a DialogSubscriptionPagerParent and calls the module again.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.pager.parent.DialogSubscriptionPagerParent;
import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParent;

public final class SubscriptionPagerDialogFragmentModule_ProvideSubscriptionPagerParentFactory implements Factory<SubscriptionPagerParent> {
    private final SubscriptionPagerDialogFragmentModule module;
    /**
     * Resolved at get() time, so the dialog parent is obtained only when a SubscriptionPagerParent
     * is requested.
     */
    private final Provider<DialogSubscriptionPagerParent> dialogSubscriptionPagerParentProvider;

    public SubscriptionPagerDialogFragmentModule_ProvideSubscriptionPagerParentFactory(SubscriptionPagerDialogFragmentModule module, Provider<DialogSubscriptionPagerParent> dialogSubscriptionPagerParentProvider) {
        this.module = module;
        this.dialogSubscriptionPagerParentProvider = dialogSubscriptionPagerParentProvider;
    }

    @Override
    public SubscriptionPagerParent get() {
        // The dialog parent is fetched first and then handed to the module, which returns it under
        // the SubscriptionPagerParent type.
        return provideSubscriptionPagerParent(module, dialogSubscriptionPagerParentProvider.get());
    }

    public static SubscriptionPagerDialogFragmentModule_ProvideSubscriptionPagerParentFactory create(SubscriptionPagerDialogFragmentModule module, Provider<DialogSubscriptionPagerParent> dialogSubscriptionPagerParentProvider) {
        return new SubscriptionPagerDialogFragmentModule_ProvideSubscriptionPagerParentFactory(module, dialogSubscriptionPagerParentProvider);
    }

    public static SubscriptionPagerParent provideSubscriptionPagerParent(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, DialogSubscriptionPagerParent dialogSubscriptionPagerParent) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideSubscriptionPagerParent(dialogSubscriptionPagerParent));
    }
}
