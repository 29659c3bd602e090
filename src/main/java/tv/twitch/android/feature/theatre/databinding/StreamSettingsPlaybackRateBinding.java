/*
 * Binds the playback-rate settings layout to typed fields. inflate() builds the view tree and
 * hands its root to bind(), which looks up the required header by ID and wraps the root. The root
 * LinearLayout also serves as playbackRateOptionsLayout, so that field and getRoot() refer to the
 * same view.
 */
package tv.twitch.android.feature.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Header;
import tv.twitch.android.feature.theatre.R;

public final class StreamSettingsPlaybackRateBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Header playbackRateOptionsHeader;

    /**
     * This is not a separate child: it is the root view itself, cast to LinearLayout.
     */
    public final LinearLayout playbackRateOptionsLayout;

    private StreamSettingsPlaybackRateBinding(LinearLayout rootView, Header playbackRateOptionsHeader, LinearLayout playbackRateOptionsLayout) {
        this.rootView = rootView;
        this.playbackRateOptionsHeader = playbackRateOptionsHeader;
        this.playbackRateOptionsLayout = playbackRateOptionsLayout;
    }

    /**
     * Throws NullPointerException, with the missing view's resource name, when the header child is
     * absent.
     */
    public static StreamSettingsPlaybackRateBinding bind(View rootView) {
        int headerId = R.id.playback_rate_options_header;
        Header playbackRateOptionsHeader = (Header) ViewBindings.findChildViewById(rootView, headerId);
        if (playbackRateOptionsHeader != null) {
            // The root is cast here, so passing a view whose root is not a LinearLayout throws
            // ClassCastException.
            LinearLayout playbackRateOptionsLayout = (LinearLayout) rootView;
            return new StreamSettingsPlaybackRateBinding((LinearLayout) rootView, playbackRateOptionsHeader, playbackRateOptionsLayout);
        }
        // getResourceName turns the numeric ID into its resource name, so the error message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(headerId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StreamSettingsPlaybackRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding the view by hand makes inflate return the layout's
        // own root rather than the parent, which bind() needs. The parent still supplies layout
        // params. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.stream_settings_playback_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
