/*
 * Shows a two-page pager of the user's movies: page 0 lists favorites and page 1 lists viewed
 * movies, each as a five-column grid built by _adapterMovieList, or an empty page when its list is
 * empty. The constructor copies its arguments into static fields, so the static nested ViewHolder
 * can reach them. Constructing another adapter replaces them for every holder. Tapping a grid item
 * sends control to onMovieClick. It puts a _adapterRandomMovies over the tapped list into the
 * shared ViewPager2, swaps the profile layout for the movie layout, and jumps to the tapped movie.
 */
package company.blackbird.randomfilm.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.R;

import java.util.ArrayList;

public class _adapterProfileFragments extends RecyclerView.Adapter<_adapterProfileFragments.ViewHolder>
{
    /**
     * Static, so all instances and all holders share one set. The values passed to the most recent
     * constructor call are the ones onBindViewHolder and onMovieClick use.
     */
    private static ArrayList<_modelMovieData> _listFavoriteMovies;
    private static ArrayList<_modelMovieData> _listViewedMovies;
    private static Context _context;
    private static ViewPager2 _viewPager2;
    public static RelativeLayout _viewProfileLayout;
    public static RelativeLayout _viewMovieLayout;

    public _adapterProfileFragments(Context ctx,
                                    RelativeLayout viewProfileLayout,
                                    RelativeLayout viewMovieLayout,
                                    ViewPager2 viewPager2,
                                    ArrayList<_modelMovieData> listFavoriteMovies,
                                    ArrayList<_modelMovieData> listViewedMovies)
    {
        _context = ctx;
        _viewProfileLayout = viewProfileLayout;
        _viewMovieLayout = viewMovieLayout;
        _viewPager2 = viewPager2;
        _listFavoriteMovies = listFavoriteMovies;
        _listViewedMovies = listViewedMovies;
    }

    @Override
    public _adapterProfileFragments.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View _view = LayoutInflater.from(_context).inflate(R.layout.item_profile, parent, false);
        return new _adapterProfileFragments.ViewHolder(_view);
    }


    @Override
    public void onBindViewHolder(_adapterProfileFragments.ViewHolder holder, int position)
    {
        // getItemCount fixes the range to 0 and 1. Any other position would match no case and
        // leave the holder unbound.
        switch (position)
        {
            case 0:
                holder.loadMovies(_context, _listFavoriteMovies);
                break;
            case 1:
                holder.loadMovies(_context, _listViewedMovies);
                break;
        }
    }

    public static void refreshMovies()
    {
    }
    @Override
    public int getItemCount()
    {
        // Always two pages, favorites then viewed, whatever the list sizes. An empty list still
        // gets its page and shows the empty view.
        return 2;
    }


    /**
     * Being a static class, it has no link to an adapter instance. It reaches the context, pager
     * and layouts only through the static fields set by the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements _adapterMovieList.OnMovieListener
    {

        public RecyclerView _movies_profile;
        public LinearLayout _empty_page;

        public ViewHolder(View itemView)
        {
            super(itemView);

            _movies_profile = itemView.findViewById(R.id.movies_profile);
            _empty_page = itemView.findViewById(R.id.empty_page);
        }

        public void loadMovies(Context applicationContext, ArrayList<_modelMovieData> movieList)
        {

            // An empty list shows the empty page and drops a grid left from an earlier list; the
            // grid is set up just when there is something to show.
            if(movieList.size() > 0)
            {
                _empty_page.setVisibility(View.GONE);

                _movies_profile.setHasFixedSize(true);
                int columns = 5;
                GridLayoutManager layoutManager = new GridLayoutManager(applicationContext, columns); // GridLayoutManager(con,no. of columns)
                _movies_profile.setLayoutManager(layoutManager);

                // Passing this as the listener routes taps on grid items back to onMovieClick
                // below. A fresh adapter is built on every bind, so a rebound page shows its
                // current list.
                _adapterMovieList adapterMovieList = new _adapterMovieList(applicationContext, movieList, this, 1.0F);
                _movies_profile.setAdapter(adapterMovieList);
            }
            else
            {
                _empty_page.setVisibility(View.VISIBLE);
                _movies_profile.setAdapter(null);
            }

        }

        @Override
        public void onMovieClick(ArrayList<_modelMovieData> movieList, int position)
        {
            // The pager's adapter is replaced with one over the list that was tapped. Its
            // positions therefore line up with the grid the user was looking at.
            _adapterRandomMovies adapterRandomMovies = new _adapterRandomMovies(_adapterProfileFragments._context, movieList, _adapterProfileFragments._viewPager2);
            _adapterProfileFragments._viewPager2.setAdapter(adapterRandomMovies);
            _adapterProfileFragments._viewProfileLayout.setVisibility(View.GONE);
            _adapterProfileFragments._viewMovieLayout.setVisibility(View.VISIBLE);

            // Called after setAdapter so the position exists in the new adapter. Passing false
            // jumps straight to the page without a smooth-scroll animation.
            _adapterProfileFragments._viewPager2.setCurrentItem(position, false);
        }
    }
}
