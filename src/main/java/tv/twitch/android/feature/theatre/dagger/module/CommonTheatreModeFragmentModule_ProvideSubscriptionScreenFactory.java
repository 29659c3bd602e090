/*
 * Supplies the SubscriptionScreen value that the common theatre module declares. get calls
 * provideSubscriptionScreen on the module, which takes no arguments.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.commerce.SubscriptionScreen;

public final class CommonTheatreModeFragmentModule_ProvideSubscriptionScreenFactory implements Factory<SubscriptionScreen> {
    private final CommonTheatreModeFragmentModule module;

    public CommonTheatreModeFragmentModule_ProvideSubscriptionScreenFactory(CommonTheatreModeFragmentModule module) {
        this.module = module;
    }

    @Override
    public SubscriptionScreen get() {
        // Nothing is cached in this class, so the module method runs once per get call.
        return provideSubscriptionScreen(module);
    }

    public static CommonTheatreModeFragmentModule_ProvideSubscriptionScreenFactory create(CommonTheatreModeFragmentModule module) {
        return new CommonTheatreModeFragmentModule_ProvideSubscriptionScreenFactory(module);
    }

    public static SubscriptionScreen provideSubscriptionScreen(CommonTheatreModeFragmentModule instance) {
        // A null SubscriptionScreen from the module throws a NullPointerException at injection
        // time.
        return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionScreen());
    }
}
