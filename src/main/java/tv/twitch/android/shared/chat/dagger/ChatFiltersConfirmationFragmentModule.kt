/*
 * Provides the arguments Bundle once, from the fragment, and lets every other provider read one
 * key from it. A missing channel_info, message_id or tracking_info therefore throws
 * IllegalArgumentException while the fragment is being injected, not later when the value is used.
 * The fragment itself is also exposed as the result publisher.
 */
package tv.twitch.android.shared.chat.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.chatfilters.ChatFilterConfirmationFragment
import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo

/**
 * Reads the filtered-message confirmation sheet's arguments (the keys ChatFilterConfirmationFragment.create
 * writes) into the sheet's graph.
 */
@Module
class ChatFiltersConfirmationFragmentModule {
    /**
     * requireArguments throws IllegalStateException if the fragment has no arguments, so a bare
     * instance fails here before any key is read.
     */
    @Provides
    fun provideArgsBundle(fragment: ChatFilterConfirmationFragment): Bundle = fragment.requireArguments()

    @Provides
    fun provideChannelInfo(bundle: Bundle): ChannelInfo =
        requireNotNull(bundle.getParcelable("channel_info")) { "channel_info must be provided" }

    /**
     * The Named qualifier keeps this String apart from any other String binding in the same graph;
     * consumers must ask with Named("messageId").
     */
    @Provides
    @Named("messageId")
    fun provideMessageId(bundle: Bundle): String =
        requireNotNull(bundle.getString("message_id")) { "message_id must be provided" }

    /**
     * The fragment implements the publisher, so collaborators send results through the interface
     * and never hold the fragment type.
     */
    @Provides
    fun provideResultPublisher(
        fragment: ChatFilterConfirmationFragment
    ): FragmentResultPublisher<ChatFilterConfirmationFragment.FragmentResult> = fragment

    @Provides
    fun provideTrackingInfo(bundle: Bundle): CensoredMessageTrackingInfo =
        requireNotNull(bundle.getParcelable("tracking_info")) { "tracking_info must be provided" }
}
