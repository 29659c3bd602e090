/*
 * Exposes a DataUpdater<TheatreChatRequest> from
 * EmptyTheatreChatDataModule.provideTheatreChatRequestUpdater, which takes no inputs; the factory
 * adds only a null check.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest;

public final class EmptyTheatreChatDataModule_ProvideTheatreChatRequestUpdaterFactory implements Factory<DataUpdater<TheatreChatRequest>> {
  private final EmptyTheatreChatDataModule module;

  public EmptyTheatreChatDataModule_ProvideTheatreChatRequestUpdaterFactory(EmptyTheatreChatDataModule module) {
    this.module = module;
  }

  /**
   * Repeats the module call each time and keeps no instance, so any sharing with the request
   * provider comes from the module or from scoping.
   */
  @Override
  public DataUpdater<TheatreChatRequest> get() {
    return provideTheatreChatRequestUpdater(module);
  }

  public static EmptyTheatreChatDataModule_ProvideTheatreChatRequestUpdaterFactory create(EmptyTheatreChatDataModule module) {
    return new EmptyTheatreChatDataModule_ProvideTheatreChatRequestUpdaterFactory(module);
  }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static DataUpdater<TheatreChatRequest> provideTheatreChatRequestUpdater(EmptyTheatreChatDataModule emptyTheatreChatDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreChatDataModule.provideTheatreChatRequestUpdater());
    }
}
