package tv.twitch.android.util.androidUI;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import tv.twitch.android.app.core.AndroidVersion;
import tv.twitch.android.app.core.navigation.BrowserRouterImpl;
import tv.twitch.android.core.resources.R;
import tv.twitch.android.models.webview.WebViewSource;
import tv.twitch.android.routing.routers.BrowserRouter;
import tv.twitch.android.shared.experiments.ExperimentHelperImpl;
import tv.twitch.android.shared.navigation.util.DeeplinkUrlHelper;
import tv.twitch.android.shared.ui.elements.span.TwitchUrlSpanClickListener;
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper;

public class TwitchURLSpan extends URLSpan {

    /**
     * Intent extra name that carries mDismissUrl to whichever activity handles the in-app link.
     */
    private static final String DISMISS_URL_KEY = "dismiss_url";
    private String mDismissUrl;
    private FragmentActivity mActivity;
    private TwitchUrlSpanClickListener mClickListener;
    private WebViewSource mSource;
    private final BrowserRouter mBrowserRouter;
    private DeeplinkUrlHelper mDeeplinkUrlHelper;

    /**
     * Builds a span with no dismiss URL and no click listener.
     */
    public TwitchURLSpan(String url, FragmentActivity activity, WebViewSource source, ExperimentHelperImpl experimentHelper) {
        this(url, null, activity, source, null, experimentHelper);
    }

    public TwitchURLSpan(String url, String dismissUrl, FragmentActivity activity, WebViewSource source, TwitchUrlSpanClickListener clickListener, ExperimentHelperImpl experimentHelper) {
        super(url);
        mDismissUrl = dismissUrl;
        mActivity = activity;
        mClickListener = clickListener;
        mSource = source;
        // Built per span with the default locale; onClick uses it for the host check, and the
        // browser router receives it as well.
        mDeeplinkUrlHelper = new DeeplinkUrlHelper(experimentHelper, Locale.getDefault());

        mBrowserRouter = new BrowserRouterImpl(mDeeplinkUrlHelper, new AnnotationSpanHelper(activity), new AndroidVersion());
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        // A null URL ends the click with no listener call and no navigation.
        if (url == null) {
            return;
        }

        if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://") && !url.toLowerCase().startsWith("ttv://")) {
            url = "https://" + url;
        }

        // The listener sees the normalized URL before navigation starts, and navigation still
        // follows.
        if (mClickListener != null && !TextUtils.isEmpty(url)) {
            mClickListener.onTwitchUrlSpanClicked(url);
        }
        Uri uri = Uri.parse(url);
        if (!mDeeplinkUrlHelper.isTwitchHost(url) && !url.toLowerCase().startsWith("ttv://")) {
            mBrowserRouter.launchBrowserWithUri(mActivity, uri, true, null, false);
        }
        else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            // A non-null source appends tt_medium set to mSource.toString(); a null source leaves
            // the uri unchanged.
            Uri finalUri = mSource != null ?
                    uri.buildUpon().appendQueryParameter("tt_medium", mSource.toString()).build() : uri;

            if (mDismissUrl != null) {
                intent.putExtra(DISMISS_URL_KEY, mDismissUrl);
            }

            intent.setData(finalUri);
            // resolveActivity returns null when no activity handles the intent, so the browser
            // gets finalUri with tt_medium included but without the dismiss extra.
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(intent);
            } else {
                mBrowserRouter.launchBrowserWithUri(mActivity, finalUri, true, null, false);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Replaces the color set by super with the text_link resource, which needs a non-null
        // mActivity.
        textPaint.setColor(ContextCompat.getColor(mActivity, R.color.text_link));
    }

    /**
     * Sets a rebuilt copy of the TextView's text; spans other than URLSpan are kept, and each link
     * span is replaced.
     */
    public static void replaceClickableSpansWithTwitchURLSpans(FragmentActivity activity, TextView textView, ExperimentHelperImpl experimentHelper){
        textView.setText(replaceClickableSpansWithTwitchURLSpans(activity, textView.getText(), experimentHelper));
    }

    /**
     * getSpans with URLSpan.class also matches TwitchURLSpan, so spans already of this type are
     * rebuilt with source Other and lose any dismiss URL or listener, keeping their original start
     * and end.
     */
    private static Spannable replaceClickableSpansWithTwitchURLSpans(FragmentActivity activity, CharSequence text, ExperimentHelperImpl experimentHelper) {
        SpannableString newString = new SpannableString(text);
        // Search for all URLSpans and replace all spans with our own clickable spans
        for (URLSpan span : newString.getSpans(0, newString.length(), URLSpan.class)) {
            int start = newString.getSpanStart(span);
            int end = newString.getSpanEnd(span);
            newString.removeSpan(span);
            String url = span.getURL();
            newString.setSpan(new TwitchURLSpan(url, activity, WebViewSource.Other, experimentHelper), start, end, 0);
        }
        return newString;
    }
}
