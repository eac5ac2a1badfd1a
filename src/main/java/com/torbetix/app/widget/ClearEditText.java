/*
 * Edit text that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the text when a touch is released over that icon. The constructors read the icon and
 * font style and then call bindListeners. The focus listener and the text watcher both recompute
 * the icon through setClearButtonVisible, which stores it as the right compound drawable; onTouch
 * checks that slot to tell whether the icon is shown. showClearBtn set to false suppresses the
 * icon whatever the focus and text. Unless LanguageHelper reports system fonts, typefaces go
 * through TypefaceHelper both at construction and in setTypeface.
 */
package com.torbetix.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torbetix.app.R;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnTouchListener {
    /**
     * Bounds are set to its intrinsic size because setCompoundDrawables draws with the bounds
     * already on the drawable.
     */
    public Drawable clearDrawable;

    public OnFocusTextListener mOnTextChangedListener;
    public OnAfterTextListener mAfterTextListener;
    /**
     * true by default; it is only read when the icon is next recomputed, so changing it does not
     * redraw at once.
     */
    public boolean showClearBtn = true;

    public void setShowClearBtn(boolean showClearBtn) {
        this.showClearBtn = showClearBtn;
    }

    public ClearEditText(Context context) {
        super(context);
        initAttributes(context, null);
        bindListeners();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        bindListeners();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        int default_res = R.drawable.ic_edit_clear;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
            // Reads the first attribute of the styleable, falling back to the default clear icon.
            default_res = a.getResourceId(0, R.drawable.ic_edit_clear);
            a.recycle();
        }

        float density = context.getResources().getDisplayMetrics().density;

        clearDrawable = getResources().getDrawable(default_res);
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // 未设置右内边距时，默认留出 10dp
        if (getPaddingRight() == 0) {
            // Rounds to the nearest pixel: density 2.0 gives 10*2+0.5 = 20.5, so 20 px; density
            // 1.5 gives 15.5, so 15 px.
            setPadding(getPaddingLeft(), getPaddingTop(),
                    (int) (10 * density + 0.5f),
                    getPaddingBottom());
        }
        if(!LanguageHelper.useSystemFont()){
            boolean isBold = false;
            if(attrs != null){
                for (int i = 0; i < attrs.getAttributeCount(); i++) {
                    String attrName = attrs.getAttributeName(i);
                    String attrValue = attrs.getAttributeValue(i);
                    // Only the literal value "0x1" counts as bold; bold|italic has the value 0x3
                    // and takes the regular path.
                    if (attrName.contains("textStyle") && attrValue.equals("0x1")) {
                        isBold = true;
                        break;
                    }
                }
            }

            if (isBold)
                TypefaceHelper.a(this, 2, 5);
            else
                TypefaceHelper.INSTANCE.a(this);
        }
    }

    /**
     * Static accessors that return the listener fields of the given view.
     */
    public static OnFocusTextListener getOnTextChangedListener(ClearEditText clearEditText) {
        return clearEditText.mOnTextChangedListener;
    }

    public static OnAfterTextListener getOnAfterTextListener(ClearEditText clearEditText) {
        return clearEditText.mAfterTextListener;
    }

    /**
     * 绑定监听事件
     */
    public final void bindListeners() {
        // 清除按钮点击事件监听
        setOnTouchListener(this);
        // 监听输入框焦点变化
        setOnFocusChangeListener((view, hasFocus) -> {
            // Focus changes are forwarded only while the field holds text, so focus changes on an
            // empty field are not reported.
            if(mOnTextChangedListener != null) {
                if(!TextUtils.isEmpty(getText().toString()))
                    mOnTextChangedListener.onFocusChange(view, hasFocus);
            }

            // 更新清除按钮状态
            setClearButtonVisible(!TextUtils.isEmpty(getText().toString()) && hasFocus);
        });
        // 监听输入框文字变化
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The icon shows only when there is text and the view has focus, matching the
                // focus listener's rule.
                final boolean isEmpty = TextUtils.isEmpty(getText().toString());
                setClearButtonVisible(!isEmpty && hasFocus());
                if(mOnTextChangedListener != null) {
                    mOnTextChangedListener.onTextChanged(text, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mAfterTextListener != null)
                    mAfterTextListener.afterTextChanged(s);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Slot 2 is the right drawable; when the icon is not shown, touches are ignored.
        if (getCompoundDrawables()[2] == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // Hit area is the right strip: with width 300, right padding 20 and icon width 40, only x
        // above 240 clears the text.
        if (event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // Emptying the text fires the watcher, which then hides the icon; returning false lets
            // normal touch handling go on.
            setText("");
        }
        return false;
    }

    /**
     * 设置清除字段按钮
     */
    public void setClearButtonVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom; only the right slot is
        // replaced, so the others are kept.
        if(compoundDrawables.length == 4) {
            compoundDrawables[2] = visible && showClearBtn ? clearDrawable : null;
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }
    }

    public void setOnAfterTextListener(OnAfterTextListener listener) {
        mAfterTextListener = listener;
    }

    public void setOnTextChangedListener(OnFocusTextListener listener) {
        mOnTextChangedListener = listener;
    }

    /**
     * 获取焦点改变监听器
     */
    public interface OnFocusTextListener {
        void onFocusChange(View v, boolean hasFocus);
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * 添加内容之后的监听器
     */
    public interface OnAfterTextListener {
        void afterTextChanged(Editable s);
    }

    /**
     * Only DEFAULT and DEFAULT_BOLD are swapped for TypefaceHelper fonts; any other typeface, or
     * system-font mode, goes to the parent.
     */
    @Override
    public void setTypeface(Typeface tf) {
        if(!LanguageHelper.useSystemFont()){
            if(tf == Typeface.DEFAULT){
                TypefaceHelper.INSTANCE.a(this);
            } else if(tf == Typeface.DEFAULT_BOLD){
                TypefaceHelper.a(this, 2, 5);
            } else
                super.setTypeface(tf);
        } else
            super.setTypeface(tf);
    }
}
