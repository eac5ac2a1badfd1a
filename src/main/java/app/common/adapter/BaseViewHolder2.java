/*
 * View holder that caches child views by id in a SparseArray, so that repeated lookups skip
 * findViewById. Its setters find a child through that cache, change it and return the holder so
 * calls can be chained. Setters that need a certain view type skip the view silently when the type
 * does not match. setBackgroundResource2, setVisible, setGone and setOnClickListener use the view
 * without checking it.
 */
package app.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.widget.AsyncImageView;

import app.extensions.ViewUtilsKt;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Set by the adapter that creates the holder; it is separate from RecyclerView's own
     * getItemViewType.
     */
    public int viewType;
    public final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder2(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            // When the id is missing, null is stored. The next get treats that as absent, so the
            // search is repeated on every call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong type only fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public <T extends View> T getView(@IdRes int id) {
        return findView(id);
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return findView(id);
    }

    public <T extends View> T getView(@IdRes int id, Class<T> clazz) {
        return findView(id, clazz);
    }

    public <T extends View> T findView(@IdRes int id, Class<T> clazz) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unlike the other findView, a wrong type throws here, inside the call.
        return clazz.cast(view);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public BaseViewHolder2 setImageResource2(@IdRes int viewId, @DrawableRes int resId) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public BaseViewHolder2 setBackgroundResource2(@IdRes int viewId, @DrawableRes int resId) {
        View view = findView(viewId);
        // A missing id makes view null, and this call throws NullPointerException.
        view.setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder2 setTextColor2(@IdRes int viewId, @ColorInt int color) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public BaseViewHolder2 setTextColorRes(@IdRes int viewId, @ColorRes int colorRes) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(itemView.getResources().getColor(colorRes));
        }
        return this;
    }

    public BaseViewHolder2 setVisible(@IdRes int viewId, boolean b) {
        // INVISIBLE keeps the view's space in the layout; setGone uses GONE, which gives that
        // space up.
        findView(viewId).setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder2 setText2(@IdRes int viewId, String text) {
        View view = findView(viewId);
        // A String goes through TextFormatter.INSTANCE.replaceSymbolTokensLite before display,
        // while setText3 shows a CharSequence as is.
        if (view instanceof TextView) {
            ((TextView) view).setText(TextFormatter.INSTANCE.replaceSymbolTokensLite(text, false)); // symbol
        }
        return this;
    }

    public BaseViewHolder2 setGone(@IdRes int viewId, boolean b) {
        findView(viewId).setVisibility(b ? View.GONE : View.VISIBLE);
        return this;
    }

    public BaseViewHolder2 setOnClickListener(@IdRes int viewId, final View.OnClickListener listener) {
        // The listener receives the child as found again through the cache at click time.
        ViewUtilsKt.onClick(findView(viewId), 1000, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                listener.onClick(findView(viewId));
                return null;
            }
        });
        return this;
    }

    public BaseViewHolder2 setText3(@IdRes int viewId, CharSequence text) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public BaseViewHolder2 setText(@IdRes int viewId, String text) {
        // Overloads are chosen at compile time, so a String argument takes this formatted path,
        // while a CharSequence typed argument takes setText3.
        return setText2(viewId, text);
    }

    public BaseViewHolder2 setText(@IdRes int viewId, CharSequence text) {
        return setText3(viewId, text);
    }

    public BaseViewHolder2 setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        return setImageResource2(viewId, resId);
    }

    public BaseViewHolder2 setTextColor(@IdRes int viewId, @ColorInt int color) {
        return setTextColor2(viewId, color);
    }

    public BaseViewHolder2 setBackgroundResource(@IdRes int viewId, @DrawableRes int resId) {
        return setBackgroundResource2(viewId, resId);
    }

    public BaseViewHolder2 setImageUrl(@IdRes int viewId, String imageUrl) {
        View view = findView(viewId);
        if (view instanceof AsyncImageView) {
            ((AsyncImageView) view).setUrl(imageUrl);
        }
        return this;
    }
}
