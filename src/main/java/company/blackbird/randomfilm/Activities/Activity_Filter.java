/*
 * Lets the user edit a movie filter (title text, media type, genres, countries, duration range and
 * year range) and keeps it in the shared preferences exposed as static fields of Activity_Main.
 * onCreate finds the views, wires the buttons, fills the controls from stored values through
 * loadPreviouslyFilters, then starts loading an interstitial ad. Choices live in this activity's
 * fields until the show button runs applyFilters, which writes them all back and queries
 * Class_DataBaseOperations.getFilteredMovies. If anything is found, it hands the list to
 * Activity_Main._arrayFilterMovies, shows a loaded ad and finishes. The clear button resets the
 * stored values and restarts the activity so the controls reload empty.
 */
package company.blackbird.randomfilm.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import company.blackbird.randomfilm.Classes.Class_DataBaseOperations;
import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class Activity_Filter extends AppCompatActivity {

    // настройки приложения
    public static final String APP_PREFERENCES_FILTER_SUCCESS = "filter_success";

    // настройки в шарпредах для фильтров
    public static final String APP_PREFERENCES_FILTER_NAME = "filter_name";
    /**
     * Holds "", "movie" or "serial"; "" stands for all media and is also what the clear button
     * writes.
     */
    public static final String APP_PREFERENCES_FILTER_MEDIA_TYPE = "filter_media_type";
    public static final String APP_PREFERENCES_FILTER_GENRES = "filter_genres";
    /**
     * Boolean flipped by selectGenreTypeSearch; true picks the separate-search label, false the
     * together label, and the countries key below works the same way.
     */
    public static final String APP_PREFERENCES_FILTER_GENRES_SEARCH = "filter_genres_search";
    public static final String APP_PREFERENCES_FILTER_COUNTRIES = "filter_countries";
    public static final String APP_PREFERENCES_FILTER_COUNTRIES_SEARCH = "filter_countries_search";
    /**
     * The four range keys hold slider values; 0 is what the clear button writes and
     * loadPreviouslyFilters reads 0 as "not set".
     */
    public static final String APP_PREFERENCES_FILTER_DURATION_MIN = "filter_duration_min";
    public static final String APP_PREFERENCES_FILTER_DURATION_MAX = "filter_duration_max";
    public static final String APP_PREFERENCES_FILTER_YEAR_MIN = "filter_year_min";
    public static final String APP_PREFERENCES_FILTER_YEAR_MAX = "filter_year_max";

    // контекст
    private Context _context;

    // кнопки
    private Button selectMediaButton;
    private Button selectGenreButton;
    private Button selectCountryButton;
    private Button selectTypeGenreButton;
    private Button selectTypeCountryButton;
    private Button buttonFilterClear;
    private Button buttonShowResult;

    // слайдеры
    private RangeSeekBar<Integer> yearRangeBar;
    private RangeSeekBar<Integer> durationRangeBar;

    // остальное
    private EditText nameEditText;
    /**
     * Same three values as the media type preference; its dialog index is 0, 1 or 2 through
     * getAndUpdateMediaType.
     */
    private String selectedMediaType;
    /**
     * Both lists are null until loadPreviouslyFilters creates them, and the dialogs copy them, so
     * they must exist before any button is clicked.
     */
    private ArrayList<String> selectedGenresList;
    private ArrayList<String> selectedCountriesList;
    /**
     * Flipped by the search-type buttons and saved as they stand by applyFilters.
     */
    private boolean genresSearchSeparately;
    private boolean countriesSearchSeparately;

    // Объявим интерстишл объявление
    private InterstitialAd mInterstitialAd = null;
    /**
     * Created only when ads are enabled; loadInterstitialAd checks it for null, so with ads off
     * nothing is requested.
     */
    private InterstitialAdLoader mInterstitialAdLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // Held so the lambdas and dialogs below can reach the activity as a Context.
        _context = Activity_Filter.this;

        initLayout();   // настраиваем лейоут
        setButtons();   // назначаем кнопки

        // Must follow initLayout: it reads the sliders' absolute bounds, writes into the found
        // views and creates the selection lists that the genre and country dialogs copy.
        loadPreviouslyFilters(); // загружаем предварительно покаазываемые фильтры
        loadBlockADS();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // уничтожить блочные объявы
        if (mInterstitialAdLoader != null) {
            // The load listener and the ad event listener are anonymous classes bound to this
            // activity; clearing them stops a late callback from reaching a destroyed screen.
            mInterstitialAdLoader.setAdLoadListener(null);
            mInterstitialAdLoader = null;
        }
        destroyInterstitialAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initLayout simply closes the screen without saving anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // ============================================================================= //


    private void initLayout() {
        // стрелка для возврата
        ActionBar actionBar = getSupportActionBar();
        // The action bar can be absent depending on the theme, so the up arrow is set only when
        // one exists.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // находим кнопки
        selectMediaButton = findViewById(R.id.media_button);
        selectGenreButton = findViewById(R.id.genre_button);
        selectCountryButton = findViewById(R.id.country_button);
        selectTypeGenreButton = findViewById(R.id.genre_search_button);
        selectTypeCountryButton = findViewById(R.id.country_search_button);
        buttonFilterClear = findViewById(R.id.clearButton);
        buttonShowResult = findViewById(R.id.showButton);

        // находим слайдеры
        yearRangeBar = findViewById(R.id.year_range_bar);
        durationRangeBar = findViewById(R.id.duration_range_bar);

        // находим эдит текст
        nameEditText = findViewById(R.id.name_edittext);
    }

    private void setButtons() {
        // These handlers only change fields and button labels; nothing is stored until
        // applyFilters runs.
        selectMediaButton.setOnClickListener(v -> updateMediaTypeList());
        selectGenreButton.setOnClickListener(v -> updateGenresList());
        selectCountryButton.setOnClickListener(v -> updateCountryList());
        // true flips the stored flag, unlike the false passed during loading, which only refreshes
        // the label.
        selectTypeGenreButton.setOnClickListener(v -> selectGenreTypeSearch(true));
        selectTypeCountryButton.setOnClickListener(v -> selectCountryTypeSearch(true));
        buttonShowResult.setOnClickListener(v -> applyFilters());

        buttonFilterClear.setOnClickListener(v -> {
            // Writes empty, false and zero values; a null set removes the key, so getStringSet
            // later returns its null default and the lists load empty.
            Activity_Main.editPreferencesApplication.putString(APP_PREFERENCES_FILTER_NAME, "");
            Activity_Main.editPreferencesApplication.putString(APP_PREFERENCES_FILTER_MEDIA_TYPE, "");
            Activity_Main.editPreferencesApplication.putStringSet(APP_PREFERENCES_FILTER_GENRES, null);
            Activity_Main.editPreferencesApplication.putBoolean(APP_PREFERENCES_FILTER_GENRES_SEARCH, false);
            Activity_Main.editPreferencesApplication.putStringSet(APP_PREFERENCES_FILTER_COUNTRIES, null);
            Activity_Main.editPreferencesApplication.putBoolean(APP_PREFERENCES_FILTER_COUNTRIES_SEARCH, false);
            Activity_Main.editPreferencesApplication.putInt(APP_PREFERENCES_FILTER_DURATION_MIN, 0);
            Activity_Main.editPreferencesApplication.putInt(APP_PREFERENCES_FILTER_DURATION_MAX, 0);
            Activity_Main.editPreferencesApplication.putInt(APP_PREFERENCES_FILTER_YEAR_MIN, 0);
            Activity_Main.editPreferencesApplication.putInt(APP_PREFERENCES_FILTER_YEAR_MAX, 0);

            // "clear" records that the filter was reset, as opposed to the "success" written by
            // applyFilters.
            Activity_Main.editPreferencesApplication.putString(APP_PREFERENCES_FILTER_SUCCESS, "clear");
            Activity_Main.editPreferencesApplication.apply();

            // Drops the previously found list so no filtered results stay in the static field.
            Activity_Main._arrayFilterMovies = null;
            // Relaunching with the same intent and finishing this instance rebuilds the screen
            // from the cleared preferences; the zero transition makes it look like an in-place
            // reset.
            startActivity(getIntent());
            finish();
            overridePendingTransition(0, 0);
        });
    }

    private void updateMediaTypeList() { // обновление списка типов медиа
        // Order must match the indices in getAndUpdateMediaType: 0 all media, 1 movies, 2 serials.
        final CharSequence[] items = {"Все медиа", "Фильмы", "Сериалы"};
        // A one-element array lets the click lambda change the pick while the captured variable
        // stays final; Cancel discards it and selectedMediaType stays as it was.
        final String[] selectMediaType = {selectedMediaType};
        AlertDialog emptyDialog = new AlertDialog.Builder(_context)
                .setTitle(_context.getString(R.string.genre_list_text))
                .setSingleChoiceItems(items, getAndUpdateMediaType(), (dialog, item) -> {
                    switch (item) {
                        case 0: // Все медиа
                            selectMediaType[0] = "";
                            break;
                        case 1: // Фильмы
                            selectMediaType[0] = "movie";
                            break;
                        case 2: // Сериалы
                            selectMediaType[0] = "serial";
                            break;
                    }

                })
                .setPositiveButton(_context.getString(R.string.genre_list_ok), (dialog, id) -> {
                    selectedMediaType = selectMediaType[0];
                    // Called again only to relabel the button with the newly chosen type.
                    getAndUpdateMediaType();
                })
                .setNegativeButton(_context.getString(R.string.genre_list_cancel), (dialog, id) -> {
                })
                .create();
        // Only OK or Cancel can close the dialog, so an outside tap cannot dismiss it half-way.
        emptyDialog.setCanceledOnTouchOutside(false);
        emptyDialog.show();
    }

    /**
     * Shows every genre from Class_DataBaseOperations.genreList as a checklist and, on OK,
     * replaces selectedGenresList and rebuilds the button label; it needs selectedGenresList to be
     * non-null.
     */
    private void updateGenresList() {
        // преобразование в массив
        final CharSequence[] items = Class_DataBaseOperations.genreList.toArray(new CharSequence[0]);

        // составляем список чекбоксов
        boolean[] itemsCheck = new boolean[items.length];
        // With a null selection every box starts unchecked; otherwise each item is compared
        // against each selected name.
        for (int i = 0; i < items.length; i++) {
            if (selectedGenresList != null) {
                for (String selectedItem : selectedGenresList) {
                    // Whole names after trimming, so a selected "драма" does not tick "мелодрама".
                    if (items[i].toString().trim().equals(selectedItem.trim())) {
                        itemsCheck[i] = true;
                    }
                }
            }
        }

        // создаем диалог выбора и макисмально упрощаем его
        // Ticks edit a copy; only OK makes it the selection, so Cancel keeps the old one.
        final ArrayList<String> pickedGenres = new ArrayList<>(selectedGenresList);
        AlertDialog emptyDialog = new AlertDialog.Builder(_context)
                .setTitle(_context.getString(R.string.genre_list_text))
                .setMultiChoiceItems(items, itemsCheck, (dialog, item, isChecked) -> {
                    if (isChecked) {
                        // The list stores the item's display text, so what is saved is exactly the
                        // text of the database list.
                        pickedGenres.add(items[item].toString());
                    } else {
                        pickedGenres.remove(items[item].toString());
                    }
                })
                .setPositiveButton(_context.getString(R.string.genre_list_ok), (dialog, id) -> {
                    selectedGenresList = pickedGenres;
                    // Label example: picks "комедия" then "драма" give "комедия, драма"; the
                    // search-type button appears only while at least one genre is picked.
                    if (selectedGenresList.size() > 0) {
                        selectTypeGenreButton.setVisibility(View.VISIBLE);

                        // Emptied first so the first name goes in without a leading separator.
                        selectGenreButton.setText("");
                        for (String selectedGenre : selectedGenresList) {
                            if (selectGenreButton.getText().length() > 0) {
                                selectGenreButton.setText(selectGenreButton.getText() + ", " + selectedGenre);
                            } else {
                                selectGenreButton.setText(selectedGenre);
                            }
                        }

                    } else {
                        // With nothing picked the together/separate choice has no meaning, so its
                        // button is hidden and the placeholder text returns.
                        selectTypeGenreButton.setVisibility(View.GONE);
                        selectGenreButton.setText(getString(R.string.settings_text_3));
                    }
                })
                .setNegativeButton(_context.getString(R.string.genre_list_cancel), (dialog, id) -> {
                })
                .create();
        emptyDialog.setCanceledOnTouchOutside(false);
        emptyDialog.show();
    }

    /**
     * Same flow as updateGenresList, over Class_DataBaseOperations.countryList and
     * selectedCountriesList, which must also be non-null here.
     */
    private void updateCountryList() {
        // преобразование в массив
        final CharSequence[] items = Class_DataBaseOperations.countryList.toArray(new CharSequence[0]);

        // составляем список чекбоксов
        boolean[] itemsCheck = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            if (selectedCountriesList != null) {
                for (String selectedItem : selectedCountriesList) {
                    // Same whole-name match after trimming as for genres.
                    if (items[i].toString().trim().equals(selectedItem.trim())) {
                        itemsCheck[i] = true;
                    }
                }
            }
        }
        // создаем диалог выбора и макисмально упрощаем его
        // As for genres, ticks edit a copy that only OK keeps.
        final ArrayList<String> pickedCountries = new ArrayList<>(selectedCountriesList);
        AlertDialog emptyDialog = new AlertDialog.Builder(_context)
                .setTitle(_context.getString(R.string.country_list_text))
                .setMultiChoiceItems(items, itemsCheck, (dialog, item, isChecked) -> {
                    if (isChecked) {
                        pickedCountries.add(items[item].toString());
                    } else {
                        pickedCountries.remove(items[item].toString());
                    }
                })
                .setPositiveButton(_context.getString(R.string.genre_list_ok), (dialog, id) -> {
                    // Only here does the edited copy become the selection; the label is built the
                    // same way as for genres.
                    selectedCountriesList = pickedCountries;
                    if (selectedCountriesList.size() > 0) {
                        selectTypeCountryButton.setVisibility(View.VISIBLE);

                        selectCountryButton.setText("");
                        for (String selectedCountry : selectedCountriesList) {
                            if (selectCountryButton.getText().length() > 0) {
                                selectCountryButton.setText(selectCountryButton.getText() + ", " + selectedCountry);
                            } else {
                                selectCountryButton.setText(selectedCountry);
                            }
                        }
                    } else {
                        selectTypeCountryButton.setVisibility(View.GONE);
                        selectCountryButton.setText(getString(R.string.settings_text_3));
                    }
                })
                .setNegativeButton(_context.getString(R.string.genre_list_cancel), (dialog, id) -> {
                })
                .create();
        emptyDialog.setCanceledOnTouchOutside(false);
        emptyDialog.show();
    }

    private void loadPreviouslyFilters() {
        // Missing keys fall back to an empty name, all media and no genre or country sets.
        String loadingName = Activity_Main.preferencesApplication.getString(APP_PREFERENCES_FILTER_NAME, "");
        selectedMediaType = Activity_Main.preferencesApplication.getString(APP_PREFERENCES_FILTER_MEDIA_TYPE, "");
        Set<String> loadingGenres = Activity_Main.preferencesApplication.getStringSet(APP_PREFERENCES_FILTER_GENRES, null);
        genresSearchSeparately = Activity_Main.preferencesApplication.getBoolean(APP_PREFERENCES_FILTER_GENRES_SEARCH, false);

        Set<String> loadingCountries = Activity_Main.preferencesApplication.getStringSet(APP_PREFERENCES_FILTER_COUNTRIES, null);
        countriesSearchSeparately = Activity_Main.preferencesApplication.getBoolean(APP_PREFERENCES_FILTER_COUNTRIES_SEARCH, false);

        // When a key is absent the slider's absolute bound is the default, which is always
        // nonzero-safe to apply below only if it isn't 0.
        int durationMinValue = Activity_Main.preferencesApplication.getInt(APP_PREFERENCES_FILTER_DURATION_MIN, durationRangeBar.getAbsoluteMinValue());
        int durationMaxValue = Activity_Main.preferencesApplication.getInt(APP_PREFERENCES_FILTER_DURATION_MAX, durationRangeBar.getAbsoluteMaxValue());
        int yearMinValue = Activity_Main.preferencesApplication.getInt(APP_PREFERENCES_FILTER_YEAR_MIN, yearRangeBar.getAbsoluteMinValue());
        int yearMaxValue = Activity_Main.preferencesApplication.getInt(APP_PREFERENCES_FILTER_YEAR_MAX, yearRangeBar.getAbsoluteMaxValue());

        // подставим загруженные данные в фильтры

        // имя
        if (loadingName.length() > 0) {
            nameEditText.setText(loadingName);
        }


        // жанры
        if (selectedGenresList == null) {
            selectedGenresList = new ArrayList<>();
        }
        if (loadingGenres != null) {
            // Labels follow the stored set's iteration order, which can differ from the pick
            // order, and duplicates are already gone because applyFilters saves a HashSet.
            selectedGenresList.addAll(loadingGenres);
        }

        if (selectedGenresList.size() > 0) {
            selectTypeGenreButton.setVisibility(View.VISIBLE);
            selectGenreButton.setText("");

            for (String selectedGenre : selectedGenresList) {
                if (selectGenreButton.getText().length() > 0) {
                    selectGenreButton.setText(selectGenreButton.getText() + ", " + selectedGenre);
                } else {
                    selectGenreButton.setText(selectedGenre);
                }
            }
        } else {
            selectTypeGenreButton.setVisibility(View.GONE);
            selectGenreButton.setText(getString(R.string.settings_text_3));
        }

        // страны
        if (selectedCountriesList == null) {
            selectedCountriesList = new ArrayList<>();
        }
        if (loadingCountries != null) {
            selectedCountriesList.addAll(loadingCountries);
        }

        if (selectedCountriesList.size() > 0) {
            selectTypeCountryButton.setVisibility(View.VISIBLE);
            selectCountryButton.setText("");

            for (String selectedCountry : selectedCountriesList) {
                if (selectCountryButton.getText().length() > 0) {
                    selectCountryButton.setText(selectCountryButton.getText() + ", " + selectedCountry);
                } else {
                    selectCountryButton.setText(selectedCountry);
                }
            }
        } else {
            selectTypeCountryButton.setVisibility(View.GONE);
            selectCountryButton.setText(getString(R.string.settings_text_3));
        }

        // слайдер длительности
        if (durationMinValue != 0) {
            durationRangeBar.setSelectedMinValue(durationMinValue);
        }
        if (durationMaxValue != 0) {
            durationRangeBar.setSelectedMaxValue(durationMaxValue);
        }

        // слайдер года
        if (yearMinValue != 0) {
            yearRangeBar.setSelectedMinValue(yearMinValue);
        }
        if (yearMaxValue != 0) {
            yearRangeBar.setSelectedMaxValue(yearMaxValue);
        }

        // Runs after the fields are loaded so all three labels show the stored state; false keeps
        // both flags unchanged.
        getAndUpdateMediaType();                    // медиа, выводим название
        selectGenreTypeSearch(false);               // способ поиска по жанрам
        selectCountryTypeSearch(false);             // способ поиска по странам
    }

    @SuppressLint("SetTextI18n")
    private int getAndUpdateMediaType() {
        // The returned index is what the media dialog checks; an unknown stored string yields 0
        // and leaves the label untouched.
        switch (selectedMediaType) {
            case "":
                selectMediaButton.setText("Все медиа");
                return 0;
            case "movie":
                selectMediaButton.setText("Фильмы");
                return 1;
            case "serial":
                selectMediaButton.setText("Сериалы");
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Used with true by the button to flip the flag and with false during loading to relabel only.
     */
    private void selectGenreTypeSearch(boolean toggle) {
        if (toggle) {
            genresSearchSeparately = !genresSearchSeparately;
        }

        if (genresSearchSeparately) {
            selectTypeGenreButton.setText(getString(R.string.settings_type_search_separately));
        } else {
            selectTypeGenreButton.setText(getString(R.string.settings_type_search_together));
        }
    }

    /**
     * Country counterpart of selectGenreTypeSearch with the same true/false meaning.
     */
    private void selectCountryTypeSearch(boolean toggle) {
        if (toggle) {
            countriesSearchSeparately = !countriesSearchSeparately;
        }

        if (countriesSearchSeparately) {
            selectTypeCountryButton.setText(getString(R.string.settings_type_search_separately));
        } else {
            selectTypeCountryButton.setText(getString(R.string.settings_type_search_together));
        }
    }

    private void applyFilters() {
        // Appending "" turns the Editable into a String for storage.
        Activity_Main.editPreferencesApplication.putString(APP_PREFERENCES_FILTER_NAME, nameEditText.getText() + "");
        Activity_Main.editPreferencesApplication.putString(APP_PREFERENCES_FILTER_MEDIA_TYPE, selectedMediaType);

        // Preferences store sets, so the lists are copied into HashSets and lose order and
        // duplicates.
        Activity_Main.editPreferencesApplication.putStringSet(APP_PREFERENCES_FILTER_GENRES, new HashSet<>(selectedGenresList));
        Activity_Main.editPreferencesApplication.putBoolean(APP_PREFERENCES_FILTER_GENRES_SEARCH, genresSearchSeparately);

        Activity_Main.editPreferencesApplication.putStringSet(APP_PREFERENCES_FILTER_COUNTRIES, new HashSet<>(selectedCountriesList));
        Activity_Main.editPreferencesApplication.putBoolean(APP_PREFERENCES_FILTER_COUNTRIES_SEARCH, countriesSearchSeparately);

        // Slider values are saved even if untouched, so the next load restores them as nonzero
        // bounds.
        Activity_Main.editPreferencesApplication.putInt(APP_PREFERENCES_FILTER_DURATION_MIN, durationRangeBar.getSelectedMinValue());
        Activity_Main.editPreferencesApplication.putInt(APP_PREFERENCES_FILTER_DURATION_MAX, durationRangeBar.getSelectedMaxValue());

        Activity_Main.editPreferencesApplication.putInt(APP_PREFERENCES_FILTER_YEAR_MIN, yearRangeBar.getSelectedMinValue());
        Activity_Main.editPreferencesApplication.putInt(APP_PREFERENCES_FILTER_YEAR_MAX, yearRangeBar.getSelectedMaxValue());

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the values are in place before the query runs.
        Activity_Main.editPreferencesApplication.apply();

        ArrayList<_modelMovieData> newArrayMovies = Class_DataBaseOperations.getFilteredMovies(50);
        // With no results the screen stays open and shows a toast; the filter values are already
        // saved but the success flag is not rewritten.
        if (newArrayMovies.size() <= 0) {
            Toast.makeText(_context, "По запросу фильмов не найдено!", Toast.LENGTH_SHORT).show();
        } else {
            Activity_Main.editPreferencesApplication.putString(APP_PREFERENCES_FILTER_SUCCESS, "success");
            Activity_Main.editPreferencesApplication.apply();

            // The found list is passed through the static field of Activity_Main rather than
            // through an intent.
            Activity_Main._arrayFilterMovies = newArrayMovies;
            // An ad is shown only if one finished loading; either way the screen closes right
            // after.
            showBlockADS();
            finish();
        }
    }

    // ============================================================================= //

    // работа с блочными рекламными объявлениями

    private void loadBlockADS() {
        // With ads disabled no loader is built, mInterstitialAd stays null and showBlockADS shows
        // nothing.
        if (Class_Universal.enabledADS(Activity_Filter.this)) {
            mInterstitialAdLoader = new InterstitialAdLoader(this);
            mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The loaded ad is kept for showBlockADS; a failed load is ignored, leaving
                    // the field null.
                    Activity_Filter.this.mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                }
            });

            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {
        if (mInterstitialAdLoader != null) {
            // The ad unit is identified by the string resource close_activity_filters.
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(getString(R.string.close_activity_filters)).build();
            mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    private void showBlockADS() {
        // The ads-enabled check is repeated at show time, and a null ad means loading had not
        // finished or failed.
        if (Class_Universal.enabledADS(Activity_Filter.this)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                    @Override
                    public void onAdShown() {
                    }

                    @Override
                    public void onAdDismissed() {
                        // After dismissal the shown ad is dropped and a new one is requested
                        // through the loader.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.setAdEventListener(null);
                            mInterstitialAd = null;
                        }

                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShow(@NonNull AdError adError) {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdImpression(@Nullable ImpressionData impressionData) {
                    }
                });
                mInterstitialAd.show(Activity_Filter.this);
            }
        }
    }

    private void destroyInterstitialAd() {
        // Detaches the event listener before releasing the ad so no callback refers back to this
        // activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdEventListener(null);
            mInterstitialAd = null;
        }
    }
}
