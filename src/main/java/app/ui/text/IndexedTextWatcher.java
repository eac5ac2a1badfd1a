package app.ui.text;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * A binding's after-text-changed callback that tells its listener which input changed by the
 * number it was made with.
 */
public final class IndexedTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

    public interface OnTextChangedListener {
        void onTextChanged(int sourceId, Editable editable);
    }

    public final OnTextChangedListener listener;
    public final int sourceId;

    public IndexedTextWatcher(OnTextChangedListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.listener.onTextChanged(this.sourceId, s);
    }
}
