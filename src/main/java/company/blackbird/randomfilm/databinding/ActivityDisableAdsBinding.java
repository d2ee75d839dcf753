/*
 * Gives typed access to the views of the activity_disable_ads layout. inflate builds the view tree
 * and passes its root to bind. bind looks up six required child views by ID and, only when every
 * one is found, calls the private constructor, which stores them in final fields. If any of those
 * IDs is absent, bind throws a NullPointerException naming the first absent one, so a caller
 * either gets a fully populated binding or none.
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.banner.BannerAdView;

import company.blackbird.randomfilm.R;

public final class ActivityDisableAdsBinding implements ViewBinding {
  /**
   * The inflated top view; callers reach it only through getRoot, and bind casts it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adsCountText;

  @NonNull
  public final Button adsLoadButton;

  @NonNull
  public final ProgressBar adsLoadProgressbar;

  @NonNull
  public final TextView adsTopText;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final RelativeLayout layoutBottom;

  private ActivityDisableAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adsCountText, @NonNull Button adsLoadButton,
      @NonNull ProgressBar adsLoadProgressbar, @NonNull TextView adsTopText,
      @NonNull BannerAdView bannerAdView, @NonNull RelativeLayout layoutBottom) {
    this.rootView = rootView;
    this.adsCountText = adsCountText;
    this.adsLoadButton = adsLoadButton;
    this.adsLoadProgressbar = adsLoadProgressbar;
    this.adsTopText = adsTopText;
    this.bannerAdView = bannerAdView;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisableAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisableAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build the root's layout
    // parameters from parent; attaching is done separately below. Calling with attachToParent true
    // and a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_disable_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisableAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run in the order shown and stop at the first null, so when several IDs are
      // absent only the earliest in this sequence is reported.
      id = R.id.ads_count_text;
      TextView adsCountText = ViewBindings.findChildViewById(rootView, id);
      if (adsCountText == null) {
        break missingId;
      }

      id = R.id.ads_load_button;
      Button adsLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (adsLoadButton == null) {
        break missingId;
      }

      id = R.id.ads_load_progressbar;
      ProgressBar adsLoadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (adsLoadProgressbar == null) {
        break missingId;
      }

      id = R.id.ads_top_text;
      TextView adsTopText = ViewBindings.findChildViewById(rootView, id);
      if (adsTopText == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityDisableAdsBinding((RelativeLayout) rootView, adsCountText, adsLoadButton,
          adsLoadProgressbar, adsTopText, bannerAdView, layoutBottom);
    }
    // Reached only through a break. id still holds the ID of the lookup that failed, and
    // getResourceName turns it into a full name of the form package:id/ads_load_button for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
