/*
 * Produces an Optional wrapping a TwitchMiniControllerPresenter, which the module builds from the
 * current FragmentActivity. The result must be a non-null Optional, as checkNotNullFromProvides
 * requires.
 */
package tv.twitch.android.feature.profile.dagger;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter;
import tv.twitch.android.util.Optional;

public final class ChannelChatViewModule_ProvideTwitchMiniControllerPresenterFactory implements Factory<Optional<TwitchMiniControllerPresenter>> {
    private final ChannelChatViewModule module;
    /**
     * Supplies the host activity that is handed to the module on each get().
     */
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public ChannelChatViewModule_ProvideTwitchMiniControllerPresenterFactory(ChannelChatViewModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        this.module = module;
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    @Override
    public Optional<TwitchMiniControllerPresenter> get() {
        // The activity is resolved at call time, so get() must run while the graph can supply an
        // activity.
        return provideTwitchMiniControllerPresenter(this.module, this.fragmentActivityProvider.get());
    }

    public static ChannelChatViewModule_ProvideTwitchMiniControllerPresenterFactory create(ChannelChatViewModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        return new ChannelChatViewModule_ProvideTwitchMiniControllerPresenterFactory(module, fragmentActivityProvider);
    }

    public static Optional<TwitchMiniControllerPresenter> provideTwitchMiniControllerPresenter(ChannelChatViewModule channelChatViewModule, FragmentActivity fragmentActivity) {
        // Only the Optional reference is checked for null; its contents are not inspected here.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideTwitchMiniControllerPresenter(fragmentActivity));
    }
}
