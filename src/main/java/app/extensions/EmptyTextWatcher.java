/*
 * Empty beforeTextChanged and afterTextChanged bodies let subclasses implement only onTextChanged.
 */
package app.extensions;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
