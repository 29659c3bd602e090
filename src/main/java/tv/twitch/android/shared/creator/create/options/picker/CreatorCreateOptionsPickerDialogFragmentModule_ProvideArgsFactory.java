/*
 * Supplies the Bundle of arguments for the create-options picker dialog by resolving the fragment
 * and asking CreatorCreateOptionsPickerDialogFragmentModule for its args. The tracking-location
 * factory consumes this Bundle through its own provider.
 */
package tv.twitch.android.shared.creator.create.options.picker;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreatorCreateOptionsPickerDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {


  public static CreatorCreateOptionsPickerDialogFragmentModule_ProvideArgsFactory create(CreatorCreateOptionsPickerDialogFragmentModule module, Provider<CreatorCreateOptionsPickerDialogFragment> fragmentProvider) {

    return new CreatorCreateOptionsPickerDialogFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(CreatorCreateOptionsPickerDialogFragmentModule instance, CreatorCreateOptionsPickerDialogFragment fragment) {

    // A null Bundle from the module throws NullPointerException, so a fragment shown without
    // arguments fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }

  @Override
  public Bundle get() {

    // Resolves the fragment on each call and builds the args from it; no Bundle is kept by this
    // factory.
    return provideArgs(module, fragmentProvider.get());
  }

  private final CreatorCreateOptionsPickerDialogFragmentModule module;

  private final Provider<CreatorCreateOptionsPickerDialogFragment> fragmentProvider;

  public CreatorCreateOptionsPickerDialogFragmentModule_ProvideArgsFactory(CreatorCreateOptionsPickerDialogFragmentModule module, Provider<CreatorCreateOptionsPickerDialogFragment> fragmentProvider) {

    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }
}
