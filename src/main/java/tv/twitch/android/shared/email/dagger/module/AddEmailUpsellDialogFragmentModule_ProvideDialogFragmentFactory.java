/*
 * Dagger factory that supplies a DialogDismissDelegate by passing the AddEmailUpsellDialogFragment
 * to the module's provideDialogFragment. Note that the module method's name says fragment while
 * the bound type is DialogDismissDelegate. get fetches the fragment fresh on each call, and the
 * static method lets generated components skip the factory instance.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment;

public final class AddEmailUpsellDialogFragmentModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
  private final AddEmailUpsellDialogFragmentModule module;
  private final Provider<AddEmailUpsellDialogFragment> addEmailUpsellDialogFragmentProvider;

  public AddEmailUpsellDialogFragmentModule_ProvideDialogFragmentFactory(AddEmailUpsellDialogFragmentModule module, Provider<AddEmailUpsellDialogFragment> addEmailUpsellDialogFragmentProvider) {
    this.module = module;
    this.addEmailUpsellDialogFragmentProvider = addEmailUpsellDialogFragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // The fragment is obtained lazily here, only when a delegate is requested, not when the
    // factory is built.
    return provideDialogFragment(module, addEmailUpsellDialogFragmentProvider.get());
  }

  public static AddEmailUpsellDialogFragmentModule_ProvideDialogFragmentFactory create(AddEmailUpsellDialogFragmentModule module, Provider<AddEmailUpsellDialogFragment> addEmailUpsellDialogFragmentProvider) {
    return new AddEmailUpsellDialogFragmentModule_ProvideDialogFragmentFactory(module, addEmailUpsellDialogFragmentProvider);
  }

    /**
     * checkNotNullFromProvides turns a null result into a NullPointerException, so consumers never
     * receive a null delegate.
     */
    public static DialogDismissDelegate provideDialogFragment(AddEmailUpsellDialogFragmentModule addEmailUpsellDialogFragmentModule, AddEmailUpsellDialogFragment addEmailUpsellDialogFragment) {
        return Preconditions.checkNotNullFromProvides(addEmailUpsellDialogFragmentModule.provideDialogFragment(addEmailUpsellDialogFragment));
    }
}
