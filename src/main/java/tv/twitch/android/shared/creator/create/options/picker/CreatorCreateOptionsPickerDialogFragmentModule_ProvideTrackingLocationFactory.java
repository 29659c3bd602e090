/*
 * Supplies the tracking-location String for the create-options picker. get resolves the argument
 * Bundle from argsProvider, then the module reads the location from it and the result is
 * null-checked.
 */
package tv.twitch.android.shared.creator.create.options.picker;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreatorCreateOptionsPickerDialogFragmentModule_ProvideTrackingLocationFactory implements Factory<String> {


  public static CreatorCreateOptionsPickerDialogFragmentModule_ProvideTrackingLocationFactory create(CreatorCreateOptionsPickerDialogFragmentModule module, Provider<Bundle> argsProvider) {

    return new CreatorCreateOptionsPickerDialogFragmentModule_ProvideTrackingLocationFactory(module, argsProvider);
  }

  public static String provideTrackingLocation(CreatorCreateOptionsPickerDialogFragmentModule instance, Bundle args) {

    // A null location makes checkNotNullFromProvides throw NullPointerException, so the Bundle
    // must yield a non-null value through the module.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingLocation(args));
  }

  @Override
  public String get() {

    // Fetches the Bundle each time; the string is derived anew per request.
    return provideTrackingLocation(module, argsProvider.get());
  }

  private final CreatorCreateOptionsPickerDialogFragmentModule module;

  private final Provider<Bundle> argsProvider;

  public CreatorCreateOptionsPickerDialogFragmentModule_ProvideTrackingLocationFactory(CreatorCreateOptionsPickerDialogFragmentModule module, Provider<Bundle> argsProvider) {

    this.module = module;
    this.argsProvider = argsProvider;
  }
}
