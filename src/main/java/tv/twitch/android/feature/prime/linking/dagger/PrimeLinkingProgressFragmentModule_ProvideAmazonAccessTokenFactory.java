package tv.twitch.android.feature.prime.linking.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.prime.linking.progress.PrimeLinkingProgressFragment;

/**
 * The token is read through the fragment instance being injected.
 */
public final class PrimeLinkingProgressFragmentModule_ProvideAmazonAccessTokenFactory implements Factory<String> {
  public static String provideAmazonAccessToken(PrimeLinkingProgressFragmentModule instance,
      PrimeLinkingProgressFragment fragment) {
    // A null token throws NullPointerException rather than being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideAmazonAccessToken(fragment));
  }
}
