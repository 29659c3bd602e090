/*
 * Static helpers that write a BitsPurchaseDialogFragment's dependencies straight into its fields:
 * a channel id, a chat mode metadata provider and a presenter. Each method only assigns one field,
 * so those fields must be visible from this package.
 */
package tv.twitch.android.shared.bits.meow;

import javax.inject.Named;

import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider;

public final class BitsPurchaseDialogFragment_MembersInjector {
    @Named("channelId")
    public static void injectChannelId(BitsPurchaseDialogFragment bitsPurchaseDialogFragment, int channelId) {
        bitsPurchaseDialogFragment.channelId = channelId;
    }

    public static void injectChatModeMetadataProvider(BitsPurchaseDialogFragment bitsPurchaseDialogFragment, ChatModeMetadataProvider chatModeMetadataProvider) {
        bitsPurchaseDialogFragment.chatModeMetadataProvider = chatModeMetadataProvider;
    }

    public static void injectPresenter(BitsPurchaseDialogFragment bitsPurchaseDialogFragment, MeowBitsPurchasePresenter meowBitsPurchasePresenter) {
        bitsPurchaseDialogFragment.presenter = meowBitsPurchasePresenter;
    }
}
