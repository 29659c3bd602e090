package tv.twitch.android.feature.tablet.homeshelf.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.tablet.homeshelf.HomeMediaRowBroadcastReceiver;

/**
 * A subcomponent whose only job is injecting HomeMediaRowBroadcastReceiver through
 * AndroidInjector.
 */
public interface HomeMediaRowModule_ContributesHomeMediaRowBroadcastReceiver$HomeMediaRowBroadcastReceiverSubcomponent extends AndroidInjector<HomeMediaRowBroadcastReceiver> {
}
