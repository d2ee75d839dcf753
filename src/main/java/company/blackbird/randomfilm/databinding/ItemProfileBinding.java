/*
 * Binds the item_profile layout, a RelativeLayout holding an empty-page LinearLayout and a movies
 * RecyclerView, to typed fields. Both inflate overloads end in bind, which looks up the two views
 * in a fixed order. It either returns a binding holding both or throws a NullPointerException
 * naming the first id not found.
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import company.blackbird.randomfilm.R;

public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyPage;

  @NonNull
  public final RecyclerView moviesProfile;

  private ItemProfileBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyPage,
      @NonNull RecyclerView moviesProfile) {
    this.rootView = rootView;
    this.emptyPage = emptyPage;
    this.moviesProfile = moviesProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the RelativeLayout itself, which bind casts;
    // attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    // id keeps the first view that is missing, for the error below.
    int id;
    missingId: {
      id = R.id.empty_page;
      LinearLayout emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      // Lookups run in field order, so if both views are missing the message names empty_page
      // only.
      id = R.id.movies_profile;
      RecyclerView moviesProfile = ViewBindings.findChildViewById(rootView, id);
      if (moviesProfile == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemProfileBinding((RelativeLayout) rootView, emptyPage, moviesProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
