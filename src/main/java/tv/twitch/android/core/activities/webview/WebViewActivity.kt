/*
 * Shows one web page, described by a WebViewParams read from the launch intent, inside a screen
 * with its own toolbar. onCreate builds the presenter from those params and subscribes to its
 * Close event, which calls finish. It then inflates a view delegate, attaches it to the presenter
 * and installs the delegate's toolbar as the action bar with an Up arrow. The subscription lives
 * in disposables until onDestroy clears it. launchActivity writes the params under the same extra
 * key that parseParamsFromIntent reads, so it is the expected way to start this screen.
 */
package tv.twitch.android.core.activities.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class WebViewActivity : Hilt_WebViewActivity() {

    @Inject
    lateinit var presenterFactory: WebViewActivityPresenter.Factory
    @Inject
    lateinit var accountManager: TwitchAccountManager
    @Inject
    lateinit var toastUtil: ToastUtil
    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    private lateinit var presenter: WebViewActivityPresenter
    private val disposables = CompositeDisposable()
    private var viewDelegate: WebViewActivityViewDelegate? = null

    /**
     * A missing extra throws here, so onCreate fails at once instead of building a presenter with
     * no URL.
     */
    private fun parseParamsFromIntent(): WebViewParams {
        return intent.getParcelableExtra(WEBVIEW_PARAMS_EXTRA)
                ?: throw IllegalArgumentException("WebViewActivity has been started without WebViewParams extra.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = presenterFactory.create(parseParamsFromIntent())
        ThemeManager.themeSystemNavigationBars(this)
        // Subscribing before attach matters because attach can push the Error state, and the
        // presenter answers Error by emitting Close.
        disposables += presenter.eventObserver.safeSubscribe(onNext = { event ->
            when (event) {
                WebViewActivityPresenter.Event.Close -> finish()
            }
        })
        // The secondary constructor inflates the layout, so the WebView, toolbar and progress bar
        // exist before the presenter configures and renders them.
        val viewDelegate = WebViewActivityViewDelegate(layoutInflater, toastUtil)
        presenter.attach(viewDelegate)
        setContentView(viewDelegate.contentView)
        setSupportActionBar(viewDelegate.toolbar)
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // The delegate is stored only after setup is done; until then onCreateOptionsMenu finds
        // null and skips tinting.
        this.viewDelegate = viewDelegate
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With no view delegate yet, menu items stay untinted and the base implementation still
        // runs.
        viewDelegate?.toolbar?.let {
            ThemeManager.tintMenuItems(this, it, menu, R.color.text_base)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing stops the Close subscription, so finish is not called on an activity that is
        // already destroyed.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This id comes from the Up arrow enabled in onCreate, and the router decides whether to
        // pop a back-stack entry or finish.
        if (item.itemId == android.R.id.home) {
            fragmentRouter.popBackStackOrFinishActivity(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val WEBVIEW_PARAMS_EXTRA = "web_view_params"

        /**
         * For example, launchActivity(ctx, url, null, true) starts the screen with
         * WebViewParams(url, null, true): no toolbar title, and the auth cookie is set before
         * loading.
         */
        fun launchActivity(context: Context, url: String, targetTitle: String?, authenticateToken: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(WEBVIEW_PARAMS_EXTRA, WebViewParams(url, targetTitle, authenticateToken))
            context.startActivity(intent)
        }
    }
}
