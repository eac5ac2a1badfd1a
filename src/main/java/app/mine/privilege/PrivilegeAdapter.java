/*
 * Binds PrivilegeItem entries to a privilege row layout that shows an icon, a name and an optional
 * label. Construction also installs a PrivilegeItemDecoration on the same RecyclerView. Whether
 * the label shows depends on both the item's data and the member status of the current session's
 * user.
 */
package app.mine.privilege;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.login2.UserSession;

import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrivilegeAdapter extends BaseRecyclerAdapter<PrivilegeItem> {

    public PrivilegeAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
        // The decoration goes onto the RecyclerView passed in, so spacing applies as soon as the
        // adapter is created.
        recyclerView.addItemDecoration(new PrivilegeItemDecoration());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mine_member_privilege;
    }

    @Override
    public void onBindItem(@NotNull BaseViewHolder2 holder, @NotNull PrivilegeItem item, int position, int viewType) {
        // Placeholder rows are hidden with GONE but still bound below, so their views hold the
        // placeholder's data.
        holder.itemView.setVisibility(item.isPlaceholder() ? View.GONE : View.VISIBLE);
        AsyncImageView privilegeIconIv = holder.findView(R.id.privilege_icon);
        privilegeIconIv.setUrl2(item.getPrivilegeIcon());
        TextView name = holder.findView(R.id.privilege_name);
        name.setText(item.getPrivilegeName());

        @Nullable String label = item.getPrivilegeLabel();
        TextView labelTV = holder.findView(R.id.privilege_label);
        // A label shows only when it is non-empty and the user is a member. A non-empty label for
        // a non-member stays hidden, and the session is never queried when the label is empty.
        boolean noLabel = label == null || label.length() == 0;
        if (!noLabel) {
            UserSession loginManager = UserSession.getInstance();
            noLabel = !loginManager.getUser().isMember();
        }
        labelTV.setVisibility(noLabel ? View.GONE : View.VISIBLE);
        // The text is set even when the label is hidden, so a later visibility change shows the
        // current value.
        labelTV.setText(label);
    }
}
