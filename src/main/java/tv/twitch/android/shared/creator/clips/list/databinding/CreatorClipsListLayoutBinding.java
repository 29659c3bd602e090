/*
 * Binds the clips list layout, a FrameLayout root that holds an empty-state child and a
 * RecyclerView. inflate builds the view tree without attaching it, adds it to the parent only when
 * z is true, and then calls bind. bind finds both children by ID. The empty-state child is bound
 * through CreatorClipsListEmptyLayoutBinding, so its image and title must also be present or
 * binding fails.
 */
package tv.twitch.android.shared.creator.clips.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.clips.list.R;

public final class CreatorClipsListLayoutBinding implements ViewBinding {
    public final CreatorClipsListEmptyLayoutBinding emptyLayout;
    public final RecyclerView recyclerView;
    private final FrameLayout rootView;

    private CreatorClipsListLayoutBinding(FrameLayout frameLayout, CreatorClipsListEmptyLayoutBinding creatorClipsListEmptyLayoutBinding, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.emptyLayout = creatorClipsListEmptyLayoutBinding;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static CreatorClipsListLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attach set to false and adding the view afterwards keeps inflation and
     * attachment as separate steps. A true z needs a non-null viewGroup.
     */
    public static CreatorClipsListLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.creator_clips_list_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i starts at the empty_layout ID and is changed only when the empty child was found, so the
     * error always names the first missing view.
     */
    public static CreatorClipsListLayoutBinding bind(View view) {
        int i = R.id.empty_layout;
        View findChildViewById2 = ViewBindings.findChildViewById(view, i);
        if (findChildViewById2 != null) {
            // The nested binding runs before the recycler view lookup, so a missing image or title
            // throws from this call before the recycler view is checked.
            CreatorClipsListEmptyLayoutBinding bind = CreatorClipsListEmptyLayoutBinding.bind(findChildViewById2);
            int i2 = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i2);
            if (recyclerView != null) {
                return new CreatorClipsListLayoutBinding((FrameLayout) view, bind, recyclerView);
            }
            // i now holds the recycler view ID, so the shared error below names the recycler view
            // rather than empty_layout.
            i = i2;
        }
        // Reached when either lookup found nothing. The message gives the resource name of the ID
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
