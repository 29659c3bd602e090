package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment;

/**
 * Subcomponent that injects ChannelChatViewFragment when it attaches through AndroidInjection.
 */
public interface MainActivityFragmentsBindingModule_ContributeChannelChatViewFragment$ChannelChatViewFragmentSubcomponent extends AndroidInjector<ChannelChatViewFragment> {
}
