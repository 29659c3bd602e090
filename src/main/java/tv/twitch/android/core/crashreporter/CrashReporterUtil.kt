package tv.twitch.android.core.crashreporter

import androidx.annotation.StringRes
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

object CrashReporterUtil {

    /**
     * Logs a non-fatal exception to the logger and the crash reporter.
     *
     * @param throwable The exception to log.
     */
    fun logNonFatalException(
        throwable: Throwable,
        @StringRes errorMessageResId: Int
    ) {
        // The logcat line uses the safe message, and the crash reporter logs only the resource id.
        CrashReporter.let {
            Logger.e(it.getSafeLogMessage(errorMessageResId), throwable)
            it.log(errorMessageResId)
            it.logException(throwable)
        }
    }

    fun logNonFatalException(
        throwable: Throwable,
        @StringRes errorMessageResId: Int,
        vararg args: LogArg
    ) {
        CrashReporter.let {
            // Logcat gets the unsafe formatted message, while the crash reporter receives the raw
            // LogArgs.
            Logger.e(it.getUnsafeLogMessage(errorMessageResId, *args), throwable)
            it.log(errorMessageResId, *args)
            it.logException(throwable)
        }
    }

    /**
     * Logs a non-fatal exception to the logger and the crash reporter, with the
     * given feature tag set on the crash report while it is logged.
     *
     * @param tag The feature tag.
     * @param throwable The exception to log.
     */
    fun logTaggedNonFatalException(
        tag: LogTag,
        throwable: Throwable,
        @StringRes errorMessageResId: Int
    ) {
        // The tag is set just before the exception is recorded and cleared straight after, so only
        // this report carries it.
        CrashReporter.let {
            Logger.e(tag, it.getSafeLogMessage(errorMessageResId), throwable)
            // set feature tag on the crash report
            it.setString("feature",  tag.value)
            // Must stay between the two setString calls, or the tag misses this report or leaks
            // onto later ones.
            it.log(errorMessageResId)
            it.logException(throwable)
            // clear feature tag
            it.setString("feature", "")
        }
    }


    /**
     * Logs a non-fatal error to the logger and the crash reporter.
     *
     * @param errorMessageResId The string resource ID to log.
     * @param args The string substitution parameters.
     */
    fun logNonFatal(
        @StringRes errorMessageResId: Int,
        vararg args: LogArg
    ) {
        // Records a non-fatal event with no throwable, so the report has no caller stack trace.
        CrashReporter.let {
            Logger.e(it.getUnsafeLogMessage(errorMessageResId, *args))
            it.log(errorMessageResId, *args)
            it.nonFatal(errorMessageResId, *args)
        }
    }

    /**
     * If we're in debug display a QAErrorActivity with the error message.
     *
     * In prod, this does nothing.
     *
     * @param errorMessageResId The string resource ID to display.
     * @param args The string substitution parameters.
     */
    @Throws(RuntimeException::class)
    fun throwInDebug(
        @StringRes errorMessageResId: Int,
        vararg args: LogArg
        ) {
        // In non-debug builds this returns without logging anything.
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            CrashReporter.let { reporter ->
                val applicationContext = reporter.getApplication()?.applicationContext
                // Builds the message from the safe args, unlike the throwDebugAndLogProd variants
                // that take args.
                val errorMessage = reporter.getSafeLogMessage(errorMessageResId, *args)

                // Before an application exists there is nowhere to start the activity, so the
                // error is thrown to the caller.
                if (applicationContext != null) {
                    QaErrorActivity.start(
                        applicationContext,
                        RuntimeException(),
                        errorMessage
                    )
                } else {
                    // no application context yet, just throw the exception
                    throw RuntimeException(errorMessage)
                }
            }
        }
    }

    /**
     * If we're in debug display a QAErrorActivity with the error message.
     *
     * If we're in prod, log a non-fatal exception.
     *
     * @param throwable The exception to log.
     */
    @Throws(RuntimeException::class)
    fun throwDebugAndLogProd(throwable: Throwable, @StringRes errorMessageResId: Int) {

        // Non-debug builds only log and never throw, so the declared RuntimeException can only
        // occur in debug builds.
        if (!BuildConfigUtil.isDebugConfigEnabled()) {
            logNonFatalException(throwable, errorMessageResId)
        } else {
            CrashReporter.let { reporter ->
                val applicationContext = reporter.getApplication()?.applicationContext

                if (applicationContext != null) {
                    QaErrorActivity.start(
                        applicationContext,
                        throwable,
                        reporter.getSafeLogMessage(errorMessageResId)
                    )
                } else {
                    // no application context yet, just let it crash
                    throw RuntimeException(reporter.getSafeLogMessage(errorMessageResId), throwable)
                }
            }
        }
    }

    /**
     * If we're in debug display a QAErrorActivity with the error message.
     *
     * If we're in prod, log a non-fatal exception.
     * @param throwable The exception to log.
     * @param errorMessageResId The string resource ID to log and display.
     * @param args The string substitution parameters.
     */
    @Throws(RuntimeException::class)
    fun throwDebugAndLogProd(throwable: Throwable, @StringRes errorMessageResId: Int, vararg args: LogArg) {

        // Non-debug builds log through the vararg logNonFatalException overload, which formats
        // with unsafe args.
        if (!BuildConfigUtil.isDebugConfigEnabled()) {
            logNonFatalException(throwable, errorMessageResId, *args)
        } else {
            CrashReporter.let { reporter ->
                val applicationContext = reporter.getApplication()?.applicationContext

                if (applicationContext != null) {
                    // Shows the unsafe formatted message, because this is reached only in debug
                    // builds.
                    QaErrorActivity.start(
                        applicationContext,
                        throwable,
                        reporter.getUnsafeLogMessage(errorMessageResId, *args)
                    )
                } else {
                    // no application context yet, just let it crash
                    throw RuntimeException(reporter.getUnsafeLogMessage(errorMessageResId, *args), throwable)
                }
            }
        }
    }

    /**
     * If we're in debug display a QAErrorActivity with the error message.
     *
     * If we're in prod, log a non-fatal error.
     *
     * @param errorMessageResId The string resource ID to log.
     * @param args The string substitution parameters.
     */
    @Throws(RuntimeException::class)
    fun throwDebugAndLogProd(@StringRes errorMessageResId: Int, vararg args: LogArg) {

        // With no throwable, non-debug builds record a non-fatal event rather than an exception.
        if (!BuildConfigUtil.isDebugConfigEnabled()) {
            logNonFatal(errorMessageResId, *args)
        } else {
            CrashReporter.let { reporter ->
                val applicationContext = reporter.getApplication()?.applicationContext

                if (applicationContext != null) {
                    // A new RuntimeException is created here so the QA screen has a stack trace
                    // pointing at this call.
                    QaErrorActivity.start(
                        applicationContext,
                        RuntimeException(),
                        reporter.getUnsafeLogMessage(errorMessageResId, *args)
                    )
                } else {
                    // no application context yet, just let it crash
                    throw RuntimeException(
                        reporter.getUnsafeLogMessage(
                            errorMessageResId,
                            *args
                        )
                    )
                }
            }
        }
    }

    /**
     * If we're in debug display a QAErrorActivity with the error message.
     *
     * If we're in prod, log a non-fatal error.
     *
     * @param errorMessageResId The string resource ID to log.
     */
    @Throws(RuntimeException::class)
    fun throwDebugAndLogProd(@StringRes errorMessageResId: Int) {

        // Uses the vararg logNonFatal with no args, so the message is formatted without arguments.
        if (!BuildConfigUtil.isDebugConfigEnabled()) {
            logNonFatal(errorMessageResId)
        } else {
            CrashReporter.let { reporter ->
                val applicationContext = reporter.getApplication()?.applicationContext

                // Uses the safe message because there are no args to expose.
                if (applicationContext != null) {
                    QaErrorActivity.start(
                        applicationContext,
                        RuntimeException(),
                        reporter.getSafeLogMessage(errorMessageResId)
                    )
                } else {
                    // no application context yet, just let it crash
                    throw RuntimeException(reporter.getSafeLogMessage(errorMessageResId), RuntimeException())
                }
            }
        }
    }

    /**
     * Sets the provided value to the given key in the crash reporter.
     *
     * @param key The key to use to set the value.
     * @param value The value to set.
     */
    fun setString(key: String, value: String) {
        // Values persist on later reports until overwritten; logTaggedNonFatalException clears its
        // key with an empty string.
        CrashReporter.setString(key, value)
    }
}
