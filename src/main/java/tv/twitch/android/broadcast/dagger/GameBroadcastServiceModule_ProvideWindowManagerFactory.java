/*
 * Supplies the Android WindowManager by passing a Context, taken from its provider on each get, to
 * GameBroadcastServiceModule. The result is then checked for null.
 */
package tv.twitch.android.broadcast.dagger;

import android.content.Context;
import android.view.WindowManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastServiceModule_ProvideWindowManagerFactory implements Factory<WindowManager> {
    private final GameBroadcastServiceModule module;
    /**
     * Which Context arrives here is decided by the graph's binding for Context, and the factory
     * only forwards it.
     */
    private final Provider<Context> contextProvider;

    public GameBroadcastServiceModule_ProvideWindowManagerFactory(GameBroadcastServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public WindowManager get() {
        return provideWindowManager(this.module, this.contextProvider.get());
    }

    public static GameBroadcastServiceModule_ProvideWindowManagerFactory create(GameBroadcastServiceModule module, Provider<Context> contextProvider) {
        return new GameBroadcastServiceModule_ProvideWindowManagerFactory(module, contextProvider);
    }

    /**
     * The result is either non-null or the call throws NullPointerException.
     */
    public static WindowManager provideWindowManager(GameBroadcastServiceModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideWindowManager(context));
    }
}
