/*
 * Supplies a ListConfig for injection by calling provideCreatorClipsListConfig on the held
 * ClipChooserPanelDialogFragmentModule. get() and the static helper take the same path, so the
 * module builds the config anew on each request unless it caches one itself.
 */
package tv.twitch.android.shared.clip.chooser.panel.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.clips.list.models.ListConfig;

public final class ClipChooserPanelDialogFragmentModule_ProvideCreatorClipsListConfigFactory implements Factory<ListConfig> {
  private final ClipChooserPanelDialogFragmentModule module;

  public ClipChooserPanelDialogFragmentModule_ProvideCreatorClipsListConfigFactory(ClipChooserPanelDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public ListConfig get() {
    return provideCreatorClipsListConfig(this.module);
  }

  public static ClipChooserPanelDialogFragmentModule_ProvideCreatorClipsListConfigFactory create(ClipChooserPanelDialogFragmentModule module) {
    return new ClipChooserPanelDialogFragmentModule_ProvideCreatorClipsListConfigFactory(module);
  }

  public static ListConfig provideCreatorClipsListConfig(ClipChooserPanelDialogFragmentModule instance) {
    // A null return from the module becomes a NullPointerException here instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorClipsListConfig());
  }
}
