/*
 * Dagger factory that derives an EmailRouter.PostVerifyAccountDestination from an injected Bundle
 * via VerifyEmailArgumentsModule.provideVerifyAccountDestination. The Bundle is taken from its
 * provider when get runs, and the conversion is left entirely to the module. The static method
 * exposes the same step without a factory instance.
 */
package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.routing.routers.EmailRouter;

public final class VerifyEmailArgumentsModule_ProvideVerifyAccountDestinationFactory implements Factory<EmailRouter.PostVerifyAccountDestination> {
  private final VerifyEmailArgumentsModule module;
  private final Provider<Bundle> bundleProvider;

  public VerifyEmailArgumentsModule_ProvideVerifyAccountDestinationFactory(VerifyEmailArgumentsModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public EmailRouter.PostVerifyAccountDestination get() {
    // Each call reads the current Bundle and repeats the module conversion.
    return provideVerifyAccountDestination(module, bundleProvider.get());
  }

  public static VerifyEmailArgumentsModule_ProvideVerifyAccountDestinationFactory create(VerifyEmailArgumentsModule module, Provider<Bundle> bundleProvider) {
    return new VerifyEmailArgumentsModule_ProvideVerifyAccountDestinationFactory(module, bundleProvider);
  }

    /**
     * A null destination from the module results in NullPointerException via
     * checkNotNullFromProvides.
     */
    public static EmailRouter.PostVerifyAccountDestination provideVerifyAccountDestination(VerifyEmailArgumentsModule verifyEmailArgumentsModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(verifyEmailArgumentsModule.provideVerifyAccountDestination(bundle));
    }
}
