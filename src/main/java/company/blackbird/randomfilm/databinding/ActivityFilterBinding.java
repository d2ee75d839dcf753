/*
 * Gives typed access to the views of the activity_filter layout, following the same inflate, bind,
 * constructor path as the other bindings. bind first takes the root itself by casting it. It then
 * looks up fourteen required child views by ID, stopping at the first one that is missing and
 * throwing a NullPointerException that names it. The constructor only copies the found views into
 * final fields, so every field of a constructed binding refers to a view inside the same tree as
 * rootView.
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import company.blackbird.randomfilm.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView: bind gets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout RandomLayout;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button countryButton;

  @NonNull
  public final Button countrySearchButton;

  @NonNull
  public final RangeSeekBar durationRangeBar;

  @NonNull
  public final Button genreButton;

  @NonNull
  public final Button genreSearchButton;

  /**
   * The layout ID is spelled history_TX1, not the same as this field name, so search the layout
   * XML by the ID spelling.
   */
  @NonNull
  public final TextView historyTX1;

  @NonNull
  public final LinearLayout informationPanel;

  @NonNull
  public final ScrollView listViews;

  @NonNull
  public final Button mediaButton;

  @NonNull
  public final EditText nameEdittext;

  @NonNull
  public final Button showButton;

  @NonNull
  public final RangeSeekBar yearRangeBar;

  private ActivityFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RandomLayout, @NonNull LinearLayout bottomPanel,
      @NonNull Button clearButton, @NonNull Button countryButton,
      @NonNull Button countrySearchButton, @NonNull RangeSeekBar durationRangeBar,
      @NonNull Button genreButton, @NonNull Button genreSearchButton,
      @NonNull TextView historyTX1, @NonNull LinearLayout informationPanel,
      @NonNull ScrollView listViews, @NonNull Button mediaButton, @NonNull EditText nameEdittext,
      @NonNull Button showButton, @NonNull RangeSeekBar yearRangeBar) {
    this.rootView = rootView;
    this.RandomLayout = RandomLayout;
    this.bottomPanel = bottomPanel;
    this.clearButton = clearButton;
    this.countryButton = countryButton;
    this.countrySearchButton = countrySearchButton;
    this.durationRangeBar = durationRangeBar;
    this.genreButton = genreButton;
    this.genreSearchButton = genreSearchButton;
    this.historyTX1 = historyTX1;
    this.informationPanel = informationPanel;
    this.listViews = listViews;
    this.mediaButton = mediaButton;
    this.nameEdittext = nameEdittext;
    this.showButton = showButton;
    this.yearRangeBar = yearRangeBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type fails here with
      // ClassCastException before any ID is checked. findChildViewById searches only beneath the
      // root, which is why the root is cast rather than looked up.
      RelativeLayout RandomLayout = (RelativeLayout) rootView;

      // Lookups run in this order and stop at the first null, so when several IDs are absent only
      // the earliest in this sequence is named. For example, with both clearButton and showButton
      // gone, only clearButton is reported.
      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // Some IDs, such as clearButton, listViews and showButton, are camelCase in the layout while
      // others use underscores; the fields use camelCase throughout.
      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.country_button;
      Button countryButton = ViewBindings.findChildViewById(rootView, id);
      if (countryButton == null) {
        break missingId;
      }

      id = R.id.country_search_button;
      Button countrySearchButton = ViewBindings.findChildViewById(rootView, id);
      if (countrySearchButton == null) {
        break missingId;
      }

      id = R.id.duration_range_bar;
      RangeSeekBar durationRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (durationRangeBar == null) {
        break missingId;
      }

      id = R.id.genre_button;
      Button genreButton = ViewBindings.findChildViewById(rootView, id);
      if (genreButton == null) {
        break missingId;
      }

      id = R.id.genre_search_button;
      Button genreSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (genreSearchButton == null) {
        break missingId;
      }

      id = R.id.history_TX1;
      TextView historyTX1 = ViewBindings.findChildViewById(rootView, id);
      if (historyTX1 == null) {
        break missingId;
      }

      id = R.id.information_panel;
      LinearLayout informationPanel = ViewBindings.findChildViewById(rootView, id);
      if (informationPanel == null) {
        break missingId;
      }

      id = R.id.listViews;
      ScrollView listViews = ViewBindings.findChildViewById(rootView, id);
      if (listViews == null) {
        break missingId;
      }

      id = R.id.media_button;
      Button mediaButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaButton == null) {
        break missingId;
      }

      id = R.id.name_edittext;
      EditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      id = R.id.showButton;
      Button showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      id = R.id.year_range_bar;
      RangeSeekBar yearRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (yearRangeBar == null) {
        break missingId;
      }

      // RandomLayout and the cast root are passed as two separate arguments, but both are the same
      // view.
      return new ActivityFilterBinding((RelativeLayout) rootView, RandomLayout, bottomPanel,
          clearButton, countryButton, countrySearchButton, durationRangeBar, genreButton,
          genreSearchButton, historyTX1, informationPanel, listViews, mediaButton, nameEdittext,
          showButton, yearRangeBar);
    }
    // Reached only through a break. id still holds the failing lookup's ID, which getResourceName
    // expands into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
