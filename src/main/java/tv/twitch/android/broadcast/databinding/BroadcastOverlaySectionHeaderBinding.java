/*
 * Binds a header view made of a ConstraintLayout root, an action icon and a title. It offers only
 * bind, with no inflate, and BroadcastOverlaySectionGroupBinding calls it with the included header
 * view.
 */
package tv.twitch.android.broadcast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.broadcast.R;

public final class BroadcastOverlaySectionHeaderBinding implements ViewBinding {
    public final ImageView headerActionIcon;
    public final TextView headerTitle;
    private final ConstraintLayout rootView;

    private BroadcastOverlaySectionHeaderBinding(ConstraintLayout rootView, ImageView headerActionIcon, TextView headerTitle) {
        this.rootView = rootView;
        this.headerActionIcon = headerActionIcon;
        this.headerTitle = headerTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BroadcastOverlaySectionHeaderBinding bind(View rootView) {
        int id = R.id.header_action_icon;
        ImageView headerActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (headerActionIcon != null) {
            int id2 = R.id.header_title;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id2);
            if (headerTitle != null) {
                // Both children were found. The root cast fails with ClassCastException if the
                // passed view is not a ConstraintLayout.
                return new BroadcastOverlaySectionHeaderBinding((ConstraintLayout) rootView, headerActionIcon, headerTitle);
            }
            // Using the title's ID here makes the message name the title when only the title is
            // absent.
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
