package com.prirara.piano.tiles.free;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the bundled songs database from raw resources into app-private storage and creates an
 * external "mkpiano" folder.
 */
public class ResourceCopier {
    private Context context;

    public static String filePath;

    static {
        new StringBuilder("/data").append(Environment.getDataDirectory().getAbsolutePath()).append("/")
                .append("make.sun.dz").toString();
    }
    public ResourceCopier(Context context) {
        this.context = context;
    }

    // Copies the bundled songs database out of the raw resources on first run
    public void prepareDataFiles() {
        // Stored in the static field so other classes can open the same database path after this
        // runs.
        filePath = context.getFilesDir().getAbsolutePath() + "/" + MyiApplication.databaseName;
        try {
            File file = new File(filePath);
            // Copying happens only when the file is absent, so an existing database is never
            // overwritten by the bundled one.
            if (!file.exists()) {
                InputStream is = context.getResources().openRawResource(R.raw.songs_12);
                FileOutputStream fos = new FileOutputStream(filePath);
                byte[] buffer = new byte[400000];
                int n;
                // Reading stops when read returns zero or less; the streams are closed on every
                // path.
                try {
                    while ((n = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, n);
                    }
                } finally {
                    fos.close();
                    is.close();
                }
            }
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/mkpiano/");
            if (!dir.exists()) {
                // mkdir creates only the last path element and its result is ignored; failure is
                // silent.
                dir.mkdir();
            }
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            // a copy cut short (a full disk) is removed, so the next start copies it again
            new File(filePath).delete();
            Log.e("Database", "IO exception");
            e.printStackTrace();
        }
    }
}
