/*
 * Supplies the chat sub-screen name String straight from the module, with no further inputs. get()
 * delegates to the static helper, which calls the module and rejects null. No value is cached, so
 * each request reaches the module.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IrlBroadcastFragmentModule_ProvideChatSubScreenNameFactory implements Factory<String> {
    private final IrlBroadcastFragmentModule module;

    public IrlBroadcastFragmentModule_ProvideChatSubScreenNameFactory(IrlBroadcastFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideChatSubScreenName(this.module);
    }

    public static IrlBroadcastFragmentModule_ProvideChatSubScreenNameFactory create(IrlBroadcastFragmentModule module) {
        return new IrlBroadcastFragmentModule_ProvideChatSubScreenNameFactory(module);
    }

    public static String provideChatSubScreenName(IrlBroadcastFragmentModule module) {
        String provideChatSubScreenName = module.provideChatSubScreenName();
        // A null name from the module throws a NullPointerException at this point.
        Preconditions.checkNotNullFromProvides(provideChatSubScreenName);
        return provideChatSubScreenName;
    }
}
