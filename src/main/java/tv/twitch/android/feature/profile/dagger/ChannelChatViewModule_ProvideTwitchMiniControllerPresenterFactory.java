package tv.twitch.android.feature.profile.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter;
import tv.twitch.android.util.Optional;

/**
 * Wraps the mini controller presenter in Optional. The Optional itself must be non-null.
 */
public final class ChannelChatViewModule_ProvideTwitchMiniControllerPresenterFactory implements Factory<Optional<TwitchMiniControllerPresenter>> {
    public static Optional<TwitchMiniControllerPresenter> provideTwitchMiniControllerPresenter(ChannelChatViewModule channelChatViewModule, FragmentActivity fragmentActivity) {
        // An absent presenter must be an empty Optional, because a null Optional throws here.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideTwitchMiniControllerPresenter(fragmentActivity));
    }
}
