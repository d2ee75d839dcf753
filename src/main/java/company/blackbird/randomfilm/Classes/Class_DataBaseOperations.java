package company.blackbird.randomfilm.Classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.util.Log;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Fragments.Fragment_4_Settings;
import company.blackbird.randomfilm.Models._modelMovieCompilation;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.Models._modelMovieFavoriteViewedGenre;
import company.blackbird.randomfilm.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Методы работы с базой фильмов, используемые в различных частях приложения.
 * Данный класс инкапсулирует в себе заполнение массива фильмов, заполнение массивов жанров, стран и типов,
 * поиск и фильтрацию фильмов, формирование подборок, рекомендованных фильмов и вечернего фильма.
 * _arrayMovies(Context) - заполнение основного массива фильмов
 * getRandomMovie(ArrayList) - используется для выбора рандомного фильма
 * getRecommendedMovies(Context, int) - используется для получения рекомендуемых фильмов
 */

public class Class_DataBaseOperations {

    public static ArrayList<String> mediaTypeList = new ArrayList<>();
    public static ArrayList<String> genreList = new ArrayList<>();
    public static ArrayList<String> countryList = new ArrayList<>();

    /**
     *
     * @param context Context
     * @return Возвращаем массив с фильмами из базы данных
     */
    public static ArrayList<_modelMovieData> _arrayMovies(Context context) {

        //Создаем массив для заполнения фильмами из базы данных
        ArrayList<_modelMovieData> arrayMovies = new ArrayList<>();
        //Считываем XML файл с базой фильмов
        XmlResourceParser parser = context.getResources().getXml(R.xml.movie_list);

        // The current event is checked before next() is called, so the first event is inspected
        // too. The loop ends only at END_DOCUMENT or through an exception.
        try {
            while (true) {

                //Если тег в базе данных с фильмами существует, то заносим данные фильмов в массив фильмов
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("ITM")) {
                    _modelMovieData modelMovieData = null;

                    int movieYear;
                    // A missing YEA makes parseInt throw, and catching Throwable covers that case
                    // as well as non-numeric text. Either way the year becomes 0 and the item is
                    // skipped. For example, YEA="1999" is kept and YEA="abc" is dropped.
                    try {
                        movieYear = Integer.parseInt(parser.getAttributeValue(null, "YEA"));
                    } catch (Throwable t) {
                        movieYear = 0;
                    }

                    //Добавляем только фильмы с корректным годом выпуска
                    if (movieYear != 0) {
                        //Заполняем массив данными из XML файла
                        modelMovieData = new _modelMovieData(Integer.parseInt(parser.getAttributeValue(null, "ID")),
                                parser.getAttributeValue(null, "KID"),
                                parser.getAttributeValue(null, "TIT"),
                                parser.getAttributeValue(null, "DUR"),
                                parser.getAttributeValue(null, "GEN"),
                                parser.getAttributeValue(null, "YEA"),
                                parser.getAttributeValue(null, "COU"),
                                parser.getAttributeValue(null, "TYP"),
                                parser.getAttributeValue(null, "DES"));
                        // Only items with a year reach the lists. ID must be an integer here,
                        // because a NumberFormatException is not among the exceptions caught
                        // below.
                        arrayMovies.add(modelMovieData);
                        addCountryFromDB(modelMovieData);
                        addGenreFromDB(modelMovieData);
                        addTypeMediaFromDB(modelMovieData);
                    }
                }

                //Если конец документа, выходим из цикла добавления фильмов
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    Log.i("MovieDatabase", "Обнаружено " + arrayMovies.size() + " заполненных объектов");
                    break;
                }
                //Переходим к следующему тегу в массиве
                parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        // The resource parser is released after a full read and after a parse error alike.
        parser.close();
        //Очищаем массивы жанров, стран и типов от дубликатов
        clearFromDuplicatesArrays();

        return arrayMovies;
    }



    /**
     * Adds the trimmed type and skips blank values. Duplicates are allowed at this point and are
     * removed by clearFromDuplicatesArrays.
     */
    public static void addTypeMediaFromDB(_modelMovieData modelMovieData) {

        if (modelMovieData.getMovieType().trim().length() > 0) {
            mediaTypeList.add(modelMovieData.getMovieType().trim());
        }
    }


    /**
     * Splits the comma-separated genre string. For example, "Drama, Comedy," gives "Drama" and
     * "Comedy", and the empty piece is dropped.
     */
    public static void addGenreFromDB(_modelMovieData modelMovieData) {

        String[] arrGenre = modelMovieData.getMovieGenre().split(",");

        for (String genre : arrGenre) {
            if (genre.trim().length() > 0) {
                genreList.add(genre.trim());
            }
        }
    }


    /**
     * Same splitting rule as for genres: comma-separated, trimmed, blank pieces dropped.
     */
    public static void addCountryFromDB(_modelMovieData modelMovieData){
        String[] arrCountry = modelMovieData.getMovieCountry().split(",");

        for (String country : arrCountry) {
            if (country.trim().length() > 0) {
                countryList.add(country.trim());
            }
        }
    }

    /**
     * Очищаем массив от дубликатов и сортируем
     */
    public static void clearFromDuplicatesArrays(){
        // HashSet removes exact duplicates, which are case-sensitive and already trimmed, but it
        // loses order. Sorting restores natural String order, and getArrayCompilation relies on
        // this order because it stores list positions.
        Set set = new HashSet<>(countryList);
        countryList.clear();
        countryList.addAll(set);
        Collections.sort(countryList);

        set = new HashSet<>(genreList);
        genreList.clear();
        genreList.addAll(set);
        Collections.sort(genreList);

        set = new HashSet<>(mediaTypeList);
        mediaTypeList.clear();
        mediaTypeList.addAll(set);
        Collections.sort(mediaTypeList);
    }

    /**
     * Добавляет рандомные фильмы к ранее добавленными в массив рекомендованных фильмов
     * Не добавляет просмотренные или фаворитные фильмы, если их показ запрещен в настройках
     * @param context Context
     * @param countMovies int
     */

    public static void addRandomMoviesToArray(Context context, ArrayList<_modelMovieData> arrayMovies, int countMovies){

        // Both lists are read once per call. contains() below depends on how _modelMovieData
        // defines equals.
        ArrayList<_modelMovieData> arrayFavoriteMovies = Class_ReadWrite.getArrayFavoriteViewedMovies(context, true, false);
        ArrayList<_modelMovieData> arrayViewedMovies = Class_ReadWrite.getArrayFavoriteViewedMovies(context, false, true);


        // Each pass picks an index with replacement and does not retry a rejected pick. The result
        // can therefore gain fewer than countMovies movies, or the same movie twice.
        // _arrayAllMovies must not be empty, since nextInt(0) throws.
        for (int i = 0; i < countMovies; i++) {
            int randomValueMovies = new Random().nextInt(Activity_Main._arrayAllMovies.size());

            // Equivalent to: the setting allows favorites, or the movie is not a favorite. The
            // same rule applies to viewed movies on the next line.
            boolean allowFavoriteMovies = (Fragment_4_Settings.getViewFavoriteCheck()) || (!Fragment_4_Settings.getViewFavoriteCheck() && !arrayFavoriteMovies.contains(Activity_Main._arrayAllMovies.get(randomValueMovies)));
            boolean allowViewedMovies = (Fragment_4_Settings.getViewViewedCheck()) || (!Fragment_4_Settings.getViewViewedCheck() && !arrayViewedMovies.contains(Activity_Main._arrayAllMovies.get(randomValueMovies)));

            //Если разрешено показывать фаворитные фильмы, то условие истинно, если нет, то фаворитный фильм из массива добавлен не будет
            if (allowFavoriteMovies && allowViewedMovies){
                arrayMovies.add(Activity_Main._arrayAllMovies.get(randomValueMovies));
            }
        }
    }


    /**
     * Each non-empty criterion is tested on its own and adds the movie when it matches. Callers in
     * this class pass one criterion at a time. Matching is a case-insensitive substring test, so
     * the genre "drama" also matches "melodrama".
     */
    public static ArrayList<_modelMovieData> searchMoviesArray(String nameMovie, String yearMovie, String genreMovie, String countryMovie, String typeMovie, String durationMovie, int maxCountMovies, boolean allowRandom) {
        ArrayList<_modelMovieData> searchedMovies = new ArrayList<>();
        ArrayList<_modelMovieData> allMovies = Activity_Main._arrayAllMovies;
        // allMovies is the same object as Activity_Main._arrayAllMovies, so shuffling reorders the
        // shared list in place.
        if (allowRandom){
            Collections.shuffle(allMovies);
        }

        for (_modelMovieData movieData : allMovies) {
            if (nameMovie.trim().length() > 0) {
                if (movieData.getMovieName().toLowerCase().contains(nameMovie.trim().toLowerCase())) {
                    searchedMovies.add(movieData);
                }
            }
            if (yearMovie.trim().length() > 0) {
                if (movieData.getMovieYear().toLowerCase().contains(yearMovie.trim().toLowerCase())) {
                    searchedMovies.add(movieData);
                }
            }
            if (genreMovie.trim().length() > 0) {
                if (movieData.getMovieGenre().toLowerCase().contains(genreMovie.trim().toLowerCase())) {
                    searchedMovies.add(movieData);
                }
            }
            if (countryMovie.trim().length() > 0) {
                if (movieData.getMovieCountry().toLowerCase().contains(countryMovie.trim().toLowerCase())) {
                    searchedMovies.add(movieData);
                }
            }
            if (typeMovie.trim().length() > 0) {
                if (movieData.getMovieType().toLowerCase().contains(typeMovie.trim().toLowerCase())) {
                    searchedMovies.add(movieData);
                }
            }
            if (durationMovie.trim().length() > 0) {
                //Длительность фильма в минутах сравнивается с переданным значением в часах
                if (movieData.getMovieDuration().length() > 0){
                    // The hours value must be an integer string. For example, "2" keeps movies of
                    // up to 120 minutes. A non-empty movie duration must be numeric.
                    if (Integer.parseInt(movieData.getMovieDuration()) <= Integer.parseInt(durationMovie)*60) {
                        searchedMovies.add(movieData);
                    }
                }

            }

            //Если массив уже заполнен, прекращаем поиск
            if (searchedMovies.size() >= maxCountMovies) {
                break;
            }
        }
        return searchedMovies;
    }

    /**
     * Builds countCompilations compilations. Each one draws a random parameter until a search
     * returns at least three movies, and that loop has no other exit. A (type, value) pair already
     * used by an earlier compilation is redrawn.
     */
    public static ArrayList<_modelMovieCompilation> getArrayCompilation(int countCompilations, int countMovies) {
        ArrayList<_modelMovieCompilation> arrayCompilations = new ArrayList<>();
        ArrayList<_modelMovieData> movies;

        for (int i = 0; i < countCompilations; i++) {
            movies = new ArrayList<>();
            int typeCompilation = -1;
            int valueCompilation = -1;

            while (movies.size() < 3){
                //Задаем тип параметра
                typeCompilation = new Random().nextInt(5);
                // A continue inside this switch applies to the enclosing while loop, so a repeated
                // pair immediately draws a new type and value.
                switch (typeCompilation) {
                    //Год выпуска
                    case 0: {
                        // The year is matched as a substring of the movie's year string.
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        int startYear = 1900;
                        //Задаем год выпуска

                        valueCompilation = Class_Universal.randomIntIntRange(startYear, currentYear);
                        boolean yearChecked = true;

                        for (_modelMovieCompilation movieCompilation : arrayCompilations) {
                            if (movieCompilation.get_typeCompilation() == typeCompilation && movieCompilation.get_valueCompilation() == valueCompilation) {
                                yearChecked = false;
                            }
                        }

                        if (!yearChecked) {
                            continue;
                        }
                        movies = searchMoviesArray("", String.valueOf(valueCompilation), "", "", "", "", countMovies, true);
                        break;
                    }
                    //Длительность
                    case 1: {
                        // The value is in hours and is passed to searchMoviesArray as a maximum
                        // duration.
                        valueCompilation = Class_Universal.randomIntIntRange(1, 3);
                        //Проходимся по массиву подборок и проверяем, контролируем то, чтобы параметры не повторялись
                        boolean durationChecked = true;
                        for (_modelMovieCompilation movieCompilation : arrayCompilations) {
                            if (movieCompilation.get_typeCompilation() == typeCompilation && movieCompilation.get_valueCompilation() == valueCompilation) {
                                durationChecked = false;
                            }
                        }
                        if (!durationChecked) {
                            continue;
                        }
                        movies = searchMoviesArray("", "", "", "", "", String.valueOf(valueCompilation), countMovies, true);
                        break;
                    }
                    //Страна
                    case 2: {
                        // For country, type and genre, valueCompilation is a position in the
                        // sorted list, not the name. The list must be filled first, because
                        // nextInt(0) throws.
                        valueCompilation = new Random().nextInt(countryList.size());
                        //Проходимся по массиву подборок и проверяем, контролируем то, чтобы параметры не повторялись
                        boolean countryChecked = true;
                        for (_modelMovieCompilation movieCompilation : arrayCompilations) {
                            if (movieCompilation.get_typeCompilation() == typeCompilation && movieCompilation.get_valueCompilation() == valueCompilation) {
                                countryChecked = false;
                            }
                        }
                        if (!countryChecked) {
                            continue;
                        }
                        movies = searchMoviesArray("", "", "", countryList.get(valueCompilation), "", "", countMovies, true);
                        break;
                    }
                    //Тип медиа
                    case 3: {
                        valueCompilation = new Random().nextInt(mediaTypeList.size());
                        //Проходимся по массиву подборок и проверяем, контролируем то, чтобы параметры не повторялись
                        boolean mediaTypeChecked = true;
                        for (_modelMovieCompilation movieCompilation : arrayCompilations) {
                            if (movieCompilation.get_typeCompilation() == typeCompilation && movieCompilation.get_valueCompilation() == valueCompilation) {
                                mediaTypeChecked = false;
                            }
                        }
                        if (!mediaTypeChecked) {
                            continue;
                        }
                        movies = searchMoviesArray("", "", "", "", mediaTypeList.get(valueCompilation), "", countMovies, true);
                        break;
                    }
                    //Жанр
                    case 4: {
                        valueCompilation = new Random().nextInt(genreList.size());
                        boolean genreChecked = true;
                        //Проходимся по массиву подборок и проверяем, контролируем то, чтобы параметры не повторялись
                        for (_modelMovieCompilation movieCompilation : arrayCompilations) {
                            if (movieCompilation.get_typeCompilation() == typeCompilation && movieCompilation.get_valueCompilation() == valueCompilation) {
                                genreChecked = false;
                            }
                        }
                        if (!genreChecked) {
                            continue;
                        }
                        movies = searchMoviesArray("", "", genreList.get(valueCompilation), "", "", "", countMovies, true);
                        break;
                    }
                    default:{
                        Log.e("Compilation ERROR", "Число за рамками обработки: "+typeCompilation);
                        break;
                    }
                }
            }

            // Type and value come from the last attempt, which is the one that produced at least
            // three movies.
            _modelMovieCompilation compilation = new _modelMovieCompilation(typeCompilation, valueCompilation, movies);
            arrayCompilations.add(compilation);
        }
        return arrayCompilations;
    }

    /**
     * Формирует и возвращает массив рекомендованных фильмов на основе просмотренных и фаворитных
     * @param context Context
     * @param countMovies int
     * @return ArrayList<_modelMovieData>
     */
    public static ArrayList<_modelMovieData> getRecommendedMovies(Context context, int countMovies) {
        // Genres from viewed and favorite movies are pooled. A movie in both lists counts twice,
        // and an empty genre string counts as one blank genre.
        ArrayList<_modelMovieData> arrayMovies = new ArrayList<>();
        ArrayList<String> arrayGenres = new ArrayList<>();

        ArrayList<_modelMovieData> arrayFavoriteMovies = Class_ReadWrite.getArrayFavoriteViewedMovies(context, true, false);
        ArrayList<_modelMovieData> arrayViewedMovies = Class_ReadWrite.getArrayFavoriteViewedMovies(context, false, true);

        for (_modelMovieData movieData : arrayViewedMovies) {
            String[] genres = movieData.getMovieGenre().split(",");
            for (String genre : genres) {
                arrayGenres.add(genre.trim());
            }
        }

        for (_modelMovieData movieData : arrayFavoriteMovies){
            String[] genres = movieData.getMovieGenre().split(",");
            for (String genre : genres) {
                arrayGenres.add(genre.trim());
            }
        }

        HashSet<String> genreSet = new HashSet<>(arrayGenres);
        ArrayList<_modelMovieFavoriteViewedGenre> arrayFavoriteViewedGenres = new ArrayList<>();

        for (String genre : genreSet) {
            // Each distinct genre is paired with its number of occurrences. Ties keep HashSet
            // order, which is unspecified.
            arrayFavoriteViewedGenres.add(new _modelMovieFavoriteViewedGenre(genre, Collections.frequency(arrayGenres, genre)));
        }

        Collections.sort(arrayFavoriteViewedGenres, _modelMovieFavoriteViewedGenre._compareByCountGenres);
        Collections.reverse(arrayFavoriteViewedGenres);

        if (arrayFavoriteViewedGenres.size() > 0) {

            // Takes up to three genres in order, with shrinking quotas. For example,
            // countMovies=10 gives 10, 6 and 3, so the total can exceed countMovies. A blank genre
            // adds nothing because searchMoviesArray ignores empty criteria.
            for (int i = 0; i < 3; i++) {
                if (arrayFavoriteViewedGenres.size() > i) {
                    arrayMovies.addAll(searchMoviesArray("", "", arrayFavoriteViewedGenres.get(i).getGenre(),
                            "", "", "", countMovies * (3 - i) / 3, true));
                }
            }
        }

        // Mixes the per-genre blocks so that the first genre does not fill the top of the list.
        Collections.shuffle(arrayMovies);

        return arrayMovies;
    }


    /**
     * Формирует главный массив фильтрованных фильмов
     * @param countFilteredMovies - количество фильтруемых фильмов
     * @return Заполненный массив всех фильмов, отфильтрованных по критериям
     */
    public static ArrayList<_modelMovieData> getFilteredMovies(int countFilteredMovies) {

        //Считываем фильтрованные значения
        String nameMovieFilter = Activity_Main.preferencesApplication.getString("filter_name", "");
        // Year and duration bounds default to 0, so an unset maximum rejects every movie with a
        // positive year or duration. Duration is compared in the stored units, with no hours
        // conversion as in searchMoviesArray.
        String mediaTypeFilter = Activity_Main.preferencesApplication.getString("filter_media_type","");
        // null means no genre restriction in the "all" branch. With filter_genres_search true, the
        // set must be stored, because that branch iterates it directly. The same rule applies to
        // countries.
        Set<String> genreFilteredSet = Activity_Main.preferencesApplication.getStringSet("filter_genres", null);
        boolean genreSearchSome = Activity_Main.preferencesApplication.getBoolean("filter_genres_search", false);
        Set<String> countrySet = Activity_Main.preferencesApplication.getStringSet("filter_countries", null);
        boolean countrySearchSome = Activity_Main.preferencesApplication.getBoolean("filter_countries_search", false);
        int minDurationFilter = Activity_Main.preferencesApplication.getInt("filter_duration_min", 0);
        int maxDurationFilter = Activity_Main.preferencesApplication.getInt("filter_duration_max", 0);
        int minYearFilter = Activity_Main.preferencesApplication.getInt("filter_year_min", 0);
        int maxYearFilter = Activity_Main.preferencesApplication.getInt("filter_year_max", 0);

        //Инициализируем создание чистого массива с фильмами
        ArrayList<_modelMovieData> filteredArray = new ArrayList<>();
        ArrayList<_modelMovieData> allMovies = Activity_Main._arrayAllMovies;
        // Shuffles Activity_Main._arrayAllMovies itself, because allMovies is the same reference.
        Collections.shuffle(allMovies);

        //Саздаем переменную успешности поиска
        boolean resultSearch;

        //Перебираем массив с фильмами
        for (_modelMovieData movieData : allMovies) {
            //Если год выпуска и длительность фильма попадают в диапазоны фильтра
            if (movieData.getMovieYear().length() > 0 && movieData.getMovieDuration().length() > 0 &&
                    Integer.parseInt(movieData.getMovieYear()) >= minYearFilter && Integer.parseInt(movieData.getMovieYear()) <= maxYearFilter &&
                    Integer.parseInt(movieData.getMovieDuration()) >= minDurationFilter && Integer.parseInt(movieData.getMovieDuration()) <= maxDurationFilter){

                //Если введенное в фильтр значение и значение в массиве пустое или совпадает со значением в массиве, возвращаем true
                boolean resultSearchName, resultSearchMediaType, resultSearchGenre, resultSearchCountry;

                //Сравниваем фильтрованное значение с искомым или проверяем, пустое ли оно
                resultSearchName = (nameMovieFilter.trim().length() > 0 && !movieData.getMovieName().toLowerCase().contains(nameMovieFilter.toLowerCase().trim())) ? false : true;
                // Unlike the name filter, media type, genre and country use case-sensitive
                // substring tests. An empty set gives false in "any" mode and true in "all" mode.
                resultSearchMediaType = (mediaTypeFilter.length() > 0 && !movieData.getMovieType().contains(mediaTypeFilter)) ? false : true;

                //Ищем по любым выбранным жанрам
                if (genreSearchSome){
                    resultSearchGenre = false;

                    for (String genreText : genreFilteredSet){
                        if (movieData.getMovieGenre().contains(genreText)) {
                            resultSearchGenre = true;
                            break;
                        }
                    }
                }
                //Ищем по всем выбранным жанрам
                else{
                    resultSearchGenre = true;

                    if (genreFilteredSet != null) {
                        for (String genreText : genreFilteredSet) {
                            if (!movieData.getMovieGenre().contains(genreText)) {
                                resultSearchGenre = false;
                                break;
                            }
                        }
                    }
                }

                //Ищем по любым выбранным странам
                if (countrySearchSome){
                    resultSearchCountry = false;

                    for (String countryText : countrySet){
                        if (movieData.getMovieCountry().contains(countryText)) {
                            resultSearchCountry = true;
                            break;
                        }
                    }
                }
                //Ищем по всем выбранным странам
                else{
                    resultSearchCountry = true;

                    if (countrySet != null) {
                        for (String countryText : countrySet) {
                            if (!movieData.getMovieCountry().contains(countryText)) {
                                resultSearchCountry = false;
                                break;
                            }
                        }
                    }
                }

                //Если все из вышеперечисленных зачений выёдет успешным, то добавляем найденное значение в чистый массив
                resultSearch = (resultSearchName && resultSearchMediaType && resultSearchGenre && resultSearchCountry);
                if (resultSearch){
                    filteredArray.add(movieData);
                }
            }
            // Checked for every movie, not only for those inside the year and duration range.
            if (filteredArray.size() >= countFilteredMovies){
                break;
            }
        }

        //Если найден результат, но при этом количество в массиве не достигает до 15 в минимум, добавляем к нему следующий массив
        if (filteredArray.size() > 0){
            // Doubles the list by appending its own contents until it holds at least 15 entries.
            // For example, 3 results become 6, then 12, then 24 entries of the same objects. An
            // empty result stays empty.
            if (filteredArray.size() < 15){
                while (filteredArray.size() < 15){
                    filteredArray.addAll(filteredArray);
                }
            }
        }

        return filteredArray;
    }


    /**
     * Находит фильм в массиве всех фильмов по переданному параметру ID и возвращает его
     * @param ID String
     * @param movies массив, в котором ищется фильм
     * @return _modelMovieData
     */
    public static _modelMovieData getMovieByID(String ID, ArrayList<_modelMovieData> movies) {
        if (movies != null) {
            for (_modelMovieData _movieData : movies) {
                if (ID.equals(_movieData.getKinopoiskID())) {
                    return _movieData;
                }
            }
        }
        return null;
    }

    /**
     * Выбирает и возвраащет из заполненного массива рандомно фильм
     * @param _arrayAllMoviesFilter - массив только полностью отфильтрованных фильмов
     * @return _modelMovieData
     */
    public static _modelMovieData getRandomMovie(ArrayList<_modelMovieData> _arrayAllMoviesFilter) {
        // The list must not be empty, because nextInt(0) throws IllegalArgumentException.
        return _arrayAllMoviesFilter.get(new Random().nextInt(_arrayAllMoviesFilter.size()));
    }


    /**
     * Обеспечивает получение вечернего фильма и сохранение его в настройках приложения
     * @param context Context
     * @return _modelMovieData
     */
    public static _modelMovieData getEveningMovie(Context context, ArrayList<_modelMovieData> _arrayAllMoviesFilter) {
        //Получаем дефолтовые настройки приложения
        SharedPreferences preferencesApplication = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPreferencesApplication = preferencesApplication.edit();

        //Объект форматирования и даты
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        //Получаем сохраненный ID фильма и дату его сохранения
        String eveningMovieID = preferencesApplication.getString("evening_movie_id", "");
        String eveningMovieDate = preferencesApplication.getString("evening_movie_date", "");

        //Обрабатываем полученную дату (или не дату)
        Date date = null;
        try {
            date = format.parse(eveningMovieDate);
        } catch (ParseException e) {
            Log.e("Error parse", e.toString());
        }

        //Дата существует
        if (date != null) {
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            Calendar currentCalendar = Calendar.getInstance();

            //Сохраненная дата меньше, чем текущая, значит, берем из массива новый рандомный фильм
            if (dateCalendar.get(Calendar.YEAR) < currentCalendar.get(Calendar.YEAR)
                    || (dateCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                    && dateCalendar.get(Calendar.DAY_OF_YEAR) < currentCalendar.get(Calendar.DAY_OF_YEAR))) {
                //Задаем значения настроек
                _modelMovieData eveningMovie = getRandomMovie(_arrayAllMoviesFilter);
                editPreferencesApplication.putString("evening_movie_id", eveningMovie.getKinopoiskID());
                editPreferencesApplication.putString("evening_movie_date", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
                editPreferencesApplication.apply();

                return eveningMovie;

                //Сохраненная дата равна дате текущей, т.е. на сегодня это именно этот фильм и возвращаем его...
            } else if (dateCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                    && dateCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
                // Looked up in the list passed in, which the receiver loads itself when Activity_Main
                // has not run. Can return null if the stored KID is no longer in that list.
                return Class_DataBaseOperations.getMovieByID(eveningMovieID, _arrayAllMoviesFilter);
            }

            //Если полученная из настроек дата null, то задаем новые настройки с новым фильмом :)
        } else {
            _modelMovieData eveningMovie = getRandomMovie(_arrayAllMoviesFilter);
            editPreferencesApplication.putString("evening_movie_id", eveningMovie.getKinopoiskID());
            editPreferencesApplication.putString("evening_movie_date", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
            editPreferencesApplication.apply();

            return eveningMovie;
        }
        return null;
    }
}
