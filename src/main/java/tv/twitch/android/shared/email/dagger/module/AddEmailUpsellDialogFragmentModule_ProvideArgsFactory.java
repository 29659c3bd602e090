/*
 * Dagger factory that produces the argument Bundle for AddEmailUpsellDialogFragment by handing the
 * fragment to AddEmailUpsellDialogFragmentModule.provideArgs. get resolves the fragment provider
 * on each call and routes through the static provideArgs, which can also be called directly with a
 * fragment instance.
 */
package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment;

public final class AddEmailUpsellDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final AddEmailUpsellDialogFragmentModule module;
  private final Provider<AddEmailUpsellDialogFragment> addEmailUpsellDialogFragmentProvider;

  public AddEmailUpsellDialogFragmentModule_ProvideArgsFactory(AddEmailUpsellDialogFragmentModule module, Provider<AddEmailUpsellDialogFragment> addEmailUpsellDialogFragmentProvider) {
    this.module = module;
    this.addEmailUpsellDialogFragmentProvider = addEmailUpsellDialogFragmentProvider;
  }

  @Override
  public Bundle get() {
    // Nothing is cached: every call reads the fragment provider again and reruns the module
    // method.
    return provideArgs(module, addEmailUpsellDialogFragmentProvider.get());
  }

  public static AddEmailUpsellDialogFragmentModule_ProvideArgsFactory create(AddEmailUpsellDialogFragmentModule module, Provider<AddEmailUpsellDialogFragment> addEmailUpsellDialogFragmentProvider) {
    return new AddEmailUpsellDialogFragmentModule_ProvideArgsFactory(module, addEmailUpsellDialogFragmentProvider);
  }

    /**
     * A null Bundle from the module makes checkNotNullFromProvides throw NullPointerException
     * instead of injecting null.
     */
    public static Bundle provideArgs(AddEmailUpsellDialogFragmentModule addEmailUpsellDialogFragmentModule, AddEmailUpsellDialogFragment addEmailUpsellDialogFragment) {
        return Preconditions.checkNotNullFromProvides(addEmailUpsellDialogFragmentModule.provideArgs(addEmailUpsellDialogFragment));
    }
}
