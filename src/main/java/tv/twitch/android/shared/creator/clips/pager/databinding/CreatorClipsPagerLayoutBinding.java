/*
 * Binds the clips pager layout, whose root is a LinearLayout, to typed fields for its ViewPager
 * and TabLayout. Either inflate overload inflates the layout and passes the root to bind, which
 * finds both children by id and builds the binding. bind fails fast, naming the first id it could
 * not find, so a broken layout shows up when the view is created, not later as a null field.
 * getRoot returns the inflated root for the caller to attach or return.
 */
package tv.twitch.android.shared.creator.clips.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tv.twitch.android.shared.creator.clips.pager.R;

public final class CreatorClipsPagerLayoutBinding implements ViewBinding {
    public final ViewPager clipChooserViewPager;

    private final LinearLayout rootView;

    public final TabLayout slidingTabs;

    public static CreatorClipsPagerLayoutBinding bind(View rootView) {
        // id always holds the id being looked up, so the exception below names the one that
        // failed; if the pager is found but the tabs are not, the message names sliding_tabs.
        int id = R.id.clip_chooser_view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager != null) {
            id = R.id.sliding_tabs;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                // The cast requires the root view to be a LinearLayout; any other root type throws
                // ClassCastException.
                return new CreatorClipsPagerLayoutBinding((LinearLayout) rootView, viewPager, tabLayout);
            }
        }
        // Reached when either lookup returns null; getResourceName turns the integer id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CreatorClipsPagerLayoutBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static CreatorClipsPagerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so inflate returns the layout root itself; the parent
        // still supplies layout params. Adding it afterwards keeps the binding built on that root,
        // and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.creator_clips_pager_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private CreatorClipsPagerLayoutBinding(LinearLayout rootView, ViewPager clipChooserViewPager, TabLayout slidingTabs) {
        this.rootView = rootView;
        this.clipChooserViewPager = clipChooserViewPager;
        this.slidingTabs = slidingTabs;
    }
}
