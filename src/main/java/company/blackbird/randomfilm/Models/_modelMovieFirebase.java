/*
 * Mutable bean for a movie entry stored in Firebase, holding five string fields with one getter
 * and one setter each. The full constructor fills every field, while the single-argument one sets
 * only film_id and leaves the rest null. The empty constructor together with the setters lets
 * Firebase build the object when reading data back.
 */
package company.blackbird.randomfilm.Models;

/** *******************************************************************
 *                                 МОДЕЛЬ | FIREBASE                 *
 *********************************************************************/
public class _modelMovieFirebase {
    private String film_id;
    private String film_name;
    private String film_genre;
    private String film_year;
    private String film_poster;

    public _modelMovieFirebase(String film_id, String film_name,
                               String film_genre, String film_year, String film_poster) {
        this.film_id = film_id;
        this.film_name = film_name;
        this.film_genre = film_genre;
        this.film_year = film_year;
        this.film_poster = film_poster;
    }
    /**
     * Objects built this way return null from all four getters other than getFilm_id until their
     * setters are called.
     */
    public _modelMovieFirebase(String film_id) {
        this.film_id = film_id;
    }

    // ОБЯЗАТЕЛЬНЫЙ КОНСТРУКТОР ПУСТОЙ
    public _modelMovieFirebase() { }

    public String getFilm_id() {
        return film_id;
    }

    public void setFilm_id(String film_id) {
        this.film_id = film_id;
    }

    public String getFilm_name() {
        return film_name;
    }

    public void setFilm_name(String film_name) {
        this.film_name = film_name;
    }

    public String getFilm_genre() {
        return film_genre;
    }

    public void setFilm_genre(String film_genre) {
        this.film_genre = film_genre;
    }

    public String getFilm_year() {
        return film_year;
    }

    public void setFilm_year(String film_year) {
        this.film_year = film_year;
    }

    public String getFilm_poster() {
        return film_poster;
    }

    public void setFilm_poster(String film_poster) {
        this.film_poster = film_poster;
    }
}
