/*
 * Binds the general SubscriptionPagerParent type to whatever the module builds from a
 * TheatreSubscriptionPagerParent. get() resolves the theatre-specific parent from its Provider and
 * passes it with the module to the static method. That method forwards both to the module and
 * checks the result for null.
 */
package tv.twitch.android.feature.theatre.dagger.module.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParent;
import tv.twitch.android.shared.subscriptions.pager.parent.TheatreSubscriptionPagerParent;

public final class DefaultSubscriptionTheatreModule_ProvideSubscriptionPagerParentFactory implements Factory<SubscriptionPagerParent> {
  private final DefaultSubscriptionTheatreModule module;
  /**
   * Stored as a Provider so the theatre-specific parent is resolved only when get() runs, not when
   * the factory is created.
   */
  private final Provider<TheatreSubscriptionPagerParent> theatreSubscriptionPagerParentProvider;

  public DefaultSubscriptionTheatreModule_ProvideSubscriptionPagerParentFactory(DefaultSubscriptionTheatreModule module, Provider<TheatreSubscriptionPagerParent> theatreSubscriptionPagerParentProvider) {
    this.module = module;
    this.theatreSubscriptionPagerParentProvider = theatreSubscriptionPagerParentProvider;
  }

  @Override
  public SubscriptionPagerParent get() {
    // The theatre parent is obtained first, so a failure in resolving it stops the call before the
    // module is asked.
    return provideSubscriptionPagerParent(module, theatreSubscriptionPagerParentProvider.get());
  }

  public static DefaultSubscriptionTheatreModule_ProvideSubscriptionPagerParentFactory create(DefaultSubscriptionTheatreModule module, Provider<TheatreSubscriptionPagerParent> theatreSubscriptionPagerParentProvider) {
    return new DefaultSubscriptionTheatreModule_ProvideSubscriptionPagerParentFactory(module, theatreSubscriptionPagerParentProvider);
  }

    public static SubscriptionPagerParent provideSubscriptionPagerParent(DefaultSubscriptionTheatreModule defaultSubscriptionTheatreModule, TheatreSubscriptionPagerParent theatreSubscriptionPagerParent) {
        // Code that injects SubscriptionPagerParent receives this module result, not the
        // TheatreSubscriptionPagerParent directly. A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(defaultSubscriptionTheatreModule.provideSubscriptionPagerParent(theatreSubscriptionPagerParent));
    }
}
