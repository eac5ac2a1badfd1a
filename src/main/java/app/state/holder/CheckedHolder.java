/*
 * Carries one checked flag, set at construction and read through getChecked.
 */
package app.state.holder;

public final class CheckedHolder {
    public boolean checked;

    public CheckedHolder(boolean checked) {
        this.checked = checked;
    }

    public final boolean getChecked() {
        return checked;
    }
}
