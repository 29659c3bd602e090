/*
 * Builds one clip player presenter per fragment scope. It passes the deep-link player type when
 * the injected isFromDeepLink flag is true and the plain clip type otherwise, so injections within
 * one fragment share this presenter.
 */
package tv.twitch.android.feature.theatre.clip

import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.player.presenters.ClipPlayerPresenter

@FragmentScoped
class FragmentScopedClipPlayerHolder @Inject constructor(
    clipPlayerPresenterFactory: ClipPlayerPresenter.Factory,
    @Named("isFromDeepLink") isDeepLink: Boolean
) {
    val clipPlayerPresenter = clipPlayerPresenterFactory.createClipPlayerPresenter(
        if (isDeepLink) VideoRequestPlayerType.CLIPS_DEEP_LINK else VideoRequestPlayerType.CLIP
    )
}
