/*
 * A Dagger factory that builds a new ExamplePresenter on every get call, taking the view delegate
 * factory from the stored provider at that moment. create wraps a provider in a factory, while
 * newInstance builds a presenter directly from a dependency that is already resolved. No presenter
 * is cached.
 */
package tv.twitch.android.core.mvp.example;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamplePresenter_Factory implements Factory<ExamplePresenter> {
  private final Provider<ExampleViewDelegateFactory> viewDelegateFactoryProvider;

  public ExamplePresenter_Factory(Provider<ExampleViewDelegateFactory> viewDelegateFactoryProvider) {
    this.viewDelegateFactoryProvider = viewDelegateFactoryProvider;
  }

  @Override
  public ExamplePresenter get() {
    // Resolves the dependency lazily, so each presenter gets whatever the provider returns at call
    // time.
    return newInstance(viewDelegateFactoryProvider.get());
  }

  public static ExamplePresenter_Factory create(
      Provider<ExampleViewDelegateFactory> viewDelegateFactoryProvider) {
    return new ExamplePresenter_Factory(viewDelegateFactoryProvider);
  }

  public static ExamplePresenter newInstance(ExampleViewDelegateFactory viewDelegateFactory) {
    return new ExamplePresenter(viewDelegateFactory);
  }
}
