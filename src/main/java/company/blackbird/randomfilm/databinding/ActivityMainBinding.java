/*
 * Gives typed access to the views of the activity_main layout. inflate builds the view tree and
 * hands the root to bind. bind requires the two child IDs bottom_bar and fl_content, then takes
 * the root itself by a cast. A missing child makes bind throw a NullPointerException naming that
 * ID.
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import company.blackbird.randomfilm.R;

import github.com.st235.lib_expandablebottombar.ExpandableBottomBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableBottomBar bottomBar;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Refers to the same object as rootView; bind gets it from a cast, not from a lookup.
   */
  @NonNull
  public final RelativeLayout mainContent;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableBottomBar bottomBar, @NonNull FrameLayout flContent,
      @NonNull RelativeLayout mainContent) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.flContent = flContent;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // bottom_bar is checked before fl_content, so if both are absent only bottom_bar is named.
      id = R.id.bottom_bar;
      ExpandableBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // findChildViewById looks only beneath the root, so the root is taken by a cast. The cast
      // comes after both lookups, so a non-RelativeLayout root with its children present fails
      // here with ClassCastException.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, bottomBar, flContent, mainContent);
    }
    // id still holds the ID of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
