/*
 * Wraps the raidable channel search input layout and exposes its root LinearLayout, the search
 * icon ImageView and the EditText as fields. Both inflate overloads end in bind, which looks up
 * the two children by id and throws naming the first one missing, so a binding that has been built
 * never holds a null child.
 */
package tv.twitch.android.shared.raidable.channels.search.input.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.raidable.channels.search.input.R;

public final class RaidableChannelSearchInputLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView searchIcon;
    public final EditText searchInputView;

    public static RaidableChannelSearchInputLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, so the root element's layout params are
        // not resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    public static RaidableChannelSearchInputLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false and adds the view by hand only when z is true, so
        // viewGroup must be non-null whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.raidable_channel_search_input_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RaidableChannelSearchInputLayoutBinding bind(View view) {
        // i holds the id of the view being looked up, so the error names the missing one
        int i = R.id.search_icon;
        // Searches the subtree under view for the icon; a null result skips the input lookup and
        // goes straight to the throw.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.search_input_view;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                // Casts the given view itself to LinearLayout, so bind needs the layout's top
                // element to be a LinearLayout or it throws ClassCastException.
                return new RaidableChannelSearchInputLayoutBinding((LinearLayout) view, imageView, editText);
            }
        }
        // Reached when either lookup fails. For example, if the icon is missing, i still holds the
        // search_icon id, so the message names the icon and not the input.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private RaidableChannelSearchInputLayoutBinding(LinearLayout linearLayout, ImageView imageView, EditText editText) {
        this.rootView = linearLayout;
        this.searchIcon = imageView;
        this.searchInputView = editText;
    }
}
