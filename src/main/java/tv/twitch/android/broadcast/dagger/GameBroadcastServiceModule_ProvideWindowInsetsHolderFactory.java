/*
 * Supplies a WindowInsetsHolder from GameBroadcastServiceModule with no inputs beyond the module
 * itself, and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.activities.WindowInsetsHolder;

public final class GameBroadcastServiceModule_ProvideWindowInsetsHolderFactory implements Factory<WindowInsetsHolder> {
    private final GameBroadcastServiceModule module;

    public GameBroadcastServiceModule_ProvideWindowInsetsHolderFactory(GameBroadcastServiceModule module) {
        this.module = module;
    }

    @Override
    public WindowInsetsHolder get() {
        // Each get repeats the module call, so reuse of one holder, if any, is decided outside
        // this factory.
        return provideWindowInsetsHolder(this.module);
    }

    public static GameBroadcastServiceModule_ProvideWindowInsetsHolderFactory create(GameBroadcastServiceModule module) {
        return new GameBroadcastServiceModule_ProvideWindowInsetsHolderFactory(module);
    }

    /**
     * A null return from the module becomes a NullPointerException.
     */
    public static WindowInsetsHolder provideWindowInsetsHolder(GameBroadcastServiceModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideWindowInsetsHolder());
    }
}
