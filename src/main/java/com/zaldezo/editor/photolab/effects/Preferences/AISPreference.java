/*
 * Handles files kept under a directory in the app's external files area, with one shared instance
 * held statically. getInstance replaces the stored context and rebuilds the directory path on
 * every call, so the folder is re-created if it was deleted. Bitmaps are turned into PNG bytes and
 * back. remove and clear delete files from that directory.
 */
package com.zaldezo.editor.photolab.effects.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static File prefFile;
    static AISPreference aisPreference;
    private static Context context;

    /**
     * Sets the static context and prefFile, so every instance shares the same directory.
     */
    public AISPreference(Context context) {
        this.context = context;
        this.prefFile = new File(this.context.getExternalFilesDir(null), "aisPreferece");
        this.prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if(aisPreference == null) aisPreference = new AISPreference(context);
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] b){
        // A null array yields a null bitmap instead of a decode call.
        if(b != null)
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        else return null;
    }

    public void remove(String... keys){
        for (String key:
             keys) {
            // Each key maps to "<key>.txt" in the directory, and a key with no file is skipped.
            File file = new File(prefFile, key + ".txt");
            if(file.exists()) file.delete();
        }
    }

    public void clear(){
        File[] files = prefFile.listFiles();
        // Deletes every entry directly in the directory, whatever its name.
        for(File f: files) f.delete();
    }
}
