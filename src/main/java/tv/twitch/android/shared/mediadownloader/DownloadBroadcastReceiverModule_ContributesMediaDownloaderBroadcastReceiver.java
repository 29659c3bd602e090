/*
 * Registers the Dagger Android injector for MediaDownloaderBroadcastReceiver. The subcomponent's
 * factory goes into the class-keyed injector map, so when the receiver asks for injection the
 * dispatching injector builds this subcomponent and fills its injected fields. The subcomponent
 * lists no modules of its own, so everything it injects must come from its parent component.
 */
package tv.twitch.android.shared.mediadownloader;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DownloadBroadcastReceiverModule_ContributesMediaDownloaderBroadcastReceiver.MediaDownloaderBroadcastReceiverSubcomponent.class)
public abstract class DownloadBroadcastReceiverModule_ContributesMediaDownloaderBroadcastReceiver {
  private DownloadBroadcastReceiverModule_ContributesMediaDownloaderBroadcastReceiver() {
  }

  @Binds
  @IntoMap
  @ClassKey(MediaDownloaderBroadcastReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MediaDownloaderBroadcastReceiverSubcomponent.Factory factory);

  /**
   * Dagger Android subcomponent that injects a MediaDownloaderBroadcastReceiver through the
   * inherited inject method.
   */
  @Subcomponent
  public interface MediaDownloaderBroadcastReceiverSubcomponent extends AndroidInjector<MediaDownloaderBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaDownloaderBroadcastReceiver> {
    }
  }
}
