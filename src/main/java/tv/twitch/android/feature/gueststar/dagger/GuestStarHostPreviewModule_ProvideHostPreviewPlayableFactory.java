/*
 * Builds the Playable for the host preview from a QueryOption, the type the activity module also
 * provides from the FragmentActivity, through the held GuestStarHostPreviewModule.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.Playable;
import tv.twitch.android.shared.gueststar.QueryOption;

public final class GuestStarHostPreviewModule_ProvideHostPreviewPlayableFactory implements Factory<Playable> {
  private final GuestStarHostPreviewModule module;

  private final Provider<QueryOption> queryOptionProvider;

  public GuestStarHostPreviewModule_ProvideHostPreviewPlayableFactory(
      GuestStarHostPreviewModule module, Provider<QueryOption> queryOptionProvider) {
    this.module = module;
    this.queryOptionProvider = queryOptionProvider;
  }

  @Override
  public Playable get() {
    // The QueryOption is fetched on every call and handed to the module; nothing is cached here.
    return provideHostPreviewPlayable(module, queryOptionProvider.get());
  }

  /**
   * A null from the module method becomes a NullPointerException.
   */
  public static Playable provideHostPreviewPlayable(GuestStarHostPreviewModule instance,
      QueryOption queryOption) {
    return Preconditions.checkNotNullFromProvides(instance.provideHostPreviewPlayable(queryOption));
  }
}
