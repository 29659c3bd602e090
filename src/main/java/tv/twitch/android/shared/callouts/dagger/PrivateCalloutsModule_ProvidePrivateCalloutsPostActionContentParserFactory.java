package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.callouts.PrivateCalloutsPostActionContentParser;
import tv.twitch.android.shared.callouts.PrivateCalloutsPostActionContentParserImpl;

/**
 * Dagger factory that binds the parser interface to the injected implementation.
 */
public final class PrivateCalloutsModule_ProvidePrivateCalloutsPostActionContentParserFactory implements Factory<PrivateCalloutsPostActionContentParser> {
  public static PrivateCalloutsPostActionContentParser providePrivateCalloutsPostActionContentParser(
      PrivateCalloutsModule instance,
      PrivateCalloutsPostActionContentParserImpl parserImpl) {
    // The module method decides the returned parser; a null result is rejected before injection.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsPostActionContentParser(parserImpl));
  }
}
