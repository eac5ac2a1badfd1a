package app.helpfeedback.wheel.adapter;

/**
 * Wheel adapter: the rows of a WheelView (how many, and what each shows).
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    /** What row index shows: its text, or an object whose string form is shown. */
    Object getItem(int index);
}
