/*
 * Binds the fragment_4_settings layout to typed view fields. inflate builds the view tree and
 * hands its root to bind, which looks up thirteen descendant views by id and casts the root for
 * RandomLayout. Either every field is filled or bind throws naming the first missing id, so a
 * binding in hand never holds a null view.
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import company.blackbird.randomfilm.R;

public final class Fragment4SettingsBinding implements ViewBinding {
  /**
   * Outermost view of the tree; bind passes the same object for RandomLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LSITEM01;

  @NonNull
  public final ImageView PRICEIMG;

  /**
   * Filled by casting the root, not by an id lookup, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout RandomLayout;

  @NonNull
  public final TextView TV01;

  @NonNull
  public final TextView TV06;

  @NonNull
  public final TextView TV15;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final TextView appVersion;

  /**
   * Holds a reference only; this class neither reads nor changes the checked state of this or the
   * other four CheckBox fields.
   */
  @NonNull
  public final CheckBox eveningNotification;

  @NonNull
  public final CheckBox loadPostersByWifi;

  @NonNull
  public final CheckBox showFavoriteMovies;

  @NonNull
  public final CheckBox showFullDescriptions;

  @NonNull
  public final CheckBox showViewedMovies;

  @NonNull
  public final RelativeLayout topPanel;

  /**
   * Private, so instances come only from bind after all thirteen lookups have returned non-null
   * views.
   */
  private Fragment4SettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LSITEM01, @NonNull ImageView PRICEIMG,
      @NonNull RelativeLayout RandomLayout, @NonNull TextView TV01, @NonNull TextView TV06,
      @NonNull TextView TV15, @NonNull RelativeLayout actionBar, @NonNull TextView appVersion,
      @NonNull CheckBox eveningNotification, @NonNull CheckBox loadPostersByWifi,
      @NonNull CheckBox showFavoriteMovies, @NonNull CheckBox showFullDescriptions,
      @NonNull CheckBox showViewedMovies, @NonNull RelativeLayout topPanel) {
    this.rootView = rootView;
    this.LSITEM01 = LSITEM01;
    this.PRICEIMG = PRICEIMG;
    this.RandomLayout = RandomLayout;
    this.TV01 = TV01;
    this.TV06 = TV06;
    this.TV15 = TV15;
    this.actionBar = actionBar;
    this.appVersion = appVersion;
    this.eveningNotification = eveningNotification;
    this.loadPostersByWifi = loadPostersByWifi;
    this.showFavoriteMovies = showFavoriteMovies;
    this.showFullDescriptions = showFullDescriptions;
    this.showViewedMovies = showViewedMovies;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, the root class, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static Fragment4SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout parameters and the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment4SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the false flag makes inflate return the
    // inflated root, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_4_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment4SettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is written before every lookup, so after a break it names the view that was not found.
    missingId: {
      // Lookups follow field order, so LS_ITEM_01 and PRICE_IMG are checked before the root is
      // cast; with both absent, the message names LS_ITEM_01.
      id = R.id.LS_ITEM_01;
      LinearLayout LSITEM01 = ViewBindings.findChildViewById(rootView, id);
      if (LSITEM01 == null) {
        break missingId;
      }

      id = R.id.PRICE_IMG;
      ImageView PRICEIMG = ViewBindings.findChildViewById(rootView, id);
      if (PRICEIMG == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only once the two
      // lookups above have passed.
      RelativeLayout RandomLayout = (RelativeLayout) rootView;

      id = R.id.TV_01;
      TextView TV01 = ViewBindings.findChildViewById(rootView, id);
      if (TV01 == null) {
        break missingId;
      }

      id = R.id.TV_06;
      TextView TV06 = ViewBindings.findChildViewById(rootView, id);
      if (TV06 == null) {
        break missingId;
      }

      id = R.id.TV_15;
      TextView TV15 = ViewBindings.findChildViewById(rootView, id);
      if (TV15 == null) {
        break missingId;
      }

      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.evening_notification;
      // Assigning the found view to CheckBox casts it, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      CheckBox eveningNotification = ViewBindings.findChildViewById(rootView, id);
      if (eveningNotification == null) {
        break missingId;
      }

      id = R.id.load_posters_by_wifi;
      CheckBox loadPostersByWifi = ViewBindings.findChildViewById(rootView, id);
      if (loadPostersByWifi == null) {
        break missingId;
      }

      id = R.id.show_favorite_movies;
      CheckBox showFavoriteMovies = ViewBindings.findChildViewById(rootView, id);
      if (showFavoriteMovies == null) {
        break missingId;
      }

      id = R.id.show_full_descriptions;
      CheckBox showFullDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (showFullDescriptions == null) {
        break missingId;
      }

      id = R.id.show_viewed_movies;
      CheckBox showViewedMovies = ViewBindings.findChildViewById(rootView, id);
      if (showViewedMovies == null) {
        break missingId;
      }

      id = R.id.top_panel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // rootView is passed both as the root and as RandomLayout.
      return new Fragment4SettingsBinding((RelativeLayout) rootView, LSITEM01, PRICEIMG,
          RandomLayout, TV01, TV06, TV15, actionBar, appVersion, eveningNotification,
          loadPostersByWifi, showFavoriteMovies, showFullDescriptions, showViewedMovies, topPanel);
    }
    // With TV_06 absent, id equals R.id.TV_06 here, and getResourceName's package:type/entry form
    // makes the message end in :id/TV_06.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
