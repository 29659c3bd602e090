/*
 * Binds the reshare overlay layout to typed fields. inflate builds the view tree from the layout
 * resource and optionally attaches it. bind then finds the reshare button by ID and wraps the
 * root, which must be a LinearLayout or the cast fails.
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

public final class StoriesMenuOverlayReshareBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView reshareButton;

    private StoriesMenuOverlayReshareBinding(LinearLayout linearLayout, ImageView imageView) {
        this.rootView = linearLayout;
        this.reshareButton = imageView;
    }

    public static StoriesMenuOverlayReshareBinding bind(View view) {
        int id = R.id.reshare_button;
        // findChildViewById looks only among the children of view, so the button must sit inside
        // the root rather than be the root itself.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            return new StoriesMenuOverlayReshareBinding((LinearLayout) view, imageView);
        }
        // Reaching here means the layout lacks the button; the message names the missing ID's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StoriesMenuOverlayReshareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StoriesMenuOverlayReshareBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches directly; when z is true the view is added by hand afterwards,
        // and viewGroup must then be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.stories_menu_overlay_reshare, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
