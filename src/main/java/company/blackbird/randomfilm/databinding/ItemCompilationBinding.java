/*
 * Binds the item_compilation layout, whose root is a CardView, to seven views inside it: a
 * RecyclerView, four TextViews and two RelativeLayouts. inflate creates the tree and passes its
 * root to bind, which finds each view by id and either returns a binding holding all of them or
 * throws naming the first one missing. No field aliases the root; it is reached only through
 * getRoot().
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import company.blackbird.randomfilm.R;

public final class ItemCompilationBinding implements ViewBinding {
  /**
   * The card at the top of the layout; no other field refers to it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Inner list inside the card; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView compilationMovies;

  @NonNull
  public final TextView compilationTitle;

  @NonNull
  public final RelativeLayout headerCompilation;

  @NonNull
  public final TextView onceMovieDescription;

  @NonNull
  public final TextView onceMovieName;

  @NonNull
  public final RelativeLayout onceMoviePanel;

  @NonNull
  public final TextView onceMovieYearGenre;

  /**
   * Private, so instances come only from bind after all seven lookups return non-null views.
   */
  private ItemCompilationBinding(@NonNull CardView rootView,
      @NonNull RecyclerView compilationMovies, @NonNull TextView compilationTitle,
      @NonNull RelativeLayout headerCompilation, @NonNull TextView onceMovieDescription,
      @NonNull TextView onceMovieName, @NonNull RelativeLayout onceMoviePanel,
      @NonNull TextView onceMovieYearGenre) {
    this.rootView = rootView;
    this.compilationMovies = compilationMovies;
    this.compilationTitle = compilationTitle;
    this.headerCompilation = headerCompilation;
    this.onceMovieDescription = onceMovieDescription;
    this.onceMovieName = onceMovieName;
    this.onceMoviePanel = onceMoviePanel;
    this.onceMovieYearGenre = onceMovieYearGenre;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Typed as CardView, the root class, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemCompilationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes yield no layout parameters, and the caller
    // attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompilationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachToParent true needs a non-null parent, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_compilation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompilationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was not found.
    missingId: {
      // Lookups follow field order: with both compilation_movies and compilation_title absent, the
      // break happens here and only compilation_movies is named.
      id = R.id.compilation_movies;
      RecyclerView compilationMovies = ViewBindings.findChildViewById(rootView, id);
      if (compilationMovies == null) {
        break missingId;
      }

      id = R.id.compilation_title;
      TextView compilationTitle = ViewBindings.findChildViewById(rootView, id);
      if (compilationTitle == null) {
        break missingId;
      }

      id = R.id.header_compilation;
      RelativeLayout headerCompilation = ViewBindings.findChildViewById(rootView, id);
      if (headerCompilation == null) {
        break missingId;
      }

      id = R.id.once_movie_description;
      TextView onceMovieDescription = ViewBindings.findChildViewById(rootView, id);
      if (onceMovieDescription == null) {
        break missingId;
      }

      id = R.id.once_movie_name;
      TextView onceMovieName = ViewBindings.findChildViewById(rootView, id);
      if (onceMovieName == null) {
        break missingId;
      }

      id = R.id.once_movie_panel;
      RelativeLayout onceMoviePanel = ViewBindings.findChildViewById(rootView, id);
      if (onceMoviePanel == null) {
        break missingId;
      }

      id = R.id.once_movie_year_genre;
      TextView onceMovieYearGenre = ViewBindings.findChildViewById(rootView, id);
      if (onceMovieYearGenre == null) {
        break missingId;
      }

      // The CardView cast sits in this return, so a root of another class throws
      // ClassCastException only after all seven lookups succeed.
      return new ItemCompilationBinding((CardView) rootView, compilationMovies, compilationTitle,
          headerCompilation, onceMovieDescription, onceMovieName, onceMoviePanel, onceMovieYearGenre);
    }
    // With once_movie_name absent, id equals R.id.once_movie_name and the message ends in
    // :id/once_movie_name, from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
