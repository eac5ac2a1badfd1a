package app.text.movement;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbetix.app.system.TORBETIXApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import shellsuperv.vmppro;

/**
 * Movement method for a TextView. Every movement and touch override is native, so only the
 * constructor and the static setup run as Java here.
 */
public final class ScrollingTextMovement extends ScrollingMovementMethod {
    public static final Holder Companion;

    public static final Object spanMarker;
    public static ScrollingTextMovement instance;
    public int touchSlop;
    public Function1<? super String, Unit> textCallback;
    public boolean touchMoved;
    public float downX;
    public float downY;

    static {
        // The vmppro.init calls run once per class load, in this order, before Companion and
        // spanMarker are assigned.
        vmppro.init(701);
        vmppro.init(700);
        vmppro.init(699);
        vmppro.init(698);
        vmppro.init(697);
        vmppro.init(696);
        vmppro.init(695);
        vmppro.init(694);
        vmppro.init(693);
        vmppro.init(692);
        vmppro.init(691);
        vmppro.init(690);
        vmppro.init(689);
        Companion = new Holder(null);
        // A NoCopySpan is not carried over when the Spannable's text is copied, so this marker
        // stays with the original text only.
        spanMarker = new NoCopySpan.Concrete();
    }

    public static final native void a(ScrollingTextMovement scrollingTextMovement);

    public static final native ScrollingTextMovement a();

    public ScrollingTextMovement() {
        // The application instance must exist before construction. Touch slop is read once, in
        // pixels, and kept for this instance's lifetime.
        ViewConfiguration configuration = ViewConfiguration.get(TORBETIXApplication.Companion.getInstance());
        this.touchSlop = configuration.getScaledTouchSlop();
        // textCallback starts as the shared TextSinkAction, so it is non-null until a caller
        // replaces it.
        this.textCallback = TextSinkAction.INSTANCE;
    }

    public final native void a(Function1<? super String, Unit> callback);

    public final native boolean a(int action, TextView textView, Spannable spannable);

    @Override
    public native boolean canSelectArbitrarily();

    @Override
    public native boolean down(TextView textView, Spannable spannable);

    @Override
    public native boolean handleMovementKey(TextView textView, Spannable spannable, int keyCode, int movementMetaState, KeyEvent keyEvent);

    @Override
    public native void initialize(TextView textView, Spannable spannable);

    @Override
    public native boolean left(TextView textView, Spannable spannable);

    @Override
    public native void onTakeFocus(TextView textView, Spannable spannable, int direction);

    @Override
    public native boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent);

    @Override
    public native boolean right(TextView textView, Spannable spannable);

    @Override
    public native boolean up(TextView textView, Spannable spannable);

    public static final class Holder {
        static {
            vmppro.init(3995);
        }

        public Holder() {
        }

        public Holder(DefaultConstructorMarker marker) {
            this();
        }

        public final native MovementMethod a();
    }
}
