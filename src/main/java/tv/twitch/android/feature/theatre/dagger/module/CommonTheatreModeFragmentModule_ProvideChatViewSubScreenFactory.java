/*
 * Supplies the String that the module exposes as the chat view sub-screen. get delegates to
 * provideChatViewSubScreen, which needs only the module.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonTheatreModeFragmentModule_ProvideChatViewSubScreenFactory implements Factory<String> {
    private final CommonTheatreModeFragmentModule module;

    public CommonTheatreModeFragmentModule_ProvideChatViewSubScreenFactory(CommonTheatreModeFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // The module is called again on each get, and no value is cached in this class.
        return provideChatViewSubScreen(module);
    }

    public static CommonTheatreModeFragmentModule_ProvideChatViewSubScreenFactory create(CommonTheatreModeFragmentModule module) {
        return new CommonTheatreModeFragmentModule_ProvideChatViewSubScreenFactory(module);
    }

    public static String provideChatViewSubScreen(CommonTheatreModeFragmentModule instance) {
        // A null value from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideChatViewSubScreen());
    }
}
