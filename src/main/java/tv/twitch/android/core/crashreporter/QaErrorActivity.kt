/*
 * Shows an error report screen for QA. The companion's start() checks a persisted enabled flag,
 * then packs the message, the stack trace and, when a QaGqlErrorHolder is found in the throwable's
 * cause chain, its query, errors and response into intent extras, and launches the activity.
 * onCreate binds the views and the share button. onStart then copies the extras into those views.
 * Sharing joins the same extras into one plain-text message.
 */
package tv.twitch.android.core.crashreporter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import tv.twitch.android.core.crash.reporter.R
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ThrowableUtil
import tv.twitch.android.util.UiTestUtil

/**
 * Shows the details of an error (message, GQL query, errors and response, stack trace)
 * and lets the user share them.
 *
 * It can be turned off with [setEnabled].
 */
class QaErrorActivity : Activity() {

    /**
     * Assigned in onCreate, so they must not be read before it runs; onStart relies on that order.
     */
    private lateinit var messageTextView: TextView
    private lateinit var queryTextView: TextView
    private lateinit var errorsTextView: TextView
    private lateinit var responseTextView: TextView
    private lateinit var stackTraceTextView: TextView

    private fun getMessage(): String? {
        return intent?.getStringExtra(KEY_MESSAGE)
    }

    private fun getQuery(): String? {
        return intent?.getStringExtra(KEY_GQL_QUERY)
    }

    private fun getErrors(): String? {
        return intent?.getStringExtra(KEY_GQL_ERRORS)
    }
    
    private fun getResponse(): String? {
        return intent?.getStringExtra(KEY_GQL_RESPONSE)
    }

    private fun getStackTrace(): String? {
        return intent?.getStringExtra(KEY_STACKTRACE)
    }

    /**
     * The fields go in a fixed order, and null or blank ones are dropped; for example, message
     * "Boom" with only a stack trace shares "Boom", a blank line, then the trace.
     */
    private fun handleShare() {
        val intent = Intent()
        with (intent) {
            action = Intent.ACTION_SEND
            this.putExtra(Intent.EXTRA_TEXT,
                listOf(getMessage(), getQuery(), getErrors(), getResponse(), getStackTrace())
                    .filter { !it.isNullOrBlank() }
                    .joinToString("\n\n"))

            type = "text/plain"
        }
        // A null chooser title leaves the system default heading while the user picks the target
        // app.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qa_error_activity)

        with (findViewById<Button>(R.id.qa_error_share_button)) {
            setOnClickListener { handleShare() }
        }

        messageTextView = findViewById(R.id.qa_error_message)
        queryTextView = findViewById(R.id.qa_error_gql_query)
        errorsTextView = findViewById(R.id.qa_error_gql_errors)
        responseTextView = findViewById(R.id.qa_error_gql_response)
        stackTraceTextView = findViewById(R.id.qa_error_stack_trace)

    }

    /**
     * Runs on every start. Query, errors and response are hidden only when their extra is null, so
     * an empty string still shows. Message and stack trace are always visible.
     */
    override fun onStart() {
        super.onStart()
        messageTextView.text = getMessage()

        with(queryTextView) {
            text = getQuery()
            visibility = if (getQuery() == null) View.GONE else View.VISIBLE
        }

        with (errorsTextView) {
            text = getErrors()
            visibility = if (getErrors() == null) View.GONE else View.VISIBLE
        }

        with (responseTextView) {
            text = getResponse()
            visibility = if (getResponse() == null) View.GONE else View.VISIBLE
        }

        stackTraceTextView.text = getStackTrace()
    }

    companion object {
        fun start(context: Context, throwable: Throwable, message: String) {
            // When disabled, the error is only logged and nothing is launched.
            if (!isEnabled(context)) {
                Logger.e("Skipping QAErrorActivity (disabled) with error", throwable)
                return
            }

            val intent = Intent(context, QaErrorActivity::class.java)
            intent.putExtra(KEY_STACKTRACE, ThrowableUtil.getStackTraceAsString(throwable))
            intent.putExtra(KEY_MESSAGE, message)

            // Only the first holder found in the cause chain is used.
            findQaGqlErrorHolder(throwable)?.let {
                intent.putExtra(KEY_GQL_QUERY, it.query)
                intent.putExtra(KEY_GQL_ERRORS, it.errors)
                intent.putExtra(KEY_GQL_RESPONSE, it.responseString)
                Logger.e("GQL Error detected - \n\nMessage: $message\nErrors: ${it.errors}\nQuery: ${it.query}\n\nresponse:\n${it.responseString}") }

            // Under UI tests the original throwable is rethrown, so the activity never starts and
            // the test fails on the real error.
            if (UiTestUtil.isRunningUiTests(context)) {
                throw throwable
            } else {
                Logger.e("Launching QAErrorActivity with error: $message", throwable)
            }

            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        private fun findQaGqlErrorHolder(exception: Throwable): QaGqlErrorHolder? {
            // Returns the throwable itself if it is a holder, otherwise recurses into its cause,
            // and returns null once the chain ends.
            return if (exception is QaGqlErrorHolder) exception else exception.cause?.let { findQaGqlErrorHolder(it) }
        }

        fun isEnabled(context: Context): Boolean {
            // Defaults to true, so the screen is on until setEnabled(false) is stored.
            return getSharedPreferences(context).getBoolean(KEY_PREFERENCES_ENABLED, true)
        }

        /**
         * commit() writes synchronously, so the value is saved before this returns; the lint
         * warning about that is suppressed.
         */
        @SuppressLint("ApplySharedPref")
        fun setEnabled(context: Context, value: Boolean) {
            getSharedPreferences(context)
                .edit()
                .putBoolean(KEY_PREFERENCES_ENABLED, value)
                .commit()
        }

        private fun getSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)

        /**
         * Preferences file and key for the enabled flag, read by isEnabled and written by
         * setEnabled.
         */
        private const val KEY_PREFERENCES = "QaErrorActivity"
        private const val KEY_PREFERENCES_ENABLED = "QaErrorActivityEnabled"

        /**
         * Extra keys written by start() and read back by the getters.
         */
        private const val KEY_MESSAGE = "Message"
        private const val KEY_STACKTRACE = "StackTrace"
        private const val KEY_GQL_QUERY = "GqlQuery"
        private const val KEY_GQL_ERRORS = "GqlErrors"
        private const val KEY_GQL_RESPONSE = "GqlResponse"
    }
}
