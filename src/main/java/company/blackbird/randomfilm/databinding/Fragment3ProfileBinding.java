/*
 * Binds the fragment_3_profile layout to typed view fields. inflate turns the layout into a view
 * tree and hands its root to bind, which casts the root for RandomLayout and looks up nineteen
 * descendant views by id. bind either returns a binding holding every view or throws naming the
 * first id it could not find, so code holding an instance can use any field without a null check.
 */
package company.blackbird.randomfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.tabs.TabLayout;
import com.yandex.mobile.ads.banner.BannerAdView;

import company.blackbird.randomfilm.R;

/**
 * Holds only final references, so one instance keeps pointing at the same inflated tree for its
 * whole life; it registers no listeners and keeps no other state.
 */
public final class Fragment3ProfileBinding implements ViewBinding {
  /**
   * Outermost view of the tree; bind stores this same object in RandomLayout as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled by casting the root view, not by an id lookup, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout RandomLayout;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final RelativeLayout actionBar2;

  /**
   * Ad view class from the Yandex Mobile Ads library; this class only finds it and never loads an
   * ad into it.
   */
  @NonNull
  public final BannerAdView banner;

  @NonNull
  public final RelativeLayout bannerPanel;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton logout;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final LinearLayout profilePanel;

  @NonNull
  public final ImageView profilePhoto;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final TabLayout tabLayoutProfile;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout topPanel2;

  @NonNull
  public final RelativeLayout viewMovies;

  /**
   * A separate pager from viewPagerProfile; each is found under its own id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 viewPagerProfile;

  @NonNull
  public final RelativeLayout viewProfile;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every lookup
   * has returned a non-null view.
   */
  private Fragment3ProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RandomLayout, @NonNull RelativeLayout actionBar,
      @NonNull RelativeLayout actionBar2, @NonNull BannerAdView banner,
      @NonNull RelativeLayout bannerPanel, @NonNull ImageButton close, @NonNull ImageButton logout,
      @NonNull TextView profileEmail, @NonNull TextView profileName,
      @NonNull LinearLayout profilePanel, @NonNull ImageView profilePhoto,
      @NonNull TextView profileTitle, @NonNull SignInButton signInButton,
      @NonNull TabLayout tabLayoutProfile, @NonNull RelativeLayout topPanel,
      @NonNull RelativeLayout topPanel2, @NonNull RelativeLayout viewMovies,
      @NonNull ViewPager2 viewPager, @NonNull ViewPager2 viewPagerProfile,
      @NonNull RelativeLayout viewProfile) {
    this.rootView = rootView;
    this.RandomLayout = RandomLayout;
    this.actionBar = actionBar;
    this.actionBar2 = actionBar2;
    this.banner = banner;
    this.bannerPanel = bannerPanel;
    this.close = close;
    this.logout = logout;
    this.profileEmail = profileEmail;
    this.profileName = profileName;
    this.profilePanel = profilePanel;
    this.profilePhoto = profilePhoto;
    this.profileTitle = profileTitle;
    this.signInButton = signInButton;
    this.tabLayoutProfile = tabLayoutProfile;
    this.topPanel = topPanel;
    this.topPanel2 = topPanel2;
    this.viewMovies = viewMovies;
    this.viewPager = viewPager;
    this.viewPagerProfile = viewPagerProfile;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the narrower RelativeLayout type, which ViewBinding allows, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static Fragment3ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the layout's root element have nothing to resolve
    // against and the root gets no layout parameters from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment3ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout parameters from parent
    // yet return the inflated root itself, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_3_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment3ProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each step stores an id before its lookup, so when a break leaves this block, id still holds
    // the one that failed; reaching the return means all nineteen were found.
    missingId: {
      // Throws ClassCastException, not the NullPointerException below, if the layout's root is not
      // a RelativeLayout.
      RelativeLayout RandomLayout = (RelativeLayout) rootView;

      id = R.id.action_bar;
      // findChildViewById returns null when no descendant has the id, and the assignment casts the
      // result, so a view of another class under this id throws ClassCastException instead.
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

      // Checks follow field order: with both close and logout absent, the break happens here and
      // the message names only close.
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_panel;
      LinearLayout profilePanel = ViewBindings.findChildViewById(rootView, id);
      if (profilePanel == null) {
        break missingId;
      }

      id = R.id.profile_photo;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.tab_layout_profile;
      TabLayout tabLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutProfile == null) {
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

      id = R.id.view_pager_profile;
      ViewPager2 viewPagerProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerProfile == null) {
        break missingId;
      }

      id = R.id.view_profile;
      RelativeLayout viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as RandomLayout, so getRoot() and RandomLayout are
      // the same view.
      return new Fragment3ProfileBinding((RelativeLayout) rootView, RandomLayout, actionBar,
          actionBar2, banner, bannerPanel, close, logout, profileEmail, profileName, profilePanel,
          profilePhoto, profileTitle, signInButton, tabLayoutProfile, topPanel, topPanel2,
          viewMovies, viewPager, viewPagerProfile, viewProfile);
    }
    // getResourceName gives the name in package:type/entry form, so a missing close button yields
    // a message ending in :id/close.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not declare it; views found before the failure are dropped and no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
