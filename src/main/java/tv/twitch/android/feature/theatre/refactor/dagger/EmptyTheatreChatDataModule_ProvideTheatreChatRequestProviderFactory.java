/*
 * Exposes a DataProvider<TheatreChatRequest> obtained from
 * EmptyTheatreChatDataModule.provideTheatreChatRequestProvider with no inputs. A companion factory
 * on the same module supplies the DataUpdater for the same type.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest;

public final class EmptyTheatreChatDataModule_ProvideTheatreChatRequestProviderFactory implements Factory<DataProvider<TheatreChatRequest>> {
  private final EmptyTheatreChatDataModule module;

  public EmptyTheatreChatDataModule_ProvideTheatreChatRequestProviderFactory(EmptyTheatreChatDataModule module) {
    this.module = module;
  }

  /**
   * There is no dependency to resolve, so each call is a single module call with no caching.
   */
  @Override
  public DataProvider<TheatreChatRequest> get() {
    return provideTheatreChatRequestProvider(module);
  }

  public static EmptyTheatreChatDataModule_ProvideTheatreChatRequestProviderFactory create(EmptyTheatreChatDataModule module) {
    return new EmptyTheatreChatDataModule_ProvideTheatreChatRequestProviderFactory(module);
  }

    /**
     * A null provider from the module raises NullPointerException.
     */
    public static DataProvider<TheatreChatRequest> provideTheatreChatRequestProvider(EmptyTheatreChatDataModule emptyTheatreChatDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreChatDataModule.provideTheatreChatRequestProvider());
    }
}
