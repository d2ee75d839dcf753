/*
 * Shows the compilations screen: a list of movie compilations above a second panel holding a movie
 * pager, plus an optional banner ad. The compilation list is cached in the static
 * Activity_Main._arrayMoviesCompilation. A recreated view therefore reuses it, and only the
 * refresh button or an empty cache builds a new one. The list adapter receives both panels and the
 * pager. The close button and the back callback return from the movie panel to the list.
 */
package company.blackbird.randomfilm.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Adapters._adapterCompilationList;
import company.blackbird.randomfilm.Classes.Class_DataBaseOperations;
import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.Models._modelMovieCompilation;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.R;

import java.util.ArrayList;

import static company.blackbird.randomfilm.Activities.Activity_Main._arrayAllMovies;
import static company.blackbird.randomfilm.Activities.Activity_Main._arrayMoviesCompilation;

/*
 *
 * Этот фрагмент отвечает за отображение списка рекомендуемых подборок
 * или списков фильмов разных жанров.
 *
 * */

public class Fragment_2_Compilations extends Fragment {
    private ViewPager2 _viewPager2;
    private RelativeLayout viewCompilations, viewMovies;

    private BannerAdView bannerAd;

    private ListView _listCompilations;
    private Context _context;

    public static Fragment_2_Compilations newInstance() {
        return new Fragment_2_Compilations();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_2_compilations, container, false);
        initLayout(view);

        // Set after initLayout; that order works because initLayout only stores views and
        // listeners, and _refreshCompilations, which needs the context, runs below.
        _context = getContext();

        loadsAndShowAds();
        // A new compilation list is built only when none is cached.
        _refreshCompilations(_arrayMoviesCompilation == null);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Back first closes the movie panel while the list is hidden; only with the list
                // showing does it go on to Class_Universal.backKeyPress.
                if(viewCompilations.getVisibility() == View.GONE) {
                    viewCompilations.setVisibility(View.VISIBLE);
                    viewMovies.setVisibility(View.GONE);
                } else Class_Universal.backKeyPress(getActivity());
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    // Обновление списка подборок
    private void _refreshCompilations(boolean isNew) {
        if(isNew) {
            ArrayList<_modelMovieData> list = new ArrayList<>();
            // The first entry wraps the single movie getEveningMovie picks from Activity_Main's
            // full movie list, and is stored with -1 for both numeric arguments.
            list.add(Class_DataBaseOperations.getEveningMovie(_context, _arrayAllMovies));

            _arrayMoviesCompilation = new ArrayList<>();
            _arrayMoviesCompilation.add(new _modelMovieCompilation(-1 ,-1, list));

            // Added after the evening entry, so that entry stays at index 0 ahead of the
            // compilations from getArrayCompilation(5, 5).
            _arrayMoviesCompilation.addAll(Class_DataBaseOperations.getArrayCompilation(5, 5));
        }

        // Built from Activity_Main's context rather than this fragment's; a new adapter replaces
        // the old one on every refresh.
        _adapterCompilationList adapterCompilationList = new _adapterCompilationList(Activity_Main._context, _arrayMoviesCompilation, viewCompilations, viewMovies, _viewPager2);
        _listCompilations.setAdapter(adapterCompilationList);
    }

    // Инициализация layout компонентов
    private void initLayout(View view) {
        viewCompilations = view.findViewById(R.id.view_compilations);
        viewMovies = view.findViewById(R.id.view_movies);

        _viewPager2 = view.findViewById(R.id.view_pager);
        bannerAd = view.findViewById(R.id.banner);

        _listCompilations = view.findViewById(R.id.listCompilations);

        ImageButton refresh = view.findViewById(R.id.refresh);
        refresh.setOnClickListener(view1 -> {
            _refreshCompilations(true);
        });
        ImageButton close = view.findViewById(R.id.close);
        close.setOnClickListener(view1 -> {
            viewCompilations.setVisibility(View.VISIBLE);
            viewMovies.setVisibility(View.GONE);
        });
    }

    /* Загрузка рекламы и показ.
     * Вставляет изначальный баннер в ранее отведенное место */
    private void loadsAndShowAds() {
        // With ads disabled the banner view is left unconfigured and nothing is requested.
        if(Class_Universal.enabledADS(_context)) {
            bannerAd.setAdSize(Class_Universal.getAdSize(_context));
            bannerAd.setAdUnitId(_context.getString(R.string.banner_fragment_compilations));
            // Every event handler is empty, so load failures, clicks and impressions have no
            // effect on the screen.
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
