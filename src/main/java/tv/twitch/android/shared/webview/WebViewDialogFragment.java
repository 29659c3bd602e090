/*
 * Shows a web page in a dialog with a toolbar, a loading indicator, and menu actions that open the
 * current page in the external browser or share its URL. showWebViewDialog packs the URL, an
 * optional dismiss URL and an optional title into the arguments, and onCreateView reads them back,
 * configures the WebView and loads the page. The WebViewClient keeps the title and progress bar in
 * step with loads and closes the dialog when the dismiss URL finishes. Dismissal destroys the
 * WebView and may finish the host activity.
 */
package tv.twitch.android.shared.webview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Named;

import tv.twitch.android.app.core.WebSettingsUtil;
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment;
import tv.twitch.android.models.webview.WebViewSource;
import tv.twitch.android.routing.routers.BrowserRouter;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.shared.share.panel.ShareContentType;
import tv.twitch.android.shared.share.panel.ShareLocation;
import tv.twitch.android.shared.share.panel.ShareUtil;
import tv.twitch.android.shared.share.panel.tracking.ShareTracker;

public class WebViewDialogFragment extends TwitchDaggerDialogFragment implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    @Inject
    BrowserRouter mBrowserRouter;
    /**
     * When true, closing the dialog also finishes the hosting activity; the value comes from a
     * named Boolean binding.
     */
    @Inject
    @Named
    Boolean mFinishActivityOnWebviewDismiss;
    private ProgressBar mProgressBar;
    @Inject
    ShareTracker mShareTracker;
    @Inject
    ShareUtil mShareUtil;
    private Toolbar mToolbar;
    /**
     * Title given by the caller; when null, updateToolbar falls back to the host of each loaded
     * URL.
     */
    private String mToolbarTitle;
    /**
     * Set in onCreateView and cleared to null in onDismiss once destroyed, which is what
     * onDialogKey checks before going back.
     */
    private WebView mWebView;

    private void openUrlInBrowser(String url) {
        FragmentActivity activity = getActivity();
        // Does nothing for a null or empty URL, or when the fragment has no context or activity.
        if (TextUtils.isEmpty(url) || getContext() == null || activity == null) {
            return;
        }
        this.mBrowserRouter.launchBrowserWithUrl(activity, url, true, null, false);
    }

    /**
     * Only builds the fragment and its arguments; these keys must match the ones onCreateView
     * reads, and a null dismissUrl or toolbarTitle is stored as null.
     */
    public static void showWebViewDialog(FragmentActivity fragmentActivity, String url, String dismissUrl, WebViewSource webViewSource, String toolbarTitle, IFragmentRouter iFragmentRouter, InAppBrowserTracker inAppBrowserTracker) {
        WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("dismiss_url", dismissUrl);
        bundle.putString("toolbar_title", toolbarTitle);
        webViewDialogFragment.setArguments(bundle);
        iFragmentRouter.removeAndShowFragment(fragmentActivity, webViewDialogFragment, "WebView");
        // Tracking is skipped when no source is given, but the dialog is still shown.
        if (webViewSource != null) {
            inAppBrowserTracker.trackOpenInAppBrowser(url, webViewSource.toString());
        }
    }

    /**
     * With no caller title, a page on an https URL shows its host name; a string the URL class
     * cannot parse, such as one with an unknown protocol, throws and clears the title.
     */
    private void updateToolbar(String url) {
        try {
            String title = this.mToolbarTitle;
            if (title == null) {
                title = new URL(url).getHost();
            }
            this.mToolbar.setTitle(title);
        } catch (MalformedURLException unused) {
            this.mToolbar.setTitle((CharSequence) null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setOnShowListener(this);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return WebViewDialogFragment.this.onDialogKey(dialogInterface, keyCode, keyEvent);
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = tv.twitch.android.core.resources.R.style.SlideUpDialog;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(tv.twitch.android.shared.webview.R.layout.web_view_fragment, viewGroup, false);
        this.mProgressBar = root.findViewById(tv.twitch.android.shared.webview.R.id.loading_indicator);
        this.mToolbar = root.findViewById(tv.twitch.android.shared.webview.R.id.actionBar);
        this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebViewDialogFragment.this.onNavigationClick(view);
            }
        });
        this.mToolbar.inflateMenu(tv.twitch.android.shared.webview.R.menu.fragment_web_view_actions);
        this.mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return WebViewDialogFragment.this.onToolbarMenuItemClick(menuItem);
            }
        });
        this.mWebView = root.findViewById(tv.twitch.android.shared.webview.R.id.web_view);
        WebSettings settings = this.mWebView.getSettings();
        // The explicit settings below run after the hardening helper, so for any option both
        // touch, the value set here is the one that stays.
        WebSettingsUtil.securityHarden(settings);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this.mWebView, true);
        Bundle arguments = getArguments();
        String url = arguments.getString("url");
        final String dismissUrl = arguments.getString("dismiss_url");
        // Stored before the WebViewClient is attached, so updateToolbar already sees the caller's
        // title during the first load.
        this.mToolbarTitle = arguments.getString("toolbar_title");
        String toolbarTitle = this.mToolbarTitle;
        if (toolbarTitle != null) {
            this.mToolbar.setTitle(toolbarTitle);
        }
        this.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                WebViewDialogFragment.this.updateToolbar(pageUrl);
                WebViewDialogFragment.this.mProgressBar.setVisibility(View.GONE);
                // Exact string match only: a URL that differs by a query or a trailing slash will
                // not close the dialog, and a null dismissUrl never matches.
                if (pageUrl.equals(dismissUrl)) {
                    WebViewDialogFragment.this.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
                WebViewDialogFragment.this.updateToolbar(pageUrl);
                WebViewDialogFragment.this.mProgressBar.setVisibility(View.VISIBLE);
            }
        });
        // Without a url argument nothing is loaded and the dialog shows an empty page.
        if (url != null) {
            this.mWebView.loadUrl(url);
        }
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Pausing comes before destroy, and nulling the field makes later back-key presses fall
        // through to the default handling.
        WebView webView = this.mWebView;
        if (webView != null) {
            webView.onPause();
            this.mWebView.destroy();
            this.mWebView = null;
        }
        // Runs on every dismissal path, including the navigation button, the open-in-browser item
        // and a matching dismiss URL.
        if (getActivity() != null && this.mFinishActivityOnWebviewDismiss.booleanValue()) {
            getActivity().finish();
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        resizeDialog(-1, -1, 0);
    }

    // The back key (code 4) steps back through the web view history before closing the dialog.
    private boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the release of the back key is handled; the press and every other key go to the
        // dialog's default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        WebView webView = this.mWebView;
        // With no page history or a destroyed view, returning false lets the dialog's default back
        // handling run.
        if (webView == null || !webView.canGoBack()) {
            return false;
        }
        // Returning true consumes the key, so the dialog stays open while the previous page loads.
        this.mWebView.goBack();
        return true;
    }

    private void onNavigationClick(View view) {
        dismiss();
    }

    private boolean onToolbarMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == tv.twitch.android.shared.webview.R.id.open_in_browser_menu_item) {
            // The current page URL is handed to the browser before dismissal leads to the WebView
            // being destroyed.
            openUrlInBrowser(this.mWebView.getUrl());
            dismiss();
        } else if (itemId == tv.twitch.android.shared.webview.R.id.share_menu_item && getContext() != null) {
            this.mShareUtil.shareText(getContext(), this.mWebView.getUrl(), getResources().getText(tv.twitch.android.core.strings.R.string.send_to));
            this.mShareTracker.trackShare(ShareContentType.BROWSER_URL, ShareLocation.IN_APP_BROWSER, this.mWebView.getUrl());
        }
        // Returns true for every item, so any menu click counts as handled, even for an unknown
        // id.
        return true;
    }
}
