/*
 * Wraps the Login with Amazon SDK behind RxJava and lifecycle hooks, using Prime Video playback
 * and user-id scopes. An interactive login started with launchAmazonLogin returns nothing
 * directly: the SDK calls the request context's registered listener, which pushes a LoginResult
 * into a dispatcher that observeLoginResults reads. Token fetch and sign-out instead build a fresh
 * listener per subscription and emit straight into a Single. SDK failures become result values
 * rather than Rx errors.
 */
package tv.twitch.android.shared.amazon.login

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.Listener
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.ProfileScope
import com.amazon.identity.auth.device.api.workflow.RequestContext
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.amazon.login.AmazonLoginSdkWrapper.LoginResult
import tv.twitch.android.shared.amazon.login.AmazonLoginSdkWrapper.SignOutResult

internal class AmazonLoginSdkWrapperImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val crashReporterUtil: CrashReporterUtil
) : AmazonLoginSdkWrapper {
    /**
     * Built from the application context, so this one request context stays valid for the
     * wrapper's lifetime and is shared by the listener registration and every authorize request.
     */
    private val requestContext: RequestContext = RequestContext.create(activity.applicationContext)
    private val loginResultDispatcher: EventDispatcher<LoginResult> = EventDispatcher()

    /**
     * Ties the authorize listener to the activity: it is registered on create and unregistered on
     * destroy, and the context is resumed on each resume so a pending authorization result can be
     * delivered when the user returns to the activity.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            requestContext.registerListener(loginResultListener)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            requestContext.unregisterListener(loginResultListener)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        @Suppress("unused")
        fun onResume() {
            requestContext.onResume()
        }
    }

    /**
     * Maps each interactive outcome into a LoginResult. A success without an access token becomes
     * a NULL_TOKEN error, so subscribers never receive a Success holding null.
     */
    private val loginResultListener = object : AuthorizeListener() {
        override fun onSuccess(authResult: AuthorizeResult) {
            val accessToken = authResult.accessToken

            if (accessToken == null) {
                loginResultDispatcher.pushEvent(
                    LoginResult.Error(
                        LoginResult.Error.Category.NULL_TOKEN,
                        LoginResult.Error.Type.ERROR_NULL_TOKEN
                    )
                )
            } else {
                loginResultDispatcher.pushEvent(LoginResult.Success(accessToken))
            }
        }

        override fun onError(authError: AuthError) {
            loginResultDispatcher.pushEvent(
                LoginResult.Error(
                    LoginResult.Error.Category.fromLwaType(authError.category),
                    LoginResult.Error.Type.fromLwaType(authError.type)
                )
            )
        }

        override fun onCancel(result: AuthCancellation) {
            loginResultDispatcher.pushEvent(LoginResult.Cancel(result.description))
        }
    }

    /**
     * This block runs after both object properties above are initialized. If the activity is
     * already created, addObserver delivers ON_CREATE at once, and the listener must already exist
     * to be registered.
     */
    init {
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Each getToken subscription gets its own listener bound to its emitter. SDK errors are
     * emitted through onSuccess as LoginResult.Error, so the returned Single never fails through
     * the error channel.
     */
    private fun getGetTokenListener(emitter: SingleEmitter<LoginResult>): Listener<AuthorizeResult, AuthError> {
        return object : Listener<AuthorizeResult, AuthError> {
            override fun onSuccess(authResult: AuthorizeResult) {
                val accessToken = authResult.accessToken

                if (accessToken == null) {
                    emitter.onSuccess(
                        LoginResult.Error(
                            LoginResult.Error.Category.NULL_TOKEN,
                            LoginResult.Error.Type.ERROR_NULL_TOKEN
                        )
                    )
                } else {
                    emitter.onSuccess(LoginResult.Success(accessToken))
                }
            }

            override fun onError(authError: AuthError) {
                emitter.onSuccess(
                    LoginResult.Error(
                        LoginResult.Error.Category.fromLwaType(authError.category),
                        LoginResult.Error.Type.fromLwaType(authError.type)
                    )
                )
            }
        }
    }

    private fun getSignOutListener(emitter: SingleEmitter<SignOutResult>): Listener<Void, AuthError> {
        return object : Listener<Void, AuthError> {
            override fun onSuccess(result: Void?) {
                emitter.onSuccess(SignOutResult.Success)
            }

            override fun onError(error: AuthError) {
                emitter.onSuccess(SignOutResult.Error(error))
            }
        }
    }

    /**
     * Asks the SDK for a token without the login UI, using the same scopes as launchAmazonLogin.
     * The call is deferred until subscription, and each subscription issues a new request.
     */
    override fun getToken(context: Context): Single<LoginResult> {
        return Single.create {
            val getTokenListener = getGetTokenListener(it)
            AuthorizationManager.getToken(
                context,
                REQUEST_SCOPES,
                getTokenListener
            )
        }
    }

    /**
     * Only starts the flow. The outcome arrives through loginResultListener, so callers read it
     * with observeLoginResults.
     */
    override fun launchAmazonLogin() {
        AuthorizationManager.authorize(
            AuthorizeRequest.Builder(requestContext)
                .addScopes(*REQUEST_SCOPES)
                .forGrantType(AuthorizeRequest.GrantType.ACCESS_TOKEN)
                .build()
        )
    }

    /**
     * Completes with the first result the dispatcher emits to this subscription and then stops
     * listening, so each login attempt needs a new subscription.
     */
    override fun observeLoginResults(): Single<LoginResult> {
        return loginResultDispatcher.eventObserver().firstOrError()
    }

    /**
     * Emits SignOutResult.Error as a normal value when the SDK reports a failure.
     */
    override fun signOut(): Single<SignOutResult> {
        return Single.create {
            val signOutListener = getSignOutListener(it)
            AuthorizationManager.signOut(activity, signOutListener)
        }
    }

    /**
     * Discards the result. Only a failure is acted on: it is passed to the crash reporter together
     * with the sign-out error string.
     */
    override fun signOutNoCallback() {
        AuthorizationManager.signOut(activity, object : Listener<Void, AuthError> {
            override fun onSuccess(result: Void?) {
                // no-op
            }

            override fun onError(e: AuthError?) {
                crashReporterUtil.throwDebugAndLogProd(
                    RuntimeException(e),
                    R.string.error_amazon_prime_sign_out
                )
            }
        })
    }


    companion object {
        /**
         * The scope list is shared by getToken and authorize, so a token fetched silently and one
         * from interactive login cover the same permissions.
         */
        private val REQUEST_SCOPES = arrayOf(PrimeVideoPlaybackScope, ProfileScope.userId())
    }
}
