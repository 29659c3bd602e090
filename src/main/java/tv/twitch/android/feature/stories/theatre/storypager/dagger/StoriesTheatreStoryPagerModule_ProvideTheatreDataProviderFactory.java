/*
 * Supplies the CreatorBriefsTheatreDataProvider that the module produces from the current
 * StoriesTheatreMode and four candidate providers: viewer, creator, static and single-creator. get
 * resolves the mode and all four candidates before calling the module. Every candidate is
 * therefore obtained from its provider even though only one CreatorBriefsTheatreDataProvider comes
 * back. The static provideTheatreDataProvider can be used directly when the mode and candidates
 * are already at hand.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsCreatorTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsSingleCreatorDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsStaticTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsViewerTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

public final class StoriesTheatreStoryPagerModule_ProvideTheatreDataProviderFactory implements Factory<CreatorBriefsTheatreDataProvider> {
  private final StoriesTheatreStoryPagerModule module;
  /**
   * Provides the StoriesTheatreMode handed to the module as its first argument. The mode factory
   * in this package is one source of that type; it reads the mode from the argument Bundle.
   */
  private final Provider<StoriesTheatreMode> theatreModeProvider;
  /**
   * Each of the four candidate providers is a distinct concrete type, so Dagger resolves them
   * independently, and get calls all four on every invocation.
   */
  private final Provider<CreatorBriefsViewerTheatreDataProvider> viewerTheatreDataProviderProvider;
  private final Provider<CreatorBriefsCreatorTheatreDataProvider> creatorTheatreDataProviderProvider;
  private final Provider<CreatorBriefsStaticTheatreDataProvider> staticTheatreDataProviderProvider;
  private final Provider<CreatorBriefsSingleCreatorDataProvider> singleCreatorDataProviderProvider;

  public StoriesTheatreStoryPagerModule_ProvideTheatreDataProviderFactory(StoriesTheatreStoryPagerModule module, Provider<StoriesTheatreMode> theatreModeProvider, Provider<CreatorBriefsViewerTheatreDataProvider> viewerTheatreDataProviderProvider, Provider<CreatorBriefsCreatorTheatreDataProvider> creatorTheatreDataProviderProvider, Provider<CreatorBriefsStaticTheatreDataProvider> staticTheatreDataProviderProvider, Provider<CreatorBriefsSingleCreatorDataProvider> singleCreatorDataProviderProvider) {
    this.module = module;
    this.theatreModeProvider = theatreModeProvider;
    this.viewerTheatreDataProviderProvider = viewerTheatreDataProviderProvider;
    this.creatorTheatreDataProviderProvider = creatorTheatreDataProviderProvider;
    this.staticTheatreDataProviderProvider = staticTheatreDataProviderProvider;
    this.singleCreatorDataProviderProvider = singleCreatorDataProviderProvider;
  }

  @Override
  public CreatorBriefsTheatreDataProvider get() {
    // Java evaluates the arguments left to right: mode first, then the viewer, creator, static and
    // single-creator providers. Any side effect or failure in an earlier provider therefore
    // happens before the later ones run.
    return provideTheatreDataProvider(this.module, this.theatreModeProvider.get(), this.viewerTheatreDataProviderProvider.get(), this.creatorTheatreDataProviderProvider.get(), this.staticTheatreDataProviderProvider.get(), this.singleCreatorDataProviderProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get is called.
   */
  public static StoriesTheatreStoryPagerModule_ProvideTheatreDataProviderFactory create(StoriesTheatreStoryPagerModule module, Provider<StoriesTheatreMode> theatreModeProvider, Provider<CreatorBriefsViewerTheatreDataProvider> viewerTheatreDataProviderProvider, Provider<CreatorBriefsCreatorTheatreDataProvider> creatorTheatreDataProviderProvider, Provider<CreatorBriefsStaticTheatreDataProvider> staticTheatreDataProviderProvider, Provider<CreatorBriefsSingleCreatorDataProvider> singleCreatorDataProviderProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideTheatreDataProviderFactory(module, theatreModeProvider, viewerTheatreDataProviderProvider, creatorTheatreDataProviderProvider, staticTheatreDataProviderProvider, singleCreatorDataProviderProvider);
  }

  public static CreatorBriefsTheatreDataProvider provideTheatreDataProvider(
      StoriesTheatreStoryPagerModule instance, StoriesTheatreMode theatreMode,
      CreatorBriefsViewerTheatreDataProvider viewerTheatreDataProvider,
      CreatorBriefsCreatorTheatreDataProvider creatorTheatreDataProvider,
      CreatorBriefsStaticTheatreDataProvider staticTheatreDataProvider,
      CreatorBriefsSingleCreatorDataProvider singleCreatorDataProvider) {
    // The module's result is null-checked, and a null raises NullPointerException rather than
    // reaching the injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreDataProvider(theatreMode, viewerTheatreDataProvider, creatorTheatreDataProvider, staticTheatreDataProvider, singleCreatorDataProvider));
  }
}
