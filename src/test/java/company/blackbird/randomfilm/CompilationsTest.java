/*
 * Opens section 2 as a returning user and checks the compilations list. It must have six rows: the
 * first is the daily movie, whose Kinopoisk id is the stored evening_movie_id, and each of the
 * others holds at least three movies. Refresh must build a new static list. A poster must open the
 * card pager at its position, and both close and Back must lead back to the list.
 */
package company.blackbird.randomfilm;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Fragments.Fragment_2_Compilations;
import company.blackbird.randomfilm.Models._modelMovieCompilation;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class CompilationsTest extends AppDriver {

    @Test
    public void compilationsShowTheEveningMovieAndFiveRandomOnesAndOpenTheirCards() {
        returningUser();
        startApp();
        tapSection(R.id.menu_item_2);
        assertTrue(section() instanceof Fragment_2_Compilations);
        assertTrue(main.findViewById(R.id.menu_item_2).isSelected());

        ListView list = main.findViewById(R.id.listCompilations);
        // Kept from before the refresh, so assertNotSame can tell that refresh made a new list
        // rather than editing this one.
        ArrayList<_modelMovieCompilation> compilations = Activity_Main._arrayMoviesCompilation;
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(prefs.getString("evening_movie_id", null), compilations.get(0).get_arrayMovies().get(0).getKinopoiskID());
        View evening = list.getChildAt(0);
        assertEquals("Ежедневный случайный фильм", ((TextView) evening.findViewById(R.id.compilation_title)).getText().toString());
        assertEquals(compilations.get(0).get_arrayMovies().get(0).getMovieName(), ((TextView) evening.findViewById(R.id.once_movie_name)).getText().toString());
        for (int i = 1; i < 6; i++) {
            assertTrue(compilations.get(i).get_arrayMovies().size() >= 3);
        }
        TextView secondTitle = list.getChildAt(1).findViewById(R.id.compilation_title);
        // Either prefix is accepted, because the five lower compilations are picked at random.
        assertTrue(secondTitle.getText().toString().startsWith("Фильм") || secondTitle.getText().toString().startsWith("Подборка"));

        tap(main.findViewById(R.id.refresh));
        assertNotSame(compilations, Activity_Main._arrayMoviesCompilation);
        assertEquals(6, list.getAdapter().getCount());

        // A poster opens the card pager at that movie; close and Back return to the list.
        RecyclerView posters = list.getChildAt(1).findViewById(R.id.compilation_movies);
        // Child 1 of the poster row is its second poster, so the pager opens at item 1 and holds
        // that compilation's movies.
        tap(posters.getChildAt(1));
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        assertTrue(pager.isShown());
        assertFalse(main.findViewById(R.id.view_compilations).isShown());
        assertEquals(Activity_Main._arrayMoviesCompilation.get(1).get_arrayMovies().size(), pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        tap(main.findViewById(R.id.close));
        assertTrue(main.findViewById(R.id.view_compilations).isShown());

        // After reopening at poster 0, Back closes the card pager without finishing the activity.
        // From the list, two more presses finish it.
        tap(posters.getChildAt(0));
        back();
        assertTrue(main.findViewById(R.id.view_compilations).isShown());
        assertFalse(main.isFinishing());
        back();
        back();
        assertTrue(main.isFinishing());
    }
}
