/*
 * Dagger factory that obtains an access token String from the progress fragment via the module. On
 * each get() the fragment is resolved through its provider and handed to the module method, which
 * produces the token; nothing is stored between calls.
 */
package tv.twitch.android.feature.prime.linking.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.prime.linking.progress.PrimeLinkingProgressFragment;

public final class PrimeLinkingProgressFragmentModule_ProvideAmazonAccessTokenFactory implements Factory<String> {
  private final PrimeLinkingProgressFragmentModule module;

  /**
   * Deferred lookup: the fragment is requested only when a token is needed.
   */
  private final Provider<PrimeLinkingProgressFragment> fragmentProvider;

  public PrimeLinkingProgressFragmentModule_ProvideAmazonAccessTokenFactory(PrimeLinkingProgressFragmentModule module,
      Provider<PrimeLinkingProgressFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    // Each call asks for the fragment again and recomputes the token, so repeated injections read
    // whatever the fragment holds at that time.
    return provideAmazonAccessToken(module, fragmentProvider.get());
  }

  public static PrimeLinkingProgressFragmentModule_ProvideAmazonAccessTokenFactory create(PrimeLinkingProgressFragmentModule module,
      Provider<PrimeLinkingProgressFragment> fragmentProvider) {
    return new PrimeLinkingProgressFragmentModule_ProvideAmazonAccessTokenFactory(module, fragmentProvider);
  }

  public static String provideAmazonAccessToken(PrimeLinkingProgressFragmentModule instance,
      PrimeLinkingProgressFragment fragment) {
    // A missing token makes this throw at injection time instead of passing a null String to its
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideAmazonAccessToken(fragment));
  }
}
