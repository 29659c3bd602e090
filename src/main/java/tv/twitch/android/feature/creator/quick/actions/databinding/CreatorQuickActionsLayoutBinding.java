/*
 * Binds the creator quick actions layout: a ConstraintLayout root holding four FrameLayout
 * containers for the stream info, raid channel, share stream and stream marker actions, plus two
 * Space views and two Guidelines. Callers either use inflate, which loads the layout and forwards
 * to bind, or call bind on an existing root. bind looks up every child by id in a fixed order and
 * builds the binding only when all eight are found. The found children are exposed as public final
 * fields.
 */
package tv.twitch.android.feature.creator.quick.actions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.creator.quick.actions.R;

public final class CreatorQuickActionsLayoutBinding implements ViewBinding {
    public final FrameLayout editStreamInfoContainer;
    public final Guideline horizontalGuideline;
    public final Space horizontalSpacing;
    public final FrameLayout raidChannelContainer;
    /**
     * Kept private and exposed through getRoot, which returns the ConstraintLayout type so callers
     * need no cast.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout shareStreamContainer;
    public final FrameLayout streamMarkerContainer;
    public final Space verticalSpacing;
    public final Guideline widthGuideline;

    private CreatorQuickActionsLayoutBinding(ConstraintLayout rootView, FrameLayout editStreamInfoContainer, Guideline horizontalGuideline, Space horizontalSpacing, FrameLayout raidChannelContainer, FrameLayout shareStreamContainer, FrameLayout streamMarkerContainer, Space verticalSpacing, Guideline widthGuideline) {
        this.rootView = rootView;
        this.editStreamInfoContainer = editStreamInfoContainer;
        this.horizontalGuideline = horizontalGuideline;
        this.horizontalSpacing = horizontalSpacing;
        this.raidChannelContainer = raidChannelContainer;
        this.shareStreamContainer = shareStreamContainer;
        this.streamMarkerContainer = streamMarkerContainer;
        this.verticalSpacing = verticalSpacing;
        this.widthGuideline = widthGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CreatorQuickActionsLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly; when attachToParent is true the view is added to
     * viewGroup afterward, so viewGroup must be non-null in that case. The one-argument overload
     * passes null and false, giving a detached view.
     */
    public static CreatorQuickActionsLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.creator_quick_actions_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CreatorQuickActionsLayoutBinding bind(View view) {
        // id is reassigned before each lookup so that, when a lookup returns null, it still holds
        // the id that failed and the throw below can name it.
        int id = R.id.edit_stream_info_container;
        // Lookups run in this nested order and stop at the first missing view; the casts assume
        // each id matches the listed widget type, otherwise ClassCastException is thrown instead.
        FrameLayout editStreamInfoContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (editStreamInfoContainer != null) {
            id = R.id.horizontal_guideline;
            Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (horizontalGuideline != null) {
                id = R.id.horizontal_spacing;
                Space horizontalSpacing = (Space) ViewBindings.findChildViewById(view, id);
                if (horizontalSpacing != null) {
                    id = R.id.raid_channel_container;
                    FrameLayout raidChannelContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (raidChannelContainer != null) {
                        id = R.id.share_stream_container;
                        FrameLayout shareStreamContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (shareStreamContainer != null) {
                            id = R.id.stream_marker_container;
                            FrameLayout streamMarkerContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (streamMarkerContainer != null) {
                                id = R.id.vertical_spacing;
                                Space verticalSpacing = (Space) ViewBindings.findChildViewById(view, id);
                                if (verticalSpacing != null) {
                                    id = R.id.width_guideline;
                                    Guideline widthGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                    if (widthGuideline != null) {
                                        // Reached only when all eight children were found; the
                                        // root itself is cast to ConstraintLayout.
                                        return new CreatorQuickActionsLayoutBinding((ConstraintLayout) view, editStreamInfoContainer, horizontalGuideline, horizontalSpacing, raidChannelContainer, shareStreamContainer, streamMarkerContainer, verticalSpacing, widthGuideline);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to vertical_spacing exists but width_guideline is missing, id
        // still equals R.id.width_guideline here and the message ends with that resource's full
        // name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
