/*
 * Gives typed access to the views of the fragment_2_compilations layout. inflate builds the tree
 * and hands its root to bind. bind takes the root by a cast and then looks up fifteen required
 * children by ID, among them a BannerAdView, a ListView, a ViewPager2 and two image buttons. The
 * private constructor stores the found views in final fields. If any ID is absent, bind throws a
 * NullPointerException naming the first absent one, so no partially filled binding is ever
 * created.
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.yandex.mobile.ads.banner.BannerAdView;

import company.blackbird.randomfilm.R;

public final class Fragment2CompilationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind gets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout RandomLayout;

  @NonNull
  public final RelativeLayout actionBar;

  /**
   * Several pairs, such as actionBar and actionBar2 or topPanel and topPanel2, are distinct views
   * with IDs action_bar, action_bar_2, top_panel and top_panel_2. Each pair member is looked up
   * separately.
   */
  @NonNull
  public final RelativeLayout actionBar2;

  /**
   * A BannerAdView required like any other child: if the layout lacks the banner ID, bind fails
   * even though the rest of the views are present.
   */
  @NonNull
  public final BannerAdView banner;

  @NonNull
  public final RelativeLayout bannerPanel;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final LinearLayout compilationLayout;

  @NonNull
  public final TextView historyTX1;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final ListView listCompilations;

  @NonNull
  public final ImageButton refresh;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout topPanel2;

  @NonNull
  public final RelativeLayout viewCompilations;

  @NonNull
  public final RelativeLayout viewMovies;

  @NonNull
  public final ViewPager2 viewPager;

  private Fragment2CompilationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RandomLayout, @NonNull RelativeLayout actionBar,
      @NonNull RelativeLayout actionBar2, @NonNull BannerAdView banner,
      @NonNull RelativeLayout bannerPanel, @NonNull ImageButton close,
      @NonNull LinearLayout compilationLayout, @NonNull TextView historyTX1,
      @NonNull LinearLayout infoPanel, @NonNull ListView listCompilations,
      @NonNull ImageButton refresh, @NonNull RelativeLayout topPanel,
      @NonNull RelativeLayout topPanel2, @NonNull RelativeLayout viewCompilations,
      @NonNull RelativeLayout viewMovies, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.RandomLayout = RandomLayout;
    this.actionBar = actionBar;
    this.actionBar2 = actionBar2;
    this.banner = banner;
    this.bannerPanel = bannerPanel;
    this.close = close;
    this.compilationLayout = compilationLayout;
    this.historyTX1 = historyTX1;
    this.infoPanel = infoPanel;
    this.listCompilations = listCompilations;
    this.refresh = refresh;
    this.topPanel = topPanel;
    this.topPanel2 = topPanel2;
    this.viewCompilations = viewCompilations;
    this.viewMovies = viewMovies;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment2CompilationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment2CompilationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done just below, and
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_2_compilations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment2CompilationsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast precedes every lookup, so a root of another type fails with ClassCastException
      // before any ID is checked.
      RelativeLayout RandomLayout = (RelativeLayout) rootView;

      // Lookups run in this order and stop at the first null. If both refresh and view_pager are
      // absent, only refresh is reported.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_bar_2;
      RelativeLayout actionBar2 = ViewBindings.findChildViewById(rootView, id);
      if (actionBar2 == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_panel;
      RelativeLayout bannerPanel = ViewBindings.findChildViewById(rootView, id);
      if (bannerPanel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.compilation_layout;
      LinearLayout compilationLayout = ViewBindings.findChildViewById(rootView, id);
      if (compilationLayout == null) {
        break missingId;
      }

      id = R.id.history_TX1;
      TextView historyTX1 = ViewBindings.findChildViewById(rootView, id);
      if (historyTX1 == null) {
        break missingId;
      }

      // IDs here mix camelCase (infoPanel, listCompilations) with underscore names; the field
      // names are camelCase either way.
      id = R.id.infoPanel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.listCompilations;
      ListView listCompilations = ViewBindings.findChildViewById(rootView, id);
      if (listCompilations == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.top_panel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.top_panel_2;
      RelativeLayout topPanel2 = ViewBindings.findChildViewById(rootView, id);
      if (topPanel2 == null) {
        break missingId;
      }

      id = R.id.view_compilations;
      RelativeLayout viewCompilations = ViewBindings.findChildViewById(rootView, id);
      if (viewCompilations == null) {
        break missingId;
      }

      id = R.id.view_movies;
      RelativeLayout viewMovies = ViewBindings.findChildViewById(rootView, id);
      if (viewMovies == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // RandomLayout and the cast root go in as two arguments but are one view.
      return new Fragment2CompilationsBinding((RelativeLayout) rootView, RandomLayout, actionBar,
          actionBar2, banner, bannerPanel, close, compilationLayout, historyTX1, infoPanel,
          listCompilations, refresh, topPanel, topPanel2, viewCompilations, viewMovies, viewPager);
    }
    // Reached only through a break. id still holds the ID of the lookup that failed, so the thrown
    // message names that view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
