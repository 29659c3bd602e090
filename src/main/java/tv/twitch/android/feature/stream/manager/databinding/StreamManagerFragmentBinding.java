/*
 * Holds typed references to the views of the stream_manager_fragment layout, so callers can reach
 * them without doing their own id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each required child by id in a fixed order and builds an instance
 * only when all of them are present; otherwise it throws a NullPointerException naming the first
 * missing id. The toolbar is kept as its own CreatorModeToolbarBinding rather than as a view, and
 * the layout root must be a LinearLayout because bind casts it.
 */
package tv.twitch.android.feature.stream.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.stream.manager.R;
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding;
import tv.twitch.android.shared.ui.elements.layout.InterceptTouchLinearLayout;

public final class StreamManagerFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets this and streamManagerRoot to the same object, so both always
   * refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InterceptTouchLinearLayout activityFeedClickInterceptor;

  @NonNull
  public final LinearLayout activityFeedContainer;

  @NonNull
  public final AppCompatImageView activityFeedExpandIcon;

  @NonNull
  public final LinearLayout activityFeedHeader;

  @NonNull
  public final InterceptTouchLinearLayout chatClickInterceptor;

  @NonNull
  public final AppCompatImageView chatExpandIcon;

  @NonNull
  public final LinearLayout chatHeader;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout places under
   * chat_view_delegate without a cast.
   */
  @NonNull
  public final View chatViewDelegate;

  /**
   * A nested binding over the toolbar view, not a view itself; the toolbar's own children are
   * reached through its fields.
   */
  @NonNull
  public final CreatorModeToolbarBinding creatorModeToolbar;

  @NonNull
  public final FrameLayout quickActionsContainer;

  @NonNull
  public final LinearLayout streamManagerRoot;

  @NonNull
  public final FrameLayout streamStatsContainer;

  @NonNull
  public final FrameLayout widgetContainer;

  private StreamManagerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull InterceptTouchLinearLayout activityFeedClickInterceptor,
      @NonNull LinearLayout activityFeedContainer,
      @NonNull AppCompatImageView activityFeedExpandIcon, @NonNull LinearLayout activityFeedHeader,
      @NonNull InterceptTouchLinearLayout chatClickInterceptor,
      @NonNull AppCompatImageView chatExpandIcon, @NonNull LinearLayout chatHeader,
      @NonNull View chatViewDelegate, @NonNull CreatorModeToolbarBinding creatorModeToolbar,
      @NonNull FrameLayout quickActionsContainer, @NonNull LinearLayout streamManagerRoot,
      @NonNull FrameLayout streamStatsContainer, @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.activityFeedClickInterceptor = activityFeedClickInterceptor;
    this.activityFeedContainer = activityFeedContainer;
    this.activityFeedExpandIcon = activityFeedExpandIcon;
    this.activityFeedHeader = activityFeedHeader;
    this.chatClickInterceptor = chatClickInterceptor;
    this.chatExpandIcon = chatExpandIcon;
    this.chatHeader = chatHeader;
    this.chatViewDelegate = chatViewDelegate;
    this.creatorModeToolbar = creatorModeToolbar;
    this.quickActionsContainer = quickActionsContainer;
    this.streamManagerRoot = streamManagerRoot;
    this.streamStatsContainer = streamStatsContainer;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.stream_manager_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException. The root is added before bind runs, so it stays attached even when
    // bind then throws for a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamManagerFragmentBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each lookup stores its id first and breaks out of this block on null, so after the block id
    // names the view that failed. Example: if chat_header is absent, the six earlier lookups
    // succeed, id holds R.id.chat_header and the exception names it; a widget_container missing as
    // well would go unreported.
    missingId: {
      id = R.id.activity_feed_click_interceptor;
      InterceptTouchLinearLayout activityFeedClickInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedClickInterceptor == null) {
        break missingId;
      }

      id = R.id.activity_feed_container;
      LinearLayout activityFeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedContainer == null) {
        break missingId;
      }

      id = R.id.activity_feed_expand_icon;
      AppCompatImageView activityFeedExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedExpandIcon == null) {
        break missingId;
      }

      id = R.id.activity_feed_header;
      LinearLayout activityFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedHeader == null) {
        break missingId;
      }

      id = R.id.chat_click_interceptor;
      InterceptTouchLinearLayout chatClickInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (chatClickInterceptor == null) {
        break missingId;
      }

      id = R.id.chat_expand_icon;
      AppCompatImageView chatExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatExpandIcon == null) {
        break missingId;
      }

      id = R.id.chat_header;
      LinearLayout chatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHeader == null) {
        break missingId;
      }

      id = R.id.chat_view_delegate;
      View chatViewDelegate = ViewBindings.findChildViewById(rootView, id);
      if (chatViewDelegate == null) {
        break missingId;
      }

      id = R.id.creator_mode_toolbar;
      // The toolbar is found as a plain View and then handed to CreatorModeToolbarBinding.bind,
      // which resolves its inner views. A null here still breaks with id set to
      // creator_mode_toolbar.
      View creatorModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creatorModeToolbar == null) {
        break missingId;
      }
      CreatorModeToolbarBinding binding_creatorModeToolbar = CreatorModeToolbarBinding.bind(creatorModeToolbar);

      id = R.id.quick_actions_container;
      FrameLayout quickActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsContainer == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as streamManagerRoot. The cast throws
      // ClassCastException if the layout root is not a LinearLayout, and it runs before the last
      // two lookups.
      LinearLayout streamManagerRoot = (LinearLayout) rootView;

      id = R.id.stream_stats_container;
      FrameLayout streamStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamStatsContainer == null) {
        break missingId;
      }

      id = R.id.widget_container;
      FrameLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no field of the result is null.
      return new StreamManagerFragmentBinding((LinearLayout) rootView, activityFeedClickInterceptor,
          activityFeedContainer, activityFeedExpandIcon, activityFeedHeader,
          chatClickInterceptor, chatExpandIcon, chatHeader, chatViewDelegate,
          binding_creatorModeToolbar, quickActionsContainer, streamManagerRoot, streamStatsContainer,
          widgetContainer);
    }
    // getResourceName turns the int id into its package:type/entry form so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
