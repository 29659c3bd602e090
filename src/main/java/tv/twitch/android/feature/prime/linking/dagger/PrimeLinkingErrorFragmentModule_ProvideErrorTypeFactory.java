package tv.twitch.android.feature.prime.linking.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment;
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorType;

/**
 * The error type is taken from the fragment instance being injected.
 */
public final class PrimeLinkingErrorFragmentModule_ProvideErrorTypeFactory implements Factory<PrimeLinkingErrorType> {
  public static PrimeLinkingErrorType provideErrorType(PrimeLinkingErrorFragmentModule instance,
      PrimeLinkingErrorFragment fragment) {
    // A null error type throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorType(fragment));
  }
}
