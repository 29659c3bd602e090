/*
 * Supplies the String that the module exposes as the chat view screen name. get delegates to
 * provideChatViewScreenName, which needs nothing but the module.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonTheatreModeFragmentModule_ProvideChatViewScreenNameFactory implements Factory<String> {
    private final CommonTheatreModeFragmentModule module;

    public CommonTheatreModeFragmentModule_ProvideChatViewScreenNameFactory(CommonTheatreModeFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // The module is consulted on every call, so the value is whatever the module returns each
        // time.
        return provideChatViewScreenName(module);
    }

    public static CommonTheatreModeFragmentModule_ProvideChatViewScreenNameFactory create(CommonTheatreModeFragmentModule module) {
        return new CommonTheatreModeFragmentModule_ProvideChatViewScreenNameFactory(module);
    }

    public static String provideChatViewScreenName(CommonTheatreModeFragmentModule instance) {
        // A null name throws a NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideChatViewScreenName());
    }
}
