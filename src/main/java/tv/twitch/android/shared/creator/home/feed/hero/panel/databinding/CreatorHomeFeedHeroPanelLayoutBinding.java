/*
 * Binds the hero panel layout to a typed handle on its horizontal card list. inflate parses the
 * layout detached, adds it to the parent only when asked, and then calls bind. bind looks up the
 * list by id and throws a NullPointerException naming that id when it is missing. It also casts
 * the root to LinearLayout, so the layout's top element must be one.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.adapters.HorizontalListRecyclerView;
import tv.twitch.android.shared.creator.home.feed.hero.panel.R;

public final class CreatorHomeFeedHeroPanelLayoutBinding implements ViewBinding {
    public final HorizontalListRecyclerView horizontalList;
    private final LinearLayout rootView;

    private CreatorHomeFeedHeroPanelLayoutBinding(LinearLayout rootView, HorizontalListRecyclerView horizontalList) {
        this.rootView = rootView;
        this.horizontalList = horizontalList;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CreatorHomeFeedHeroPanelLayoutBinding inflate(LayoutInflater inflater) {
        // Used with no container, so no parent layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    public static CreatorHomeFeedHeroPanelLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes this return the layout root itself. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.creator_home_feed_hero_panel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreatorHomeFeedHeroPanelLayoutBinding bind(View rootView) {
        int id = R.id.horizontal_list;
        HorizontalListRecyclerView horizontalList = (HorizontalListRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (horizontalList != null) {
            // ClassCastException results here if the root is not a LinearLayout.
            return new CreatorHomeFeedHeroPanelLayoutBinding((LinearLayout) rootView, horizontalList);
        }
        // getResourceName renders the missing id as package:type/name so the failure is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
