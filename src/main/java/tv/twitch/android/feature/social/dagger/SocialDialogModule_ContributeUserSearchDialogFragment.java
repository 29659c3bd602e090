/*
 * Installs the subcomponent that injects UserSearchDialogFragment and puts its factory into the
 * AndroidInjector map under that class, so a dispatching injector picks this factory for that
 * fragment.
 */
package tv.twitch.android.feature.social.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.social.UserSearchDialogFragment;

/**
 * The subcomponent lists no modules, so it only sees bindings that its parent component makes
 * visible.
 */
@Module(subcomponents = SocialDialogModule_ContributeUserSearchDialogFragment.UserSearchDialogFragmentSubcomponent.class)
public abstract class SocialDialogModule_ContributeUserSearchDialogFragment {
  private SocialDialogModule_ContributeUserSearchDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(UserSearchDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserSearchDialogFragmentSubcomponent.Factory factory);

  /**
   * Dagger subcomponent that injects members into UserSearchDialogFragment.
   */
  @Subcomponent
  public interface UserSearchDialogFragmentSubcomponent extends AndroidInjector<UserSearchDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserSearchDialogFragment> {
    }
  }
}
