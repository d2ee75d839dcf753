/*
 * Hosts the app's single screen, with a bottom bar that swaps four section fragments into one
 * container. It publishes itself, its preferences and its sign-in objects through static fields so
 * that other classes can call back into it. onCreate loads the movie data, starts analytics and
 * ads, prepares the local list files and Google/Firebase sign-in, shows the intro on first launch
 * and opens section 1. When a Firebase user is signed in, the favorite and viewed lists are merged
 * both ways between local storage and the Users/<uid> node of the Realtime Database, and then the
 * visible section is reloaded. The static methods rely on onCreate having run first, since they
 * read the context, activity and auth fields it sets.
 */
package company.blackbird.randomfilm.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.mobile.ads.common.MobileAds;

import company.blackbird.randomfilm.Classes.Class_DataBaseOperations;
import company.blackbird.randomfilm.Classes.Class_Notifications;
import company.blackbird.randomfilm.Classes.Class_ReadWrite;
import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.Fragments.Fragment_1_RandomMovie;
import company.blackbird.randomfilm.Fragments.Fragment_2_Compilations;
import company.blackbird.randomfilm.Fragments.Fragment_3_Profile;
import company.blackbird.randomfilm.Fragments.Fragment_4_Settings;
import company.blackbird.randomfilm.Models._modelMovieCompilation;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.Models._modelMovieFirebase;
import company.blackbird.randomfilm.R;

import github.com.st235.lib_expandablebottombar.ExpandableBottomBar;

import java.util.ArrayList;

public class Activity_Main extends AppCompatActivity {
	
	/**
	 * _context and _activity point at the same running instance; the static helpers below use them
	 * for toasts, file access and callbacks bound to the activity.
	 */
	public static Context _context;
	public static Activity _activity;
	private static Activity_Main activity_main;
	
	/**
	 * Number 1 to 4 of the section last loaded by loadFragment; refreshSelectedFragment reads it
	 * to reload the same section.
	 */
	public static int selectedFragment;
	private static ExpandableBottomBar bottomBar;
	
	public static ArrayList<_modelMovieData> _arrayAllMovies;
	public static ArrayList<_modelMovieData> _arrayFeedMovies;
	public static ArrayList<_modelMovieData> _arrayRecommendMovies;
	public static ArrayList<_modelMovieData> _arrayFilterMovies;
	public static ArrayList<_modelMovieCompilation> _arrayMoviesCompilation;
	public static int _lastFeedPosition;
	public static int _lastRecommendPosition;
	public static int _lastFilterPosition;
	
	/**
	 * Set by initGoogleFirebase; firebaseUser is null while nobody is signed in, and the sync
	 * methods are started only when it is not.
	 */
	public static FirebaseAuth firebaseAuth;
	public static FirebaseUser firebaseUser;
	public static GoogleSignInClient googleSignInClient;
	public static SharedPreferences preferencesApplication;
	public static SharedPreferences.Editor editPreferencesApplication;
	
	public static int selectedViewPager = 1;
	
	/**
	 * Created only once a user is signed in, so fromFirebaseToLocal and fromLocalToFirebase may
	 * only run after that check.
	 */
	public static DatabaseReference rootFirebaseReference;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Preferences and their editor are set first because the intro check and the sign-in
		// callback both read or write through them.
		preferencesApplication = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editPreferencesApplication = preferencesApplication.edit();
		
		// These static references must be in place before initGoogleFirebase and loadFragment run,
		// as both reach the activity only through them.
		_context = this;
		_activity = this;
		activity_main = this;
		
		//Класс хранит и предоставляет данные фильмов
		_arrayAllMovies = Class_DataBaseOperations._arrayMovies(this);
		
		//Инициализация Yandex API
		initYandexAPI();
		
		//Создание уведомления через intent
		Class_Notifications.createIntentForNotification(this);
		
		//Туториал для ленты фильмов
		new Class_Universal().SwipeTutorial(this);
		
		//Просьба оценить приложение
		new Class_Universal().RateApp(this);
		
		//Создаем файлы для работы со списком фильмов
		Class_ReadWrite.CreateFiles(this);
		
		//Инициализация авторизации Google + Firebase
		initGoogleFirebase();
		
		//Запускаем обучение, если первый вход в приложение
		if (preferencesApplication.getBoolean("first_start", true)) {
			// The flag is written right after the intro is started, so the intro opens only once;
			// onCreate carries on below, so the main screen is built behind the intro.
			Intent intent = new Intent(Activity_Main.this, Activity_Intro.class);
			startActivity(intent);
			editPreferencesApplication.putBoolean("first_start", false);
			editPreferencesApplication.apply();
		}
		
		//Инициализация кнопок навигации по разделам приложения
		bottomBar = findViewById(R.id.bottom_bar);
		bottomBar.setOnItemSelectedListener((menuItemView, menuItem, aBoolean) -> {
			loadFragment(menuItem.getId());
			return null;
		});
		// Section 1 is shown on every creation, which also sets selectedFragment before any
		// refresh can read it.
		loadFragment(R.id.menu_item_1);
	}
	
	/**
	 * Maps a bottom-bar item id to a fresh fragment instance and records its section number; item
	 * 1 and any unknown id fall to the default branch and open section 1.
	 */
	private static void loadFragment(int menuItemId) {
		//Отрисовка фрагмента в FrameLayout
		Fragment fragment;
		switch (menuItemId){
			case R.id.menu_item_2:
				fragment = Fragment_2_Compilations.newInstance();
				selectedFragment = 2;
				break;
			case R.id.menu_item_3:
				fragment = Fragment_3_Profile.newInstance();
				selectedFragment = 3;
				break;
			case R.id.menu_item_4:
				fragment = Fragment_4_Settings.newInstance();
				selectedFragment = 4;
				break;
			default:
				fragment = Fragment_1_RandomMovie.newInstance();
				selectedFragment = 1;
				break;
		}
		replaceFragment(fragment);
	}
	
	/**
	 * The commit only schedules the transaction, and the fragment is attached afterwards. It may
	 * come from a cloud or sign-out callback after the activity was stopped, so a state loss is
	 * allowed: onCreate shows section 1 anyway. activity_main must already be set.
	 */
	public static void replaceFragment(Fragment fragment) {
		FragmentTransaction tr = activity_main.getSupportFragmentManager().beginTransaction();
		tr.replace(R.id.fl_content, fragment);
		tr.commitAllowingStateLoss();
	}
	
	public static void authorizationGoogleAccount(GoogleSignInAccount account) {
		// Uses the ID token requested in initGoogleFirebase; the completion listener is tied to
		// _activity, so it is removed if that activity stops before the task finishes.
		AuthCredential authCredential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
		firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(_activity, task -> {
			if (task.isSuccessful()) {
				//Получаем данные с личного аккаунта в аккаунт приложения
				editPreferencesApplication.putString("userName", account.getDisplayName());
				editPreferencesApplication.putString("userEmail", account.getEmail());
				// A missing photo URL is stored as the text "null", since String.valueOf turns a
				// null object into that string.
				editPreferencesApplication.putString("userPhoto", String.valueOf(account.getPhotoUrl()));
				editPreferencesApplication.apply();
				// Running the init again now finds the signed-in user and starts the two-way sync.
				initGoogleFirebase();
			} else {
				//Не удалось раскрыть данные Google аккаунта
				Toast.makeText(_context, _context.getText(R.string.error_sync), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	//Обновляет фрагмент, в котором сейчас находимся
	public static void refreshSelectedFragment(){
		// Any other value, such as 0 before the first load, reloads nothing.
		switch (selectedFragment){
			case 1:
				loadFragment(R.id.menu_item_1);
				break;
			case 2:
				loadFragment(R.id.menu_item_2);
				break;
			case 3:
				loadFragment(R.id.menu_item_3);
				break;
			case 4:
				loadFragment(R.id.menu_item_4);
				break;
		}
	}
	
	/**
	 * Reads Users/<uid> once and adds every cloud favorite and viewed id that is missing locally;
	 * ids already present are skipped, so repeated runs add no duplicates. Needs firebaseUser and
	 * rootFirebaseReference to be set.
	 */
	public static void fromFirebaseToLocal(){
		//Получаем данные по фильмам из аккаунта
		rootFirebaseReference.child("Users")
				.child(firebaseUser.getUid())
				.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(@NonNull DataSnapshot snapshot) {
						ArrayList<String> favs = new ArrayList<>();
						ArrayList<String> views = new ArrayList<>();
						
						for (DataSnapshot shot : snapshot.child("Favorite").getChildren()) {
							_modelMovieFirebase movie = shot.getValue(_modelMovieFirebase.class);
							if (movie != null) {
								// Favorite ids are trimmed before the lookup, while viewed ids are
								// used exactly as read.
								favs.add(movie.getFilm_id().trim());
							}
						}
						for (DataSnapshot shot : snapshot.child("Viewed").getChildren()) {
							_modelMovieFirebase movie = shot.getValue(_modelMovieFirebase.class);
							if (movie != null) {
								views.add(movie.getFilm_id());
							}
						}
						
						//Добавляем в список локальный понравившиеся фильмы
						for (String film_id : favs){
							if (!Class_ReadWrite.SearchFilms(_context, true, false, film_id)){
								Class_ReadWrite.AddFilms(_context, true, false, film_id);
							}
						}
						
						//Добавляем в список viewed фильмы
						for (String film_id : views){
							if (!Class_ReadWrite.SearchFilms(_context, false, true, film_id)){
								Class_ReadWrite.AddFilms(_context, false, true, film_id);
							}
						}
						
						// Reloads the current section so that a screen built before the cloud data
						// arrived shows the merged lists.
						refreshSelectedFragment();
					}
					
					// On a failed read nothing is merged and no refresh happens.
					@Override
					public void onCancelled(@NonNull DatabaseError error) {}
				});
	}
	
	/**
	 * Writes each local favorite and viewed movie under its movie id, so a repeated upload
	 * overwrites the same node instead of adding another. It runs right after fromFirebaseToLocal
	 * has only queued its read, so it sends the local lists as they were before the cloud merge.
	 */
	private static void fromLocalToFirebase(){
		if (firebaseUser != null) {
			ArrayList<_modelMovieData> allFavMovies = Class_ReadWrite.getArrayFavoriteViewedMovies(_context, true, false);
			ArrayList<_modelMovieData> allViewedMovies = Class_ReadWrite.getArrayFavoriteViewedMovies(_context, false, true);
			// Any exception stops the remaining writes and is swallowed here; the local lists are
			// left as they are.
			try {
				//Отправка избранных фильмов
				for (int i = 0; i < allFavMovies.size(); i++) {
					rootFirebaseReference
							.child("Users")
							.child(firebaseUser.getUid())
							.child("Favorite")
							.child(String.valueOf(allFavMovies.get(i).getMovieID()))
							.setValue(new _modelMovieFirebase(String.valueOf(allFavMovies.get(i).getMovieID()), null, null, null, null));
				}
				
				//Отправка вью фильмов
				for (int i = 0; i < allViewedMovies.size(); i++) {
					rootFirebaseReference
							.child("Users")
							.child(firebaseUser.getUid())
							.child("Viewed")
							.child(String.valueOf(allViewedMovies.get(i).getMovieID()))
							.setValue(new _modelMovieFirebase(String.valueOf(allViewedMovies.get(i).getMovieID()), null, null, null, null));
				}
			} catch (Throwable ignored) {}
		}
	}
	
	//Инициализация метрики и рекламы от Yandex
	private void initYandexAPI(){
		
		// The metrics key comes from a string resource, and automatic activity tracking is enabled
		// for the whole application.
		YandexMetricaConfig config = YandexMetricaConfig
				.newConfigBuilder(getString(R.string.yandex_metric_token))
				.build();
		
		YandexMetrica.activate(getApplicationContext(), config);
		YandexMetrica.enableActivityAutoTracking(getApplication());
		
		MobileAds.initialize(this, () -> {});
	}
	
	//Инициализации Google аккаунта
	private static void initGoogleFirebase(){
		
		// The ID token request is what gives authorizationGoogleAccount a token for the Firebase
		// credential; the email is requested for the stored profile.
		GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
				.requestEmail()
				.build();
		googleSignInClient = GoogleSignIn.getClient(_context, options);
		firebaseAuth = FirebaseAuth.getInstance();
		firebaseUser = firebaseAuth.getCurrentUser();
		// Without a signed-in user no database reference is made and no sync runs; this method is
		// called from onCreate and again after a successful sign-in.
		if (firebaseUser != null) {
			rootFirebaseReference = FirebaseDatabase.getInstance().getReference();
			fromFirebaseToLocal();
			fromLocalToFirebase();
		}
	}
	
}
