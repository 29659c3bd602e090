/*
 * Extracts CensoredMessageTrackingInfo from a Bundle for the chat filter confirmation flow by
 * calling the module's provideTrackingInfo. The bundle is obtained from its provider each time
 * get() runs. The module's result must be non-null, or the call throws NullPointerException.
 */
package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo;

public final class ChatFiltersConfirmationFragmentModule_ProvideTrackingInfoFactory implements Factory<CensoredMessageTrackingInfo> {
    private final ChatFiltersConfirmationFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public ChatFiltersConfirmationFragmentModule_ProvideTrackingInfoFactory(ChatFiltersConfirmationFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    /**
     * Performs a fresh bundle lookup and extraction on every call, with no stored result.
     */
    @Override
    public CensoredMessageTrackingInfo get() {
        return provideTrackingInfo(this.module, this.bundleProvider.get());
    }

    public static ChatFiltersConfirmationFragmentModule_ProvideTrackingInfoFactory create(ChatFiltersConfirmationFragmentModule module, Provider<Bundle> bundleProvider) {
        return new ChatFiltersConfirmationFragmentModule_ProvideTrackingInfoFactory(module, bundleProvider);
    }

    /**
     * Static form for callers that already have a bundle, with the same non-null requirement.
     */
    public static CensoredMessageTrackingInfo provideTrackingInfo(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideTrackingInfo(bundle));
    }
}
