package io.norvomex.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.norvomex.sdk.config.Config
import io.norvomex.sdk.logger.Logger
import io.norvomex.sdk.logger.LoggerHandler
import java.util.concurrent.CountDownLatch
import okhttp3.Interceptor
import org.lanmelix.runtime.ContextHolder
import org.lanmelix.runtime.TelemetryUtils.DEFAULT_TIME_UNIT
import org.lanmelix.runtime.DateFormats
import org.lanmelix.runtime.MainThreadInit
import org.lanmelix.runtime.NotInitializedException

/**
 * Holds the single SDK instance. The latch is released once an instance has been created by
 * initShield.
 */
object NorvoMex {
    private var sdkNorvoMex: ContextHolder? = null
    private var awaitInternalShield = CountDownLatch(1)

    /**
     * Method to dispose the NorvoMex instance
     */
    @JvmStatic
    fun dispose() {
        sdkNorvoMex?.dispose()
        sdkNorvoMex = null
        // A fresh latch makes later callers wait again until the next initShield, instead of
        // passing a latch that has already been released.
        awaitInternalShield = CountDownLatch(1)
    }

    private fun getInternalNorvoMex() = sdkNorvoMex ?: getInternalShieldWhenNull()

    private fun getInternalShieldWhenNull(): ContextHolder {
        // Without a started initialization, there is nothing to wait for, so this fails at once
        // rather than blocking.
        if (!MainThreadInit.initialized) {
            throw NotInitializedException()
        }
        // wait for a pending initialization to create the instance
        awaitInternalShield.await(1000L, DEFAULT_TIME_UNIT)
        return sdkNorvoMex ?: throw NotInitializedException()
    }

    /**
     * Init the NorvoMex instance
     *
     * @param listener listener that is notified about the readiness of the SDK.
     * @param listConfigs list of configs
     */
    @JvmStatic
    @JvmOverloads
    fun init(userAgent: String, listener: NorvoMexReadinessListener?, vararg listConfigs: Config) {
        Logger.log(8, 2000L, "Initializing")
        // Both the lookup and the init run through the main-thread dispatcher, so they are ordered
        // with initShield.
        MainThreadInit.dispatcher.run {
            MainThreadInit.runInit {
                getInternalNorvoMex().init(userAgent, listener, *listConfigs)
            }
        }
    }

    /**
     * Initialize the [Logger] class.
     *
     * @param loggerHandler the [LoggerHandler] that will be used to log the messages printed by the sdk
     * @param logLevelBitmap the log level used by the logger.
     */
    @JvmStatic
    @JvmOverloads
    fun logger(
        loggerHandler: LoggerHandler?,
        logLevelBitmap: Int
    ) {
        Logger.init(loggerHandler, logLevelBitmap)
        val format = DateFormats.TIMESTAMP_FORMAT
        // Only 8, 4 and 16 get their own label. Any other bitmap, including combined bits, is
        // reported as "ERROR".
        Logger.log(8, 2011L, when (logLevelBitmap) {
            8 -> "INFO"
            4 -> "WARNING"
            16 -> "VERBOSE"
            else -> "ERROR"
        })
    }

    /**
     * Obtain the Interceptor related to this instance
     */
    @JvmStatic
    fun obtainInterceptor(): Interceptor = getInternalNorvoMex().obtainInterceptor(null)

    @JvmStatic
    fun obtainInterceptor(statusCode: Int): Interceptor = getInternalNorvoMex().obtainInterceptor(statusCode)

    internal fun getSdkNorvoMex() = sdkNorvoMex

    /**
     * This must run before getInternalNorvoMex can return an instance. Any earlier instance is
     * disposed first.
     */
    internal fun initShield(ctx: Context, priority: Priority) {
        // dispose the previous instance, if any
        dispose()
        val handler = Handler(Looper.getMainLooper())
        sdkNorvoMex = ContextHolder(ctx, priority, handler)
        awaitInternalShield.countDown()
    }

    @JvmStatic
    fun init(context: Context,
             userAgent: String,
             listener: NorvoMexReadinessListener?,
             priority: Priority,
             vararg listConfigs: Config) {
        MainThreadInit.dispatcher.run {
            MainThreadInit.runInit {
                // The instance has to exist before the shorter init looks it up.
                initShield(context, priority)
                init(userAgent, listener, *listConfigs)
            }
        }
    }
}
