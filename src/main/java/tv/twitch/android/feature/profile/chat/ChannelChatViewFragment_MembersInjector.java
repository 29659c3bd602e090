/*
 * Static setters, one per field, each write their argument directly into a matching field of a
 * given ChannelChatViewFragment. The methods share no state and need no particular order among
 * themselves. The caller decides the sequence, and each call overwrites the field it targets.
 */
package tv.twitch.android.feature.profile.chat;

import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration;
import tv.twitch.android.shared.chat.tracking.ChatTracker;
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class ChannelChatViewFragment_MembersInjector {
    public static void injectChatViewConfiguration(ChannelChatViewFragment channelChatViewFragment, ChatViewConfiguration chatViewConfiguration) {
        channelChatViewFragment.chatViewConfiguration = chatViewConfiguration;
    }

    public static void injectChatTracker(ChannelChatViewFragment channelChatViewFragment, ChatTracker chatTracker) {
        channelChatViewFragment.chatTracker = chatTracker;
    }

    public static void injectBottomSheetDelegate(ChannelChatViewFragment channelChatViewFragment, BottomSheetBehaviorViewDelegate bottomSheetBehaviorViewDelegate) {
        channelChatViewFragment.bottomSheetDelegate = bottomSheetBehaviorViewDelegate;
    }

    public static void injectTransitionHelper(ChannelChatViewFragment channelChatViewFragment, TransitionHelper transitionHelper) {
        channelChatViewFragment.transitionHelper = transitionHelper;
    }

    /**
     * The presenter is assigned by reference, so the fragment and the caller hold the same
     * instance.
     */
    public static void injectChannelChatPresenter(ChannelChatViewFragment channelChatViewFragment, ChannelChatPresenter channelChatPresenter) {
        channelChatViewFragment.channelChatPresenter = channelChatPresenter;
    }

    /**
     * Stores the channel exactly as passed; no null check is made here, so a null argument is
     * written as is.
     */
    public static void injectChannel(ChannelChatViewFragment channelChatViewFragment, ChannelInfo channelInfo) {
        channelChatViewFragment.channel = channelInfo;
    }
}
