/*
 * Derives ChannelInfo from a Bundle through the module's provideChannelInfo, with get() pulling
 * the Bundle from its provider first. checkNotNullFromProvides turns a null result into a
 * NullPointerException.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;

public final class MainVideoListModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    private final MainVideoListModule module;
    private final Provider<Bundle> bundleProvider;

    public MainVideoListModule_ProvideChannelInfoFactory(MainVideoListModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public ChannelInfo get() {
        // The Bundle is fetched on each get(), so nothing from an earlier call is reused.
        return provideChannelInfo(this.module, this.bundleProvider.get());
    }

    public static MainVideoListModule_ProvideChannelInfoFactory create(MainVideoListModule module, Provider<Bundle> bundleProvider) {
        return new MainVideoListModule_ProvideChannelInfoFactory(module, bundleProvider);
    }

    /**
     * Usable directly when a Bundle is already at hand.
     */
    public static ChannelInfo provideChannelInfo(MainVideoListModule mainVideoListModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.provideChannelInfo(bundle));
    }
}
