/*
 * Builds and runs a bottom sheet of orders from arguments alone. newInstance stores the list, the
 * chosen order number, enabled, tag, title and empty text in a Bundle, and inflateContentView
 * builds the title and one text row per order from it in code. The "selected" entry of that bundle
 * is the shared state: choose writes it, reset clears it, and the next inflate reads it to mark
 * the row. Set the listener before a row is tapped, since choose calls it only when it is set.
 */
package com.torbetix.app.member.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torbetix.app.R;
import com.torbetix.app.member.model.MemberAvailableModel;
import com.torbetix.app.widget.BottomSheetDialogFragment;

import app.member.privilege.adapter.FilterItem;
import app.member.privilege.adapter.NamedCount;
import app.util.AppNative;
import app.util.CodeUtil;
import app.util.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the member's orders that can be certified; a tap chooses one order, tells
 * the listener and closes the sheet. With enabled false the list is only shown.
 */
public final class MemberAvailableOrderDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);

    public Function1<? super FilterItem, Unit> onSelectedListener;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 16 leaves out the title and bit 32 the text shown without orders.
         */
        public static MemberAvailableOrderDialog create$default(Companion companion, List list, MemberAvailableModel selected,
                boolean enabled, String tag, String title, String emptyText, int mask, Object marker) {
            // For example, mask 48 sets both defaults, and mask 0 keeps the title and empty text
            // the caller passed.
            if ((mask & 16) != 0) {
                title = CodeUtil.getString(R.string.member_order_choose);
            }
            if ((mask & 32) != 0) {
                emptyText = "";
            }
            // The marker is ignored, and the list may be null.
            return companion.newInstance(list, selected, enabled, tag, title, emptyText);
        }

        public final MemberAvailableOrderDialog newInstance(List<MemberAvailableModel> list, MemberAvailableModel selected,
                boolean enabled, String tag, String title, String emptyText) {
            MemberAvailableOrderDialog dialog = new MemberAvailableOrderDialog();
            Bundle bundle = new Bundle();
            // A null list is stored as an empty one. Otherwise the entries are copied into an
            // ArrayList, which the bundle can hold as a Serializable.
            bundle.putSerializable("list", list == null ? new ArrayList<MemberAvailableModel>() : new ArrayList<>(list));
            // Only the order number is kept, and rows are matched to it by equals when they are
            // built.
            bundle.putString("selected", selected != null ? selected.getMemberOrderNumber() : null);
            bundle.putBoolean("enabled", enabled);
            bundle.putString("tag", tag);
            bundle.putString("title", title);
            bundle.putString("emptyText", emptyText);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    public final void setOnSelectedListener(Function1<? super FilterItem, Unit> listener) {
        this.onSelectedListener = listener;
    }

    public final void show(FragmentManager manager) {
        // The tag comes from the arguments, so the dialog must come from newInstance;
        // requireArguments throws when it has none.
        show(manager, requireArguments().getString("tag"));
    }

    /**
     * Forgets the chosen order, so the next sheet opens with none marked.
     */
    public final void reset() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The change takes effect the next time the content is built.
            arguments.putString("selected", null);
        }
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        Bundle arguments = requireArguments();
        // One value sets the padding around the whole sheet and the empty text, and half of it
        // goes above and below each row.
        int padding = DensityUtils.b(20f);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(inflater.getContext());
        titleView.setText(arguments.getString("title"));
        titleView.setTextSize(16f);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(AppNative.getColor(R.color.color_text_333333));
        root.addView(titleView);
        LinearLayout listView = new LinearLayout(inflater.getContext());
        listView.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(listView);
        root.addView(scrollView);
        Serializable serializable = arguments.getSerializable("list");
        // A missing entry, or one that is not a List, is shown as an empty list.
        List<MemberAvailableModel> list = serializable instanceof List ? (List<MemberAvailableModel>) serializable : new ArrayList<>();
        // The empty text shows only when there are no orders. With bit 32 of create$default it is
        // blank.
        if (list.isEmpty()) {
            TextView emptyView = new TextView(inflater.getContext());
            emptyView.setText(arguments.getString("emptyText"));
            emptyView.setPadding(0, padding, 0, padding);
            listView.addView(emptyView);
        }
        String selected = arguments.getString("selected");
        boolean enabled = arguments.getBoolean("enabled");
        for (MemberAvailableModel model : list) {
            TextView row = new TextView(inflater.getContext());
            // The row reads the order number, then one line per named item, such as "A123" then
            // "Adult x2". A null name list leaves just the number.
            StringBuilder text = new StringBuilder(String.valueOf(model.getMemberOrderNumber()));
            if (model.getNameList() != null) {
                for (NamedCount sku : model.getNameList()) {
                    text.append('\n').append(sku.getName()).append(" x").append(sku.getCount());
                }
            }
            row.setText(text);
            row.setPadding(0, padding / 2, 0, padding / 2);
            // With no choice stored, no row is checked. setChecked is written on the model objects
            // taken from the bundle.
            boolean checked = selected != null && selected.equals(model.getMemberOrderNumber());
            model.setChecked(checked);
            // The checked row is drawn in the darker colour.
            row.setTextColor(AppNative.getColor(checked ? R.color.color_text_333333 : R.color.color_text_757575));
            row.setEnabled(enabled);
            // Each row captures its own model.
            row.setOnClickListener(v -> choose(model));
            listView.addView(row);
        }
        return root;
    }

    /**
     * Stores the order number first, so a later build of this same dialog marks it. It then hands
     * the model to the listener as a FilterItem and closes the sheet, even after the state has
     * been saved.
     */
    public final void choose(MemberAvailableModel model) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString("selected", model.getMemberOrderNumber());
        }
        Function1<? super FilterItem, Unit> listener = this.onSelectedListener;
        if (listener != null) {
            listener.invoke(model);
        }
        dismissAllowingStateLoss();
    }
}
