/*
 * Supplies the bottom banner presenter to the dependency graph by delegating to
 * CreatorBriefsBottomBannerModule. When the graph calls get(), it pulls the current
 * StoriesTheatreMode and both candidate banner presenters from their providers. It then passes
 * them to the static provideBottomBannerPresenter, which calls the module method and rejects a
 * null result. create only stores the module and providers, so nothing is resolved until get()
 * runs. The static method also lets a caller invoke the module directly with ready-made arguments,
 * without building a factory.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.mvp.presenter.PresenterState;
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.CreatorBriefsBottomBannerPresenter;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.CreatorBriefsCreatorInfoBannerPresenter;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.CreatorBriefsStoryInsightsBannerPresenter;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

public final class CreatorBriefsBottomBannerModule_ProvideBottomBannerPresenterFactory implements Factory<CreatorBriefsBottomBannerPresenter<? extends PresenterState, ? extends BaseViewDelegate>> {
    /**
     * The module is held directly rather than behind a Provider, because
     * provideBottomBannerPresenter is an instance method on it.
     */
    private final CreatorBriefsBottomBannerModule module;
    private final Provider<StoriesTheatreMode> storiesTheatreModeProvider;
    private final Provider<CreatorBriefsStoryInsightsBannerPresenter> creatorBriefsStoryInsightsBannerPresenterProvider;
    private final Provider<CreatorBriefsCreatorInfoBannerPresenter> creatorBriefsCreatorInfoBannerPresenterProvider;

    /**
     * Only stores its arguments and calls none of the providers, so building the factory never
     * triggers construction of either banner presenter.
     */
    public CreatorBriefsBottomBannerModule_ProvideBottomBannerPresenterFactory(CreatorBriefsBottomBannerModule module, Provider<StoriesTheatreMode> storiesTheatreModeProvider, Provider<CreatorBriefsStoryInsightsBannerPresenter> creatorBriefsStoryInsightsBannerPresenterProvider, Provider<CreatorBriefsCreatorInfoBannerPresenter> creatorBriefsCreatorInfoBannerPresenterProvider) {
        this.module = module;
        this.storiesTheatreModeProvider = storiesTheatreModeProvider;
        this.creatorBriefsStoryInsightsBannerPresenterProvider = creatorBriefsStoryInsightsBannerPresenterProvider;
        this.creatorBriefsCreatorInfoBannerPresenterProvider = creatorBriefsCreatorInfoBannerPresenterProvider;
    }

    @Override
    public CreatorBriefsBottomBannerPresenter<? extends PresenterState, ? extends BaseViewDelegate> get() {
        // All three providers are invoked on every call, in argument order, so both presenter
        // types are obtained before the module sees the mode; this factory keeps no cached result
        // between calls.
        return provideBottomBannerPresenter(this.module, this.storiesTheatreModeProvider.get(), this.creatorBriefsStoryInsightsBannerPresenterProvider.get(), this.creatorBriefsCreatorInfoBannerPresenterProvider.get());
    }

    /**
     * Static construction entry point; it is equivalent to the constructor and likewise defers
     * every provider call to get().
     */
    public static CreatorBriefsBottomBannerModule_ProvideBottomBannerPresenterFactory create(CreatorBriefsBottomBannerModule module, Provider<StoriesTheatreMode> storiesTheatreModeProvider, Provider<CreatorBriefsStoryInsightsBannerPresenter> creatorBriefsStoryInsightsBannerPresenterProvider, Provider<CreatorBriefsCreatorInfoBannerPresenter> creatorBriefsCreatorInfoBannerPresenterProvider) {
        return new CreatorBriefsBottomBannerModule_ProvideBottomBannerPresenterFactory(module, storiesTheatreModeProvider, creatorBriefsStoryInsightsBannerPresenterProvider, creatorBriefsCreatorInfoBannerPresenterProvider);
    }

    public static CreatorBriefsBottomBannerPresenter<? extends PresenterState, ? extends BaseViewDelegate> provideBottomBannerPresenter(CreatorBriefsBottomBannerModule creatorBriefsBottomBannerModule, StoriesTheatreMode storiesTheatreMode, CreatorBriefsStoryInsightsBannerPresenter creatorBriefsStoryInsightsBannerPresenter, CreatorBriefsCreatorInfoBannerPresenter creatorBriefsCreatorInfoBannerPresenter) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null presenter never reaches the code that injects this type.
        return Preconditions.checkNotNullFromProvides(creatorBriefsBottomBannerModule.provideBottomBannerPresenter(storiesTheatreMode, creatorBriefsStoryInsightsBannerPresenter, creatorBriefsCreatorInfoBannerPresenter));
    }
}
