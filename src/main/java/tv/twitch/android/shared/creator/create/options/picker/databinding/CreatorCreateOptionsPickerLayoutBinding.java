/*
 * Gives typed access to the views of the creator options picker, an ActionSheet root holding
 * TableCell option rows and ActionSheetSeparator rows. inflate builds the view tree from the
 * layout and passes its root to bind. bind looks up every required child by id. It either returns
 * a binding that holds all of them or throws an exception naming the first id it could not find.
 * The fields are final and are set only by the private constructor, so the only way to get a
 * binding is through bind or inflate.
 */
package tv.twitch.android.shared.creator.create.options.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheet;
import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetSeparator;
import tv.twitch.android.core.ui.kit.patterns.table.TableCell;
import tv.twitch.android.shared.creator.create.options.picker.R;

/**
 * A binding exists only after bind has found every child, so each public field stays non-null for
 * the life of the binding.
 */
public final class CreatorCreateOptionsPickerLayoutBinding implements ViewBinding {
    /**
     * This is the inflated root itself rather than a child view. Because its declared type is
     * ActionSheet, the layout's top-level view has to be an ActionSheet.
     */
    @NonNull
    private final ActionSheet rootView;
    @NonNull
    public final TableCell optionEnterCreatorDashboard;
    @NonNull
    public final TableCell optionExitCreatorDashboard;
    @NonNull
    public final ActionSheetSeparator optionSeparatorEnterCreatorDashboard;
    @NonNull
    public final ActionSheetSeparator optionSeparatorExitCreatorDashboard;
    @NonNull
    public final ActionSheetSeparator optionSeparatorStory;
    @NonNull
    public final ActionSheetSeparator optionSeparatorStreamManager;
    @NonNull
    public final TableCell optionStory;
    @NonNull
    public final TableCell optionStreamGames;
    @NonNull
    public final TableCell optionStreamIrl;
    @NonNull
    public final TableCell optionStreamManager;
    @NonNull
    public final TableCell optionStreamingDisabled;

    /**
     * The constructor only stores its arguments. bind calls it only after every lookup has
     * succeeded, so no caller ever sees a partly filled binding.
     */
    private CreatorCreateOptionsPickerLayoutBinding(@NonNull ActionSheet rootView,
                                                    @NonNull TableCell optionEnterCreatorDashboard,
                                                    @NonNull TableCell optionExitCreatorDashboard,
                                                    @NonNull ActionSheetSeparator optionSeparatorEnterCreatorDashboard,
                                                    @NonNull ActionSheetSeparator optionSeparatorExitCreatorDashboard,
                                                    @NonNull ActionSheetSeparator optionSeparatorStory,
                                                    @NonNull ActionSheetSeparator optionSeparatorStreamManager,
                                                    @NonNull TableCell optionStory,
                                                    @NonNull TableCell optionStreamGames,
                                                    @NonNull TableCell optionStreamIrl,
                                                    @NonNull TableCell optionStreamManager,
                                                    @NonNull TableCell optionStreamingDisabled) {
        this.rootView = rootView;
        this.optionEnterCreatorDashboard = optionEnterCreatorDashboard;
        this.optionExitCreatorDashboard = optionExitCreatorDashboard;
        this.optionSeparatorEnterCreatorDashboard = optionSeparatorEnterCreatorDashboard;
        this.optionSeparatorExitCreatorDashboard = optionSeparatorExitCreatorDashboard;
        this.optionSeparatorStory = optionSeparatorStory;
        this.optionSeparatorStreamManager = optionSeparatorStreamManager;
        this.optionStory = optionStory;
        this.optionStreamGames = optionStreamGames;
        this.optionStreamIrl = optionStreamIrl;
        this.optionStreamManager = optionStreamManager;
        this.optionStreamingDisabled = optionStreamingDisabled;
    }

    @Override
    @NonNull
    public ActionSheet getRoot() {
        // Returns the same view that was passed to bind, not one of the children.
        return rootView;
    }

    @NonNull
    public static CreatorCreateOptionsPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when attachToParent is true. parent
        // is still used to build the root's layout params, and the view is added by hand on the
        // next lines. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.creator_create_options_picker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If bind throws, the root has already been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static CreatorCreateOptionsPickerLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Every failed lookup jumps past the return to the throw below. The order of the lookups
        // decides which id is reported when several are missing. For example, if option_story and
        // option_stream_irl are both absent, only option_story is named.
        missingId: {
            id = R.id.option_enter_creator_dashboard;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // carries the id.
            TableCell optionEnterCreatorDashboard = ViewBindings.findChildViewById(rootView, id);
            if (optionEnterCreatorDashboard == null) {
                // This label is a different name from the local String missingId declared after
                // the block. Java keeps labels and variables in separate namespaces.
                break missingId;
            }

            id = R.id.option_exit_creator_dashboard;
            TableCell optionExitCreatorDashboard = ViewBindings.findChildViewById(rootView, id);
            if (optionExitCreatorDashboard == null) {
                break missingId;
            }

            id = R.id.option_separator_enter_creator_dashboard;
            ActionSheetSeparator optionSeparatorEnterCreatorDashboard = ViewBindings.findChildViewById(rootView, id);
            if (optionSeparatorEnterCreatorDashboard == null) {
                break missingId;
            }

            id = R.id.option_separator_exit_creator_dashboard;
            ActionSheetSeparator optionSeparatorExitCreatorDashboard = ViewBindings.findChildViewById(rootView, id);
            if (optionSeparatorExitCreatorDashboard == null) {
                break missingId;
            }

            id = R.id.option_separator_story;
            ActionSheetSeparator optionSeparatorStory = ViewBindings.findChildViewById(rootView, id);
            if (optionSeparatorStory == null) {
                break missingId;
            }

            id = R.id.option_separator_stream_manager;
            ActionSheetSeparator optionSeparatorStreamManager = ViewBindings.findChildViewById(rootView, id);
            if (optionSeparatorStreamManager == null) {
                break missingId;
            }

            id = R.id.option_story;
            TableCell optionStory = ViewBindings.findChildViewById(rootView, id);
            if (optionStory == null) {
                break missingId;
            }

            id = R.id.option_stream_games;
            TableCell optionStreamGames = ViewBindings.findChildViewById(rootView, id);
            if (optionStreamGames == null) {
                break missingId;
            }

            id = R.id.option_stream_irl;
            TableCell optionStreamIrl = ViewBindings.findChildViewById(rootView, id);
            if (optionStreamIrl == null) {
                break missingId;
            }

            id = R.id.option_stream_manager;
            TableCell optionStreamManager = ViewBindings.findChildViewById(rootView, id);
            if (optionStreamManager == null) {
                break missingId;
            }

            id = R.id.option_streaming_disabled;
            TableCell optionStreamingDisabled = ViewBindings.findChildViewById(rootView, id);
            if (optionStreamingDisabled == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the layout is not an ActionSheet,
            // even when every child was found.
            return new CreatorCreateOptionsPickerLayoutBinding((ActionSheet) rootView, optionEnterCreatorDashboard,
                    optionExitCreatorDashboard, optionSeparatorEnterCreatorDashboard,
                    optionSeparatorExitCreatorDashboard, optionSeparatorStory,
                    optionSeparatorStreamManager, optionStory, optionStreamGames, optionStreamIrl,
                    optionStreamManager, optionStreamingDisabled);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, such as
        // one ending in id/option_stream_games, which keeps the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, keeps the non-null promise made by every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
