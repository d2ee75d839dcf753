/*
 * Runs the main movie screen with three swipeable pagers: recommendations, a random feed and a
 * filter feed. Only one pager is shown at a time. The movie lists, each pager's last page and the
 * selected pager index live in static fields of Activity_Main, so a recreated view rebuilds its
 * adapters from the kept lists and returns to the saved pages. onCreateView finds the views, wires
 * the three tab buttons and fills every pager, and loadViewPagerType then shows only the selected
 * pager. Each pager's page callback saves its position and appends 50 movies when fewer than ten
 * remain ahead.
 */
package company.blackbird.randomfilm.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import company.blackbird.randomfilm.Activities.Activity_Filter;
import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Adapters._adapterRandomMovies;
import company.blackbird.randomfilm.Classes.Class_DataBaseOperations;
import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.R;

import java.util.ArrayList;

import static company.blackbird.randomfilm.Activities.Activity_Main._arrayFeedMovies;
import static company.blackbird.randomfilm.Activities.Activity_Main._arrayFilterMovies;
import static company.blackbird.randomfilm.Activities.Activity_Main._arrayRecommendMovies;
import static company.blackbird.randomfilm.Activities.Activity_Main._lastFeedPosition;
import static company.blackbird.randomfilm.Activities.Activity_Main._lastFilterPosition;
import static company.blackbird.randomfilm.Activities.Activity_Main._lastRecommendPosition;
import static company.blackbird.randomfilm.Activities.Activity_Main.selectedViewPager;

/*
*
* Этот фрагмент отвечает за ленту рекомендации и фильтра
*
* */

public class Fragment_1_RandomMovie extends Fragment {
    private ViewPager2 recommendViewPager, feedViewPager, filterViewPager;
    private LinearLayout emptyPage;
    private Button recommendButton, feedButton, filterButton;
    /**
     * Set at the end of initLayout; every later drawable, string, adapter and database call
     * depends on it.
     */
    private Context _context;

    public static Fragment_1_RandomMovie newInstance() {
        return new Fragment_1_RandomMovie();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_1_random, container, false);
        // initLayout must run first, because setButtons and loadMoviesInViewPage use the view
        // fields and _context it sets.
        initLayout(view);
        setButtons();
        loadMoviesInViewPage();

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Registered with this fragment as lifecycle owner, so the dispatcher drops it once the
        // fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Class_Universal.backKeyPress(getActivity());
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read with an empty default; any value other than "success" or "clear" leaves the screen
        // unchanged.
        String success  = Activity_Main.preferencesApplication.getString("filter_success", "");
        switch (success) {
            case "success":
                // Clearing the flag at once makes each "success" act on a single resume only.
                Activity_Main.editPreferencesApplication.putString("filter_success", "");
                Activity_Main.editPreferencesApplication.apply();
                // A new filter result starts at its first page, and pager index 2 becomes the
                // selected feed.
                Activity_Main._lastFilterPosition = 0;
                Activity_Main.selectedViewPager = 2;
                if(Activity_Main._arrayFilterMovies != null) updateViewPager(filterViewPager);

                // If the filter pager is already showing, the tab state stays as is; otherwise the
                // tabs are redrawn to show it.
                if(filterViewPager.getVisibility() != View.VISIBLE)
                    loadViewPagerType();

                break;
            case "clear":
                Activity_Main.editPreferencesApplication.putString("filter_success", "");
                Activity_Main.editPreferencesApplication.apply();
                // Only when the filter feed was selected does the selection fall back to the feed
                // (index 1) with the filter position reset; a recommendation selection is kept.
                if(selectedViewPager == 2) {
                    selectedViewPager = 1;
                    _lastFilterPosition = 0;
                }
                updateViewPager(feedViewPager);
                loadViewPagerType();
                break;
        }
    }

    public void initLayout(View view) {
        // The flag goes on the host activity's window, so the whole activity, not only this
        // fragment, may lay out past the screen limits.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        recommendViewPager = view.findViewById(R.id.view_pager_recommendation);
        feedViewPager = view.findViewById(R.id.view_pager_feed);
        filterViewPager = view.findViewById(R.id.view_pager_filter);

        recommendButton = view.findViewById(R.id.recommendation_button);
        feedButton = view.findViewById(R.id.feed_button);
        filterButton = view.findViewById(R.id.filter_button);

        emptyPage = view.findViewById(R.id.empty_page);

        _context = getContext();
    }

    private void loadViewPagerType() {
        // Greys all tabs and hides every pager, so one pager is visible after the switch when
        // selectedViewPager is 0, 1 or 2; any other value leaves all hidden.
        reloadViewPages();

        switch (selectedViewPager){
            case 0:
                recommendButton.setBackground(ContextCompat.getDrawable(_context, R.drawable.movie_tag_green));
                recommendViewPager.setVisibility(View.VISIBLE);

                // The empty page is toggled only for recommendations, whose static list
                // updateViewPager sets back to null when the database returned nothing.
                if(_arrayRecommendMovies == null) emptyPage.setVisibility(View.VISIBLE);
                else emptyPage.setVisibility(View.GONE);

                break;
            case 1:
                feedButton.setBackground(ContextCompat.getDrawable(_context, R.drawable.movie_tag_green));
                feedViewPager.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The filter tab alone turns red and gets a label suffix, which reloadViewPages
                // removes when another tab is chosen.
                filterButton.setBackground(ContextCompat.getDrawable(_context, R.drawable.movie_tag_red));
                filterButton.setText(_context.getString(R.string.settings_text_filter) + " \uD83D\uDD8B️");

                filterViewPager.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Создание событий нажатия на кнопки
    private void setButtons() {
        recommendButton.setOnClickListener(view -> {
            selectedViewPager = 0;
            loadViewPagerType();
        });

        feedButton.setOnClickListener(view -> {
            selectedViewPager = 1;
            loadViewPagerType();
        });

        // A hidden filter pager with no result opens Activity_Filter. A hidden pager with a result
        // switches to it. When it is already visible, a second tap opens Activity_Filter to change
        // the filter.
        filterButton.setOnClickListener(view -> {
            if(filterViewPager.getVisibility() != View.VISIBLE) {
                if(_arrayFilterMovies == null) {
                    Intent intent = new Intent(_context, Activity_Filter.class);
                    startActivity(intent);
                }
                else {
                    selectedViewPager = 2;
                    loadViewPagerType();
                }
            } else {
                Intent intent = new Intent(_context, Activity_Filter.class);
                startActivity(intent);
            }
        });
    }

    private void reloadViewPages(){
        recommendButton.setBackground(ContextCompat.getDrawable(_context, R.drawable.movie_tag_grey));
        feedButton.setBackground(ContextCompat.getDrawable(_context, R.drawable.movie_tag_grey));
        filterButton.setBackground(ContextCompat.getDrawable(_context, R.drawable.movie_tag_grey));
        filterButton.setText(_context.getString(R.string.settings_text_filter));

        recommendViewPager.setVisibility(View.GONE);
        feedViewPager.setVisibility(View.GONE);
        filterViewPager.setVisibility(View.GONE);
    }

    // Загрузка фильмов во все viewPager2
    public void loadMoviesInViewPage() {
        // All three pagers get adapters up front, so switching tabs changes visibility only and
        // does not reload movies.
        updateViewPager(recommendViewPager);
        updateViewPager(feedViewPager);
        updateViewPager(filterViewPager);

        loadViewPagerType();
    }

    // Обновление viewPager2
    private void updateViewPager(ViewPager2 viewPager) {
        // Each branch picks this pager's static list by comparing pager references; a null list
        // means nothing has been loaded yet.
        if (viewPager == recommendViewPager)
        {
            if(_arrayRecommendMovies == null) {
                _arrayRecommendMovies = Class_DataBaseOperations.getRecommendedMovies(_context, 50);

                viewPager.setAdapter(new _adapterRandomMovies(_context, _arrayRecommendMovies, viewPager));

                // The adapter keeps the empty list, but the static field returns to null, so the
                // next update queries the database again and loadViewPagerType shows the empty
                // page.
                if(_arrayRecommendMovies.size() <= 0)
                    _arrayRecommendMovies = null;
            } else {
                viewPager.setAdapter(new _adapterRandomMovies(_context, _arrayRecommendMovies, viewPager));
                // Restored without animation so the user lands where they left off.
                viewPager.setCurrentItem(_lastRecommendPosition, false);
            }
        }
        if (viewPager == feedViewPager)
        {
            if(_arrayFeedMovies == null) {
                // Filled in place: addRandomMoviesToArray appends 50 movies to the list it is
                // given.
                _arrayFeedMovies = new ArrayList<>();

                Class_DataBaseOperations.addRandomMoviesToArray(_context, _arrayFeedMovies, 50);

                viewPager.setAdapter(new _adapterRandomMovies(_context, _arrayFeedMovies, viewPager));
            } else {
                viewPager.setAdapter(new _adapterRandomMovies(_context, _arrayFeedMovies, viewPager));
                viewPager.setCurrentItem(_lastFeedPosition, false);
            }
        }
        if (viewPager == filterViewPager) {
            // The filter pager gets no adapter until a filter result exists.
            if(_arrayFilterMovies != null) {
                viewPager.setAdapter(new _adapterRandomMovies(_context, _arrayFilterMovies, viewPager));
                // The saved position is used only inside the list; position 60 on a 50-item result
                // is ignored, and the pager keeps the new adapter's start.
                if(_lastFilterPosition < _arrayFilterMovies.size())
                    viewPager.setCurrentItem(_lastFilterPosition, false);
            }
        }

        // Each page change records the position for later restore and loads more items near the
        // end of the list. The pager keeps its callback in its tag, and a later call swaps it, so
        // callbacks don't pile up on the same pager.
        if (viewPager.getTag() != null) viewPager.unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) viewPager.getTag());
        viewPager.setTag(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                ArrayList<_modelMovieData> arrayMovies = new ArrayList<>();

                if(viewPager == recommendViewPager) {
                    _lastRecommendPosition = position;

                    arrayMovies = _arrayRecommendMovies;
                } else if (viewPager == feedViewPager) {
                    _lastFeedPosition = position;

                    arrayMovies = _arrayFeedMovies;
                } else if (viewPager == filterViewPager) {
                    _lastFilterPosition = position;

                    arrayMovies = _arrayFilterMovies;
                }

                // Loads more once fewer than ten items remain after the current one. With 50
                // items, selecting position 40 appends 50, making 100, and the next load triggers
                // at position 90.
                if(position >= arrayMovies.size() - 10) {
                    // The current item is saved because a new adapter is set below; restoring it
                    // without animation keeps the user on the same movie.
                    int tempPos = viewPager.getCurrentItem();

                    if (viewPager == recommendViewPager) {
                        arrayMovies.addAll(Class_DataBaseOperations.getRecommendedMovies(_context, 50));
                    } else if (viewPager == feedViewPager) {
                        Class_DataBaseOperations.addRandomMoviesToArray(_context, arrayMovies, 50);
                    } else if (viewPager == filterViewPager) {
                        arrayMovies.addAll(Class_DataBaseOperations.getFilteredMovies(50));
                    }

                    _adapterRandomMovies adapter = new _adapterRandomMovies(_context, arrayMovies, viewPager);

                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(tempPos, false);

                    // arrayMovies already refers to the static list for this pager, so each branch
                    // stores the same object it grew.
                    if (viewPager == recommendViewPager) {
                        _arrayRecommendMovies = arrayMovies;
                    } else if (viewPager == feedViewPager) {
                        _arrayFeedMovies = arrayMovies;
                    } else if (viewPager == filterViewPager) {
                        _arrayFilterMovies = arrayMovies;
                    }
                }
            }
        });
        viewPager.registerOnPageChangeCallback((ViewPager2.OnPageChangeCallback) viewPager.getTag());
    }
}
