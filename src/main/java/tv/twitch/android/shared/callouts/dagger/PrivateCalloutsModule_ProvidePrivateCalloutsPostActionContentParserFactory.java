/*
 * Exposes the post-action content parser under its interface type by passing a concrete
 * PrivateCalloutsPostActionContentParserImpl to PrivateCalloutsModule. get() obtains the
 * implementation from its Provider, then lets the module return it as
 * PrivateCalloutsPostActionContentParser, so callers depend only on the interface. The module call
 * is checked for null, and nothing is cached here, so each get() asks the Provider for an
 * implementation again.
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.callouts.PrivateCalloutsPostActionContentParser;
import tv.twitch.android.shared.callouts.PrivateCalloutsPostActionContentParserImpl;

public final class PrivateCalloutsModule_ProvidePrivateCalloutsPostActionContentParserFactory implements Factory<PrivateCalloutsPostActionContentParser> {
  private final PrivateCalloutsModule module;
  /**
   * Supplies the concrete parser, and it is called only inside get(), so constructing this factory
   * builds no parser.
   */
  private final Provider<PrivateCalloutsPostActionContentParserImpl> parserImplProvider;

  public PrivateCalloutsModule_ProvidePrivateCalloutsPostActionContentParserFactory(PrivateCalloutsModule module, Provider<PrivateCalloutsPostActionContentParserImpl> parserImplProvider) {
    this.module = module;
    this.parserImplProvider = parserImplProvider;
  }

  @Override
  public PrivateCalloutsPostActionContentParser get() {
    return providePrivateCalloutsPostActionContentParser(this.module, this.parserImplProvider.get());
  }

  public static PrivateCalloutsModule_ProvidePrivateCalloutsPostActionContentParserFactory create(PrivateCalloutsModule module, Provider<PrivateCalloutsPostActionContentParserImpl> parserImplProvider) {
    return new PrivateCalloutsModule_ProvidePrivateCalloutsPostActionContentParserFactory(module, parserImplProvider);
  }

  public static PrivateCalloutsPostActionContentParser providePrivateCalloutsPostActionContentParser(
      PrivateCalloutsModule instance,
      PrivateCalloutsPostActionContentParserImpl parserImpl) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of handing a null parser to callers.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsPostActionContentParser(parserImpl));
  }
}
