/*
 * Paints row backgrounds behind a menu-title list so the selected entry looks joined to the
 * content beside it. The selected entry gets a plain white background. The entries directly above
 * and below it get a light rounded shape laid over white. The selected index is found by scanning
 * the adapter's items for the first one marked selected, falling back to index 0.
 */
package app.order.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.catering.list.MenuTitleAdapter;
import app.extensions.LogUtils;
import app.util.AppNative;
import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.Menus;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;

public final class MenuItemDecoration extends RecyclerView.ItemDecoration {

    public final MenuTitleAdapter adapter;

    /**
     * Corner radius in pixels, converted from 12 dp once at construction; also used as the
     * distance the rounded shapes are pushed past the edges.
     */
    public float cornerRadius;

    public MenuItemDecoration(MenuTitleAdapter mAdapter) {
        super();
        this.adapter = mAdapter;
        this.cornerRadius = LogUtils.dp2px(12.0F);
    }

    /**
     * Builds a new filled, anti-aliased paint for the given colour resource on each call.
     */
    public final Paint createPaint(int colorRes) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(AppNative.getColor(colorRes));
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // 查找第一个选中菜单的位置，没有选中时为 0
        int nextPosition = 0;
        Iterator i = adapter.getItems().iterator();

        int acc = 0;
        while (true) {
            // The loop ends when the iterator is exhausted, leaving nextPosition at 0 when no item
            // is selected.
            if ((i.hasNext() ? Boolean.valueOf(true) : null) == null) {
              break;
            }

            Object item = i.next();
            // acc only turns negative after int overflow, which the Kotlin helper reports by
            // throwing.
            if (acc < 0) {
              CollectionsKt.throwIndexOverflow();
            }

            if (((Menus) item).isSelected()) {
              nextPosition = acc;
              break;
            }
            ++acc;
        }

        // 选中项前后两项画圆角背景，选中项本身画白色背景
        int childCount = parent.getChildCount();
        for (int position = 0; position < childCount; position++) {
          View child = parent.getChildAt(position);
          int adapterPosition = parent.getChildAdapterPosition(child);

          // Row before the selection: the shape extends left by the radius and from above the top
          // edge down to the child's bottom, so the only rounded corners that fall on the child
          // are at its bottom right; white is drawn first so the cut-away corner shows white.
          if (adapterPosition == nextPosition - 1) {
            RectF rect = new RectF(
                    (float) child.getLeft() - cornerRadius,
                    (float) 0 - cornerRadius,
                    (float) child.getRight(),
                    (float) child.getBottom()
            );

            canvas.drawRect(rect, createPaint(R.color.bg_white));
            float radius = cornerRadius;
            canvas.drawRoundRect(rect, radius, radius, createPaint(R.color.foreground_color_F9F9F9));

          } else if (adapterPosition == nextPosition + 1) {
            RectF rect = new RectF(
                    (float) child.getLeft() - cornerRadius,
                    (float) child.getTop(),
                    (float) child.getRight(),
                    (float) parent.getBottom() + cornerRadius
            );

            canvas.drawRect(rect, createPaint(R.color.bg_white));
            float radius = cornerRadius;
            canvas.drawRoundRect(rect, radius, radius, createPaint(R.color.foreground_color_F9F9F9));

          } else if (adapterPosition == nextPosition) {
            Rect rect = new Rect(
                    child.getLeft(),
                    child.getTop(),
                    child.getRight(),
                    child.getBottom()
            );

            canvas.drawRect(new RectF(rect), createPaint(R.color.bg_white));
          }
        }
    }
}
