/*
 * Lets dagger.android inject ChangePasswordFragment. A subcomponent is declared for the fragment,
 * and its factory is contributed to the class-keyed injector map. When the fragment is injected,
 * its class selects this factory, which creates a subcomponent for the instance and fills its
 * @Inject members.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.changepassword.ChangePasswordFragment;

@Module(subcomponents = SharedLoginModule_ContributesChangePasswordFragment.ChangePasswordFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributesChangePasswordFragment {
  private SharedLoginModule_ContributesChangePasswordFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChangePasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangePasswordFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector bound to ChangePasswordFragment; no module factory for it appears among these
   * files.
   */
  @Subcomponent
  public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
    /**
     * The subcomponent lists no module, so apart from the fragment passed to create(), every
     * binding must come from the parent component.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {
    }
  }
}
