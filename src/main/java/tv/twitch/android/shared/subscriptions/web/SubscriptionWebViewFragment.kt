/*
 * Shows a subscription checkout page in a full-screen, portrait-locked dialog that holds a
 * WebView. show reads the channel and emote arguments and logs a payment-prompt event.
 * onCreateView loads the url argument only when a channel name was set, and it intercepts
 * navigation: a twitch.tv host marks success and closes the dialog, while mailto, tel and the
 * payment help host ask for confirmation before leaving the app. onDismiss restores orientation
 * and then shows a SubscribeSuccessDialog, either at once after success or after the isSubscribed
 * check emits; that check is held in disposables, which onDestroy disposes.
 */
package tv.twitch.android.shared.subscriptions.web

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.WebSettingsUtil
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R.style
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.util.safeSubscribe

class SubscriptionWebViewFragment : TwitchDaggerDialogFragment() {
    @Inject lateinit var tracker: WebSubscriptionTracker
    @Inject lateinit var userSubscriptionsManager: UserSubscriptionsManager
    /**
     * Set to true only by the twitch.tv redirect in shouldOverrideUrlLoading; onDismiss reads it
     * to pick which path shows the success dialog.
     */
    var didSuccessfullySubscribe: Boolean = false

    /**
     * These are filled from arguments in show. channelName also acts as the gate: onCreateView
     * skips WebView setup and onDismiss skips the follow-up dialogs while it is null.
     */
    private var channelId: Int? = null
    private var channelName: String? = null
    private var emoteIds: ArrayList<String>? = null

    private val disposables = CompositeDisposable()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout is stretched in the show listener, once the window exists; it is skipped when
        // the fragment has no activity at that moment.
        dialog.setOnShowListener {
            val activity = activity
            val window = this@SubscriptionWebViewFragment.dialog?.window
            if (activity != null && window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        dialog.window?.attributes?.windowAnimations = style.SlideUpDialog
        // This portrait lock is undone by resetOrientation in onDismiss.
        Experience.getInstance().setDeviceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_subscription_web_view, container, false)

        val cancelButton = rootView.findViewById<View>(R.id.cancel)
        cancelButton.setOnClickListener { dismiss() }

        val title = rootView.findViewById<TextView>(R.id.title)
        title.text = arguments?.getString("title")

        // When show did not set a channel name, only the title and cancel button are shown and no
        // page loads.
        if (channelName == null) {
            return rootView
        }

        val loadingIndicator = rootView.findViewById<ProgressBar>(R.id.loading_indicator)
        val webView = rootView.findViewById<WebView>(R.id.web_view)
        CookieManager.getInstance().setAcceptCookie(true)
        // Third-party cookies are allowed per WebView, so this call needs the view instance,
        // unlike setAcceptCookie.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        val url = arguments?.getString("url")

        webView.settings.apply {
            WebSettingsUtil.securityHarden(this)
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = true
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loadingIndicator.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadingIndicator.visibility = View.VISIBLE
            }

            // Returning true stops the WebView from loading the url, and returning false lets it
            // load in place. A null url gives a null protocol and host, so no branch matches and
            // the method returns false.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = if (url != null) Uri.parse(url) else null
                val protocol = uri?.scheme
                val host = uri?.host

                // Navigating back to twitch.tv means the purchase flow completed
                if (protocol != null && host != null && host == "twitch.tv") {
                    didSuccessfullySubscribe = true
                    dismiss()
                    return true
                }

                // A detached fragment cannot build dialogs, so the page is left to load normally.
                val activity = activity ?: return false

                when {
                    protocol != null && protocol == "mailto" -> {
                        AlertDialog.Builder(activity)
                                .setCancelable(true)
                                .setTitle(string.email_customer_support)
                                .setMessage(string.you_will_be_taken_out_email)
                                .setPositiveButton(getString(string.leave_twitch).uppercase(Locale.getDefault())) { dialogInterface: DialogInterface?, i: Int ->
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    // The intent reuses the whole url, so the external app
                                    // receives the address together with any query in the link.
                                    intent.data = Uri.parse(url)
                                    activity.startActivity(intent)
                                }
                                .setNegativeButton(getString(string.cancel).uppercase(Locale.getDefault()), null)
                                .show()
                        return true
                    }
                    protocol != null && protocol == "tel" -> {
                        // For "tel:5551234", indexOf returns 0 and adding 4 skips the prefix,
                        // leaving "5551234" for the prompt text.
                        val number = url?.substring(url.indexOf("tel:") + 4)
                        AlertDialog.Builder(activity)
                                .setCancelable(true)
                                .setMessage(getString(string.call_number, number))
                                .setPositiveButton(getString(string.yes_prompt).uppercase(Locale.getDefault())) { dialogInterface: DialogInterface?, i: Int ->
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(url)
                                    activity.startActivity(intent)
                                }
                                .setNegativeButton(getString(string.no_prompt).uppercase(Locale.getDefault()), null)
                                .show()
                        return true
                    }
                    // Links to the payment help host open in an outside viewer only after the user
                    // confirms.
                    host != null && host == "help.xsolla.com" -> {
                        AlertDialog.Builder(activity)
                                .setCancelable(true)
                                .setMessage(string.you_will_be_taken_out_of_twitch)
                                .setPositiveButton(getString(string.yes_prompt).uppercase(Locale.getDefault())) { dialogInterface: DialogInterface?, i: Int ->
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(url)
                                    activity.startActivity(intent)
                                }
                                .setNegativeButton(getString(string.no_prompt).uppercase(Locale.getDefault()), null)
                                .show()
                        return true
                    }
                }

                return false
            }
        }

        // A missing url argument leaves the WebView blank, although the client is still installed.
        if (url != null) {
            webView.loadUrl(url)
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The orientation reset runs even when channelName is null, which matches the lock applied
        // unconditionally in onCreateDialog.
        Experience.getInstance().resetOrientation(activity)

        if (channelName == null) {
            return
        }

        val inputChannelId = channelId ?: return
        val inputEmoteIds = emoteIds
        // A null fragment manager means the fragment is detached, so no follow-up dialog can be
        // shown.
        val fragMan = fragmentManager ?: return

        // The first argument differs by path: false after the redirect, true once the isSubscribed
        // check emits.
        if (didSuccessfullySubscribe) {
            SubscribeSuccessDialog.showNewInstanceWithFragmentManager(false, inputEmoteIds, fragMan)
        } else {
            // The check runs on the io scheduler and the dialog is shown on the main thread, where
            // fragment transactions must happen. It is added to disposables so that onDestroy
            // cancels it.
            disposables.add(userSubscriptionsManager.isSubscribed(inputChannelId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe {
                        SubscribeSuccessDialog.showNewInstanceWithFragmentManager(true, inputEmoteIds, fragMan)
                    })
        }
    }

    override fun show(fragmentTransaction: FragmentTransaction, tag: String?): Int {
        // The arguments are read after super.show has committed the transaction. Because a commit
        // runs asynchronously, the fields are set before onCreateView reads channelName.
        val returnVal = super.show(fragmentTransaction, tag)
        arguments?.let {
            // getInt returns 0 when the key is absent, so channelId is never null after show runs
            // with arguments.
            val incomingChannelId = it.getInt("channelId")
            val incomingChannelName = it.getString("channelName")
            channelId = incomingChannelId
            channelName = incomingChannelName

            emoteIds = it.getStringArrayList("subscriberEmotes")

            // The event is logged only when a channel name was passed.
            incomingChannelName?.let {
                tracker.subscriptionPaymentPrompt(it, incomingChannelId)
            }
        }

        return returnVal
    }

    companion object
}
