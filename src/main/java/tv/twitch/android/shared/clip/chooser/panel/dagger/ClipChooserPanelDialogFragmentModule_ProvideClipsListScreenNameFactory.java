/*
 * Supplies the clips list screen name by reading the injected screen name provider on each get()
 * and passing the value to the module's provideClipsListScreenName. The constructor and create
 * only store the module and provider, so nothing is resolved until get() runs.
 */
package tv.twitch.android.shared.clip.chooser.panel.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClipChooserPanelDialogFragmentModule_ProvideClipsListScreenNameFactory implements Factory<String> {
  private final ClipChooserPanelDialogFragmentModule module;

  private final Provider<String> screenNameProvider;

  public ClipChooserPanelDialogFragmentModule_ProvideClipsListScreenNameFactory(ClipChooserPanelDialogFragmentModule module, Provider<String> screenNameProvider) {
    this.module = module;
    this.screenNameProvider = screenNameProvider;
  }

  @Override
  public String get() {
    return provideClipsListScreenName(this.module, this.screenNameProvider.get());
  }

  public static ClipChooserPanelDialogFragmentModule_ProvideClipsListScreenNameFactory create(ClipChooserPanelDialogFragmentModule module, Provider<String> screenNameProvider) {
    return new ClipChooserPanelDialogFragmentModule_ProvideClipsListScreenNameFactory(module, screenNameProvider);
  }

  public static String provideClipsListScreenName(ClipChooserPanelDialogFragmentModule instance, String screenName) {
    // A null result from the module method is rejected with an exception instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideClipsListScreenName(screenName));
  }
}
