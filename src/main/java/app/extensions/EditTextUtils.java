/*
 * Static helpers for EditText focus, cursor position, length limit and Enter handling, each taking
 * the target view as its first argument.
 */
package app.extensions;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.Unit;

public final class EditTextUtils {
    /** extension
     * Make outView onClick to edit editView get focus
     */
    public final static void focusOnClick(View outView, final EditText editView) {
        // onClick2 gets outView, 1000L and a lambda that focuses editView and returns
        // Unit.INSTANCE.
        ViewUtilsKt.onClick2(outView, 1000L, () -> {
                    gainFocus(editView);
                    return Unit.INSTANCE;
                });
    }

    public final static void gainFocus(EditText $this) {
        // Focusability is turned on first because requestFocus does nothing for a view that cannot
        // take focus.
        $this.setFocusable(true);
        $this.setFocusableInTouchMode(true);
        $this.requestFocus();
    }

    /** extension
     * Move EditText's cursor to end
     */
    public final static void moveCursorToEnd(EditText $this) {
        CharSequence text = $this.getText();
        // Skipped for empty text, where the cursor already sits at 0.
        if (text.length() > 0) {
            $this.setSelection($this.getText().length());
        }

    }

    /** extension
     * Set editText's max char length
     */
    public final static void setMaxLength(EditText $this, int maxLength) {
        // Replaces every existing input filter with this single length filter.
        $this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Add an editor action listener that consumes the Enter key
     */
    public final static EditText setEnterKeyListener(EditText $this) {
        $this.setOnEditorActionListener(EditTextUtils.EnterKeyListener.instance);

        return $this;
    }

    public static final class EnterKeyListener implements TextView.OnEditorActionListener {
        public static final EnterKeyListener instance = new EnterKeyListener();

        @Override
        public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Returns true, marking the action handled, only for a non-null event with key code
            // 66. Actions arriving without a key event return false.
            return event != null && event.getKeyCode() == 66;
        }
    }
}
