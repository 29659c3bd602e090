/*
 * Binds ICategorySelector for the stream info screen to whatever the module's
 * provideCategorySelectionPresenter returns. Unlike the other factories here, it passes the
 * Provider itself rather than one presenter, so the module decides whether and how often to obtain
 * a StreamInfoCategorySelectionPresenter. Callers see only the ICategorySelector interface, not
 * the concrete presenter type.
 */
package tv.twitch.android.shared.creator.stream.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.gamesearch.ICategorySelector;
import tv.twitch.android.shared.gamesearch.StreamInfoCategorySelectionPresenter;

public final class StreamInfoFragmentModule_ProvideCategorySelectionPresenterFactory implements Factory<ICategorySelector> {
  private final StreamInfoFragmentModule module;
  /**
   * Kept as a Provider and never called here; the module is the only code in this file that can
   * invoke get() on it.
   */
  private final Provider<StreamInfoCategorySelectionPresenter> streamInfoCategorySelectionPresenterProviderProvider;

  public StreamInfoFragmentModule_ProvideCategorySelectionPresenterFactory(StreamInfoFragmentModule module, Provider<StreamInfoCategorySelectionPresenter> streamInfoCategorySelectionPresenterProviderProvider) {
    this.module = module;
    this.streamInfoCategorySelectionPresenterProviderProvider = streamInfoCategorySelectionPresenterProviderProvider;
  }

  @Override
  public ICategorySelector get() {
    // No instance is resolved before the module runs, so building this selector does not by itself
    // force a presenter to be created.
    return provideCategorySelectionPresenter(this.module, this.streamInfoCategorySelectionPresenterProviderProvider);
  }

  public static StreamInfoFragmentModule_ProvideCategorySelectionPresenterFactory create(StreamInfoFragmentModule module, Provider<StreamInfoCategorySelectionPresenter> streamInfoCategorySelectionPresenterProviderProvider) {
    return new StreamInfoFragmentModule_ProvideCategorySelectionPresenterFactory(module, streamInfoCategorySelectionPresenterProviderProvider);
  }

  /**
   * Static form that takes the same Provider; checkNotNullFromProvides throws NullPointerException
   * if the module returns a null selector.
   */
  public static ICategorySelector provideCategorySelectionPresenter(
      StreamInfoFragmentModule module,
      Provider<StreamInfoCategorySelectionPresenter> streamInfoCategorySelectionPresenterProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideCategorySelectionPresenter(streamInfoCategorySelectionPresenterProvider));
  }
}
