/*
 * Checks section 3: the liked and viewed tabs with their counts, posters that open the card pager,
 * and Google sign-in. After sign-in, the local lists are matched against the Firebase Realtime
 * Database copy kept under Users, then the user's uid, then Favorite or Viewed. signInAs plays
 * Play services' part by answering the sign-in request with a built account. cloud reads one list
 * from the database once, and signOut goes through both sign-out dialogs. Local lists are uploaded
 * on sign-in, may be deleted on sign-out, and come back on the next sign-in. Cloud data that
 * arrives while the app is stopped is still merged.
 */
package company.blackbird.randomfilm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Classes.Class_ReadWrite;
import company.blackbird.randomfilm.Models._modelMovieFirebase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppDriver {

    private String tabTitle(int position) {
        TabLayout tabs = main.findViewById(R.id.tab_layout_profile);
        // Titles carry the list size in brackets, so they also serve as the count check.
        return tabs.getTabAt(position).getText().toString();
    }

    private View page(int position) {
        ViewPager2 pager = main.findViewById(R.id.view_pager_profile);
        // ViewPager2's only child is its RecyclerView. A page that is not laid out has no holder
        // and this call throws, so tab 1 is selected before page(1) is used.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Play services' part: its sign-in screen hands the account back. */
    private void signInAs(String idToken) {
        SignInButton button = main.findViewById(R.id.sign_in_button);
        tap(button.getChildAt(0));
        // The request started for a result is taken so that the answer goes back with its request
        // code.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // idToken may be null, as the token-less test passes it. The rest of the account is fixed
        // test data.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", idToken, "anna@example.com", "Анна П.", "Анна", "П.",
                Uri.parse("https://example.com/anna.png"), Long.MAX_VALUE / 1000, "1", new HashSet<>());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        idle();
    }

    private Set<String> cloud(String list) {
        Set<String> ids = new HashSet<>();
        // Needs a signed-in user, or getUid fails. Each child of the list holds the movie id under
        // film_id.
        FirebaseDatabase.getInstance().getReference().child("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child(list).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) ids.add(child.child("film_id").getValue(String.class));
                    }

                    @Override
                    public void onCancelled(DatabaseError error) { }
                });
        // The listener runs on the main looper, so idle lets it fill the set. A read that has not
        // answered yet leaves the set empty.
        idle();
        return ids;
    }

    private void signOut(int deleteLists) {
        tap(main.findViewById(R.id.logout));
        // The first dialog is answered with its negative button and the second with deleteLists.
        // Negative deletes the local lists; positive keeps them.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        press(latestDialog(), deleteLists);
        // The extra idle passes let the sign-out work finish before the checks.
        for (int i = 0; i < 10; i++) idle();
    }

    @Test
    public void likedAndViewedTabsShowTheirPostersAndOpenTheCards() {
        returningUser();
        addFavorite(1);
        addFavorite(2);
        startApp();
        tapSection(R.id.menu_item_3);
        assertEquals("Понравилось (2)", tabTitle(0));
        assertEquals("Просмотрено (0)", tabTitle(1));
        RecyclerView posters = page(0).findViewById(R.id.movies_profile);
        assertEquals(2, posters.getAdapter().getItemCount());

        // Newest first: the second liked movie opens at position 0.
        tap(posters.getChildAt(0));
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        assertTrue(pager.isShown());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shows(pager, "Зелёная миля"));
        tap(main.findViewById(R.id.close));
        assertTrue(main.findViewById(R.id.view_profile).isShown());
        tap(posters.getChildAt(1));
        back();
        assertTrue(main.findViewById(R.id.view_profile).isShown());
        assertFalse(main.isFinishing());

        ((TabLayout) main.findViewById(R.id.tab_layout_profile)).getTabAt(1).select();
        idle();
        // Tab 1 was selected above, so its page is laid out. With nothing viewed, it shows
        // empty_page.
        assertTrue(page(1).findViewById(R.id.empty_page).isShown());
    }

    @Test
    public void signInSyncsTheListsAndSignOutDeletesThemUntilTheNextSignIn() {
        returningUser();
        addFavorite(5);
        addViewed(7);
        startApp();
        tapSection(R.id.menu_item_3);
        assertTrue(main.findViewById(R.id.sign_in_button).isShown());
        assertFalse(main.findViewById(R.id.profile_panel).isShown());

        signInAs("token-anna");
        assertTrue(main.findViewById(R.id.profile_panel).isShown());
        assertFalse(main.findViewById(R.id.sign_in_button).isShown());
        assertEquals("Анна П.", ((TextView) main.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("anna@example.com", ((TextView) main.findViewById(R.id.profile_email)).getText().toString());
        // Sign-in uploads the lists kept before it: favourite 5 and viewed 7.
        assertEquals(Set.of("5"), cloud("Favorite"));
        assertEquals(Set.of("7"), cloud("Viewed"));

        // Liked on a card while signed in, then unliked.
        tapSection(R.id.menu_item_1);
        ViewPager2 feed = main.findViewById(R.id.view_pager_feed);
        // The cloud keys the movie by getMovieID, not by the Kinopoisk id.
        String id = String.valueOf(Activity_Main._arrayFeedMovies.get(feed.getCurrentItem()).getMovieID());
        View favorite = ((RecyclerView) feed.getChildAt(0)).findViewHolderForAdapterPosition(feed.getCurrentItem()).itemView.findViewById(R.id.favorite_button);
        // The taps are like, unlike, like. Each must reach the cloud, and the movie ends liked so
        // that it returns after the next sign-in.
        tap(favorite);
        assertTrue(cloud("Favorite").contains(id));
        tap(favorite);
        assertFalse(cloud("Favorite").contains(id));
        tap(favorite);

        tapSection(R.id.menu_item_3);
        signOut(DialogInterface.BUTTON_NEGATIVE);
        assertNull(Activity_Main.firebaseUser);
        assertTrue(main.findViewById(R.id.sign_in_button).isShown());
        assertFalse(main.findViewById(R.id.profile_panel).isShown());
        // Deleting on sign-out empties the local lists, and the tab count drops to 0.
        assertFalse(Class_ReadWrite.SearchFilms(app, true, true, "5"));
        assertEquals("Понравилось (0)", tabTitle(0));

        signInAs("token-anna");
        // The second sign-in restores from the cloud both liked movies (5 and the one liked on the
        // card) and viewed movie 7.
        assertTrue(Class_ReadWrite.SearchFilms(app, true, false, "5"));
        assertTrue(Class_ReadWrite.SearchFilms(app, true, false, id));
        assertTrue(Class_ReadWrite.SearchFilms(app, false, true, "7"));
        assertEquals("Понравилось (2)", tabTitle(0));
        assertEquals("Просмотрено (1)", tabTitle(1));

        // Keeping the lists on sign-out leaves them in place.
        signOut(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.findViewById(R.id.sign_in_button).isShown());
        assertTrue(Class_ReadWrite.SearchFilms(app, true, false, "5"));
    }

    @Test
    public void signInWithoutATokenShowsTheSyncError() {
        returningUser();
        startApp();
        tapSection(R.id.menu_item_3);
        signInAs(null);
        // A missing token gives the sync error and leaves no Firebase user.
        assertEquals(app.getString(R.string.error_sync), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(main.findViewById(R.id.sign_in_button).isShown());
    }

    @Test
    public void cloudListsThatArriveAfterTheUserLeftAreMergedAndShownOnReturn() {
        returningUser();
        startApp();
        tapSection(R.id.menu_item_3);
        signInAs("token-anna");
        // Movie 9 is written only to the cloud, so finding it locally later proves the merge
        // happened.
        FirebaseDatabase.getInstance().getReference().child("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child("Favorite").child("9").setValue(new _modelMovieFirebase("9"));

        // The app starts again and is left before the cloud answers.
        Intent launch = main.getIntent();
        // A new Activity_Main is built with the same launch intent and stopped before idle, so the
        // cloud answer arrives while the activity is stopped.
        mainController.pause().stop().destroy();
        mainController = Robolectric.buildActivity(Activity_Main.class, launch).create().start().resume();
        main = mainController.get();
        mainController.pause().stop();
        idle();
        assertTrue(Class_ReadWrite.SearchFilms(app, true, false, "9"));
        // After returning, the feed pager must be shown again.
        mainController.start().resume().visible();
        idle();
        assertTrue(main.findViewById(R.id.view_pager_feed).isShown());
    }
}
