/*
 * Reads the user's profile image URL string out of a Bundle for the password-reset completion
 * screen. get() gets the Bundle from its provider and delegates the lookup to the module. The
 * static helper converts a null result into a NullPointerException.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PasswordResetCompletionFragmentModule_ProvideUserProfileImageUrlFactory implements Factory<String> {
  private final PasswordResetCompletionFragmentModule module;
  /**
   * Its Bundle is the only data source for the URL; the module decides which entry to read.
   */
  private final Provider<Bundle> bundleProvider;

  public PasswordResetCompletionFragmentModule_ProvideUserProfileImageUrlFactory(PasswordResetCompletionFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public String get() {
    return provideUserProfileImageUrl(module, bundleProvider.get());
  }

  public static PasswordResetCompletionFragmentModule_ProvideUserProfileImageUrlFactory create(PasswordResetCompletionFragmentModule module, Provider<Bundle> bundleProvider) {
    return new PasswordResetCompletionFragmentModule_ProvideUserProfileImageUrlFactory(module, bundleProvider);
  }

    /**
     * Static form of get() for callers that already hold the inputs.
     */
    public static String provideUserProfileImageUrl(PasswordResetCompletionFragmentModule passwordResetCompletionFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(passwordResetCompletionFragmentModule.provideUserProfileImageUrl(bundle));
    }
}
