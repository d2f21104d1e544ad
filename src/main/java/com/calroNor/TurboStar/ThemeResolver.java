package com.calroNor.TurboStar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Looks up the action bar look of a named theme: the app's colour resource of that name.
 */
public class ThemeResolver {

    public Drawable resolve(Context context, String name) {
        int colorId = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return new ColorDrawable(context.getResources().getColor(colorId));
    }
}
