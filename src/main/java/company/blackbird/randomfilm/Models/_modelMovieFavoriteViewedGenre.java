package company.blackbird.randomfilm.Models;

import java.util.Comparator;

/** *******************************************************************
 *          МОДЕЛЬ | ЖАНР ИЗБРАННЫХ И ПРОСМОТРЕННЫХ ФИЛЬМОВ          *
 *********************************************************************/
public class _modelMovieFavoriteViewedGenre {
    private final String genre;
    /**
     * How many times the genre occurs in the favourite and viewed lists together.
     */
    private final int count;

    public _modelMovieFavoriteViewedGenre(String genre, int count) {
        this.genre = genre;
        this.count = count;
    }

    public String getGenre() { return genre; }

    // Сортировка по количеству жанра, по возрастанию
    public static Comparator<_modelMovieFavoriteViewedGenre> _compareByCountGenres =
            (first, second) -> Integer.compare(first.count, second.count);
}
