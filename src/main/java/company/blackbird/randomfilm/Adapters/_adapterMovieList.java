/*
 * Shows a row of movie posters, each loaded through Class_Universal and sized from a base of 65 by
 * 85 dp scaled by a size factor, and passes a tap on to an OnMovieListener as the whole movie list
 * plus the tapped position.
 */
package company.blackbird.randomfilm.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.R;

import java.util.ArrayList;

public class _adapterMovieList extends RecyclerView.Adapter<_adapterMovieList.ViewHolder> {

	private int widthImage = 65;
	private int heightImage = 85;
	private OnMovieListener _onMovieListener;
	private ArrayList<_modelMovieData> _modelMoviesData;
	private Context _context;
	/**
	 * Multiplier for the 65 by 85 dp base; a value of zero or less is replaced by 1 at the first
	 * bind and stays replaced.
	 */
	private float _sizeImage;

	public interface OnMovieListener{
		void onMovieClick(ArrayList<_modelMovieData> movies_model, int position);
	}
	
	/**
	 * The holder is non-static so it can read the adapter's list when it is created; it keeps that
	 * reference for later clicks.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		
		public ImageView _imagePoster;
		public OnMovieListener onMovieListener;
		public ArrayList<_modelMovieData> data;
		
		public ViewHolder(View itemView, OnMovieListener onMovieListener){
			super(itemView);
			_imagePoster = itemView.findViewById(R.id.imagePoster);
			this.data = _modelMoviesData;
			this.onMovieListener = onMovieListener;
			itemView.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View view) {
			// getBindingAdapterPosition returns RecyclerView.NO_POSITION when the holder is no
			// longer bound, and that value is passed on unchanged.
			onMovieListener.onMovieClick(data, getBindingAdapterPosition());
		}
	}

	public _adapterMovieList(Context context, ArrayList<_modelMovieData> movies, OnMovieListener onMovieListener, float sizeImage) {
		this._onMovieListener = onMovieListener;
		this._modelMoviesData = movies;
		this._context = context;
		this._sizeImage = sizeImage;
	}

	@Override
	public int getItemCount() {
		return _modelMoviesData.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false);
		return new ViewHolder(groupView, _onMovieListener);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Class_Universal.loadImageByPicasso(_context, _modelMoviesData.get(position).getMoviePoster(), holder._imagePoster, null);
		
		if (_sizeImage <= 0) {
			_sizeImage = 1;
		}
		// Dp are turned into pixels with the screen density and truncated by the cast: at density
		// 2.0 and factor 2, 65 by 85 gives 260 by 340 px; at density 1.5 and factor 1, 97.5 by
		// 127.5 becomes 97 by 127.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (widthImage * _context.getResources().getDisplayMetrics().density * _sizeImage),
				(int) (heightImage * _context.getResources().getDisplayMetrics().density * _sizeImage));
		holder._imagePoster.setLayoutParams(layoutParams);
	}
	
	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}
}
