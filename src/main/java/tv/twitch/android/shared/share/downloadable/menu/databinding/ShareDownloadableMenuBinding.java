/*
 * Ties the share menu layout to typed fields. inflate builds the view tree from
 * share_downloadable_menu, and bind looks up the two separators, the loading indicator container
 * and the three option cells by ID. bind succeeds only when all six children are present, and the
 * root is exposed as a ConstraintLayout through getRoot.
 */
package tv.twitch.android.shared.share.downloadable.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetSeparator;
import tv.twitch.android.core.ui.kit.patterns.table.TableCell;
import tv.twitch.android.shared.share.downloadable.menu.R;

public final class ShareDownloadableMenuBinding implements ViewBinding {
    public final ActionSheetSeparator copyLinkSeparator;
    public final ConstraintLayout loadingIndicator;
    public final TableCell optionCopyLink;
    public final TableCell optionExternal;
    public final TableCell optionStory;
    /**
     * Kept private and exposed through getRoot, unlike the child views, which are public fields.
     */
    private final ConstraintLayout rootView;
    public final ActionSheetSeparator storySeparator;

    public static ShareDownloadableMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes false for attachToRoot and adds the view by hand afterwards, so inflate returns
        // the menu root rather than the parent and bind always receives the menu root.
        View root = layoutInflater.inflate(R.layout.share_downloadable_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ShareDownloadableMenuBinding bind(View rootView) {
        // id is updated before each lookup, so when a view is missing the exception below names
        // the first ID that was not found. Lookups run in a fixed order and stop at the first
        // null.
        int id = R.id.copy_link_separator;
        ActionSheetSeparator copyLinkSeparator = (ActionSheetSeparator) ViewBindings.findChildViewById(rootView, id);
        if (copyLinkSeparator != null) {
            id = R.id.loading_indicator;
            ConstraintLayout loadingIndicator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator != null) {
                id = R.id.option_copy_link;
                TableCell optionCopyLink = (TableCell) ViewBindings.findChildViewById(rootView, id);
                if (optionCopyLink != null) {
                    id = R.id.option_external;
                    TableCell optionExternal = (TableCell) ViewBindings.findChildViewById(rootView, id);
                    if (optionExternal != null) {
                        id = R.id.option_story;
                        TableCell optionStory = (TableCell) ViewBindings.findChildViewById(rootView, id);
                        if (optionStory != null) {
                            id = R.id.story_separator;
                            ActionSheetSeparator storySeparator = (ActionSheetSeparator) ViewBindings.findChildViewById(rootView, id);
                            if (storySeparator != null) {
                                // The cast expects the layout's top element to be a
                                // ConstraintLayout; any other root type throws ClassCastException.
                                return new ShareDownloadableMenuBinding((ConstraintLayout) rootView, copyLinkSeparator, loadingIndicator, optionCopyLink, optionExternal, optionStory, storySeparator);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if option_external is absent, id
        // still holds R.id.option_external and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    private ShareDownloadableMenuBinding(ConstraintLayout rootView, ActionSheetSeparator copyLinkSeparator, ConstraintLayout loadingIndicator, TableCell optionCopyLink, TableCell optionExternal, TableCell optionStory, ActionSheetSeparator storySeparator) {
        this.rootView = rootView;
        this.copyLinkSeparator = copyLinkSeparator;
        this.loadingIndicator = loadingIndicator;
        this.optionCopyLink = optionCopyLink;
        this.optionExternal = optionExternal;
        this.optionStory = optionStory;
        this.storySeparator = storySeparator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
