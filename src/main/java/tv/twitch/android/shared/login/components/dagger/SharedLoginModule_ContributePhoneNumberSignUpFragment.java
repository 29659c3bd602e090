/*
 * Connects PhoneNumberSignUpFragment to dagger.android injection. The module owns a subcomponent
 * for that fragment and puts its factory into the injector map under the fragment's class. When
 * the fragment is injected, that class selects the factory, and the resulting subcomponent, built
 * with PhoneNumberSignUpModule, fills its @Inject members.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberSignUpFragment;

@Module(subcomponents = SharedLoginModule_ContributePhoneNumberSignUpFragment.PhoneNumberSignUpFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributePhoneNumberSignUpFragment {
  private SharedLoginModule_ContributePhoneNumberSignUpFragment() {
  }

  /**
   * The wildcard factory type lets this entry sit in one map with the factories for the other
   * fragments.
   */
  @Binds
  @IntoMap
  @ClassKey(PhoneNumberSignUpFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PhoneNumberSignUpFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector bound to PhoneNumberSignUpFragment, the phone number step that the phone router shows
   * after sign-up.
   */
  @Subcomponent(modules = PhoneNumberSignUpModule.class)
  public interface PhoneNumberSignUpFragmentSubcomponent extends AndroidInjector<PhoneNumberSignUpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneNumberSignUpFragment> {
    }
  }
}
