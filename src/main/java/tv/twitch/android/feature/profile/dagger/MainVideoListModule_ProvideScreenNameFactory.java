/*
 * Returns the module's screen name String for the main video list, with no inputs. get() calls
 * provideScreenName and rejects null with NullPointerException.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainVideoListModule_ProvideScreenNameFactory implements Factory<String> {
    private final MainVideoListModule module;

    public MainVideoListModule_ProvideScreenNameFactory(MainVideoListModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(this.module);
    }

    public static MainVideoListModule_ProvideScreenNameFactory create(MainVideoListModule module) {
        return new MainVideoListModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(MainVideoListModule mainVideoListModule) {
        // Static entry point that makes the module call and the null check; get() uses it too.
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.provideScreenName());
    }
}
