/*
 * Dagger factory that builds a DSAWrapperViewPresenter. It holds a provider for
 * DSAWebViewPresenter and asks it for one instance on every get(). Each call to get() makes a new
 * wrapper presenter, unless the component wraps this factory in a scope. The static create and
 * newInstance methods let generated components build the factory or the presenter without going
 * through get().
 */
package tv.twitch.android.shared.ads.dsa;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DSAWrapperViewPresenter_Factory implements Factory<DSAWrapperViewPresenter> {
  private final Provider<DSAWebViewPresenter> dsaWebViewPresenterProvider;

  public DSAWrapperViewPresenter_Factory(
      Provider<DSAWebViewPresenter> dsaWebViewPresenterProvider) {
    this.dsaWebViewPresenterProvider = dsaWebViewPresenterProvider;
  }

  @Override
  public DSAWrapperViewPresenter get() {
    // The web view presenter is resolved only at this point, so each built wrapper gets whatever
    // instance the provider hands out then.
    return newInstance(dsaWebViewPresenterProvider.get());
  }

  public static DSAWrapperViewPresenter newInstance(DSAWebViewPresenter dsaWebViewPresenter) {
    return new DSAWrapperViewPresenter(dsaWebViewPresenter);
  }

  public static DSAWrapperViewPresenter_Factory create(Provider<DSAWebViewPresenter> dsaWebViewPresenterProvider) {
    return new DSAWrapperViewPresenter_Factory(dsaWebViewPresenterProvider);
  }
}
