/*
 * Signs the user out of Google after two confirmation dialogs. The first dialog asks about leaving
 * the account. Its "yes" answer opens a second dialog asking whether to delete the movie list, and
 * either answer there ends in googleSignOutMethod. That method clears the Firebase state held in
 * Activity_Main's static fields, signs out the Google client, and blanks the stored name and
 * email.
 */
package company.blackbird.randomfilm.Classes;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Fragments.Fragment_3_Profile;
import company.blackbird.randomfilm.R;

/**
 * Позволяет работать с аккаунтом Google
 * googleSignOut(Context) - выходит из аккаунта Google
 */
public class Class_GoogleSign {

    /**
     * Выход из аккаунта Google
     * @param context Context
     */
    public static void googleSignOut(Context context){
        AlertDialog.Builder builderName = new AlertDialog.Builder(context);
        builderName.setMessage(context.getString(R.string.exitFromAccount));

        //Отрицательный ответ пользователя
        builderName.setPositiveButton(
            context.getString(R.string.no),
            (dialog, id) -> {
            });
        // The "yes" label is on the negative button, so this handler runs the sign-out path; the
        // positive "no" button only closes the dialog.
        builderName.setNegativeButton(
                context.getString(R.string.yes),
                (dialog, id) -> {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getString(R.string.deleteMovieList));

                    //Отрицательный ответ пользователя
                    builder.setPositiveButton(
                            context.getString(R.string.no),
                            (dialog0, id0) -> {
                                googleSignOutMethod(context);
                            });
                    builder.setNegativeButton(
                            context.getString(R.string.yes),
                            (dialog1, id1) -> {
                                // Deleting files comes first, then the same sign-out that the "no"
                                // answer runs.
                                Class_ReadWrite.DeleteFiles(context);
                                googleSignOutMethod(context);
                            }).create();
                    // Not cancelable, so this dialog closes only through a button, and both
                    // buttons lead to sign-out.
                    builder.setCancelable(false);
                    builder.show();
                }).create();
        builderName.setCancelable(false);
        builderName.show();
    }


    /**
     * Выходит из аккаунта Google и очищает сохраненные данные пользователя
     */
    private static void googleSignOutMethod(Context context){
        //Выходим из аккаунта Google в приложении
        Activity_Main.firebaseAuth.signOut();
        // Other code reading Activity_Main.firebaseUser sees no user at once, even before the
        // Google client's asynchronous sign-out finishes.
        Activity_Main.firebaseUser = null;

        //Выходим из аккаунта Google на устройстве
        Activity_Main.googleSignInClient.signOut().addOnCompleteListener((Activity) context, task -> {
            // This runs only after the Google sign-out completes, and the cast means the context
            // must be an Activity.
            Activity_Main.replaceFragment(Fragment_3_Profile.newInstance());
        });

        //Записываем в настройки пустые данные для следующей авторизации
        Activity_Main.editPreferencesApplication.putString("userName", "");
        // Stored as empty strings rather than removed, so later reads get "".
        Activity_Main.editPreferencesApplication.putString("userEmail", "");
        Activity_Main.editPreferencesApplication.putString("userEmail", "");
        Activity_Main.editPreferencesApplication.apply();
    }
}
