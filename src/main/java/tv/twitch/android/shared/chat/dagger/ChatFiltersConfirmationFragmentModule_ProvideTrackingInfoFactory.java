package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo;

public final class ChatFiltersConfirmationFragmentModule_ProvideTrackingInfoFactory implements Factory<CensoredMessageTrackingInfo> {
    /**
     * Reads the censored message tracking info from the Bundle. A null value throws here rather
     * than inside the tracking code.
     */
    public static CensoredMessageTrackingInfo provideTrackingInfo(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideTrackingInfo(bundle));
    }
}
