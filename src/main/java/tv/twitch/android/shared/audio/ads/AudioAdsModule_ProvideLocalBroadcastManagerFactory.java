/*
 * Supplies a LocalBroadcastManager to the injection graph by passing a provided Context and the
 * module to provideLocalBroadcastManager on each get().
 */
package tv.twitch.android.shared.audio.ads;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AudioAdsModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final AudioAdsModule module;
  private final Provider<Context> contextProvider;

  /**
   * Both arguments are stored as given; nothing is checked until get() runs.
   */
  public AudioAdsModule_ProvideLocalBroadcastManagerFactory(AudioAdsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideLocalBroadcastManager(module, contextProvider.get());
  }

  public static AudioAdsModule_ProvideLocalBroadcastManagerFactory create(AudioAdsModule module, Provider<Context> contextProvider) {
    return new AudioAdsModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

    public static LocalBroadcastManager provideLocalBroadcastManager(AudioAdsModule module, Context context) {
        // checkNotNullFromProvides throws NullPointerException when the module yields null, so a
        // missing manager fails at injection time rather than later.
        return Preconditions.checkNotNullFromProvides(module.provideLocalBroadcastManager(context));
    }
}
