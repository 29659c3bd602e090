/*
 * Dagger factory that turns an injected Bundle into an EmailRouter.PostVerifyAccountDestination
 * through ChangeEmailDialogFragmentModule.provideVerifyAccountDestination. The Bundle comes from
 * whichever binding supplies Bundle in the graph, and it is resolved only when get runs. The
 * static method performs the same conversion for callers that already hold a Bundle.
 */
package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.routing.routers.EmailRouter;

public final class ChangeEmailDialogFragmentModule_ProvideVerifyAccountDestinationFactory implements Factory<EmailRouter.PostVerifyAccountDestination> {
  private final ChangeEmailDialogFragmentModule module;
  private final Provider<Bundle> bundleProvider;

  public ChangeEmailDialogFragmentModule_ProvideVerifyAccountDestinationFactory(ChangeEmailDialogFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public EmailRouter.PostVerifyAccountDestination get() {
    // Each call reads the Bundle provider again, so the result follows whatever Bundle is bound at
    // that moment.
    return provideVerifyAccountDestination(module, bundleProvider.get());
  }

  public static ChangeEmailDialogFragmentModule_ProvideVerifyAccountDestinationFactory create(ChangeEmailDialogFragmentModule module, Provider<Bundle> bundleProvider) {
    return new ChangeEmailDialogFragmentModule_ProvideVerifyAccountDestinationFactory(module, bundleProvider);
  }

    /**
     * A null destination from the module causes NullPointerException through
     * checkNotNullFromProvides.
     */
    public static EmailRouter.PostVerifyAccountDestination provideVerifyAccountDestination(ChangeEmailDialogFragmentModule changeEmailDialogFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(changeEmailDialogFragmentModule.provideVerifyAccountDestination(bundle));
    }
}
