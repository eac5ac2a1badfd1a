/*
 * Looks up intent extras and fragment arguments by key, and builds ExtraProperty delegates. The
 * find methods return the value passed in when it is non-null and read the Bundle only otherwise.
 */
package app.extensions;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public final class ExtraUtils {
    public final static Object getExtraFromActivity(Object $this$getExtraFromActivity,
            String extraName, AppCompatActivity thisRef) {
        return findExtraInActivity($this$getExtraFromActivity, extraName, thisRef);
    }

    public final static <T> T findExtraInActivity(T $this$findExtraInActivity,
            String extraName, AppCompatActivity thisRef) {
        if ($this$findExtraInActivity == null) {
            Intent intent = thisRef.getIntent();
            // A null intent, a null extras Bundle or an absent key gives null.
            Bundle extras = intent != null ? intent.getExtras() : null;
            $this$findExtraInActivity =
                    (T) (extras != null ? extras.get(extraName) : null);
        }

        return (T) $this$findExtraInActivity;
    }

    public final static Object getExtraFromFragment(Object $this$getExtraFromFragment,
            String extraName, Fragment thisRef) {
        return findExtraInFragment($this$getExtraFromFragment, extraName, thisRef);
    }

    public final static <T> T findExtraInFragment(T $this$findExtraInFragment,
            String extraName, Fragment thisRef) {
        if ($this$findExtraInFragment == null) {
            // Missing arguments or a missing key give null, as with activities.
            Bundle arguments = thisRef.getArguments();
            $this$findExtraInFragment =
                    (T) (arguments != null ? arguments.get(extraName) : null);
        }

        return (T) $this$findExtraInFragment;
    }

    public final static <T> ExtraProperty<T> extraOf(String extraName) {
        // extraOf and the one-argument extra use a null default, so an absent extra reads as null.
        return extraOfDefault(extraName, (T) null);
    }

    public final static <T> ExtraProperty<T> extra(String extraName) {
        return extraOf(extraName);
    }

    public final static <T> ExtraProperty<T> extra(String extraName, T defaultValue) {
        return extraOfDefault(extraName, defaultValue);
    }

    public static final <T> ExtraProperty<T> extraOfDefault(String extraName, T defaultValue) {
        return new ExtraProperty<T>(extraName, defaultValue);
    }


}
