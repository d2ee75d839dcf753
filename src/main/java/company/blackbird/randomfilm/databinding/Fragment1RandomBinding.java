/*
 * Gives typed access to the views of the fragment_1_random layout. inflate builds the tree and
 * passes its root to bind. bind takes the root itself by a cast, then looks up nine required
 * children by ID. These include three separate ViewPager2 instances and the three buttons beside
 * them. The private constructor only stores what bind found, so a binding exists only when the
 * whole set is present. Otherwise bind throws a NullPointerException naming the first absent ID.
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import company.blackbird.randomfilm.R;

public final class Fragment1RandomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView: bind casts the root rather than looking it up, because
   * findChildViewById searches only beneath the root.
   */
  @NonNull
  public final RelativeLayout RandomLayout;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final LinearLayout emptyPage;

  @NonNull
  public final Button feedButton;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final Button recommendationButton;

  @NonNull
  public final RelativeLayout topPanel;

  /**
   * Each of the three pagers is its own view with its own ID. All three must exist in the layout,
   * or bind fails.
   */
  @NonNull
  public final ViewPager2 viewPagerFeed;

  @NonNull
  public final ViewPager2 viewPagerFilter;

  @NonNull
  public final ViewPager2 viewPagerRecommendation;

  private Fragment1RandomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RandomLayout, @NonNull RelativeLayout actionBar,
      @NonNull LinearLayout emptyPage, @NonNull Button feedButton, @NonNull Button filterButton,
      @NonNull Button recommendationButton, @NonNull RelativeLayout topPanel,
      @NonNull ViewPager2 viewPagerFeed, @NonNull ViewPager2 viewPagerFilter,
      @NonNull ViewPager2 viewPagerRecommendation) {
    this.rootView = rootView;
    this.RandomLayout = RandomLayout;
    this.actionBar = actionBar;
    this.emptyPage = emptyPage;
    this.feedButton = feedButton;
    this.filterButton = filterButton;
    this.recommendationButton = recommendationButton;
    this.topPanel = topPanel;
    this.viewPagerFeed = viewPagerFeed;
    this.viewPagerFilter = viewPagerFilter;
    this.viewPagerRecommendation = viewPagerRecommendation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment1RandomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment1RandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for parent; attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_1_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment1RandomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // ID is checked.
      RelativeLayout RandomLayout = (RelativeLayout) rootView;

      // The checks run in the order shown and stop at the first null. If both empty_page and
      // top_panel are absent, only empty_page is reported.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.empty_page;
      LinearLayout emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      id = R.id.feed_button;
      Button feedButton = ViewBindings.findChildViewById(rootView, id);
      if (feedButton == null) {
        break missingId;
      }

      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.recommendation_button;
      Button recommendationButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendationButton == null) {
        break missingId;
      }

      id = R.id.top_panel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.view_pager_feed;
      ViewPager2 viewPagerFeed = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFeed == null) {
        break missingId;
      }

      id = R.id.view_pager_filter;
      ViewPager2 viewPagerFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFilter == null) {
        break missingId;
      }

      id = R.id.view_pager_recommendation;
      ViewPager2 viewPagerRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRecommendation == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as RandomLayout.
      return new Fragment1RandomBinding((RelativeLayout) rootView, RandomLayout, actionBar,
          emptyPage, feedButton, filterButton, recommendationButton, topPanel, viewPagerFeed,
          viewPagerFilter, viewPagerRecommendation);
    }
    // Reached only through a break. id holds the failing lookup's ID, which getResourceName turns
    // into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
