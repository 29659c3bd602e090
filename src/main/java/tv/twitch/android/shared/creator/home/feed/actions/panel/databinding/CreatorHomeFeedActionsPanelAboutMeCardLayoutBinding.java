/*
 * Binds the about-me card layout's view tree to typed fields. inflate parses the layout without
 * attaching it, adds the root to the parent only when asked, and then hands the root to bind. bind
 * looks up the four required children in a fixed order and stops at the first one it cannot find.
 * It throws an exception that names that view's id; otherwise it builds the binding, casting the
 * root to CardView.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.adapters.HorizontalListRecyclerView;
import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.creator.home.feed.actions.panel.R;

public final class CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding implements ViewBinding {
    public final AppCompatImageView art;
    public final Body body;
    public final HorizontalListRecyclerView horizontalList;
    /**
     * Held privately and exposed only through getRoot, so callers reach the card itself through
     * the ViewBinding contract.
     */
    private final CardView rootView;
    public final TitleDefault title;

    private CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding(CardView rootView, AppCompatImageView art, Body body, HorizontalListRecyclerView horizontalList, TitleDefault title) {
        this.rootView = rootView;
        this.art = art;
        this.body = body;
        this.horizontalList = horizontalList;
        this.title = title;
    }

    public CardView getRoot() {
        return this.rootView;
    }

    public static CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root keeps only the layout params the layout itself declares,
        // because none come from a container.
        return inflate(inflater, null, false);
    }

    public static CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, so inflate returns the layout's own root instead
        // of the parent, which is the view bind needs. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.creator_home_feed_actions_panel_about_me_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding bind(View rootView) {
        // id always holds the id of the lookup that just ran, so the throw below names the first
        // missing view. For example, if art and body are found but the list is not, id ends as
        // R.id.horizontal_list; if art is missing, it stays R.id.art.
        int id = R.id.art;
        AppCompatImageView art = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (art != null) {
            int bodyId = R.id.body;
            Body body = (Body) ViewBindings.findChildViewById(rootView, bodyId);
            if (body != null) {
                int horizontalListId = R.id.horizontal_list;
                HorizontalListRecyclerView horizontalList = (HorizontalListRecyclerView) ViewBindings.findChildViewById(rootView, horizontalListId);
                if (horizontalList != null) {
                    int titleId = R.id.title;
                    TitleDefault title = (TitleDefault) ViewBindings.findChildViewById(rootView, titleId);
                    if (title != null) {
                        // The root cast throws ClassCastException if the layout's top element is
                        // not a CardView.
                        return new CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding((CardView) rootView, art, body, horizontalList, title);
                    }
                    id = titleId;
                } else {
                    id = horizontalListId;
                }
            } else {
                id = bodyId;
            }
        }
        // getResourceName turns the integer id into its readable package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
