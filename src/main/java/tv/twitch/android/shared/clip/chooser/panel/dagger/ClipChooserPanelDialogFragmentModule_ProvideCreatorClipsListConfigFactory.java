package tv.twitch.android.shared.clip.chooser.panel.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.clips.list.models.ListConfig;

public final class ClipChooserPanelDialogFragmentModule_ProvideCreatorClipsListConfigFactory implements Factory<ListConfig> {
  public static ListConfig provideCreatorClipsListConfig(ClipChooserPanelDialogFragmentModule instance) {
    // The same non-null rule applies: a null ListConfig from the module fails here, at provision
    // time.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorClipsListConfig());
  }
}
