/*
 * Supplies the player options menu presenter, typed with wildcard PresenterState and
 * BaseViewDelegate bounds. It does this by passing the stories theatre mode, a viewer presenter
 * and a creator presenter to the module's provideCreatorBriefsPlayerOptionsMenu. Any choice
 * between the two presenters is made inside the module. This factory only gathers the inputs and
 * rejects a null result through checkNotNullFromProvides.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.mvp.presenter.PresenterState;
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate;
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuPresenter;
import tv.twitch.android.shared.creator.briefs.player.options.menu.creator.CreatorStoriesPlayerOptionsMenuPresenter;
import tv.twitch.android.shared.creator.briefs.player.options.menu.viewer.CreatorBriefsViewerPlayerOptionsMenuPresenter;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

public final class CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsMenuFactory implements Factory<CreatorBriefsPlayerOptionsMenuPresenter<? extends PresenterState, ? extends BaseViewDelegate>> {
    private final CreatorBriefsPlayerOptionsMenuModule module;
    /**
     * All three providers are read on every get before the module is called. Java evaluates every
     * argument first, so both presenter providers are resolved whatever the theatre mode turns out
     * to be.
     */
    private final Provider<StoriesTheatreMode> theatreModeProvider;
    private final Provider<CreatorBriefsViewerPlayerOptionsMenuPresenter> viewerPlayerOptionsMenuPresenterProvider;
    private final Provider<CreatorStoriesPlayerOptionsMenuPresenter> creatorPlayerOptionsMenuPresenterProvider;

    public CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsMenuFactory(CreatorBriefsPlayerOptionsMenuModule module, Provider<StoriesTheatreMode> theatreModeProvider, Provider<CreatorBriefsViewerPlayerOptionsMenuPresenter> viewerPlayerOptionsMenuPresenterProvider, Provider<CreatorStoriesPlayerOptionsMenuPresenter> creatorPlayerOptionsMenuPresenterProvider) {
        this.module = module;
        this.theatreModeProvider = theatreModeProvider;
        this.viewerPlayerOptionsMenuPresenterProvider = viewerPlayerOptionsMenuPresenterProvider;
        this.creatorPlayerOptionsMenuPresenterProvider = creatorPlayerOptionsMenuPresenterProvider;
    }

    @Override
    public CreatorBriefsPlayerOptionsMenuPresenter<? extends PresenterState, ? extends BaseViewDelegate> get() {
        // The argument order is theatre mode, then viewer presenter, then creator presenter. The
        // two presenter types differ, so swapping those providers would fail to compile rather
        // than silently pass the wrong presenter.
        return provideCreatorBriefsPlayerOptionsMenu(this.module, this.theatreModeProvider.get(), this.viewerPlayerOptionsMenuPresenterProvider.get(), this.creatorPlayerOptionsMenuPresenterProvider.get());
    }

    public static CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsMenuFactory create(CreatorBriefsPlayerOptionsMenuModule module, Provider<StoriesTheatreMode> theatreModeProvider, Provider<CreatorBriefsViewerPlayerOptionsMenuPresenter> viewerPlayerOptionsMenuPresenterProvider, Provider<CreatorStoriesPlayerOptionsMenuPresenter> creatorPlayerOptionsMenuPresenterProvider) {
        return new CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsMenuFactory(module, theatreModeProvider, viewerPlayerOptionsMenuPresenterProvider, creatorPlayerOptionsMenuPresenterProvider);
    }

    /**
     * This static method can be called without a factory instance when the three values are
     * already at hand. It applies the same null check that get relies on.
     */
    public static CreatorBriefsPlayerOptionsMenuPresenter<? extends PresenterState, ? extends BaseViewDelegate> provideCreatorBriefsPlayerOptionsMenu(CreatorBriefsPlayerOptionsMenuModule instance, StoriesTheatreMode theatreMode, CreatorBriefsViewerPlayerOptionsMenuPresenter viewerPlayerOptionsMenuPresenter, CreatorStoriesPlayerOptionsMenuPresenter creatorPlayerOptionsMenuPresenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorBriefsPlayerOptionsMenu(theatreMode, viewerPlayerOptionsMenuPresenter, creatorPlayerOptionsMenuPresenter));
    }
}
