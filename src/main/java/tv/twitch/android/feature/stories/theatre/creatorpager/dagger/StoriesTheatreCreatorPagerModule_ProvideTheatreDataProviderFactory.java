/*
 * Dagger factory that gives the module a theatre mode together with four candidate data providers
 * (viewer, creator, static and single creator). It returns whatever
 * CreatorBriefsTheatreDataProvider the module builds from them. The mode and every candidate are
 * resolved from their providers on each get before the module runs, so all four data providers are
 * obtained even though only one result comes back. Nothing is cached here, and a null from the
 * module throws a NullPointerException via checkNotNullFromProvides.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsCreatorTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsSingleCreatorDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsStaticTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsViewerTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

public final class StoriesTheatreCreatorPagerModule_ProvideTheatreDataProviderFactory implements Factory<CreatorBriefsTheatreDataProvider> {
    private final StoriesTheatreCreatorPagerModule module;
    /**
     * Supplies the mode value that is passed to the module alongside the candidates.
     */
    private final Provider<StoriesTheatreMode> storiesTheatreModeProvider;
    /**
     * The four candidate providers are stored in the same order as the module method's parameters;
     * get and create both rely on that order.
     */
    private final Provider<CreatorBriefsViewerTheatreDataProvider> creatorBriefsViewerTheatreDataProviderProvider;
    private final Provider<CreatorBriefsCreatorTheatreDataProvider> creatorBriefsCreatorTheatreDataProviderProvider;
    private final Provider<CreatorBriefsStaticTheatreDataProvider> creatorBriefsStaticTheatreDataProviderProvider;
    private final Provider<CreatorBriefsSingleCreatorDataProvider> creatorBriefsSingleCreatorDataProviderProvider;

    public StoriesTheatreCreatorPagerModule_ProvideTheatreDataProviderFactory(StoriesTheatreCreatorPagerModule module, Provider<StoriesTheatreMode> storiesTheatreModeProvider, Provider<CreatorBriefsViewerTheatreDataProvider> creatorBriefsViewerTheatreDataProviderProvider, Provider<CreatorBriefsCreatorTheatreDataProvider> creatorBriefsCreatorTheatreDataProviderProvider, Provider<CreatorBriefsStaticTheatreDataProvider> creatorBriefsStaticTheatreDataProviderProvider, Provider<CreatorBriefsSingleCreatorDataProvider> creatorBriefsSingleCreatorDataProviderProvider) {
        this.module = module;
        this.storiesTheatreModeProvider = storiesTheatreModeProvider;
        this.creatorBriefsViewerTheatreDataProviderProvider = creatorBriefsViewerTheatreDataProviderProvider;
        this.creatorBriefsCreatorTheatreDataProviderProvider = creatorBriefsCreatorTheatreDataProviderProvider;
        this.creatorBriefsStaticTheatreDataProviderProvider = creatorBriefsStaticTheatreDataProviderProvider;
        this.creatorBriefsSingleCreatorDataProviderProvider = creatorBriefsSingleCreatorDataProviderProvider;
    }

    @Override
    public CreatorBriefsTheatreDataProvider get() {
        // Resolution is eager and runs in a fixed order: mode, then the viewer, creator, static
        // and single-creator providers, each called once per get. If any provider throws, the
        // module method is never reached.
        return provideTheatreDataProvider(this.module, this.storiesTheatreModeProvider.get(), this.creatorBriefsViewerTheatreDataProviderProvider.get(), this.creatorBriefsCreatorTheatreDataProviderProvider.get(), this.creatorBriefsStaticTheatreDataProviderProvider.get(), this.creatorBriefsSingleCreatorDataProviderProvider.get());
    }

    /**
     * Static factory with the same parameter order as the constructor. Because the five providers
     * have distinct types, swapping two of them would not compile, which keeps this wiring
     * checked.
     */
    public static StoriesTheatreCreatorPagerModule_ProvideTheatreDataProviderFactory create(StoriesTheatreCreatorPagerModule module, Provider<StoriesTheatreMode> storiesTheatreModeProvider, Provider<CreatorBriefsViewerTheatreDataProvider> creatorBriefsViewerTheatreDataProviderProvider, Provider<CreatorBriefsCreatorTheatreDataProvider> creatorBriefsCreatorTheatreDataProviderProvider, Provider<CreatorBriefsStaticTheatreDataProvider> creatorBriefsStaticTheatreDataProviderProvider, Provider<CreatorBriefsSingleCreatorDataProvider> creatorBriefsSingleCreatorDataProviderProvider) {
        return new StoriesTheatreCreatorPagerModule_ProvideTheatreDataProviderFactory(module, storiesTheatreModeProvider, creatorBriefsViewerTheatreDataProviderProvider, creatorBriefsCreatorTheatreDataProviderProvider, creatorBriefsStaticTheatreDataProviderProvider, creatorBriefsSingleCreatorDataProviderProvider);
    }

    /**
     * Static path that takes already-built values instead of providers, so the caller decides
     * which candidate instances exist before the module builds its result.
     */
    public static CreatorBriefsTheatreDataProvider provideTheatreDataProvider(StoriesTheatreCreatorPagerModule instance, StoriesTheatreMode storiesTheatreMode, CreatorBriefsViewerTheatreDataProvider creatorBriefsViewerTheatreDataProvider, CreatorBriefsCreatorTheatreDataProvider creatorBriefsCreatorTheatreDataProvider, CreatorBriefsStaticTheatreDataProvider creatorBriefsStaticTheatreDataProvider, CreatorBriefsSingleCreatorDataProvider creatorBriefsSingleCreatorDataProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideTheatreDataProvider(storiesTheatreMode, creatorBriefsViewerTheatreDataProvider, creatorBriefsCreatorTheatreDataProvider, creatorBriefsStaticTheatreDataProvider, creatorBriefsSingleCreatorDataProvider));
    }
}
