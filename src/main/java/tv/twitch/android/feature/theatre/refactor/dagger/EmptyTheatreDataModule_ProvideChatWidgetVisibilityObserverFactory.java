/*
 * Supplies a DataProvider<ChatWidthExperience> from
 * EmptyTheatreDataModule.provideChatWidgetVisibilityObserver, which has no inputs. The provided
 * type is ChatWidthExperience even though the method name says visibility.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.chat.ChatWidthExperience;

public final class EmptyTheatreDataModule_ProvideChatWidgetVisibilityObserverFactory implements Factory<DataProvider<ChatWidthExperience>> {
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvideChatWidgetVisibilityObserverFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  /**
   * Delegates to the module on each call and keeps nothing between calls.
   */
  @Override
  public DataProvider<ChatWidthExperience> get() {
    return provideChatWidgetVisibilityObserver(module);
  }

  /**
   * Static counterpart of the constructor; it stores the module without calling it.
   */
  public static EmptyTheatreDataModule_ProvideChatWidgetVisibilityObserverFactory create(EmptyTheatreDataModule module) {
    return new EmptyTheatreDataModule_ProvideChatWidgetVisibilityObserverFactory(module);
  }

    /**
     * Throws NullPointerException when the module returns null.
     */
    public static DataProvider<ChatWidthExperience> provideChatWidgetVisibilityObserver(EmptyTheatreDataModule emptyTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.provideChatWidgetVisibilityObserver());
    }
}
