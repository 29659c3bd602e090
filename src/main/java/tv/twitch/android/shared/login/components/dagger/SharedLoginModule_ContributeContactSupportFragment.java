/*
 * Declares the subcomponent that injects ContactSupportFragment and puts its factory into the
 * AndroidInjector factory map under the fragment's class. Injecting that fragment then finds this
 * subcomponent.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.contactsupport.ContactSupportFragment;

@Module(subcomponents = SharedLoginModule_ContributeContactSupportFragment.ContactSupportFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributeContactSupportFragment {
  /**
   * Private because the module holds only an abstract binding and is never instantiated.
   */
  private SharedLoginModule_ContributeContactSupportFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ContactSupportFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactSupportFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector that injects ContactSupportFragment, which includes setting its presenter field.
   */
  @Subcomponent(modules = ContactSupportFragmentModule.class)
  public interface ContactSupportFragmentSubcomponent extends AndroidInjector<ContactSupportFragment> {
    /**
     * Dagger implements this factory. The fragment passed to create becomes a binding, which is
     * how ContactSupportFragmentModule receives it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContactSupportFragment> {
    }
  }
}
