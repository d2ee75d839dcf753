/*
 * Pages through a list of movies, one item per movie, and fills each item with text details, genre
 * tags, duration, a poster and two ratings fetched over the network. Each bind calls setMovieData,
 * then the poster, video-player and button setup, all on the same movie. setMovieData redraws the
 * favorite and viewed icons, starts a background rating fetch, rebuilds the genre tags and sets
 * the duration. Favorite and viewed state is never cached in the holder; every check, add and
 * delete goes to Class_ReadWrite with the string form of getMovieID(), and each toggle redraws the
 * icons from storage. The remaining buttons open a Kinopoisk page, an IMDb search or a Google
 * search in a browser, or pass the movie to Class_Universal.replyMovie.
 */
package company.blackbird.randomfilm.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import company.blackbird.randomfilm.Classes.Class_ReadWrite;
import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.Fragments.Fragment_4_Settings;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class _adapterRandomMovies extends RecyclerView.Adapter<_adapterRandomMovies.ViewHolder>
{
    /**
     * Adapter positions index straight into this list, so getItemCount and onBindViewHolder depend
     * on it not changing under them.
     */
    public ArrayList<_modelMovieData> movieList;
    public Context _context;
    public ViewPager2 _parentViewPager;


    public _adapterRandomMovies(Context context, ArrayList<_modelMovieData> _movieList, ViewPager2 _viewPager2)
    {
        _parentViewPager = _viewPager2;
        _context = context;

        this.movieList = _movieList;
    }

    @Override
    public _adapterRandomMovies.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_random_movie, parent, false);
        return new _adapterRandomMovies.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(_adapterRandomMovies.ViewHolder holder, int position)
    {
        // setMovieData runs first. It also starts the rating fetch, so the old fetch of a recycled
        // holder is cancelled before anything else is drawn.
        holder.setMovieData(this.movieList.get(position));
        holder.setPosterImage(this.movieList.get(position));
        holder.setVideoPlayer(this.movieList.get(position));
        holder.setButtons(this.movieList.get(position));
    }

    @Override
    public int getItemCount()
    {
        return movieList.size();
    }

    public void setVideoPlayer(int position)
    {
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView nameItem;
        private final TextView yearItem;
        private final TextView descriptionItem;
        private final ImageView posterMiniItem;
        private final ImageView posterItem;
        private final ProgressBar loadPosterProgress;
        private final ImageButton favoriteButton;
        private final ImageButton viewButton;
        private final ImageButton googleButton;
        private final ImageButton replyButton;

        private final TextView durationItem;
        private final TextView kinopoiskRatingItem;
        private final TextView imdbRatingItem;
        private final TextView countryItem;
        public final LinearLayout genresLayoutItem;
        public final LinearLayout informationPanelItem;
        /**
         * The rating fetch started by the last bind. It is kept so that a rebind can cancel it
         * before starting a new one.
         */
        private getMovieRatingAsync ratingTask;

        public ViewHolder(View itemView)
        {
            super(itemView);
            nameItem = itemView.findViewById(R.id.item_name);
            yearItem = itemView.findViewById(R.id.item_year);
            descriptionItem = itemView.findViewById(R.id.item_description);

            posterMiniItem = itemView.findViewById(R.id.item_poster_mini);
            posterItem = itemView.findViewById(R.id.item_poster);

            loadPosterProgress = itemView.findViewById(R.id.progress_load_poster);

            favoriteButton = itemView.findViewById(R.id.favorite_button);
            viewButton = itemView.findViewById(R.id.view_button);

            googleButton = itemView.findViewById(R.id.google_button);
            replyButton = itemView.findViewById(R.id.reply_button);

            durationItem = itemView.findViewById(R.id.item_duration);
            kinopoiskRatingItem = itemView.findViewById(R.id.item_kinopoisk_rating);
            imdbRatingItem = itemView.findViewById(R.id.item_imdb_rating);
            countryItem = itemView.findViewById(R.id.item_country);

            genresLayoutItem = itemView.findViewById(R.id.genres_layout);
            informationPanelItem = itemView.findViewById(R.id.information_panel);
        }

        public void setMovieData(_modelMovieData movieData)
        {

            nameItem.setText(movieData.getMovieName());
            yearItem.setText(movieData.getMovieYear());
            countryItem.setText(movieData.getMovieCountry());

            descriptionItem.setMaxLines(3);
            // Trimming makes a description of only whitespace count as empty, so it gets a fixed
            // placeholder text instead. getMovieDescription() must not return null here.
            if(movieData.getMovieDescription().trim().length() > 0)
            {
                descriptionItem.setText(movieData.getMovieDescription());
            }
            else
            {
                descriptionItem.setText("Описание отсутствует");
            }


            updateButtonImages(movieData);

            getMovieRating(movieData);

            getMovieGenres(movieData);

            getMovieDuration(movieData);

            // Read on every bind, so a recycled holder that was expanded by a tap returns to the
            // setting's default. When the setting is on, this replaces the three-line limit set
            // above with no limit.
            boolean fullDescription = Fragment_4_Settings.getFullDescriptionCheck();

            if(fullDescription)
                descriptionItem.setMaxLines(Integer.MAX_VALUE);
            else
                descriptionItem.setMaxLines(3);


        }

        public void setPosterImage(_modelMovieData movieData)
        {
            // The progress view goes to the helper along with the target image, so it can be shown
            // or hidden around the load.
            Class_Universal.loadImageByPicasso(_context, movieData.getMoviePoster(), posterItem, loadPosterProgress);
        }

        public void setVideoPlayer(_modelMovieData movieData)
        {
        }

        public void setButtons(_modelMovieData movieData)
        {
            // Listeners are set again on every bind and capture this bind's movieData, so a
            // recycled holder acts on its new movie. The tap toggles between exactly 3 lines and
            // unlimited; any other line count collapses to 3.
            descriptionItem.setOnClickListener(v ->
            {
                if(descriptionItem.getMaxLines() == 3)
                    descriptionItem.setMaxLines(Integer.MAX_VALUE);
                else
                    descriptionItem.setMaxLines(3);


            });

            favoriteButton.setOnClickListener(v ->
            {

                // The choice between add and delete uses the stored state at tap time, not the
                // icon. A repeated tap therefore always flips what is stored.
                if(!getFavoriteStatus(movieData))
                {
                    addFavoriteMovie(movieData);
                }
                else
                {
                    deleteFavoriteMovie(movieData);
                }
                // Feedback and the scale animation run the same way after an add or a delete.
                favoriteButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Animation animation = AnimationUtils.loadAnimation(_context, R.anim.scale);
                favoriteButton.startAnimation(animation);

            });

            viewButton.setOnClickListener(v ->
            {
                if(!getViewStatus(movieData))
                {
                    addViewMovie(movieData);
                }
                else
                {
                    deleteViewMovie(movieData);
                }

                viewButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Animation animation = AnimationUtils.loadAnimation(_context, R.anim.scale);
                viewButton.startAnimation(animation);
            });

            kinopoiskRatingItem.setOnClickListener(v ->
            {
                // Any Throwable is swallowed. If no app can open the link, the user gets only the
                // feedback and animation, which ran before startActivity.
                try
                {
                    kinopoiskRatingItem.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    Animation animation = AnimationUtils.loadAnimation(_context, R.anim.scale);
                    kinopoiskRatingItem.startAnimation(animation);

                    // The Kinopoisk ID is placed into the path as it is, without encoding.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.kinopoisk.ru/film/" + movieData.getKinopoiskID() + "/"));
                    _context.startActivity(browserIntent);

                }
                catch (Throwable ex)
                {
                }

            });

            imdbRatingItem.setOnClickListener(v ->
            {
                try
                {
                    imdbRatingItem.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    Animation animation = AnimationUtils.loadAnimation(_context, R.anim.scale);
                    imdbRatingItem.startAnimation(animation);

                    // Uri.encode turns spaces and other reserved characters in the name into
                    // escapes, so the whole name arrives as one query value.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.imdb.com/find/?q=" + Uri.encode(movieData.getMovieName())));
                    _context.startActivity(browserIntent);

                }
                catch (Throwable ex)
                {
                }


            });

            googleButton.setOnClickListener(v ->
            {
                try
                {
                    googleButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    Animation animation = AnimationUtils.loadAnimation(_context, R.anim.scale);
                    googleButton.startAnimation(animation);

                    // The fixed prefix and the name are encoded together, so the prefix becomes
                    // part of the search query.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.ru/search?q=" + Uri.encode("Фильм: " + movieData.getMovieName())));
                    _context.startActivity(browserIntent);

                }
                catch (Throwable ex)
                {
                }


            });

            replyButton.setOnClickListener(v ->
            {
                // Unlike the three link buttons, this handler has no try/catch, so an exception
                // from replyMovie is not caught here.
                replyButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Animation animation = AnimationUtils.loadAnimation(_context, R.anim.scale);
                replyButton.startAnimation(animation);

                Class_Universal.replyMovie(_context, movieData);


            });

        }

        public void addFavoriteMovie(_modelMovieData movieData)
        {
            // Add, delete and search for favorites all use the same flag pair and the string form
            // of getMovieID(); they have to match for lookups to find the entry. The redraw reads
            // storage again, so the icon shows the stored state rather than the tap.
            Class_ReadWrite.AddFilms(_context, true, false, String.valueOf(movieData.getMovieID()));

            updateButtonImages(movieData);
        }
        public void addViewMovie(_modelMovieData movieData)
        {
            Class_ReadWrite.AddFilms(_context, false, true, String.valueOf(movieData.getMovieID()));

            updateButtonImages(movieData);
        }


        public void deleteFavoriteMovie(_modelMovieData movieData)
        {
            Class_ReadWrite.DeleteFilms(_context, true, false, String.valueOf(movieData.getMovieID()));

            updateButtonImages(movieData);
        }

        public void deleteViewMovie(_modelMovieData movieData)
        {
            Class_ReadWrite.DeleteFilms(_context, false, true, String.valueOf(movieData.getMovieID()));

            updateButtonImages(movieData);
        }

        public boolean getFavoriteStatus(_modelMovieData movieData)
        {
            // The flag pair (true, false) selects favorites; getViewStatus uses (false, true) for
            // viewed. Each call is a separate storage lookup.
            return Class_ReadWrite.SearchFilms(_context, true, false, String.valueOf(movieData.getMovieID()));
        }
        public boolean getViewStatus(_modelMovieData movieData)
        {
            return Class_ReadWrite.SearchFilms(_context, false, true, String.valueOf(movieData.getMovieID()));
        }

        public void updateButtonImages(_modelMovieData movieData)
        {
            // Each branch makes its own storage lookup, so the icons show what is stored right
            // now.
            if(!getFavoriteStatus(movieData))
            {
                favoriteButton.setImageResource(R.drawable.ic_favorite_1);
            }
            else
            {
                favoriteButton.setImageResource(R.drawable.ic_favorite_2);
            }

            if(!getViewStatus(movieData))
            {
                viewButton.setImageResource(R.drawable.ic_viewed);
            }
            else
            {
                viewButton.setImageResource(R.drawable.ic_viewed_2);
            }
        }

        public void getMovieGenres(_modelMovieData movieData)
        {
            // A genre string with no commas gives one tag. An empty string gives a single element
            // "", which shows as a lone "#" tag.
            String[] genres = movieData.getMovieGenre().split(",");

            LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the gaps between tags are not scaled for screen density.
            tagLayoutParams.setMargins(0, 5, 10, 5);

            LinearLayout linearGenre = null;

            int allCharCount = 0;

            // Clears the tag rows of the previous movie before a recycled holder builds new ones.
            genresLayoutItem.removeAllViews();

            for (String value : genres)
            {
                // The first row is created lazily for the first tag. If that first tag is itself
                // 35 characters or longer, the branch below starts a second row and this one stays
                // empty.
                if(linearGenre == null)
                {
                    linearGenre = new LinearLayout(_context);
                    linearGenre.setOrientation(LinearLayout.HORIZONTAL);

                    genresLayoutItem.addView(linearGenre);
                }

                TextView tv = new TextView(_context);
                tv.setText("#" + value.trim());
                tv.setTextSize(12);
                tv.setLayoutParams(tagLayoutParams);

                // Start a new row of genre tags once the current row would reach 35 characters
                if(tv.getText().length() + allCharCount >= 35)
                {
                    // The count includes the "#" but not the margins. Example with "drama, comedy,
                    // thriller, crime, family": 6, then 13, then 22, then 28; "#family" has 7
                    // characters, and 7 + 28 = 35 ≥ 35, so it starts a new row and the count
                    // restarts at 7.
                    allCharCount = tv.getText().length();

                    linearGenre = new LinearLayout(_context);

                    linearGenre.setOrientation(LinearLayout.HORIZONTAL);
                    genresLayoutItem.addView(linearGenre);

                    linearGenre.addView(tv);

                }
                else
                {
                    allCharCount += tv.getText().length();
                    linearGenre.addView(tv);
                }

            }
        }

        @SuppressLint("SetTextI18n")
        public void getMovieRating(_modelMovieData movieData)
        {
            // A recycled holder drops the fetch for its previous movie, so that one can't overwrite
            // the labels of this one.
            if(ratingTask != null) ratingTask.cancel(false);
            // An AsyncTask can run only once, so each bind needs a new instance.
            ratingTask = new getMovieRatingAsync();
            // The Kinopoisk ID arrives in doInBackground as args[0].
            ratingTask.execute(movieData.getKinopoiskID());
        }

        @SuppressLint("SetTextI18n")
        public void getMovieDuration(_modelMovieData movieData)
        {
            // Trimming hides a duration that is only whitespace. Otherwise " мин" is appended to
            // the raw value.
            if(movieData.getMovieDuration().trim().length() > 0)
            {
                durationItem.setText(movieData.getMovieDuration() + " мин");
                durationItem.setVisibility(View.VISIBLE);

            }
            else
            {
                durationItem.setVisibility(View.GONE);
            }
        }


        public class getMovieRatingAsync extends AsyncTask<String, Void, Void>
        {

            /**
             * A placeholder shown in both labels while the fetch runs. It stays in kp or imdb when
             * that tag is missing, but then the label is hidden in onPostExecute.
             */
            String kp = "\ud83c\udf0f";
            String imdb = "\ud83c\udf0f";

            /**
             * Both default to false. Each is set only when its tag name appears in the response,
             * and onPostExecute hides the label of any rating whose flag is still false.
             */
            boolean kinopoiskExist;
            boolean imdbExist;

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();

                // Both labels are made visible again because a previous movie's onPostExecute may
                // have hidden them in this recycled holder.
                kinopoiskRatingItem.setVisibility(View.VISIBLE);
                imdbRatingItem.setVisibility(View.VISIBLE);
                kinopoiskRatingItem.setText("Кинопоиск: " + kp);
                imdbRatingItem.setText("IMDb: " + imdb);

            }

            @Override
            protected Void doInBackground(final String... args)
            {
                BufferedReader in = null;
                try
                {
                    String result = "";
                    // One XML document per Kinopoisk ID, fetched and read into a single string.
                    String url = "https://rating.kinopoisk.ru/" + args[0] + ".xml";

                    URL u = new URL(url);

                    URLConnection c = u.openConnection();

                    in = new BufferedReader(new InputStreamReader(c.getInputStream()));

                    String inputLine;
                    while ((inputLine = in.readLine()) != null)
                        result = result + inputLine;

                    // Take the text between the tag's '>' and the next '<'
                    if (result.contains("kp_rating"))
                    {
                        kinopoiskExist = true;
                        // Example: from '<kp_rating num_vote="10">7.123</kp_rating>' the substring
                        // begins at the tag name, the text between the first '>' and the next '<'
                        // is "7.123", and formatting then gives "7.1".
                        kp = result.substring(result.indexOf("kp_rating"));
                        kp = kp.substring(kp.indexOf(">") + 1, kp.indexOf("<"));

                        try
                        {
                            // String.format uses the default locale, so the decimal separator may
                            // be a comma. If the text is not a number, it is kept as it is.
                            kp = String.format("%.1f", Double.valueOf(kp));
                        } catch (Exception ex)
                        {

                        }
                    }

                    if (result.contains("imdb_rating"))
                    {
                        imdbExist = true;
                        imdb = result.substring(result.indexOf("imdb_rating"));
                        imdb = imdb.substring(imdb.indexOf(">") + 1, imdb.indexOf("<"));

                        try
                        {
                            imdb = String.format("%.1f", Double.valueOf(imdb));
                        } catch (Exception ex)
                        {

                        }
                    }


                    // Closes the reader when the read succeeds. The catch below handles closing on
                    // failure.
                    in.close();
                } catch (Exception ex)
                {
                    // Both ratings become "N/A" on any failure. A label still shows "N/A" if its
                    // Exist flag was set before the failure, for example when a tag was found but
                    // the text around it could not be cut; otherwise the label is hidden.
                    Log.i("Error load rating", ex.toString());
                    kp = "N/A";
                    imdb = "N/A";
                    // The reader, and the connection's stream under it, is closed on a failure too.
                    try
                    {
                        if(in != null) in.close();
                    } catch (Exception closeEx)
                    {
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid)
            {
                super.onPostExecute(aVoid);

                // Runs on the main thread. A task cancelled through cancel(false) gets onCancelled
                // instead of this method, so it never writes to the labels.
                kinopoiskRatingItem.setText("Кинопоиск: " + kp);
                imdbRatingItem.setText("IMDb: " + imdb);

                // A rating is hidden when its tag was absent or it is zero, formatted as above.
                if(!kinopoiskExist || kp.trim().equals(String.format("%.1f", 0.0))) kinopoiskRatingItem.setVisibility(View.GONE);
                if(!imdbExist || imdb.trim().equals(String.format("%.1f", 0.0))) imdbRatingItem.setVisibility(View.GONE);

            }
        }
    }
}
