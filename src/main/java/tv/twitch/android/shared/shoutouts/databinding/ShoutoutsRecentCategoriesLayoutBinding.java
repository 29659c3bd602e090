/*
 * Binds a LinearLayout that holds a category RecyclerView and a title text. The expanded banner
 * binding calls bind on its categories_container child, so a missing view here is thrown from
 * inside that outer bind.
 */
package tv.twitch.android.shared.shoutouts.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.shared.shoutouts.R;

public final class ShoutoutsRecentCategoriesLayoutBinding implements ViewBinding {

    public final RecyclerView categoryList;

    public final BodySmall recentCategoriesTitle;

    private final LinearLayout rootView;

    private ShoutoutsRecentCategoriesLayoutBinding(LinearLayout linearLayout, RecyclerView recyclerView, BodySmall bodySmall) {
        this.rootView = linearLayout;
        this.categoryList = recyclerView;
        this.recentCategoriesTitle = bodySmall;
    }

    /**
     * Checks category_list before recent_categories_title and throws for the first one absent. The
     * root is cast to LinearLayout only after both are found, so a wrong root type fails with a
     * ClassCastException rather than the missing-view message.
     */
    public static ShoutoutsRecentCategoriesLayoutBinding bind(View view) {
        // id holds the last looked-up view id, reported if that view is missing
        int id = R.id.category_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.recent_categories_title;
            BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, id);
            if (bodySmall != null) {
                return new ShoutoutsRecentCategoriesLayoutBinding((LinearLayout) view, recyclerView, bodySmall);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
