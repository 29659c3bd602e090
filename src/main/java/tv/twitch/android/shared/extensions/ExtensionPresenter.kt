/*
 * Hosts a web-based extension inside a WebView and bridges it to native dialogs, analytics and
 * player context. load() stores the view model once, then loadExtension() loads an asset HTML page
 * (with the coordinator script URL substituted) under a fixed base URL. When the page finishes,
 * Bridge.LoadMobileExtension is called, and the extension's JS reports back through jsInterface.
 * Once the extension reports it is loaded, the presenter's active state drives Bridge.SetVisible
 * and starts or stops posting static context and video stats. Modal requests from JS show native
 * dialogs and answer through Bridge.Invoke*Callback with the caller's callbackId, while
 * navigations are routed through handleExternalLink.
 */
package tv.twitch.android.shared.extensions

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.extensions.ExtensionViewModel
import tv.twitch.android.models.extensions.FollowModalRequestModel
import tv.twitch.android.models.extensions.UseBitsModalRequestModel
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.WebViewDialogRouter
import tv.twitch.android.shared.player.models.VideoStats
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.addTo

/**
 * Per-instance inputs (view delegate, context streams, mode, bits dialog presenter) come from
 * Factory.create; the rest are shared injected dependencies.
 */
class ExtensionPresenter(
        private val activity: FragmentActivity,
        val viewDelegate: ExtensionViewDelegate,
        private val staticContextObservable: Observable<ExtensionStaticContext>,
        private val videoStatsObservable: Observable<VideoStats>,
        private val extensionUseBitsDialogPresenter: ExtensionUseBitsDialogPresenter,
        private val tracker: AnalyticsTracker,
        internal val gson: Gson,
        private val locale: Locale,
        private val extensionMode: String,
        private val htmlReaderFactory: ExtensionPresenter.HtmlReader,
        private val toastUtil: ToastUtil,
        private val dialogRouter: DialogRouter,
        private val webViewDialogRouter: WebViewDialogRouter) : BasePresenter() {
    /**
     * The asset is read on first access, which happens on whatever thread first calls
     * loadExtension; the result is then reused.
     */
    private val htmlPageAsString by lazy { htmlReaderFactory.readHtmlFileAsString(activity) }
    /**
     * Holds only the context subscriptions so visibility changes can clear and re-add them without
     * touching the visibility subscription kept by addDisposable.
     */
    private val contextDisposables = CompositeDisposable()
    /**
     * Callbacks invoked from the page's JavaScript; the interface is attached to the WebView in
     * init, before any page is loaded.
     */
    private val jsInterface: ExtensionJsInterface = ExtensionJsInterface(
            object : ExtensionJsInterface.JsCallbacks {
                override fun onExtensionLoaded() {
                    viewDelegate.setProgressVisibility(false)
                    // Context posting waits for this signal, so the extension receives
                    // Bridge.PostContext only after it has reported itself loaded.
                    registerVisibilityObserver()
                }

                // Malformed JSON is swallowed and leaves the model null, so no dialog is shown and
                // the JS callback is never invoked.
                override fun onFollowRequestModal(callbackId: Int, jsonRawData: String) {
                    var followModalRequestModel: FollowModalRequestModel? = null

                    try {
                        followModalRequestModel = gson.fromJson(jsonRawData, FollowModalRequestModel::class.java)
                    } catch (e: Exception) {
                        // invalid or malformed json object
                    }

                    followModalRequestModel?.let { followRequestModel ->
                        if (isActive()) {
                            // If options is null this test fails and the confirm dialog is shown
                            // with a null channel argument.
                            if (followRequestModel.options?.isFollowing == true) {
                                followRequestModel.options?.let {
                                    // Already following: a notice dialog whose OK answers
                                    // didFollow false, since nothing changes.
                                    dialogRouter.showNoticeDialog(activity, true, activity.getString(R.string.extensions_already_following, it.channel), activity.getString(R.string.ok_confirmation),
                                            DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                                                viewDelegate.executeJavascript("Bridge.InvokeFollowRequestCallback(" + callbackId + ", " + "{didFollow: false, notifications: false}"
                                                        + ");")
                                            })

                                }
                            } else {
                                // Follow answers didFollow true and Cancel answers didFollow
                                // false; notifications is always false. The reply is a JS object
                                // literal concatenated with callbackId, e.g.
                                // Bridge.InvokeFollowRequestCallback(7, {didFollow: true,
                                // notifications: false});
                                dialogRouter.showAlertDialog(activity, true, activity.getString(R.string.extensions_confirm_follow_title),
                                        activity.getString(R.string.extensions_confirm_follow_body, followRequestModel.options?.channel),
                                        activity.getString(R.string.follow),
                                        activity.getString(R.string.cancel),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            viewDelegate.executeJavascript("Bridge.InvokeFollowRequestCallback(" + callbackId + ", " + "{didFollow: true, notifications: false}"
                                                    + ");")
                                        },
                                        DialogInterface.OnClickListener { dialog, which ->
                                            viewDelegate.executeJavascript("Bridge.InvokeFollowRequestCallback(" + callbackId + ", " + "{didFollow: false, notifications: false}"
                                                    + ");")
                                        })
                            }
                        }
                    }
                }

                override fun onIdShareRequestModal() {
                    if (isActive()) {
                        // A null state (no identity report yet) counts as not linked, so the grant
                        // dialog is offered. In both dialogs Cancel has no listener and sends
                        // nothing to JS.
                        val isLinkedIdentity = hasLinkedIdentity == true
                        val extensionName = extensionViewModel?.extension?.name
                        if (isLinkedIdentity) {
                            dialogRouter.showAlertDialog(activity, true, activity.getString(R.string.extensions_revoke_id_access_title, extensionName),
                                    activity.getString(R.string.extensions_id_access_body),
                                    activity.getString(R.string.extensions_revoke_permissions),
                                    activity.getString(R.string.cancel),
                                    DialogInterface.OnClickListener { dialog, which -> unlinkUser() }, null)
                        } else {
                            dialogRouter.showAlertDialog(activity, true, activity.getString(R.string.extensions_grant_id_access_title, extensionName),
                                    activity.getString(R.string.extensions_id_access_body),
                                    activity.getString(R.string.extensions_grant_permissions),
                                    activity.getString(R.string.cancel),
                                    DialogInterface.OnClickListener { dialog, which -> linkUser() }, null)
                        }
                    }
                }

                override fun onTrackEvent(eventName: String, properties: String) {
                    try {
                        // Gson decodes JSON numbers in an untyped map as Double. A JSON null
                        // yields a null map and no event; any parse or cast error is logged and
                        // ignored.
                        val propertiesMap = gson.fromJson(properties, HashMap::class.java) as Map<String, Any?>?
                        propertiesMap?.let {
                            tracker.trackEvent(eventName, it)
                        }
                    } catch (e: Exception) {
                        Logger.e(LogTag.EXTENSION_PRESENTER, "Error tracking extension event", e)
                    }
                }

                override fun onIdentityLinked(isLinked: Boolean, isInitialState: Boolean) {
                    // Toasts only on a real transition from a known state. The first report, while
                    // the field is still null, just records the state silently.
                    if (hasLinkedIdentity == false && isLinked) {
                        // the identity was not previously linked, but it is now linked
                        toastUtil.showToast(activity.getString(R.string.extensions_user_id_linked))
                    } else if (hasLinkedIdentity == true && !isLinked) {
                        // the identity was previously linked, but is no longer linked
                        toastUtil.showToast(activity.getString(R.string.extensions_user_id_unlinked))
                    }
                    hasLinkedIdentity = isLinked
                }

                override fun onUseBitsRequestModal(callbackId: Int, jsonRawData: String) {
                    try {
                        // A non-null request is passed to the bits dialog presenter, whose
                        // response is serialized with Gson and sent back with the same callbackId.
                        // Parse errors are logged with the raw payload.
                        val useBitsModalRequestModel = gson.fromJson(jsonRawData, UseBitsModalRequestModel::class.java)
                        if (useBitsModalRequestModel != null) {
                            extensionUseBitsDialogPresenter.handleShowUserBitsDialogRequest(useBitsModalRequestModel, { useBitsConfirmationResponseModel ->
                                viewDelegate.executeJavascript("Bridge.InvokeUseBitsRequestCallback(" + callbackId + ", " + gson.toJson(
                                        useBitsConfirmationResponseModel) + ");")
                            })
                        }
                    } catch (e: Exception) {
                        Logger.e("Error parsing UseBitsModalRequestModel: $jsonRawData")
                    }
                }

                override fun onShowUseBitsSuccess(clientsUsedBitsAmount: Int) {
                    viewDelegate.showUseBitsSuccess(clientsUsedBitsAmount)
                }
            })

    private val webChromeClient = object : WebChromeClient() {
        // Called for new-window requests. For image links the href is not in hitTestResult.extra
        // (that holds the image src), so requestFocusNodeHref fills the message bundle's "url" key
        // instead.
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            view?.let {
                val href = it.hitTestResult
                if (href?.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    val tmp = Handler(Looper.getMainLooper())
                    val dummy = tmp.obtainMessage()
                    it.requestFocusNodeHref(dummy)
                    dummy.data.getString("url")?.let {
                        handleExternalLink(it)
                    }
                    // Returning true claims the request; the WebView still never gets a new
                    // window, because the link goes to handleExternalLink.
                    return true
                }
            }
            // For other links the hit-test extra holds the URL; false tells the WebView no window
            // was created.
            view?.hitTestResult?.extra?.let {
                handleExternalLink(it)
            }
            return false
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Logger.v(LogTag.EXTENSION_PRESENTER, "JS CONSOLE MSG - ${consoleMessage?.message()} - line : ${consoleMessage?.lineNumber()} in ${consoleMessage?.sourceId()}")
            // Returning true marks the message handled after logging it at verbose level.
            return true
        }
    }

    private val webViewClient = object : WebViewClient() {
        // Every navigation with a URL is cancelled and routed to handleExternalLink, so the
        // WebView stays on the page given to loadWebView.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {
                handleExternalLink(it)
                return true
            }
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // no-op
        }

        // Passes mode, locale language and country, auth token, user, channel, extension id and
        // version as quoted string arguments. Nothing runs if load() has not supplied a view
        // model.
        override fun onPageFinished(view: WebView?, url: String?) {
            extensionViewModel?.let { extensionViewModel ->
                viewDelegate.executeJavascript("Bridge.LoadMobileExtension(\"" + extensionMode +
                        "\", \"" + locale.language + "\", \"" + locale.country + "\", \"" + extensionViewModel.authToken +
                        "\", \"" + extensionViewModel.userId + "\", \"" + extensionViewModel.channelId +
                        "\", \"" + extensionViewModel.extension.id + "\", \"" + extensionViewModel.extension.version + "\");")
            }
        }
    }

    /**
     * Null until the extension first reports its identity link state; only onIdentityLinked
     * changes it.
     */
    var hasLinkedIdentity: Boolean? = null
        private set

    internal var extensionViewModel: ExtensionViewModel? = null
        private set

    init {
        viewDelegate.addJavascriptInterface(jsInterface)
        viewDelegate.setWebClients(webViewClient, webChromeClient)
    }

    /**
     * False when no view model has been loaded yet.
     */
    private fun isExtensionWhitelistedForExternalLinkHandling(): Boolean = extensionViewModel?.extension?.id?.let {
        whitelistedExtensionIdsForExternalLinks.contains(it) } ?: false

    private fun handleExternalLink(url: String) {
        // Listed extensions open the URL through any app handling ACTION_VIEW, even while
        // inactive; others get the in-app web view dialog titled with the extension name, and only
        // when active.
        if (isExtensionWhitelistedForExternalLinkHandling()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        } else if (isActive()) {
            webViewDialogRouter.handleViewUrlIntent(activity, url, extensionViewModel?.extension?.name)
        }
    }

    private fun linkUser() {
        viewDelegate.executeJavascript("Bridge.LinkUser();")
    }

    private fun unlinkUser() {
        viewDelegate.executeJavascript("Bridge.UnlinkUser();")
    }

    private fun loadExtension() {
        viewDelegate.setProgressVisibility(true)
        // The HTML string is loaded under this base URL; its first use triggers the asset read.
        viewDelegate.loadWebView("https://localhost.app.example", htmlPageAsString)
    }

    private fun registerVisibilityObserver() {
        // distinctUntilChanged stops repeats from stacking subscriptions: true, true, false
        // registers the context observers once and then clears them. The boolean is concatenated,
        // so JS receives true, false or null.
        addDisposable(onActiveObserver().distinctUntilChanged().subscribe({ isActive: Boolean? ->
            viewDelegate.executeJavascript("Bridge.SetVisible(" + isActive + ");")
            if (isActive == true) {
                registerContextObservers()
            } else if (isActive == false) {
                unregisterContextObservers()
            }
        }))

    }

    private fun registerContextObservers() {
        // Both streams post through the same Bridge.PostContext call, each emission serialized
        // with Gson on arrival.
        staticContextObservable.subscribe({ extensionContextModel: ExtensionStaticContext ->
            viewDelegate.executeJavascript("Bridge.PostContext(" + gson.toJson(extensionContextModel) + ");")
        }).addTo(contextDisposables)

        videoStatsObservable.subscribe({ videoStatsModel: VideoStats ->
            viewDelegate.executeJavascript("Bridge.PostContext(" + gson.toJson(videoStatsModel) + ");")
        }).addTo(contextDisposables)
    }

    private fun unregisterContextObservers() {
        // clear() disposes the current subscriptions but keeps the composite usable, so the next
        // active state can add new ones.
        contextDisposables.clear()
    }

    fun load(extensionViewModel: ExtensionViewModel) {
        // Only the first call takes effect; later calls are ignored even with a different model.
        if (this.extensionViewModel == null) {
            this.extensionViewModel = extensionViewModel
            if (extensionViewModel.extension.isReleasedExtension) {
                loadExtension()
            } else {
                // Unreleased extensions need explicit consent: accepting hides the prompt and
                // loads, while declining leaves the prompt showing.
                viewDelegate.showConfirmAccessView(
                        successClickAction = {
                            viewDelegate.hideConfirmAccessView()
                            loadExtension()
                        },
                        declineClickAction = {
                            if (isActive()) {
                                // Opens the help article only while active; otherwise the decline
                                // does nothing.
                                webViewDialogRouter.handleViewUrlIntent(activity,
                                        "https://help.app.example/customer/portal/articles/2861187-how-to-use-extensions")
                            }
                        })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the bridge before destroying the WebView so the page's script loses its route
        // to the callbacks.
        viewDelegate.removeJavascriptInterface(jsInterface)
        viewDelegate.destroyWebView()
    }

    fun toggleGrantAccess() {
        // A null state is treated as not linked, so the toggle links.
        if (hasLinkedIdentity == true) {
            unlinkUser()
        } else {
            linkUser()
        }
    }

    /**
     * Builds presenters that share these injected dependencies; the per-extension arguments are
     * supplied to create.
     */
    class Factory @Inject constructor(
            private val activity: FragmentActivity,
            private val tracker: AnalyticsTracker,
            private val gson: Gson,
            private val locale: Locale,
            private val htmlReader: ExtensionPresenter.HtmlReader,
            private val toastUtil: ToastUtil,
            private val dialogRouter: DialogRouter,
            private val webViewDialogRouter: WebViewDialogRouter) {

        fun create(viewGroup: ViewGroup?,
                   staticContextObservable: Observable<ExtensionStaticContext>,
                   videoStatsObservable: Observable<VideoStats>,
                   extensionMode: String,
                   extensionUseBitsDialogPresenter: ExtensionUseBitsDialogPresenter): ExtensionPresenter {
            // Inflated without attaching, so the caller decides where the extension view goes.
            val rootView = LayoutInflater.from(activity).inflate(tv.twitch.android.shared.extensions.R.layout.panel_extension_view, viewGroup, false)

            return ExtensionPresenter(activity, ExtensionViewDelegate(activity, rootView), staticContextObservable, videoStatsObservable,
                    extensionUseBitsDialogPresenter, tracker, gson, locale, extensionMode, htmlReader, toastUtil, dialogRouter, webViewDialogRouter)
        }
    }

    class HtmlReader @Inject constructor(buildConfig: IBuildConfig) {
        // Version name with the build type suffixes removed
        private val versionName =
            buildConfig
                .versionName
                .replace("_DEBUG", "")
                .replace("_QA", "")
                .replace("_ALPHA", "")
                .replace("_BETA", "")

        /**
         * With a versionName of 9.4.0_BETA this points at
         * .../android/9.4.0/extension-coordinator.umd.js.
         */
        private val BASE_COORDINATOR_URL = "https://coordinator.ext.example/android/$versionName/extension-coordinator.umd.js"

        /**
         * Reads the asset as UTF-8, closing every stream through use, and substitutes each
         * placeholder occurrence with the coordinator URL. An error opening or reading the asset
         * propagates to the caller.
         */
        fun readHtmlFileAsString(activity: FragmentActivity): String {
            var html: String? = null
            activity.assets.open("extension_container.html").use { inputStream ->
                InputStreamReader(inputStream, Charsets.UTF_8).use { isr ->
                    BufferedReader(isr, DEFAULT_BUFFER_SIZE).use { reader ->
                        html = reader.readText()
                    }
                }
            }
            return html?.replace(
                "%%extension_coordinator_lib_url%%",
                BASE_COORDINATOR_URL
            ) ?: ""
        }
    }

    companion object {
        // Extensions whose external links are opened directly with an ACTION_VIEW intent
        private val whitelistedExtensionIdsForExternalLinks = setOf(
                "7hoqd16sufw9f9h3swlkdt6lqdn3ud")
    }
}
