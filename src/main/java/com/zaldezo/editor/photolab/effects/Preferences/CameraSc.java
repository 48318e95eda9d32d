/*
 * Checks the running app's package name against fixed Base64-encoded values and closes the calling
 * activity when the check fails. The context passed in must be an Activity, because both failure
 * paths cast it to one.
 */
package com.zaldezo.editor.photolab.effects.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    // Finishes the activity when the package name does not match the expected parts and length.
    public static void cameraAllowed(Context context) {
        String firstPart = "bS5iZWF1dHljYW1lcmEuZWRp";
        String secondPart = "ZXJhLmVkaXRvci5waG90";
        String thirdPart = "ci5waG90b2xhYi5lZmZlYw==";
        // Flag 0 is Base64.DEFAULT decoding.
        byte[] decodedFirst = Base64.decode(firstPart, 0);
        byte[] decodedSecond = Base64.decode(secondPart, 0);
        byte[] decodedThird = Base64.decode(thirdPart, 0);
        // The name is lowercased, and each decoded part is lowercased too, so the match ignores
        // case.
        String temp = context.getPackageName().toLowerCase(Locale.getDefault());
        // The expected length is stored as decoded text and parsed to an int below.
        String length = new String(Base64.decode("NDA=", 0));

        try {
            // The check passes only when the length matches and all three decoded parts occur in
            // the name. Any single failure runs the else branch.
            if (!(temp.length() != Integer.valueOf(length)
                    || !temp.contains(new String(decodedThird).toLowerCase(Locale.getDefault()))
                    || !temp.contains(new String(decodedFirst).toLowerCase(Locale.getDefault())) ||
                    !temp.contains(new String(decodedSecond).toLowerCase(Locale.getDefault())))) {

            } else {
                Activity activity = (Activity) context;
                activity.finish();
            }
        } catch (Exception e) {
            // Any exception during the check, such as a failed integer parse, also closes the
            // activity.
            Activity activity = (Activity) context;
            activity.finish();
        }

    }
}
