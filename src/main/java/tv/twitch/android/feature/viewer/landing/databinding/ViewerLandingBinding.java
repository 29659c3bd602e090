/*
 * Binds the viewer landing layout, whose root is a DrawerLayout, to typed fields for its
 * navigation views, fragment containers, banner stubs and frame containers. inflate creates the
 * view tree and hands it to bind, which looks up each required child by ID, throws on the first
 * missing one, and otherwise passes every reference to the private constructor. Two of the IDs
 * come from the R class of another package, so that package must define them and the layout must
 * use them. The drawerLayout field is the root itself rather than a looked-up child.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigationrail.NavigationRailView;

import tv.twitch.android.feature.viewer.landing.R;
import tv.twitch.android.feature.viewer.landing.util.VisibilityObservableFrameLayout;

/**
 * A view binding for the {@code viewer_landing.xml} layout.
 *
 * <p>Usage:
 *
 * <pre>{@code
 * final ViewerLandingBinding binding = ViewerLandingBinding.inflate(layoutInflater);
 * }</pre>
 */
public final class ViewerLandingBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView creatorLandingBottomNavigation;

  @NonNull
  public final ImageButton customCreateBottomNavButton;

  @NonNull
  public final FrameLayout defaultBanner;

  /**
   * A ViewStub removes itself from the tree when it is inflated. bind requires both stubs to be
   * present, so it must run on a freshly inflated tree, not after either stub has been inflated.
   */
  @NonNull
  public final ViewStub defaultBannerStub;

  /**
   * Same object as rootView and getRoot; bind assigns the cast root here instead of searching for
   * it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout extraViewContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout fullscreenBanner;

  @NonNull
  public final ViewStub fullscreenBannerStub;

  @NonNull
  public final FragmentContainerView fullscreenLayout;

  @NonNull
  public final FrameLayout snackbarViewContainer;

  @NonNull
  public final FrameLayout snackbarViewContainerWrapper;

  @NonNull
  public final BottomNavigationView viewerLandingBottomNavigation;

  @NonNull
  public final FrameLayout viewerLandingBottomNavigationGroup;

  @NonNull
  public final FragmentContainerView viewerLandingDrawerFragmentContainer;

  @NonNull
  public final NavigationRailView viewerLandingNavigationRail;

  @NonNull
  public final VisibilityObservableFrameLayout viewerLandingSidebarContainer;

  @NonNull
  public final FragmentContainerView viewerLandingSidebarFragmentContainer;

  /**
   * Receives rootView and drawerLayout as the same DrawerLayout; every other argument is a child
   * found by bind.
   */
  private ViewerLandingBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView creatorLandingBottomNavigation,
      @NonNull ImageButton customCreateBottomNavButton, @NonNull FrameLayout defaultBanner,
      @NonNull ViewStub defaultBannerStub, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout extraViewContainer, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout fullscreenBanner, @NonNull ViewStub fullscreenBannerStub,
      @NonNull FragmentContainerView fullscreenLayout,
      @NonNull FrameLayout snackbarViewContainer,
      @NonNull FrameLayout snackbarViewContainerWrapper,
      @NonNull BottomNavigationView viewerLandingBottomNavigation,
      @NonNull FrameLayout viewerLandingBottomNavigationGroup,
      @NonNull FragmentContainerView viewerLandingDrawerFragmentContainer,
      @NonNull NavigationRailView viewerLandingNavigationRail,
      @NonNull VisibilityObservableFrameLayout viewerLandingSidebarContainer,
      @NonNull FragmentContainerView viewerLandingSidebarFragmentContainer) {
    this.rootView = rootView;
    this.creatorLandingBottomNavigation = creatorLandingBottomNavigation;
    this.customCreateBottomNavButton = customCreateBottomNavButton;
    this.defaultBanner = defaultBanner;
    this.defaultBannerStub = defaultBannerStub;
    this.drawerLayout = drawerLayout;
    this.extraViewContainer = extraViewContainer;
    this.fragmentContainer = fragmentContainer;
    this.fullscreenBanner = fullscreenBanner;
    this.fullscreenBannerStub = fullscreenBannerStub;
    this.fullscreenLayout = fullscreenLayout;
    this.snackbarViewContainer = snackbarViewContainer;
    this.snackbarViewContainerWrapper = snackbarViewContainerWrapper;
    this.viewerLandingBottomNavigation = viewerLandingBottomNavigation;
    this.viewerLandingBottomNavigationGroup = viewerLandingBottomNavigationGroup;
    this.viewerLandingDrawerFragmentContainer = viewerLandingDrawerFragmentContainer;
    this.viewerLandingNavigationRail = viewerLandingNavigationRail;
    this.viewerLandingSidebarContainer = viewerLandingSidebarContainer;
    this.viewerLandingSidebarFragmentContainer = viewerLandingSidebarFragmentContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only to build layout parameters for the root, then adds the root to it when
   * attachToParent is true. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ViewerLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewer_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById result is assigned to a typed local. A view with the right ID but the
   * wrong class therefore fails with a ClassCastException rather than the missing-view exception
   * below.
   */
  @NonNull
  public static ViewerLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creator_landing_bottom_navigation;
      BottomNavigationView creatorLandingBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (creatorLandingBottomNavigation == null) {
        break missingId;
      }

      id = R.id.custom_create_bottom_nav_button;
      ImageButton customCreateBottomNavButton = ViewBindings.findChildViewById(rootView, id);
      if (customCreateBottomNavButton == null) {
        break missingId;
      }

      id = R.id.default_banner;
      FrameLayout defaultBanner = ViewBindings.findChildViewById(rootView, id);
      if (defaultBanner == null) {
        break missingId;
      }

      id = R.id.default_banner_stub;
      ViewStub defaultBannerStub = ViewBindings.findChildViewById(rootView, id);
      if (defaultBannerStub == null) {
        break missingId;
      }

      // The cast sits among the lookups but never breaks out of the block: it either succeeds or
      // throws a ClassCastException, and its result is the same view that was passed in.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.extra_view_container;
      FrameLayout extraViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraViewContainer == null) {
        break missingId;
      }

      // This ID comes from the viewer main package's R class rather than this one, so the lookup
      // matches the view the layout tags with that package's fragment_container ID.
      id = tv.twitch.android.feature.viewer.main.R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_banner;
      FrameLayout fullscreenBanner = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBanner == null) {
        break missingId;
      }

      id = R.id.fullscreen_banner_stub;
      ViewStub fullscreenBannerStub = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBannerStub == null) {
        break missingId;
      }

      // Also resolved from the viewer main package's R class, like fragment_container above.
      id = tv.twitch.android.feature.viewer.main.R.id.fullscreen_layout;
      FragmentContainerView fullscreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLayout == null) {
        break missingId;
      }

      id = R.id.snackbar_view_container;
      FrameLayout snackbarViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarViewContainer == null) {
        break missingId;
      }

      id = R.id.snackbar_view_container_wrapper;
      FrameLayout snackbarViewContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (snackbarViewContainerWrapper == null) {
        break missingId;
      }

      id = R.id.viewer_landing_bottom_navigation;
      BottomNavigationView viewerLandingBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewerLandingBottomNavigation == null) {
        break missingId;
      }

      id = R.id.viewer_landing_bottom_navigation_group;
      FrameLayout viewerLandingBottomNavigationGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewerLandingBottomNavigationGroup == null) {
        break missingId;
      }

      id = R.id.viewer_landing_drawer_fragment_container;
      FragmentContainerView viewerLandingDrawerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewerLandingDrawerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.viewer_landing_navigation_rail;
      NavigationRailView viewerLandingNavigationRail = ViewBindings.findChildViewById(rootView, id);
      if (viewerLandingNavigationRail == null) {
        break missingId;
      }

      id = R.id.viewer_landing_sidebar_container;
      VisibilityObservableFrameLayout viewerLandingSidebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewerLandingSidebarContainer == null) {
        break missingId;
      }

      id = R.id.viewer_landing_sidebar_fragment_container;
      FragmentContainerView viewerLandingSidebarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewerLandingSidebarFragmentContainer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. The root is cast again for the
      // rootView argument, giving the same object as drawerLayout.
      return new ViewerLandingBinding((DrawerLayout) rootView, creatorLandingBottomNavigation,
          customCreateBottomNavButton, defaultBanner, defaultBannerStub, drawerLayout,
          extraViewContainer, fragmentContainer, fullscreenBanner, fullscreenBannerStub,
          fullscreenLayout, snackbarViewContainer, snackbarViewContainerWrapper,
          viewerLandingBottomNavigation, viewerLandingBottomNavigationGroup,
          viewerLandingDrawerFragmentContainer, viewerLandingNavigationRail,
          viewerLandingSidebarContainer, viewerLandingSidebarFragmentContainer);
    }
    // id still holds the ID whose lookup failed. For example, if only the navigation rail is
    // missing, the message names viewer_landing_navigation_rail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
