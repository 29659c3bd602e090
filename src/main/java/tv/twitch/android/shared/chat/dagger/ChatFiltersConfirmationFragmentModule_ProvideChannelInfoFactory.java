package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;

public final class ChatFiltersConfirmationFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    /**
     * Reads ChannelInfo from the arguments Bundle. A null result throws at once instead of
     * reaching the presenter.
     */
    public static ChannelInfo provideChannelInfo(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideChannelInfo(bundle));
    }
}
