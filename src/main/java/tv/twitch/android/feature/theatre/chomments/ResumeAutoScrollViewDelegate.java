/*
 * Wraps an inflated layout whose scroll-back-to-bottom view accepts a click listener, and carries
 * an enabled flag that callers set and read.
 */
package tv.twitch.android.feature.theatre.chomments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate;
import tv.twitch.android.feature.theatre.R;

public class ResumeAutoScrollViewDelegate extends BaseViewDelegate {
    private View mScrollBackToBottomView;
    /**
     * Starts true and is only stored here, so any effect of disabling depends on the callers that
     * read isEnabled.
     */
    private boolean mEnabled = true;

    public static ResumeAutoScrollViewDelegate create(Context context) {
        // Inflating with a null parent means the root element's layout attributes from XML are not
        // applied.
        View rootView = LayoutInflater.from(context).inflate(R.layout.resume_auto_scroll_view, null);
        return new ResumeAutoScrollViewDelegate(context, rootView);
    }

    ResumeAutoScrollViewDelegate(Context context, View view) {
        super(context, view);

        mScrollBackToBottomView = view.findViewById(R.id.scroll_back_to_bottom_view);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mScrollBackToBottomView.setOnClickListener(listener);
    }
}
