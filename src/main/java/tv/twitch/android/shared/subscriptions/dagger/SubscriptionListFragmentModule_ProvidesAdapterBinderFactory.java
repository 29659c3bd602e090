/*
 * Builds the SubscriptionListAdapterBinder for the subscription list by handing the
 * FragmentActivity from its provider to the module's providesAdapterBinder. The result passes a
 * non-null check. Because the factory keeps no instance, each get() asks the activity provider and
 * the module again, so two get() calls can yield two binders unless caching happens elsewhere.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.list.SubscriptionListAdapterBinder;

public final class SubscriptionListFragmentModule_ProvidesAdapterBinderFactory implements Factory<SubscriptionListAdapterBinder> {
    private final SubscriptionListFragmentModule module;
    /**
     * Resolved only at get() time, so the activity is looked up when a binder is requested.
     */
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public SubscriptionListFragmentModule_ProvidesAdapterBinderFactory(SubscriptionListFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        this.module = module;
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    @Override
    public SubscriptionListAdapterBinder get() {
        return providesAdapterBinder(module, fragmentActivityProvider.get());
    }

    public static SubscriptionListFragmentModule_ProvidesAdapterBinderFactory create(SubscriptionListFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        return new SubscriptionListFragmentModule_ProvidesAdapterBinderFactory(module, fragmentActivityProvider);
    }

    public static SubscriptionListAdapterBinder providesAdapterBinder(SubscriptionListFragmentModule subscriptionListFragmentModule, FragmentActivity fragmentActivity) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(subscriptionListFragmentModule.providesAdapterBinder(fragmentActivity));
    }
}
