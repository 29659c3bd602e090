/*
 * Tracks whether device animations are enabled and emits the value through a Flowable. The value
 * is read from Experience at construction and again on each onChange. uriForContentObserver gives
 * the global animator duration scale setting that this observer can be registered for.
 */
package tv.twitch.android.shared.chat.messages

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class DeviceAnimationsSettingObserver @Inject constructor(
    private val context: Context,
    private val experience: Experience
): ContentObserver(null) {

    private var previousAnimationsEnabledSetting = experience.areDeviceAnimationsEnabled(context)
    private val animationsEnabledEventDispatcher = EventDispatcher<Boolean>()

    override fun deliverSelfNotifications() = false

    val uriForContentObserver: Uri
        get() = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE)

    /**
     * Each subscriber first receives the last known value, then only later changes.
     */
    fun isDeviceLevelAnimationSettingEnabled(): Flowable<Boolean> {
        return animationsEnabledEventDispatcher.eventObserver()
            .startWith(previousAnimationsEnabledSetting)
    }

    override fun onChange(selfChange: Boolean) {
        val currentAnimationEnabledSetting = experience.areDeviceAnimationsEnabled(context)

        // Only real transitions are pushed, so a notification that leaves the value unchanged
        // (true to true) emits nothing.
        if (currentAnimationEnabledSetting != previousAnimationsEnabledSetting) {
            animationsEnabledEventDispatcher.pushEvent(currentAnimationEnabledSetting)
        }

        previousAnimationsEnabledSetting = currentAnimationEnabledSetting
    }
}
