/*
 * Reports battery and power-saving state as RxJava Flowables built on system broadcasts.
 * batteryStatusObserver and powerSavingModeEnabledObserver each register a receiver per
 * subscription, emit the current state at once, push updates on each broadcast and unregister when
 * disposed. isBatteryLevelLow is a one-off check of power-save mode and charge percentage, sharing
 * the percentage parsing. A PublishSubject relays change notices that callers push through
 * onPowerSaveModeStateChanged.
 */
package tv.twitch.android.app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.core.model.BatteryStatus
import tv.twitch.android.util.Logger
import tv.twitch.android.util.registerReceiverWithExportedFlag
import android.os.BatteryManager as OsBatteryManager

@Singleton
class BatteryManager @Inject constructor(private val context: Context) {

    companion object {
        // low battery level should be noted, when it's below or equal 15%
        internal val LOW_BATTERY_RANGE = 0..15
    }

    /**
     * Readings of 0 or below are dropped, so an unreadable level (-1) never reaches subscribers.
     */
    private fun reportBatteryStatus(intent: Intent?, emitter: Emitter<BatteryStatus>) {
        val batteryPercentage = getBatteryPercentFromIntent(intent)
        val isCharging = isBatteryCharging(intent)
        if (batteryPercentage > 0) {
            emitter.onNext(BatteryStatus(isCharging, batteryPercentage))
        }
    }

    /**
     * Divides level by scale and truncates to a whole percent: level 45 with scale 200 gives 22.5,
     * reported as 22. A null intent, missing level or non-positive scale yields -1.
     */
    private fun getBatteryPercentFromIntent(intent: Intent?): Int {
        intent?.apply {
            val level = getIntExtra(OsBatteryManager.EXTRA_LEVEL, -1)
            val scale = getIntExtra(OsBatteryManager.EXTRA_SCALE, -1)
            if (level != -1 && scale > 0) {
                return (level.toFloat() / scale.toFloat() * 100).toInt()
            }
        }
        return -1
    }

    private fun isBatteryCharging(intent: Intent?) : Boolean {
        return intent?.let {
            val status: Int = it.getIntExtra(OsBatteryManager.EXTRA_STATUS, -1)
            // A full battery counts as charging, as does one that is actively charging. Any other
            // or missing status gives false.
            status == OsBatteryManager.BATTERY_STATUS_FULL || status == OsBatteryManager.BATTERY_STATUS_CHARGING
        } ?: false
    }

    fun batteryStatusObserver(): Flowable<BatteryStatus> = Flowable.create({
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                reportBatteryStatus(intent, it)
            }
        }

        // The disposable is set before registering, so disposal always tries to unregister. The
        // catch absorbs the failure for a receiver that isn't registered.
        it.setDisposable(Disposables.fromRunnable {
            try {
                context.unregisterReceiver(receiver)
            } catch (exc: Exception) {
                Logger.e("Unregistering receiver that is not registered or already unregistered - ignoring", exc)
            }
        })

        // Battery-changed is a sticky broadcast, so registering returns the latest intent.
        // Reporting it here gives subscribers a value without waiting for the next change.
        val batteryIntent =
            context.registerReceiverWithExportedFlag(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        reportBatteryStatus(batteryIntent, it)
    }, BackpressureStrategy.LATEST)

    fun isBatteryLevelLow(): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // Power-save mode counts as low battery whatever the charge.
        if (pm?.isPowerSaveMode == true) {
            return true
        }

        val batteryIntent = context.registerReceiverWithExportedFlag(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // return true if the level is in the "low battery" range
        val percentage = getBatteryPercentFromIntent(batteryIntent)
        // An unreadable level (-1) falls outside 0..15 and counts as not low.
        return percentage in LOW_BATTERY_RANGE
    }

    class BatteryStatusChangedEvent

    /**
     * PublishSubject keeps no history, so subscribers see only events sent after they subscribe.
     */
    private val batteryStatusChangeSubject = PublishSubject.create<BatteryStatusChangedEvent>()

    fun observeBatteryStatusChanges(): Flowable<BatteryStatusChangedEvent> {
        return batteryStatusChangeSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun onPowerSaveModeStateChanged() {
        batteryStatusChangeSubject.onNext(BatteryStatusChangedEvent())
    }

    fun powerSavingModeEnabledObserver(): Flowable<Boolean> = Flowable.create({
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The intent's contents are ignored; each broadcast re-queries PowerManager for
                // the current mode.
                it.onNext(powerManager.isPowerSaveMode)
            }
        }

        it.setDisposable(Disposables.fromRunnable {
            try {
                context.unregisterReceiver(receiver)
            } catch (exc: Exception) {
                Logger.e("Unregistering receiver that is not registered or already unregistered - ignoring", exc)
            }
        })

        context.registerReceiverWithExportedFlag(receiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        // The current mode is emitted right after registering, so each subscriber starts with a
        // value.
        it.onNext(powerManager.isPowerSaveMode)
    }, BackpressureStrategy.LATEST)
}
