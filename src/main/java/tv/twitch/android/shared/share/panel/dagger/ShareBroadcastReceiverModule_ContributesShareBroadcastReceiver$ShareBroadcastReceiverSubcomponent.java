package tv.twitch.android.shared.share.panel.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.share.panel.ShareBroadcastReceiver;

/**
 * Dagger subcomponent that builds an AndroidInjector for ShareBroadcastReceiver; it declares no
 * members of its own.
 */
public interface ShareBroadcastReceiverModule_ContributesShareBroadcastReceiver$ShareBroadcastReceiverSubcomponent extends AndroidInjector<ShareBroadcastReceiver> {
}
