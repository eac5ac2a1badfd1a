/*
 * Adds horizontal space to a list only when its adapter holds exactly two items. The first item
 * gets a left inset and the second a right inset, each 30dp, which pushes the pair toward the
 * middle. Any other item count keeps the default offsets.
 */
package app.mine.privilege;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.LogUtils;

import org.jetbrains.annotations.NotNull;

public final class PrivilegeItemDecoration extends RecyclerView.ItemDecoration {

    public final int edgeOffset;   // 左右两侧留白

    public PrivilegeItemDecoration() {
        super();
        edgeOffset = LogUtils.dp2px(30);
    }

    @Override
    public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 仅占用两个位置时进行处理
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (itemCount == 2) {
            int position = parent.getChildAdapterPosition(view);
            // Any index other than 0, including NO_POSITION for a detached view, gets the right
            // inset.
            if (position != 0) {   // 非第一个
                outRect.right = edgeOffset;
            } else {
                outRect.left = edgeOffset;
            }
        }
    }
}
