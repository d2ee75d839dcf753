/*
 * Shows the profile screen: Google sign-in or the signed-in user's details, tabs of favorite and
 * viewed movies, a movie panel that opens over the profile, and an optional banner ad. A tap on
 * the sign-in button goes through signIn, which starts the sign-in intent with request code 9001.
 * onActivityResult then passes the account to Activity_Main.authorizationGoogleAccount. initLayout
 * decides once, from Activity_Main.firebaseUser, whether the button or the profile panel shows.
 * The tab lists and their counts are read when the view is created.
 */
package company.blackbird.randomfilm.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Adapters._adapterProfileFragments;
import company.blackbird.randomfilm.Classes.Class_GoogleSign;
import company.blackbird.randomfilm.Classes.Class_ReadWrite;
import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.R;

import java.util.ArrayList;

/*
 *
 * Этот фрагмент отвечает за авторизацию пользователя
 * и отображения вкладок понравившихся фильмов и просмотренных фильмов
 *
 * */

public class Fragment_3_Profile extends Fragment implements View.OnClickListener {
    private ViewPager2 favoriteViewedPager2, _viewPager2;
    private TabLayout tabLayout;
    private RelativeLayout viewProfile, viewMovies;

    private TextView profileTitle, nameProfile, emailProfile;
    private SignInButton signInButton;
    private LinearLayout profilePanel;
    private ImageView photoProfile;
    private ImageButton logoutButton;

    private BannerAdView bannerAd;

    private Context _context;

    public static Fragment_3_Profile newInstance() {
        return new Fragment_3_Profile();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_3_profile, container, false);
        // Set before initLayout because initAdapterProfile, called from it, reads the movie lists
        // with this context.
        _context = getContext();

        initLayout(view);
        loadsAndShowAds();

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Back first closes the movie panel; only with the profile visible does it go on
                // to Class_Universal.backKeyPress.
                if(viewProfile.getVisibility() == View.GONE) {
                    viewProfile.setVisibility(View.VISIBLE);
                    viewMovies.setVisibility(View.GONE);
                } else Class_Universal.backKeyPress(getActivity());
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    // Обработка нажатия на кнопку входа
    @Override
    public void onClick(View view) {
        // The fragment is the click listener only for the sign-in button, so other ids are
        // ignored.
        if (view.getId() == R.id.sign_in_button) {
            signIn();
        }
    }

    // Получение результатов авторизации
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Must match the request code passed in signIn; results with other codes only reach the
        // superclass.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

    }

    // Передача результатов авторизации в Activity_Main
    public void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which is only logged, so the
            // screen stays as it was.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Activity_Main.authorizationGoogleAccount(account);
        } catch (ApiException e) {
            Log.w("FireBase", "signInResult:failed code=" + e);
        }
    }

    // initLayout компонентов
    private void initLayout(View view) {
        favoriteViewedPager2 = view.findViewById(R.id.view_pager_profile);
        tabLayout = view.findViewById(R.id.tab_layout_profile);

        viewProfile = view.findViewById(R.id.view_profile);
        viewMovies = view.findViewById(R.id.view_movies);

        _viewPager2 = view.findViewById(R.id.view_pager);

        ImageButton close = view.findViewById(R.id.close);
        close.setOnClickListener(view1 -> {
            viewProfile.setVisibility(View.VISIBLE);
            viewMovies.setVisibility(View.GONE);
        });

        profileTitle = view.findViewById(R.id.profile_title);
        signInButton = view.findViewById(R.id.sign_in_button);
        // Renders the button as the icon alone, without text.
        signInButton.setSize(SignInButton.SIZE_ICON_ONLY);
        signInButton.setOnClickListener(this);
        profilePanel = view.findViewById(R.id.profile_panel);
        nameProfile = view.findViewById(R.id.profile_name);
        emailProfile = view.findViewById(R.id.profile_email);
        photoProfile = view.findViewById(R.id.profile_photo);

        bannerAd = view.findViewById(R.id.banner);

        logoutButton = view.findViewById(R.id.logout);
        logoutButton.setOnClickListener(view1 -> {
            // Sign-out goes through Class_GoogleSign; this file sets panel visibility only in
            // initLayout, not here.
            Class_GoogleSign.googleSignOut(_context);
        });

        // Tabs are set up before the sign-in check, so they appear whether or not the user is
        // signed in.
        initAdapterProfile();


        // Проверка авторизирован ли пользователь
        if(Activity_Main.firebaseUser == null) {
            profileTitle.setVisibility(View.VISIBLE);

            signInButton.setVisibility(View.VISIBLE);

            profilePanel.setVisibility(View.GONE);

            logoutButton.setVisibility(View.GONE);
        }
        else {
            profileTitle.setVisibility(View.GONE);

            signInButton.setVisibility(View.GONE);

            profilePanel.setVisibility(View.VISIBLE);

            logoutButton.setVisibility(View.VISIBLE);

            // Name, email and photo come from the application preferences, with fixed placeholder
            // text when a key is missing.
            nameProfile.setText(Activity_Main.preferencesApplication.getString("userName", "Фамилия И."));
            emailProfile.setText(Activity_Main.preferencesApplication.getString("userEmail", "example@email.com"));

            // The photo loads asynchronously into the image view; both callbacks are empty, so a
            // failed load leaves the view unchanged.
            Picasso.with(_context)
                    .load(Activity_Main.preferencesApplication.getString("userPhoto", ""))
                    .into(photoProfile, new Callback() {
                        @Override
                        public void onSuccess() {  }

                        @Override
                        public void onError() {  }
                    });
        }

    }

    // Авторизация через Google
    private void signIn() {
        Intent signInIntent = Activity_Main.googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9001);
    }

    // Инициализация адаптера
    private void initAdapterProfile() {
        // The flag pair (true, false) fills favoriteMoviesArray and (false, true) fills
        // viewedMoviesArray.
        ArrayList<_modelMovieData> favoriteMoviesArray = Class_ReadWrite.getArrayFavoriteViewedMovies(_context, true, false);
        ArrayList<_modelMovieData> viewedMoviesArray = Class_ReadWrite.getArrayFavoriteViewedMovies(_context, false, true);

        // Titles carry the list sizes at this moment; for example, 3 favorites give "Понравилось
        // (3)". The strings are built once here.
        String[] titles = {"Понравилось (" + favoriteMoviesArray.size() + ")", "Просмотрено (" + viewedMoviesArray.size() + ")"};

        _adapterProfileFragments adapterProfileFragments = new _adapterProfileFragments(_context, viewProfile, viewMovies, _viewPager2, favoriteMoviesArray, viewedMoviesArray);
        favoriteViewedPager2.setAdapter(adapterProfileFragments);

        // Tab positions index titles, so position 0 shows the favorites count and position 1 the
        // viewed count.
        new TabLayoutMediator(tabLayout, favoriteViewedPager2, true,(tab, position) ->
                tab.setText(titles[position])).attach();
    }

    /* Загрузка рекламы и показ.
     * Вставляет изначальный баннер в ранее отведенное место */
    private void loadsAndShowAds() {
        // Same ad setup as the compilations screen but with this screen's own ad unit id; nothing
        // is requested when ads are disabled.
        if(Class_Universal.enabledADS(_context)) {
            bannerAd.setAdSize(Class_Universal.getAdSize(_context));
            bannerAd.setAdUnitId(_context.getString(R.string.banner_fragment_profile));
            bannerAd.setBannerAdEventListener(new BannerAdEventListener() {
                @Override
                public void onAdLoaded()  { }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError)  { }

                @Override
                public void onAdClicked()  { }

                @Override
                public void onLeftApplication()  { }

                @Override
                public void onReturnedToApplication()  { }

                @Override
                public void onImpression(@Nullable ImpressionData impressionData)  { }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        }
    }
}
