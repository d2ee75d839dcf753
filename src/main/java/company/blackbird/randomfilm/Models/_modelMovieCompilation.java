/*
 * Immutable holder for a compilation of movies: two ints describing its type and value plus the
 * list of movies, all fixed in the constructor and exposed only through getters.
 */
package company.blackbird.randomfilm.Models;

import java.util.ArrayList;

/** *******************************************************************
 *                     МОДЕЛЬ | ПОДБОРКА ФИЛЬМОВ                   *
 *********************************************************************/
public class _modelMovieCompilation {
    private final ArrayList<_modelMovieData> _arrayMovies;
    private final int _typeCompilation;
    private final int _valueCompilation;

    public _modelMovieCompilation(int typeCompilation, int valueCompilation,
                                  ArrayList<_modelMovieData> arrayMovies) {
        this._typeCompilation = typeCompilation;
        this._valueCompilation = valueCompilation;
        // The list is kept by reference, not copied, so changes made to it by the caller or
        // through get_arrayMovies are seen by every holder of this object.
        this._arrayMovies = arrayMovies;
    }

    public int get_typeCompilation() { return _typeCompilation; }
    public int get_valueCompilation() { return _valueCompilation; }
    public ArrayList<_modelMovieData> get_arrayMovies() { return _arrayMovies; }
}
