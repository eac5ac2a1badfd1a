/*
 * Gives static code app strings and dp-to-pixel conversion through one application Context,
 * captured when the class is first loaded.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;

import com.torbetix.app.system.TORBETIXApplication;

public class AppResources {
    
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    
    static {
        
        context = TORBETIXApplication.Companion.getInstance();
    }
    
    public static String getString(int resId) {
        
        return context.getString(resId);
    }
    
    public static float dpToPx(float dp) {
        
        // The conversion uses the display density, so on a 3.0-density screen 2 dp becomes 6.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
