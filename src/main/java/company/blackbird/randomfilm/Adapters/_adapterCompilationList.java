/*
 * Fills a list with one row per movie compilation. Each row gets a title built from the
 * compilation's type code and value, plus a horizontal strip of posters driven by
 * _adapterMovieList at double poster size. A compilation holding exactly one movie also shows a
 * panel with that movie's name, year, genre and description. The adapter is the strip's click
 * listener: tapping a poster hides the compilation layout, shows the movie layout and fills the
 * ViewPager2 with that compilation's movies, opened at the tapped one.
 */
package company.blackbird.randomfilm.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import company.blackbird.randomfilm.Classes.Class_DataBaseOperations;
import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.Models._modelMovieCompilation;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.R;

import java.util.ArrayList;

public class _adapterCompilationList extends BaseAdapter
		implements _adapterMovieList.OnMovieListener{
	
	private final LayoutInflater layoutInflater;
	private final Context _context;
	private final ArrayList<_modelMovieCompilation> compilationList;
	private final RelativeLayout viewCompilationLayout, viewMovieLayout;
	private final ViewPager2 viewPager2;
	
	/**
	 * The two layouts and the pager belong to the caller; the adapter only toggles their
	 * visibility and replaces the pager's adapter.
	 */
	public _adapterCompilationList(Context context, ArrayList<_modelMovieCompilation> compilationList, RelativeLayout viewCompilationLayout,
	                               RelativeLayout viewMovieLayout, ViewPager2 viewPager2) {
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this._context = context;
		this.compilationList = compilationList;
		this.viewCompilationLayout = viewCompilationLayout;
		this.viewMovieLayout = viewMovieLayout;
		this.viewPager2 = viewPager2;
	}
	
	@Override
	public int getCount() {
		return compilationList.size();
	}
	
	@Override
	public _modelMovieCompilation getItem(int i) {
		return compilationList.get(i);
	}
	
	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids shift whenever the list changes.
		return i;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		
		// New rows inflate the layout and keep their views in a ViewHolder stored as the tag;
		// recycled rows reuse that holder, so every view below must be reset for the new item.
		if (view == null) {
			viewHolder = new ViewHolder();
			
			view = layoutInflater.inflate(R.layout.item_compilation, viewGroup, false);
			viewHolder.textCompilation = view.findViewById(R.id.compilation_title);
			viewHolder.moviesCompilation = view.findViewById(R.id.compilation_movies);
			viewHolder.oncePanel = view.findViewById(R.id.once_movie_panel);
			viewHolder.onceName = view.findViewById(R.id.once_movie_name);
			viewHolder.onceYearGenre = view.findViewById(R.id.once_movie_year_genre);
			viewHolder.onceDescription = view.findViewById(R.id.once_movie_description);
			
			view.setTag(viewHolder);
			
		} else viewHolder = (ViewHolder) view.getTag();
		
		_modelMovieCompilation modelCompilation = getItem(i);
		String compilation = "";
		// Both branches set the panel visibility, the centering rule and the texts, because a
		// recycled row may still carry the other branch's state. An empty compilation takes the
		// else branch, so get(0) is reached only when there is exactly one movie.
		if (modelCompilation.get_arrayMovies().size() == 1){
			viewHolder.oncePanel.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.moviesCompilation.getLayoutParams();
			// With the detail panel visible, the strip is no longer centered in the row.
			params.removeRule(RelativeLayout.CENTER_IN_PARENT);
			viewHolder.moviesCompilation.setLayoutParams(params);
			
			viewHolder.onceName.setText(modelCompilation.get_arrayMovies().get(0).getMovieName());
			viewHolder.onceYearGenre.setText(modelCompilation.get_arrayMovies().get(0).getMovieYear() + " | " + Class_Universal.Capitalize(modelCompilation.get_arrayMovies().get(0).getMovieGenre()));
			viewHolder.onceDescription.setText(modelCompilation.get_arrayMovies().get(0).getMovieDescription());
		} else {
			viewHolder.oncePanel.setVisibility(View.GONE);
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.moviesCompilation.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			viewHolder.moviesCompilation.setLayoutParams(params);
			
			viewHolder.onceName.setText("");
			viewHolder.onceYearGenre.setText("");
			viewHolder.onceDescription.setText("");
		}
		
		// The type code picks the title: 0 is a release year (value 2010 gives "Фильмы выпущенные
		// в 2010 году"), 1 is a duration limit in hours, and 2, 3 and 4 look the value up in the
		// country, media type and genre lists. -1 is the daily movie, and any other code is logged
		// while the title stays empty.
		switch (modelCompilation.get_typeCompilation()){
			case 0:
				compilation = "Фильмы выпущенные в " + modelCompilation.get_valueCompilation() + " году";
				break;
			case 1:
				compilation = "Фильмы продолжительностью менее " + modelCompilation.get_valueCompilation() + " часа";
				break;
			case 2:
				compilation = "Фильмы выпущенные страной «" + Class_Universal.Capitalize(Class_DataBaseOperations.countryList.get(modelCompilation.get_valueCompilation())) + "»";
				break;
			case 3:
				// An unrecognised media type still gets a generic title rather than none.
				switch (Class_DataBaseOperations.mediaTypeList.get(modelCompilation.get_valueCompilation())){
					case "serial":
						compilation = "Подборка случайных сериалов";
						break;
					case "movie":
						compilation = "Подборка случайных фильмов";
						break;
					default:
						compilation = "Подборка случайного медиа";
						break;
				}
				break;
			case 4:
				compilation = "Фильмы с меткой жанра «" + Class_Universal.Capitalize(Class_DataBaseOperations.genreList.get(modelCompilation.get_valueCompilation())) + "»";
				break;
			case -1:
				compilation = "Ежедневный случайный фильм";
				break;
			default:
				Log.e("Compilation ERROR", "Число за рамками обработки: " + modelCompilation.get_typeCompilation());
				break;
		}
		
		viewHolder.textCompilation.setText(compilation);
		
		viewHolder.moviesCompilation.setHasFixedSize(false);
		
		// A new layout manager and adapter are made on every bind, so a recycled row never shows
		// the previous compilation's posters.
		LinearLayoutManager layoutManager = new LinearLayoutManager(_context);
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		viewHolder.moviesCompilation.setLayoutManager(layoutManager);
		
		// Size factor 2 doubles the base poster size used by _adapterMovieList.
		_adapterMovieList adapterMovieList = new _adapterMovieList(_context, modelCompilation.get_arrayMovies(), this , 2);
		viewHolder.moviesCompilation.setAdapter(adapterMovieList);
		
		return view;
	}
	
	@Override
	public void onMovieClick(ArrayList<_modelMovieData> movies_model, int position) {
		// The pager gets a new adapter on each tap. It is set before setCurrentItem so that the
		// tapped position exists, and false jumps there without a scroll animation.
		_adapterRandomMovies adapterRandomMovies = new _adapterRandomMovies(_context, movies_model, viewPager2);
		viewPager2.setAdapter(adapterRandomMovies);
		viewCompilationLayout.setVisibility(View.GONE);
		viewMovieLayout.setVisibility(View.VISIBLE);
		viewPager2.setCurrentItem(position, false);
	}
	
	private static class ViewHolder {
		private TextView textCompilation;
		private RecyclerView moviesCompilation;
		private RelativeLayout oncePanel;
		private TextView onceName,onceYearGenre,onceDescription;
	}
	
}
