/*
 * Dagger factory that exposes ClipTheatreDataModule.provideChatWidgetVisibilityObserver() as a
 * DataProvider<ChatWidthExperience>, with a non-null check on the result.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.chat.ChatWidthExperience;

public final class ClipTheatreDataModule_ProvideChatWidgetVisibilityObserverFactory implements Factory<DataProvider<ChatWidthExperience>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvideChatWidgetVisibilityObserverFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<ChatWidthExperience> get() {
    return provideChatWidgetVisibilityObserver(module);
  }

  public static DataProvider<ChatWidthExperience> provideChatWidgetVisibilityObserver(
      ClipTheatreDataModule instance) {
    // Throws NullPointerException if the module returns null, rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideChatWidgetVisibilityObserver());
  }
}
