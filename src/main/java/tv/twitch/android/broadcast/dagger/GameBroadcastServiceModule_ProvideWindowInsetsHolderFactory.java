package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.activities.WindowInsetsHolder;

public final class GameBroadcastServiceModule_ProvideWindowInsetsHolderFactory implements Factory<WindowInsetsHolder> {
    public static WindowInsetsHolder provideWindowInsetsHolder(GameBroadcastServiceModule instance) {
        // A null holder from the module throws here, so injected WindowInsetsHolder references are
        // never null.
        return Preconditions.checkNotNullFromProvides(instance.provideWindowInsetsHolder());
    }
}
