/*
 * Lets dagger.android inject CollectionsListForChannelFragment: the fragment's class maps to this
 * subcomponent's factory. The subcomponent adds CollectionsListForChannelFragmentModule to the
 * parent component's bindings for that injection only.
 */
package tv.twitch.android.feature.collections.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment;

@Module(subcomponents = CollectionsFragmentBindingModule_ContributeCollectionsListForChannelFragment.CollectionsListForChannelFragmentSubcomponent.class)
public abstract class CollectionsFragmentBindingModule_ContributeCollectionsListForChannelFragment {
  private CollectionsFragmentBindingModule_ContributeCollectionsListForChannelFragment() {
  }

  /**
   * A duplicate ClassKey for the same fragment in the same component fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(CollectionsListForChannelFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CollectionsListForChannelFragmentSubcomponent.Factory factory);

  /**
   * Injector for the channel collections list fragment, with its fragment module.
   */
  @Subcomponent(modules = CollectionsListForChannelFragmentModule.class)
  public interface CollectionsListForChannelFragmentSubcomponent extends AndroidInjector<CollectionsListForChannelFragment> {
    /**
     * The fragment passed to create becomes a binding that the fragment module's providers can
     * depend on.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CollectionsListForChannelFragment> {
    }
  }
}
