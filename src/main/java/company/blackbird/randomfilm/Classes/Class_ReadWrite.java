/*
 * Keeps two per-user movie lists, favorites and viewed, as files in the app's private storage with
 * one Film line per entry. When a user is signed in, each addition or removal is also mirrored to
 * Firebase under Users, the user's uid, then Favorite or Viewed. CreateFiles must run before the
 * other methods so that appends and reads find the files. AddFilms writes the exact text that
 * DeleteFilms and SearchFilms later search for, so all three must agree on its spacing and
 * quoting. getArrayFavoriteViewedMovies parses one file with XmlPullParser and resolves its IDs
 * against Activity_Main's full movie list.
 */
package company.blackbird.randomfilm.Classes;

import android.content.Context;
import android.util.Log;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.Models._modelMovieFirebase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Class_ReadWrite {

    /**
     * Creates each list file only when it is absent, writing zero bytes, so existing entries
     * survive repeated calls at start-up.
     */
    public static void CreateFiles (Context context) {

        if (!new File(context.getFilesDir()+"/favoriteFile.xml").exists()){
            try {
                FileOutputStream fos;
                fos = context.openFileOutput("favoriteFile.xml", Context.MODE_PRIVATE);
                fos.write("".getBytes());
                fos.close();
            } catch (IOException e) { e.printStackTrace();}
        }

        if (!new File(context.getFilesDir()+"/viewedFile.xml").exists()){
            try {
                FileOutputStream fos;
                fos = context.openFileOutput("viewedFile.xml", Context.MODE_PRIVATE);
                fos.write("".getBytes());
                fos.close();
            } catch (IOException e) { e.printStackTrace();}
        }
    }

    /**
     * Clears both local lists by deleting the files and recreating them empty, so later appends
     * and reads still find them; the Firebase copies are not touched here.
     */
    public static void DeleteFiles (Context context) {

        File favoriteFile = new File(context.getFilesDir()+"/favoriteFile.xml");
        if (favoriteFile.exists()) favoriteFile.delete();

        File viewedFile = new File(context.getFilesDir()+"/viewedFile.xml");
        if (viewedFile.exists()) viewedFile.delete();

        CreateFiles(context);
    }

    /**
     * Records the ID in each list whose flag is true: in Firebase only when
     * Activity_Main.firebaseUser is set, in the local file always. A repeated ID overwrites the
     * same Firebase child but appends a second local line.
     */
    public static void AddFilms (Context context, boolean flagFavorite, boolean flagViewed, String element){

        File file;
        FileWriter fw;
        // Добавление записи в базу данных Firebase
        if (Activity_Main.firebaseUser != null) {
            if (flagFavorite) {
                Activity_Main.rootFirebaseReference
                        .child("Users")
                        .child(Activity_Main.firebaseUser.getUid())
                        .child("Favorite")
                        .child(element)
                        .setValue(new _modelMovieFirebase(element));
            }
            if (flagViewed) {
                Activity_Main.rootFirebaseReference
                        .child("Users")
                        .child(Activity_Main.firebaseUser.getUid())
                        .child("Viewed")
                        .child(element)
                        .setValue(new _modelMovieFirebase(element));
            }
        }
        // Добавление записи в файл
        String addString = "<Film ID = \"" + element + "\"></Film>\n";
        // For element "42" this writes <Film ID = "42"></Film> and a newline, which is the text
        // DeleteFilms and SearchFilms match on.
        if (flagFavorite) {
            try {
                file = new File(context.getFilesDir() + "/favoriteFile.xml");
                // Append mode keeps earlier entries; nothing here checks for duplicates.
                fw = new FileWriter(file, true);
                fw.write(addString);
                fw.close();
            }
            catch (IOException e) { e.printStackTrace();}
        }
        if (flagViewed) {
            try {
                file = new File(context.getFilesDir() + "/viewedFile.xml");
                fw = new FileWriter(file, true);
                fw.write(addString);
                fw.close();
            }
            catch (IOException e) { e.printStackTrace();}
        }
    }

    /**
     * Setting a Firebase child to null deletes it; the local file is then read whole into a
     * string, edited, and rewritten.
     */
    public static void DeleteFilms (Context context, boolean flagFavorite, boolean flagViewed, String element){

        if (Activity_Main.firebaseUser != null) {
            if (flagFavorite) {
                Activity_Main.rootFirebaseReference
                        .child("Users")
                        .child(Activity_Main.firebaseUser.getUid())
                        .child("Favorite")
                        .child(element)
                        .setValue(null);
            }
            if (flagViewed) {
                Activity_Main.rootFirebaseReference
                        .child("Users")
                        .child(Activity_Main.firebaseUser.getUid())
                        .child("Viewed")
                        .child(element)
                        .setValue(null);
            }
        }

        // The closing quote is part of the pattern, so ID "4" does not match an entry for "42".
        String entry = "<Film ID = \"" + element + "\"";
        FileOutputStream file;
        BufferedReader reader = null, reader2;
        int begin;
        String fileCheck, deleted;
        //Favorite
        if (flagFavorite) {
            try {
                reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(context.getFilesDir()+"/favoriteFile.xml"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Считываем всю информацию с файла и вносим в строку
            fileCheck = ""; deleted = null;
            if (reader != null){
                String line;
                try {
                    while((line = reader.readLine()) != null){ fileCheck = String.format("%s%s\n", fileCheck, line);};
                    reader.close();
                } catch (IOException e) {e.printStackTrace();}
            }
            // Определение строки на удаление и удаление
            begin = fileCheck.indexOf(entry);
            // Cuts from the first match through the next </Film> (7 characters), e.g. <Film ID =
            // "42"></Film>, which leaves that line's newline behind as an empty line.
            if (begin >= 0){
                deleted = fileCheck.substring(begin);
                deleted = deleted.substring(0, deleted.indexOf("</Film>")+7);
            }
            // replace removes every identical copy, so duplicate entries for the same ID all go at
            // once.
            if (deleted != null) fileCheck = fileCheck.replace(deleted, "");

            // Перезапись базы данных
            try {
                // MODE_PRIVATE overwrites the file with the edited text; if nothing could be read,
                // fileCheck is empty and the file is rewritten empty.
                file = context.openFileOutput("favoriteFile.xml", Context.MODE_PRIVATE);
                file.write(fileCheck.getBytes());
                file.close();
            } catch (IOException e) { e.printStackTrace(); }
        }

        //Viewed
        if (flagViewed) {
            try {
                reader2 = new BufferedReader(
                        new InputStreamReader(new FileInputStream(context.getFilesDir()+"/viewedFile.xml"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace(); reader2 = null;
            } catch (FileNotFoundException e) {
                e.printStackTrace(); reader2 = null;
            }

            // Считываем всю информацию с файла и вносим в строку
            fileCheck = ""; deleted = null;
            if (reader2 != null){
                String line;
                try {
                    while((line = reader2.readLine()) != null){ fileCheck = String.format("%s%s\n", fileCheck, line);};
                    reader2.close();
                } catch (IOException e) {e.printStackTrace();}
            }
            // Определение строки на удаление и удаление
            begin = fileCheck.indexOf(entry);
            if (begin >= 0){
                deleted = fileCheck.substring(begin);
                deleted = deleted.substring(0, deleted.indexOf("</Film>")+7);
            }
            if (deleted != null) fileCheck = fileCheck.replace(deleted, "");

            // Перезапись базы данных
            try {
                file = context.openFileOutput("viewedFile.xml", Context.MODE_PRIVATE);
                file.write(fileCheck.getBytes());
                file.close();
            } catch (IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * If both flags are true, only favorites are read, because that assignment comes last. If
     * neither is true, FileInputStream gets a null File and throws, and an empty list is returned.
     */
    public static ArrayList<_modelMovieData> getArrayFavoriteViewedMovies(Context context, boolean flagFavorite, boolean flagViewed){

        ArrayList<_modelMovieData> arrayMovies = new ArrayList<>();
        ArrayList<String> arrayXML = new ArrayList<>();
        XmlPullParser xpp;

        try {
            File xmlFile;
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            xpp = factory.newPullParser();

            // Заполняем массив XML
            xmlFile = null;
            if (flagViewed) xmlFile = new File(context.getFilesDir()+"/viewedFile.xml");
            if (flagFavorite) xmlFile = new File(context.getFilesDir()+"/favoriteFile.xml");
            FileInputStream fin = new FileInputStream(xmlFile);
            xpp.setInput(new InputStreamReader(fin));
            while (xpp.getEventType() != XmlPullParser.END_DOCUMENT){
                if (xpp.getEventType() == XmlPullParser.START_TAG){
                    if (xpp.getName().equals("Film")){
                        // With namespace awareness on, an unprefixed attribute has the empty
                        // namespace, hence the "" argument.
                        arrayXML.add(xpp.getAttributeValue("", "ID"));
                    }
                }
                xpp.next();
            }
            fin.close();

            // Добавляем фильмы для возврата
            for (String ID: arrayXML) {
                // An ID with no matching movie is skipped; a non-numeric ID makes parseInt throw
                // into the catch, keeping what was collected so far.
                for (_modelMovieData d:Activity_Main._arrayAllMovies) {
                    if (d.getMovieID() == Integer.parseInt(ID)){
                        arrayMovies.add(d);
                    }
                }
            }
        }
        catch (Throwable t) { Log.e("ERROR", "Ошибка: " + t);}
        // Entries are appended in time order, so reversing puts the most recently added movie
        // first.
        Collections.reverse(arrayMovies);
        return arrayMovies;
    }

    // Поиск фильма в журналах избранного и просмотренного (если существует).
    //      Критерий поиска - ID фильма
    public static boolean SearchFilms (Context context, boolean flagFavorite, boolean flagViewed, String element){

        boolean contentFavorite = false, contentViewed = false;
        // Matched as a substring of each line, with the closing quote included, so "4" does not
        // match "42".
        String ID = "ID = \"" + element + "\"";
        BufferedReader bufferedReader = null;
        String line;

        if (flagFavorite) {
            try {
                bufferedReader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(context.getFilesDir()+"/favoriteFile.xml"), Charset.forName("UTF-8")));
                // A missing file throws FileNotFoundException, an IOException, so that list counts
                // as not containing the ID.
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains(ID)) {contentFavorite = true; break;}
                }
            }
            catch (IOException e) {}
            finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ioe) {}
                }
            }
        }
        if (flagViewed) {
            try {
                bufferedReader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(context.getFilesDir()+"/viewedFile.xml"), Charset.forName("UTF-8")));
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains(ID)) {contentViewed = true; break;}
                }
            }
            catch (IOException e){}
            finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ioe) {}
                }
            }
        }

        // With both flags the ID may be in either file; with neither flag nothing is read and
        // false is returned.
        if (flagViewed && !flagFavorite) return contentViewed;
        if (!flagViewed && flagFavorite) return contentFavorite;
        if (flagViewed && flagFavorite) return contentViewed || contentFavorite;
        return false;
    }
}
