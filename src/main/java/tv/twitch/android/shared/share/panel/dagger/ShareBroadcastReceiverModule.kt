package tv.twitch.android.shared.share.panel.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.share.panel.ShareBroadcastReceiver

/**
 * The share panel's receiver, injected in the application's map (see
 * ShareBroadcastReceiverModule_ContributesShareBroadcastReceiver).
 */
@Module
abstract class ShareBroadcastReceiverModule {
    @ContributesAndroidInjector
    abstract fun contributesShareBroadcastReceiver(): ShareBroadcastReceiver
}
