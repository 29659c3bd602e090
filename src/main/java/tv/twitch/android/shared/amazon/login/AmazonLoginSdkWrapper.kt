/*
 * Defines the app-facing contract for Login with Amazon: start the sign-in flow, observe its
 * outcome, fetch an access token, and sign out with or without a result. Outcomes come back as the
 * sealed LoginResult and SignOutResult types inside RxJava Singles, so callers branch on Success,
 * Cancel or Error instead of handling SDK callbacks. launchAmazonLogin itself returns nothing, so
 * its outcome is read through observeLoginResults. SDK error categories and types from AuthError
 * are converted into app enums that each carry a lowercase logging string.
 */
package tv.twitch.android.shared.amazon.login

import android.content.Context
import com.amazon.identity.auth.device.AuthError
import io.reactivex.Single

interface AmazonLoginSdkWrapper {

    /**
     * Launches LWA flow to get a token
     */
    fun launchAmazonLogin()

    /**
     * Creates a [Single] that returns login results
     *
     * @return The result of getting an LWA access token
     */
    fun observeLoginResults(): Single<LoginResult>

    /**
     * Gets an LWA access token
     *
     * @param context The current context of the application
     *
     * @return The result of getting an LWA access token
     */
    fun getToken(context: Context): Single<LoginResult>

    /**
     * Signs out of Amazon
     */
    fun signOut(): Single<SignOutResult>

    /**
     * Signs out of Amazon without notifying when finished.
     */
    fun signOutNoCallback()

    /**
     * There are three outcomes: a token, a cancellation, or an error. A when over LoginResult
     * therefore needs no else branch.
     */
    sealed class LoginResult {
        data class Success(val accessToken: String) : LoginResult()

        // The description is nullable, so a cancel may arrive with no explanatory text.
        data class Cancel(val description: String?) : LoginResult()

        // Both fields are nullable, so an Error can be built even when no SDK category or type is
        // available.
        data class Error(
            val category: Category?,
            val type: Type?
        ) : LoginResult() {

            /**
             * Every entry except NULL_TOKEN has an AuthError counterpart in fromLwaType.
             * NULL_TOKEN can only come from code that constructs an Error itself.
             */
            enum class Category(val loggingString: String) {
                ACTION("action"),
                BAD_REQUEST("bad_request"),
                NETWORK("network"),
                INTERNAL("internal"),
                UNKNOWN("unknown"),
                NULL_TOKEN("null_token");

                companion object {
                    /**
                     * This covers the five SDK categories one to one. Because it is an exhaustive
                     * when expression, an SDK category missing from it would fail compilation.
                     */
                    fun fromLwaType(category: AuthError.ERROR_CATEGORY): Category = when (category) {
                        AuthError.ERROR_CATEGORY.ACTION -> ACTION
                        AuthError.ERROR_CATEGORY.BAD_REQUEST -> BAD_REQUEST
                        AuthError.ERROR_CATEGORY.NETWORK -> NETWORK
                        AuthError.ERROR_CATEGORY.INTERNAL -> INTERNAL
                        AuthError.ERROR_CATEGORY.UNKNOWN -> UNKNOWN
                    }
                }
            }

            /**
             * Each logging string is the constant's name in lowercase without the ERROR_ prefix,
             * so ERROR_INVALID_GRANT logs as invalid_grant.
             */
            enum class Type(val loggingString: String) {
                ERROR_INVALID_TOKEN("invalid_token"),
                ERROR_INVALID_GRANT("invalid_grant"),
                ERROR_INVALID_CLIENT("invalid_client"),
                ERROR_INVALID_SCOPE("invalid_scope"),
                ERROR_UNAUTHORIZED_CLIENT("unauthorized_client"),
                ERROR_WEBVIEW_SSL("webview_ssl"),
                ERROR_ACCESS_DENIED("access_denied"),
                ERROR_COM("com"),
                ERROR_IO("io"),
                ERROR_BAD_PARAM("bad_param"),
                ERROR_JSON("json"),
                ERROR_PARSE("parse"),
                ERROR_SERVER_RESPONSE("server_response"),
                ERROR_DATA_STORAGE("data_storage"),
                ERROR_THREAD("thread"),
                ERROR_DCP_DMS("dcp_dms"),
                ERROR_FORCE_UPDATE("force_update"),
                ERROR_REVOKE_AUTH("revoke_auth"),
                ERROR_AUTH_DIALOG("auth_dialog"),
                ERROR_BAD_API_PARAM("bad_api_param"),
                ERROR_INIT("init"),
                ERROR_RESOURCES("resources"),
                ERROR_DIRECTED_ID_NOT_FOUND("directed_id_not_found"),
                ERROR_INVALID_API("invalid_api"),
                ERROR_SECURITY("security"),
                ERROR_UNKNOWN("unknown"),
                ERROR_REGISTRATION("registration"),
                ERROR_MISSING_CODE_CHALLENGE("missing_code_challenge"),
                ERROR_MISSING_TOKEN_FOR_REQUIRED_SCOPES("missing_token_for_required_scopes"),
                /**
                 * Like Category.NULL_TOKEN, this has no source in fromLwaType and only appears
                 * when an Error is built directly.
                 */
                ERROR_NULL_TOKEN("null_token");

                companion object {
                    /**
                     * This maps every SDK type name for name onto the matching constant, and
                     * ERROR_NULL_TOKEN is the only Type it never returns. Adding an SDK type
                     * without a branch here breaks compilation.
                     */
                    fun fromLwaType(type: AuthError.ERROR_TYPE): Type = when (type) {
                        AuthError.ERROR_TYPE.ERROR_INVALID_TOKEN -> ERROR_INVALID_TOKEN
                        AuthError.ERROR_TYPE.ERROR_INVALID_GRANT -> ERROR_INVALID_GRANT
                        AuthError.ERROR_TYPE.ERROR_INVALID_CLIENT -> ERROR_INVALID_CLIENT
                        AuthError.ERROR_TYPE.ERROR_INVALID_SCOPE -> ERROR_INVALID_SCOPE
                        AuthError.ERROR_TYPE.ERROR_UNAUTHORIZED_CLIENT -> ERROR_UNAUTHORIZED_CLIENT
                        AuthError.ERROR_TYPE.ERROR_WEBVIEW_SSL -> ERROR_WEBVIEW_SSL
                        AuthError.ERROR_TYPE.ERROR_ACCESS_DENIED -> ERROR_ACCESS_DENIED
                        AuthError.ERROR_TYPE.ERROR_COM -> ERROR_COM
                        AuthError.ERROR_TYPE.ERROR_IO -> ERROR_IO
                        AuthError.ERROR_TYPE.ERROR_BAD_PARAM -> ERROR_BAD_PARAM
                        AuthError.ERROR_TYPE.ERROR_JSON -> ERROR_JSON
                        AuthError.ERROR_TYPE.ERROR_PARSE -> ERROR_PARSE
                        AuthError.ERROR_TYPE.ERROR_SERVER_REPSONSE -> ERROR_SERVER_RESPONSE
                        AuthError.ERROR_TYPE.ERROR_DATA_STORAGE -> ERROR_DATA_STORAGE
                        AuthError.ERROR_TYPE.ERROR_THREAD -> ERROR_THREAD
                        AuthError.ERROR_TYPE.ERROR_DCP_DMS -> ERROR_DCP_DMS
                        AuthError.ERROR_TYPE.ERROR_FORCE_UPDATE -> ERROR_FORCE_UPDATE
                        AuthError.ERROR_TYPE.ERROR_REVOKE_AUTH -> ERROR_REVOKE_AUTH
                        AuthError.ERROR_TYPE.ERROR_AUTH_DIALOG -> ERROR_AUTH_DIALOG
                        AuthError.ERROR_TYPE.ERROR_BAD_API_PARAM -> ERROR_BAD_API_PARAM
                        AuthError.ERROR_TYPE.ERROR_INIT -> ERROR_INIT
                        AuthError.ERROR_TYPE.ERROR_RESOURCES -> ERROR_RESOURCES
                        AuthError.ERROR_TYPE.ERROR_DIRECTED_ID_NOT_FOUND -> ERROR_DIRECTED_ID_NOT_FOUND
                        AuthError.ERROR_TYPE.ERROR_INVALID_API -> ERROR_INVALID_API
                        AuthError.ERROR_TYPE.ERROR_SECURITY -> ERROR_SECURITY
                        AuthError.ERROR_TYPE.ERROR_UNKNOWN -> ERROR_UNKNOWN
                        AuthError.ERROR_TYPE.ERROR_REGISTRATION -> ERROR_REGISTRATION
                        AuthError.ERROR_TYPE.ERROR_MISSING_CODE_CHALLENGE -> ERROR_MISSING_CODE_CHALLENGE
                        AuthError.ERROR_TYPE.ERROR_MISSING_TOKEN_FOR_REQUIRED_SCOPES -> ERROR_MISSING_TOKEN_FOR_REQUIRED_SCOPES
                    }
                }
            }
        }
    }

    /**
     * Success is an object because it carries no data. Error keeps the Throwable raised during
     * sign-out so callers can log or inspect it.
     */
    sealed class SignOutResult {
        object Success : SignOutResult()

        data class Error(val error: Throwable) : SignOutResult()
    }
}
