/*
 * Resizes the dialog's lay view to 90% of screen width and 80% of height, in pixels from system
 * display metrics; the dialog's content must contain that view.
 */
package com.tormerix.morseacademy;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

// set custom dialog size for all screen sizes

public class SetDialogDimensions {

    void setDimensions(Dialog dialog) {

        View layout = dialog.findViewById(R.id.lay);
        ViewGroup.LayoutParams params = layout.getLayoutParams();

        // A 1080-pixel-wide screen gives 972; the cast truncates.
        params.width = (int)(getScreenWidth() * 0.9);

        params.height = (int)(getScreenHeight() * 0.8);

        layout.setLayoutParams(params);

    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
