package tv.twitch.android.broadcast.dagger;

import android.content.Context;
import android.view.WindowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastServiceModule_ProvideWindowManagerFactory implements Factory<WindowManager> {
    public static WindowManager provideWindowManager(GameBroadcastServiceModule instance, Context context) {
        // The WindowManager is derived from the supplied Context; a null result throws here rather
        // than being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideWindowManager(context));
    }
}
