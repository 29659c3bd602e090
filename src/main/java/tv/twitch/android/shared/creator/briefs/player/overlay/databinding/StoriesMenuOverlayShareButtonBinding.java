/*
 * Binds the share button layout, whose root is a LinearLayout holding one required ImageView,
 * shareButton. Inflation adds the root to parent only when asked. Bind then looks up the button
 * and either returns a binding over both views or throws a NullPointerException naming the missing
 * id.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class StoriesMenuOverlayShareButtonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView shareButton;

    private StoriesMenuOverlayShareButtonBinding(LinearLayout rootView, ImageView shareButton) {
        this.rootView = rootView;
        this.shareButton = shareButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StoriesMenuOverlayShareButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StoriesMenuOverlayShareButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root, not parent;
        // attaching is done by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.stories_menu_overlay_share_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoriesMenuOverlayShareButtonBinding bind(View rootView) {
        int id = R.id.share_button;
        ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (shareButton != null) {
            // The cast requires the inflated root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new StoriesMenuOverlayShareButtonBinding((LinearLayout) rootView, shareButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
