package tv.twitch.android.feature.stories.composer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.stories.composer.StoriesComposerFragment;

@Module(subcomponents = StoriesComposerFragmentBindingModule_ContributeCreatorBriefsComposerFragment.StoriesComposerFragmentSubcomponent.class)
public abstract class StoriesComposerFragmentBindingModule_ContributeCreatorBriefsComposerFragment {
  private StoriesComposerFragmentBindingModule_ContributeCreatorBriefsComposerFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(StoriesComposerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StoriesComposerFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects a StoriesComposerFragment, built through the Factory from the fragment
   * instance.
   */
  @Subcomponent(modules = StoriesComposerFragmentModule.class)
  public interface StoriesComposerFragmentSubcomponent extends AndroidInjector<StoriesComposerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoriesComposerFragment> {
    }
  }
}
