package tv.twitch.android.shared.audio.ads;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the audio ads LocalBroadcastManager; a null result from the module throws.
 */
public final class AudioAdsModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
    public static LocalBroadcastManager provideLocalBroadcastManager(AudioAdsModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideLocalBroadcastManager(context));
    }
}
