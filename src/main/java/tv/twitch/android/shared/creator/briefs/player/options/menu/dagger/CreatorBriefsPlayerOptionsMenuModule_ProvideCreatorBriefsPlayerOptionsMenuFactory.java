package tv.twitch.android.shared.creator.briefs.player.options.menu.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.mvp.presenter.PresenterState;
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate;
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuPresenter;
import tv.twitch.android.shared.creator.briefs.player.options.menu.creator.CreatorStoriesPlayerOptionsMenuPresenter;
import tv.twitch.android.shared.creator.briefs.player.options.menu.viewer.CreatorBriefsViewerPlayerOptionsMenuPresenter;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

/**
 * Supplies the options menu presenter, whose state and view types are wildcards because the module
 * picks between the viewer and creator presenters.
 */
public final class CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsMenuFactory implements Factory<CreatorBriefsPlayerOptionsMenuPresenter<? extends PresenterState, ? extends BaseViewDelegate>> {
    /**
     * Both presenters are built and passed in, and the module uses the theatre mode to choose
     * which one to return; a null choice throws.
     */
    public static CreatorBriefsPlayerOptionsMenuPresenter<? extends PresenterState, ? extends BaseViewDelegate> provideCreatorBriefsPlayerOptionsMenu(CreatorBriefsPlayerOptionsMenuModule instance, StoriesTheatreMode theatreMode, CreatorBriefsViewerPlayerOptionsMenuPresenter viewerPlayerOptionsMenuPresenter, CreatorStoriesPlayerOptionsMenuPresenter creatorPlayerOptionsMenuPresenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorBriefsPlayerOptionsMenu(theatreMode, viewerPlayerOptionsMenuPresenter, creatorPlayerOptionsMenuPresenter));
    }
}
