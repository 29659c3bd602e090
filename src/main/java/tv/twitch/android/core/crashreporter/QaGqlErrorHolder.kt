package tv.twitch.android.core.crashreporter

/**
 * An exception that carries a failed GraphQL exchange, shown on the QA error screen.
 */
interface QaGqlErrorHolder {
    val query: String
    val errors: String
    val responseString: String
}
