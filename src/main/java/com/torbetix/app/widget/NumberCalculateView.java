/*
 * Minus/plus stepper whose value lives only as text in the number view: getNumber parses that
 * text, and setNumber rewrites it and repaints both icons from minNumber and maxNumber. The two
 * click handlers check canExchange, step by one inside the limits, and then either apply the value
 * and report it, or, when changeNumberImmediately is false, only report the proposed value to
 * subChange or addChange so the caller can apply it. Views are looked up once through
 * findCachedViewById, and the limit and icon setters do not repaint, so their effect shows on the
 * next setNumber or setIsCanExchange(true).
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.R;

import app.util.AppNative;
import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.login2.LoginManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import java.util.HashMap;

/**
 * @description 数字加减视图
 */
public final class NumberCalculateView extends FrameLayout {

    public int addDisabledIcon;
    public int addIcon;
    public Function1<? super Integer, Unit> addChange;
    /**
     * When false, both click handlers return without changing anything, apart from the logged-out
     * reset in the plus handler.
     */
    public boolean canExchange;
    /**
     * When false, taps leave the display alone and pass current ± 1 to the step callback instead.
     */
    public boolean changeNumberImmediately;
    /**
     * Defaults to Integer.MAX_VALUE; because plus steps only while current < maxNumber, current +
     * 1 cannot overflow.
     */
    public int maxNumber;
    public int minNumber;
    public Function1<? super Integer, Unit> numberChange;
    public int subDisabledIcon;
    public int subIcon;
    public Function1<? super Integer, Unit> subChange;
    public HashMap viewCache;


    public NumberCalculateView(Context context) {
        this(context, null, 0);
    }

    public NumberCalculateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NumberCalculateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxNumber = Integer.MAX_VALUE;
        this.canExchange = true;
        this.changeNumberImmediately = true;
        this.addIcon = R.drawable.ic_ticket_add;
        this.addDisabledIcon = R.drawable.ic_ticket_add_disable;
        this.subIcon = R.drawable.ic_ticket_cut;
        this.subDisabledIcon = R.drawable.ic_ticket_cut_disable;
        LayoutInflater.from(context).inflate(R.layout.view_number_calculate_view, this, true);
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedViewById(R.id.sub);
        ViewUtilsKt.onClick2(appCompatImageView, 300L, () -> {
            if (!NumberCalculateView.this.canExchange) {
                return Unit.INSTANCE;
            }
            int current = NumberCalculateView.this.getNumber();
            // Example with minNumber 0 in immediate mode: at 1 a tap calls setNumber(0, true),
            // which disables the minus icon and fires numberChange(0), then subChange receives 0;
            // at 0 the tap does nothing.
            if (current > NumberCalculateView.this.minNumber) {
                if (NumberCalculateView.this.changeNumberImmediately) {
                    BuglyLog.e("setNumber", "-111111111");
                    // setNumber with notify true fires numberChange first, so a listener on both
                    // callbacks sees numberChange and then subChange with the same value.
                    setNumber(current - 1, true);
                    Function1<? super Integer, Unit> subChange = NumberCalculateView.this.subChange;
                    if (subChange != null) {
                        subChange.invoke(Integer.valueOf(NumberCalculateView.this.getNumber()));
                    }
                } else {
                    BuglyLog.e("setNumber", "-1000000");
                    Function1<? super Integer, Unit> subChange2 = NumberCalculateView.this.subChange;
                    if (subChange2 != null) {
                        subChange2.invoke(Integer.valueOf(current - 1));
                    }
                }
            }
            return Unit.INSTANCE;
        });
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) findCachedViewById(R.id.add);
        // The plus path repeats the minus logic with maxNumber and addChange in place of minNumber
        // and subChange.
        ViewUtilsKt.onClick2(appCompatImageView2, 300L, () -> {
            // The context's toString, which for a context keeping Object's default contains its
            // class name, chooses the path: outside the two named detail screens the step runs
            // inside the block given to LoginGuardKt.requireLogin, inside them it runs directly.
            if (!StringsKt.contains(context.toString(), "VipTicketDetailActivity", false) && !StringsKt.contains(context.toString(), "ScrollLimitTicketDetailActivity", false)) {
                LoginGuardKt.requireLogin(context, () -> {
                    if (!NumberCalculateView.this.canExchange) {
                        return Unit.INSTANCE;
                    }
                    int current = NumberCalculateView.this.getNumber();
                    if (current < NumberCalculateView.this.maxNumber) {
                        if (NumberCalculateView.this.changeNumberImmediately) {
                            BuglyLog.e("setNumber", "+111111111");
                            setNumber(current + 1, true);
                            Function1<? super Integer, Unit> addChange = NumberCalculateView.this.addChange;
                            if (addChange != null) {
                                addChange.invoke(Integer.valueOf(NumberCalculateView.this.getNumber()));
                            }
                        } else {
                            BuglyLog.e("setNumber", "+1000000");
                            Function1<? super Integer, Unit> addChange2 = NumberCalculateView.this.addChange;
                            if (addChange2 != null) {
                                addChange2.invoke(Integer.valueOf(current + 1));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                });
            } else {
                // On the scroll-limit screen a logged-out user gets the value reset to 0, with
                // numberChange and addChange both told 0, even when canExchange is false.
                if (StringsKt.contains(context.toString(), "ScrollLimitTicketDetailActivity", false)) {
                    LoginManager instance = LoginManager.getInstance();
                    if (!instance.isLoggedIn()) {
                        setNumber(0, true);
                        Function1<? super Integer, Unit> addChange = NumberCalculateView.this.addChange;
                        if (addChange != null) {
                            addChange.invoke(Integer.valueOf(NumberCalculateView.this.getNumber()));
                        }
                        return Unit.INSTANCE;
                    }
                }
                if (!NumberCalculateView.this.canExchange) {
                    return Unit.INSTANCE;
                }
                int current = NumberCalculateView.this.getNumber();
                if (current < NumberCalculateView.this.maxNumber) {
                    if (NumberCalculateView.this.changeNumberImmediately) {
                        BuglyLog.e("setNumber", "+111111111");
                        setNumber(current + 1, true);
                        Function1<? super Integer, Unit> addChange = NumberCalculateView.this.addChange;
                        if (addChange != null) {
                            addChange.invoke(Integer.valueOf(NumberCalculateView.this.getNumber()));
                        }
                    } else {
                        BuglyLog.e("setNumber", "+1000000");
                        Function1<? super Integer, Unit> addChange2 = NumberCalculateView.this.addChange;
                        if (addChange2 != null) {
                            addChange2.invoke(Integer.valueOf(current + 1));
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Does not clamp number. The icons mark the limits: at or below minNumber the minus is disabled, at
     * or above maxNumber the plus is disabled. numberChange fires only when notify is true.
     */
    public final synchronized void setNumber(int number, boolean notify) {
        BuglyLog.e("setNumber", number + ",minNumber：" + this.minNumber + ",maxNumber:" + this.maxNumber);
        // setNumber does not look at canExchange, so after setIsCanExchange(false) it repaints the
        // icons from the limits alone while the grey text color stays.
        AppTextView appTextView = (AppTextView) findCachedViewById(R.id.number);
        // Example with minNumber 0 and maxNumber 5: setNumber(5, false) shows the enabled minus
        // icon and the disabled plus icon without calling any callback.
        appTextView.setText(String.valueOf(number));
        ((AppCompatImageView) findCachedViewById(R.id.sub)).setImageResource(number <= this.minNumber ? this.subDisabledIcon : this.subIcon);
        ((AppCompatImageView) findCachedViewById(R.id.add)).setImageResource(number >= this.maxNumber ? this.addDisabledIcon : this.addIcon);
        if (notify) {
            Function1<? super Integer, Unit> callback1 = this.numberChange;
            if (callback1 != null) {
                callback1.invoke(Integer.valueOf(number));
            }
        }
    }

    public final synchronized int getNumber() {
        Integer intOrNull;
        AppTextView appTextView = (AppTextView) findCachedViewById(R.id.number);
        // Empty or non-numeric text, or a number too large for an int, parses to null and is read
        // as 0.
        intOrNull = StringsKt.toIntOrNull(appTextView.getText().toString());
        return intOrNull != null ? intOrNull.intValue() : 0;
    }

    public final void setAddChange(Function1<? super Integer, Unit> callback1) {
        this.addChange = callback1;
    }

    public final void setIsCanExchange(boolean enabled) {
        this.canExchange = enabled;
        // Disabling forces both icons to their disabled versions whatever the number; enabling
        // restores the normal text color and recomputes each icon from the current number and the
        // limits.
        if (!enabled) {
            ((AppTextView) findCachedViewById(R.id.number)).setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            ((AppCompatImageView) findCachedViewById(R.id.add)).setImageResource(this.addDisabledIcon);
            ((AppCompatImageView) findCachedViewById(R.id.sub)).setImageResource(this.subDisabledIcon);
            return;
        }
        ((AppTextView) findCachedViewById(R.id.number)).setTextColor(AppNative.getColor(R.color.color_text_333333));
        int number2 = getNumber();
        ((AppCompatImageView) findCachedViewById(R.id.sub)).setImageResource(number2 <= this.minNumber ? this.subDisabledIcon : this.subIcon);
        ((AppCompatImageView) findCachedViewById(R.id.add)).setImageResource(number2 >= this.maxNumber ? this.addDisabledIcon : this.addIcon);
    }

    public final void setIsChangeNumberImmediately(boolean value) {
        this.changeNumberImmediately = value;
    }

    /**
     * Icons are not repainted here; call setNumber afterwards to show the new limit.
     */
    public final void setMaxNumber(int value) {
        this.maxNumber = value;
    }

    public final void setMinNumber(int value) {
        this.minNumber = value;
    }

    public final void setNumberChange(Function1<? super Integer, Unit> callback1) {
        this.numberChange = callback1;
    }

    public final void setSubChange(Function1<? super Integer, Unit> callback1) {
        this.subChange = callback1;
    }

    /**
     * Only the enabled icons change; the disabled ones are left as they are, and the new icons
     * appear at the next repaint.
     */
    public final void useVipIcons() {
        this.addIcon = R.drawable.ic_vip_add;
        this.subIcon = R.drawable.ic_vip_cut;
    }

    /**
     * Lookups are cached by id in a lazily created map; a null result is stored, but since null
     * reads as a miss, findViewById is tried again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
