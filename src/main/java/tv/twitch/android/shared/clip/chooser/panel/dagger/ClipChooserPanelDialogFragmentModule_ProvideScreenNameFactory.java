package tv.twitch.android.shared.clip.chooser.panel.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipChooserPanelDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  public static String provideScreenName(ClipChooserPanelDialogFragmentModule instance) {
    // A null screen name fails here instead of reaching the class it is injected into.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
