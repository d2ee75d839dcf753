/*
 * Immutable record of one movie, set once in the constructor and read through getters; apart from
 * the int id, every value, including year and duration, is a plain string. The poster address is
 * not stored but built on demand from kinopoisk_id by getMoviePoster.
 */
package company.blackbird.randomfilm.Models;

/** *******************************************************************
 *                            МОДЕЛЬ | ДАННЫЕ О ФИЛЬМЕ             *
 *********************************************************************/
public class _modelMovieData {
    private final int id;
    private final String kinopoisk_id;
    private final String title_ru, genre, year, country, description;
    private final String duration;
    private final String type;

    /**
     * The argument order differs from the field order: duration comes right after title_ru and
     * before genre. Swapping these string arguments still compiles but mislabels the data.
     */
    public _modelMovieData(int id, String kinopoisk_id, String title_ru,
                           String duration, String genre, String year, String country,
                           String type, String description) {
        this.id = id;
        this.kinopoisk_id = kinopoisk_id;
        this.title_ru = title_ru;
        this.duration = duration;
        this.genre = genre;
        this.year = year;
        this.country = country;
        this.type = type;
        this.description = description;
    }

    public int getMovieID() { return id; }
    public String getKinopoiskID() { return kinopoisk_id; }

    public String getMovieName() { return title_ru; }
    public String getMovieGenre() { return genre; }
    public String getMovieYear() { return year; }
    public String getMovieCountry() { return country; }
    public String getMovieDescription() { return description; }
    public String getMovieDuration() { return duration; }
    public String getMovieType() { return type; }

    public String getMoviePoster() {
        // Joins a fixed image path, kinopoisk_id and ".jpg", so a null id turns into the text
        // "null" inside the address.
        return "https://st.kp.yandex.net/images/film_big/" + kinopoisk_id + ".jpg";
    }
}
