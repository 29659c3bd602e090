/*
 * Lets dagger-android inject BrowseVerticalFragment through an unscoped subcomponent built from
 * its own fragment module and the viewer-mode menu module.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.browse.dagger.BrowseVerticalFragmentModule;
import tv.twitch.android.feature.browse.vertical.BrowseVerticalFragment;
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule;

/**
 * The subcomponent declares no scope, so a scoped binding in either listed module would fail the
 * build, and each unscoped binding is recreated per request.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeBrowseVerticalFragment.BrowseVerticalFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeBrowseVerticalFragment {
  private MainActivityFragmentsBindingModule_ContributeBrowseVerticalFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(BrowseVerticalFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BrowseVerticalFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects BrowseVerticalFragment when it attaches through AndroidInjection.
   */
  @Subcomponent(modules = {BrowseVerticalFragmentModule.class, ViewerModeMenuModule.class})
  public interface BrowseVerticalFragmentSubcomponent extends AndroidInjector<BrowseVerticalFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BrowseVerticalFragment> {
    }
  }
}
