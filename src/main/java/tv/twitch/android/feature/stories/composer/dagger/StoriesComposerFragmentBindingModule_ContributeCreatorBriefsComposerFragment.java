/*
 * Wires StoriesComposerFragment into dagger.android injection. A fragment-scoped subcomponent
 * carries the composer's ten modules, from the camera and video trimmer to emote search, mentions
 * and the player, and its factory is bound into a multibound map under the StoriesComposerFragment
 * class key. At injection time the class is looked up in that map, the factory builds a new
 * subcomponent seeded with the fragment instance, and that subcomponent fills the fragment's
 * injected members. The module set matches the one on the contributing method in
 * StoriesComposerFragmentBindingModule.
 */
package tv.twitch.android.feature.stories.composer.dagger;

import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import tv.twitch.android.shared.creator.briefs.data.dagger.CreatorBriefsDataModule;
import tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger.CreatorBriefsEmotePickerModule;
import tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger.CreatorBriefsEmotesGridModule;
import tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger.CreatorBriefsEmotesSearchModule;
import tv.twitch.android.shared.creator.briefs.mentions.CreatorBriefsMentionsSearchInputModule;
import tv.twitch.android.shared.stories.background.canvas.data.dagger.StoriesColorBackgroundDataModule;
import tv.twitch.android.shared.stories.camera.dagger.StoriesCameraModule;
import tv.twitch.android.shared.stories.video.trimmer.dagger.StoriesVideoTrimmerModule;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.stories.composer.StoriesComposerFragment;

/**
 * Declaring the subcomponent as a child of this module is what lets any including component reach
 * its Factory.
 */
@Module(subcomponents = StoriesComposerFragmentBindingModule_ContributeCreatorBriefsComposerFragment.StoriesComposerFragmentSubcomponent.class)
public abstract class StoriesComposerFragmentBindingModule_ContributeCreatorBriefsComposerFragment {
  /**
   * Never instantiated; only the annotations are used.
   */
  private StoriesComposerFragmentBindingModule_ContributeCreatorBriefsComposerFragment() {
  }

  /**
   * The factory is stored under StoriesComposerFragment's class; this map entry is how injection
   * for that fragment reaches the subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(StoriesComposerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StoriesComposerFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects a StoriesComposerFragment, built through the Factory from the fragment
   * instance.
   */
  @FragmentScoped
  @Subcomponent(modules = {
      StoriesComposerFragmentModule.class,
      CreatorBriefsDataModule.class,
      StoriesCameraModule.class,
      StoriesVideoTrimmerModule.class,
      StoriesColorBackgroundDataModule.class,
      CreatorBriefsEmotePickerModule.class,
      CreatorBriefsEmotesGridModule.class,
      CreatorBriefsEmotesSearchModule.class,
      CreatorBriefsMentionsSearchInputModule.class,
      PlayerModule.class
  })
  public interface StoriesComposerFragmentSubcomponent extends AndroidInjector<StoriesComposerFragment> {
    // The factory's create takes the fragment itself, which becomes available as a binding inside
    // the subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoriesComposerFragment> {
    }
  }
}
