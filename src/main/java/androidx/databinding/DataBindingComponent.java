package androidx.databinding;

/**
 * The app's binding component: the instance binding adapters a layout needs. The member
 * information screen uses only static adapters, so it offers none.
 */
public interface DataBindingComponent {
}
