/*
 * Carries one error flag, set at construction, read through getError.
 */
package app.state.holder;

public final class ErrorHolder {
    public boolean error;

    public ErrorHolder(boolean error) {
        this.error = error;
    }

    public final boolean getError() {
        return error;
    }
}
