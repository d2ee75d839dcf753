/*
 * Gives typed access to the item_random_movie layout: a RelativeLayout root and twenty child
 * views, among them panels, image buttons, text fields, poster images and two progress bars. Every
 * inflate path ends in bind, which looks up the twenty ids one after another in the order of the
 * fields and stops at the first that is missing. On success the views go through the private
 * constructor into public final fields, so a binding never holds a null view. On failure a
 * NullPointerException names the missing id.
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import company.blackbird.randomfilm.R;

/**
 * Fields and lookups follow the same alphabetical order of names, which decides which id an error
 * reports when several are missing.
 */
public final class ItemRandomMovieBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsPanel;

  @NonNull
  public final ImageButton favoriteButton;

  /**
   * Bound as a LinearLayout; its own children are not bound by this class.
   */
  @NonNull
  public final LinearLayout genresLayout;

  @NonNull
  public final ImageButton googleButton;

  @NonNull
  public final ImageView gradientView;

  @NonNull
  public final ImageView gradientViewRight;

  @NonNull
  public final LinearLayout informationPanel;

  @NonNull
  public final TextView itemCountry;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemDuration;

  @NonNull
  public final TextView itemImdbRating;

  @NonNull
  public final TextView itemKinopoiskRating;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemPoster;

  @NonNull
  public final ImageView itemPosterMini;

  @NonNull
  public final TextView itemYear;

  @NonNull
  public final ProgressBar itemYoutubeProgressbar;

  @NonNull
  public final ProgressBar progressLoadPoster;

  @NonNull
  public final ImageButton replyButton;

  @NonNull
  public final ImageButton viewButton;

  /**
   * Private, so bind is the only way in; arguments arrive in field order and are stored without
   * checks, since bind has already rejected nulls.
   */
  private ItemRandomMovieBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsPanel, @NonNull ImageButton favoriteButton,
      @NonNull LinearLayout genresLayout, @NonNull ImageButton googleButton,
      @NonNull ImageView gradientView, @NonNull ImageView gradientViewRight,
      @NonNull LinearLayout informationPanel, @NonNull TextView itemCountry,
      @NonNull TextView itemDescription, @NonNull TextView itemDuration,
      @NonNull TextView itemImdbRating, @NonNull TextView itemKinopoiskRating,
      @NonNull TextView itemName, @NonNull ImageView itemPoster, @NonNull ImageView itemPosterMini,
      @NonNull TextView itemYear, @NonNull ProgressBar itemYoutubeProgressbar,
      @NonNull ProgressBar progressLoadPoster, @NonNull ImageButton replyButton,
      @NonNull ImageButton viewButton) {
    // Plain assignments; holding the references saves later findViewById searches.
    this.rootView = rootView;
    this.buttonsPanel = buttonsPanel;
    this.favoriteButton = favoriteButton;
    this.genresLayout = genresLayout;
    this.googleButton = googleButton;
    this.gradientView = gradientView;
    this.gradientViewRight = gradientViewRight;
    this.informationPanel = informationPanel;
    this.itemCountry = itemCountry;
    this.itemDescription = itemDescription;
    this.itemDuration = itemDuration;
    this.itemImdbRating = itemImdbRating;
    this.itemKinopoiskRating = itemKinopoiskRating;
    this.itemName = itemName;
    this.itemPoster = itemPoster;
    this.itemPosterMini = itemPosterMini;
    this.itemYear = itemYear;
    this.itemYoutubeProgressbar = itemYoutubeProgressbar;
    this.progressLoadPoster = progressLoadPoster;
    this.replyButton = replyButton;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout passed to bind; every field was found beneath it.
    return rootView;
  }

  @NonNull
  public static ItemRandomMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no parent layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated RelativeLayout; passing true to the inflater would return
    // parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.item_random_movie, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from item_random_movie, not only one from inflate, so a
   * caller that inflated the layout itself can bind it here.
   */
  @NonNull
  public static ItemRandomMovieBinding bind(@NonNull View rootView) {
    // id keeps the first view that is missing, for the error below.
    int id;
    // The labeled block lets every failed lookup jump with break past the return to the shared
    // error code below.
    missingId: {
      // id is assigned before each lookup so that any break leaves it holding the id that failed.
      id = R.id.buttons_panel;
      // findChildViewById returns a generic View subtype, so a view found under this id but of
      // another class fails with ClassCastException at this assignment rather than giving null.
      LinearLayout buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.genres_layout;
      LinearLayout genresLayout = ViewBindings.findChildViewById(rootView, id);
      if (genresLayout == null) {
        break missingId;
      }

      id = R.id.google_button;
      ImageButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      ImageView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.gradient_view_right;
      ImageView gradientViewRight = ViewBindings.findChildViewById(rootView, id);
      if (gradientViewRight == null) {
        break missingId;
      }

      id = R.id.information_panel;
      LinearLayout informationPanel = ViewBindings.findChildViewById(rootView, id);
      if (informationPanel == null) {
        break missingId;
      }

      id = R.id.item_country;
      TextView itemCountry = ViewBindings.findChildViewById(rootView, id);
      if (itemCountry == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_duration;
      TextView itemDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemDuration == null) {
        break missingId;
      }

      id = R.id.item_imdb_rating;
      TextView itemImdbRating = ViewBindings.findChildViewById(rootView, id);
      if (itemImdbRating == null) {
        break missingId;
      }

      id = R.id.item_kinopoisk_rating;
      TextView itemKinopoiskRating = ViewBindings.findChildViewById(rootView, id);
      if (itemKinopoiskRating == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_poster;
      ImageView itemPoster = ViewBindings.findChildViewById(rootView, id);
      if (itemPoster == null) {
        break missingId;
      }

      id = R.id.item_poster_mini;
      ImageView itemPosterMini = ViewBindings.findChildViewById(rootView, id);
      if (itemPosterMini == null) {
        break missingId;
      }

      id = R.id.item_year;
      TextView itemYear = ViewBindings.findChildViewById(rootView, id);
      if (itemYear == null) {
        break missingId;
      }

      id = R.id.item_youtube_progressbar;
      ProgressBar itemYoutubeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemYoutubeProgressbar == null) {
        break missingId;
      }

      id = R.id.progress_load_poster;
      ProgressBar progressLoadPoster = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadPoster == null) {
        break missingId;
      }

      id = R.id.reply_button;
      ImageButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      // view_button is the last check, so the message can name it only when all nineteen earlier
      // views were found.
      id = R.id.view_button;
      ImageButton viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded; the cast assumes a RelativeLayout root
      // and throws ClassCastException otherwise.
      return new ItemRandomMovieBinding((RelativeLayout) rootView, buttonsPanel, favoriteButton,
          genresLayout, googleButton, gradientView, gradientViewRight, informationPanel,
          itemCountry, itemDescription, itemDuration, itemImdbRating, itemKinopoiskRating,
          itemName, itemPoster, itemPosterMini, itemYear, itemYoutubeProgressbar,
          progressLoadPoster, replyButton, viewButton);
    }
    // Example: if item_name and view_button are both absent, the break at item_name fires first,
    // view_button is never looked up, and the message ends with :id/item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
