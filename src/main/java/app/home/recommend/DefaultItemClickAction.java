/*
 * A shared, stateless two-argument Kotlin function that HomeMainAdapter installs as its starting
 * click listener, so that field always holds a listener before setItemClickListener is called.
 */
package app.home.recommend;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultItemClickAction extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final DefaultItemClickAction INSTANCE;

    @Override
    public Unit invoke(Integer position, String key) {
        this.dispatch(position, key);
        return Unit.INSTANCE;
    }

    // Default listener: clicks are ignored until one is set.
    public final void dispatch(int position, String key) {
    }

    public DefaultItemClickAction() {
        super(2);
    }

    static {
        INSTANCE = new DefaultItemClickAction();
    }
}
