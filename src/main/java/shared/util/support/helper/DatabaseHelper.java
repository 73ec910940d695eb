package shared.util.support.helper;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Window;
import android.widget.ImageView;

import java.util.Random;

/**
 * Static helpers shared by the screens: the wallet database, dialog windows,
 * the badge icons of the continue dialog and the random draw of the result screens.
 */
public class DatabaseHelper {

    /**
     * Opens (or creates) the database named name in the directory dir, which ends with "/".
     */
    public static SQLiteDatabase openDatabase(StringBuilder dir, String name, SQLiteDatabase.CursorFactory factory) {
        // append changes dir itself, so the builder ends up holding the full path; reusing it for
        // another name would give a longer, wrong path.
        return SQLiteDatabase.openOrCreateDatabase(dir.append(name).toString(), factory);
    }

    /**
     * Moves the cursor to its first row and reads the int in column col.
     */
    public static int readInt(Cursor cursor, String col) {
        // Always reads the first row, whatever position the cursor was left at; an empty cursor
        // has no row to read.
        cursor.moveToFirst();
        return cursor.getInt(cursor.getColumnIndex(col));
    }

    /**
     * Sets up the dialog's window with the animation style and layout and returns it; the caller shows the dialog.
     */
    public static Window createDialogWindow(Dialog dialog, int animStyle, boolean cancelable, int layoutRes, boolean cancelOnTouchOutside) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(animStyle);
        dialog.setCancelable(cancelable);
        window.setContentView(layoutRes);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return window;
    }

    /**
     * Shows the first badge icon with the drawable, and the second one.
     */
    public static void showIcons(ImageView first, int firstVisibility, int res, ImageView second, int secondVisibility) {
        first.setVisibility(firstVisibility);
        first.setBackgroundResource(res);
        second.setVisibility(secondVisibility);
    }

    /**
     * Gives the second badge icon the drawable, and shows the third one with the drawable.
     */
    public static void showIcons(ImageView second, int res, ImageView third, int thirdVisibility, int thirdRes) {
        second.setBackgroundResource(res);
        third.setVisibility(thirdVisibility);
        third.setBackgroundResource(thirdRes);
    }

    /**
     * Draws a value from min up to min + range - 1.
     */
    public static int nextInRange(Random random, int range, int min) {
        // range must be above 0, since Random.nextInt throws otherwise. For example, range 3 and
        // min 5 give 5, 6 or 7.
        return min + random.nextInt(range);
    }
}
