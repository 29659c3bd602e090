/*
 * Gives typed access to the views of the channel_profile layout. Both inflate overloads end in
 * bind, which finds each required child by id, stops at the first one missing and throws, or else
 * passes every view to the private constructor. Once built, the binding only holds references and
 * has no other state; getRoot hands back the root view.
 */
package tv.twitch.android.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import tv.twitch.android.feature.profile.R;
import tv.twitch.android.shared.ui.elements.layout.TwitchCoordinatorLayout;

/**
 * Instances come only from bind, so a caller holding one can rely on every public view field being
 * set.
 */
public final class ChannelProfileBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout channelProfileAppBar;

  @NonNull
  public final CollapsingToolbarLayout channelProfileCollapsingToolbar;

  @NonNull
  public final FrameLayout channelProfileCustomHeaderContainer;

  /**
   * Both the single-column and dual-column containers are required by bind, so the layout must
   * contain every one of them for binding to succeed.
   */
  @NonNull
  public final FrameLayout channelProfileCustomHeaderContainerDualColumn;

  @NonNull
  public final LinearLayout channelProfileLandscapeLayout;

  @NonNull
  public final FrameLayout channelProfileLoadingView;

  @NonNull
  public final LinearLayout channelProfilePager;

  @NonNull
  public final FrameLayout channelProfilePagerContainerDualColumn;

  @NonNull
  public final FrameLayout channelProfilePagerContainerSingleColumn;

  @NonNull
  public final TwitchCoordinatorLayout channelProfileSingleColumnLayout;

  @NonNull
  public final FragmentContainerView channelProfileViewPagerFragmentContainer;

  /**
   * Reached only from bind after all eleven lookups have returned non-null views.
   */
  private ChannelProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout channelProfileAppBar,
      @NonNull CollapsingToolbarLayout channelProfileCollapsingToolbar,
      @NonNull FrameLayout channelProfileCustomHeaderContainer,
      @NonNull FrameLayout channelProfileCustomHeaderContainerDualColumn,
      @NonNull LinearLayout channelProfileLandscapeLayout,
      @NonNull FrameLayout channelProfileLoadingView, @NonNull LinearLayout channelProfilePager,
      @NonNull FrameLayout channelProfilePagerContainerDualColumn,
      @NonNull FrameLayout channelProfilePagerContainerSingleColumn,
      @NonNull TwitchCoordinatorLayout channelProfileSingleColumnLayout,
      @NonNull FragmentContainerView channelProfileViewPagerFragmentContainer) {
    this.rootView = rootView;
    this.channelProfileAppBar = channelProfileAppBar;
    this.channelProfileCollapsingToolbar = channelProfileCollapsingToolbar;
    this.channelProfileCustomHeaderContainer = channelProfileCustomHeaderContainer;
    this.channelProfileCustomHeaderContainerDualColumn = channelProfileCustomHeaderContainerDualColumn;
    this.channelProfileLandscapeLayout = channelProfileLandscapeLayout;
    this.channelProfileLoadingView = channelProfileLoadingView;
    this.channelProfilePager = channelProfilePager;
    this.channelProfilePagerContainerDualColumn = channelProfilePagerContainerDualColumn;
    this.channelProfilePagerContainerSingleColumn = channelProfilePagerContainerSingleColumn;
    this.channelProfileSingleColumnLayout = channelProfileSingleColumnLayout;
    this.channelProfileViewPagerFragmentContainer = channelProfileViewPagerFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params for the root from; the
   * caller attaches the returned root itself.
   */
  @NonNull
  public static ChannelProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ChannelProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the inflated root rather than the parent; a
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.channel_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the new view is already in the parent if bind throws.
    return bind(root);
  }

  /**
   * The view must be a FrameLayout and must contain every required id among its descendants, or
   * this throws.
   */
  @NonNull
  public static ChannelProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A break jumps past the return to the error code, with id still holding the id that failed;
    // for example, if only the loading view is missing, the first five lookups succeed and the
    // message names channel_profile_loading_view.
    missingId: {
      id = R.id.channel_profile_app_bar;
      AppBarLayout channelProfileAppBar = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileAppBar == null) {
        break missingId;
      }

      id = R.id.channel_profile_collapsing_toolbar;
      CollapsingToolbarLayout channelProfileCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.channel_profile_custom_header_container;
      FrameLayout channelProfileCustomHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileCustomHeaderContainer == null) {
        break missingId;
      }

      id = R.id.channel_profile_custom_header_container_dual_column;
      FrameLayout channelProfileCustomHeaderContainerDualColumn = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileCustomHeaderContainerDualColumn == null) {
        break missingId;
      }

      id = R.id.channel_profile_landscape_layout;
      LinearLayout channelProfileLandscapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileLandscapeLayout == null) {
        break missingId;
      }

      id = R.id.channel_profile_loading_view;
      FrameLayout channelProfileLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileLoadingView == null) {
        break missingId;
      }

      id = R.id.channel_profile_pager;
      LinearLayout channelProfilePager = ViewBindings.findChildViewById(rootView, id);
      if (channelProfilePager == null) {
        break missingId;
      }

      id = R.id.channel_profile_pager_container_dual_column;
      FrameLayout channelProfilePagerContainerDualColumn = ViewBindings.findChildViewById(rootView, id);
      if (channelProfilePagerContainerDualColumn == null) {
        break missingId;
      }

      id = R.id.channel_profile_pager_container_single_column;
      FrameLayout channelProfilePagerContainerSingleColumn = ViewBindings.findChildViewById(rootView, id);
      if (channelProfilePagerContainerSingleColumn == null) {
        break missingId;
      }

      id = R.id.channel_profile_single_column_layout;
      TwitchCoordinatorLayout channelProfileSingleColumnLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileSingleColumnLayout == null) {
        break missingId;
      }

      id = R.id.channel_profile_view_pager_fragment_container;
      FragmentContainerView channelProfileViewPagerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelProfileViewPagerFragmentContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException, even when all
      // children are found.
      return new ChannelProfileBinding((FrameLayout) rootView, channelProfileAppBar,
          channelProfileCollapsingToolbar, channelProfileCustomHeaderContainer,
          channelProfileCustomHeaderContainerDualColumn, channelProfileLandscapeLayout,
          channelProfileLoadingView, channelProfilePager, channelProfilePagerContainerDualColumn,
          channelProfilePagerContainerSingleColumn, channelProfileSingleColumnLayout,
          channelProfileViewPagerFragmentContainer);
    }
    // Reached only through a break; getResourceName turns the failing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
