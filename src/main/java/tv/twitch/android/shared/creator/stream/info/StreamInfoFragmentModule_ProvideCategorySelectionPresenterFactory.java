package tv.twitch.android.shared.creator.stream.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.gamesearch.ICategorySelector;
import tv.twitch.android.shared.gamesearch.StreamInfoCategorySelectionPresenter;

public final class StreamInfoFragmentModule_ProvideCategorySelectionPresenterFactory implements Factory<ICategorySelector> {
  /**
   * Receives a provider rather than an instance, so the module decides when, or whether, to create
   * the presenter; the result is exposed through the selector interface.
   */
  public static ICategorySelector provideCategorySelectionPresenter(
      StreamInfoFragmentModule module,
      Provider<StreamInfoCategorySelectionPresenter> streamInfoCategorySelectionPresenterProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideCategorySelectionPresenter(streamInfoCategorySelectionPresenterProvider));
  }
}
