/*
 * Shows a bottom-anchored dialog with a wheel picker over a list of feedback types and reports the
 * chosen item to a callback the caller supplies. Companion.create stores the list, the starting
 * index and the confirm label in the fragment arguments, and three lazy delegates read them back
 * on first use, each with a fallback. onViewCreated seeds selectedData from the starting index,
 * and the wheel listener replaces it each time the wheel settles. The sure button passes
 * selectedData to onSelected and then dismisses. Cancel, background and outside taps dismiss
 * without calling onSelected.
 */
package com.torbetix.app.helpfeedback.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.helpfeedback.model.FeedbackTypeListResponse;
import com.torbetix.app.helpfeedback.wheelview.WheelView;
import com.torbetix.app.widget.AppTextView;

import app.util.LanguageHelper;
import app.util.ResourceHelper;
import app.util.TypefaceHelper;
import app.helpfeedback.wheel.FeedbackTypeWheelAdapter;
import app.setting.wheelview.listener.OnItemSelectedListener;

import androidx.fragment.app.FragmentManager;

import f.g.a.g.h.h.h_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class QuestionTypeDialog extends SafeDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Item the sure button will report. It is set in onViewCreated and overwritten by the wheel
     * listener, so it stays null until the view has been created.
     */
    public FeedbackTypeListResponse.FeedbackTypeListData selectedData;
    /**
     * Maps view ids to views already looked up under the current view root. It is created on the
     * first lookup and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;
    public final Lazy feedbackTypes$delegate;
    public final Lazy selectedIndex$delegate;
    /**
     * Receives selectedData on a sure tap. It starts as a no-op, is replaced by Companion.show,
     * and is swapped for another no-op in onDestroy, so it is never null.
     */
    public Function1<? super FeedbackTypeListResponse.FeedbackTypeListData, Unit> onSelected;
    public final Lazy sureText$delegate;

    /**
     * The constructor only builds the lazy delegates, and none of them reads the arguments until
     * its getter is first called. This lets Companion.create call setArguments after construction.
     */
    public QuestionTypeDialog() {
        final class FeedbackTypesInitializer
                extends Lambda<List<? extends FeedbackTypeListResponse.FeedbackTypeListData>>
                implements Function0<List<? extends FeedbackTypeListResponse.FeedbackTypeListData>> {
            @Override
            public final List<FeedbackTypeListResponse.FeedbackTypeListData> invoke() {
                Bundle arguments = QuestionTypeDialog.this.getArguments();
                Serializable serializable;
                if (arguments != null) {
                    serializable = arguments.getSerializable("key_question_type_data");
                } else {
                    serializable = null;
                }
                // Anything other than an ArrayList under the key becomes null here and then an
                // empty list, so getFeedbackTypes never returns null. This includes a missing key
                // and absent arguments.
                List list = (ArrayList) (!(serializable instanceof ArrayList) ? null : serializable);
                return list == null ? CollectionsKt.emptyList() : list;
            }

            public FeedbackTypesInitializer() {
                super(0);
            }
        }
        feedbackTypes$delegate = LazyKt.lazy(new FeedbackTypesInitializer());
        final class SelectedIndexInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return readIndex();
            }

            public final int readIndex() {
                Bundle arguments = QuestionTypeDialog.this.getArguments();
                // Missing arguments give 0. Bundle.getInt also returns 0 for an absent key, so
                // index 0 is the default either way.
                return arguments != null ? arguments.getInt("key_question_type_index") : 0;
            }

            public SelectedIndexInitializer() {
                super(0);
            }
        }
        selectedIndex$delegate = LazyKt.lazy(new SelectedIndexInitializer());
        onSelected = InitialSelectionCallback.INSTANCE;
        final class SureTextInitializer extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                Bundle arguments = QuestionTypeDialog.this.getArguments();
                String string;
                if (arguments != null) {
                    string = arguments.getString("key_question_type_sure_text");
                    // A null or absent label falls through to the sure string resource, so passing
                    // null to create shows the default text.
                    if (string != null) {
                        return string;
                    }
                }
                string = ResourceHelper.getString(R.string.sure);
                return string;
            }

            public SureTextInitializer() {
                super(0);
            }
        }
        sureText$delegate = LazyKt.lazy(new SureTextInitializer());
    }

    /**
     * These static accessors let the anonymous listeners and Companion read and write a dialog
     * instance's fields.
     */
    public static final Function1 access$getOnSelected$p(QuestionTypeDialog dialog) {
        return dialog.onSelected;
    }

    public static final List access$getFeedbackTypes(QuestionTypeDialog dialog) {
        return dialog.getFeedbackTypes();
    }

    public static final FeedbackTypeListResponse.FeedbackTypeListData access$getSelectedData$p(QuestionTypeDialog dialog) {
        return dialog.selectedData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content view, which is
        // why it is done here and not in onResume.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.widget_question_type_dialog, container, true);
    }

    @Override
    public void onDestroy() {
        // A no-op is used instead of null because the sure handler invokes onSelected without a
        // null check. The swap also drops this dialog's reference to the caller's lambda.
        onSelected = ReleaseSelectionCallback.INSTANCE;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with setCanceledOnTouchOutside in onViewCreated, this lets the back key and
        // outside taps close the dialog without reporting a choice.
        requireDialog().setCancelable(true);
        Dialog dialog = requireDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is pinned to the bottom at full width and content height, with a 0.4 dim
            // behind it. The transparent background replaces the default dialog frame so only the
            // inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = 0.4F;
            window.setAttributes(attributes);
            //消除边距
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Precondition: the stored index must lie inside the list. An empty list, which is what
        // missing arguments produce, or an out-of-range index throws IndexOutOfBoundsException
        // here. Example: three types with index 2 seeds selectedData with the third item.
        selectedData = getFeedbackTypes().get(getSelectedIndex());
        ((WheelView) _$_findCachedViewById(R.id.wheelview)).setTextSize(16.0F);
        ((WheelView) _$_findCachedViewById(R.id.wheelview)).setType(2);
        WheelView wheelView = (WheelView) _$_findCachedViewById(R.id.wheelview);
        Typeface typeface;
        // Bold locales get the platform bold face. Otherwise the typeface comes from
        // TypefaceHelper for this context.
        if (LanguageHelper.isBoldLocale()) {
            typeface = Typeface.DEFAULT_BOLD;
        } else {
            TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
            Context context = requireContext();
            typeface = typefaceHelper.a(context);
        }
        wheelView.setTypeface(typeface);
        ((WheelView) _$_findCachedViewById(R.id.wheelview)).setDividerType(WheelView.WheelViewMode.FILL);
        ((WheelView) _$_findCachedViewById(R.id.wheelview)).setCurrentItem(getSelectedIndex());
        ((WheelView) _$_findCachedViewById(R.id.wheelview)).setAlphaGradient(true);
        ((WheelView) _$_findCachedViewById(R.id.wheelview)).setShowDivider(false);
        /* 设置是否循环滚动*/
        ((WheelView) _$_findCachedViewById(R.id.wheelview)).setCyclic(false);
        ((WheelView) _$_findCachedViewById(R.id.wheelview)).setAdapter(new FeedbackTypeWheelAdapter(getFeedbackTypes()));
        ((WheelView) _$_findCachedViewById(R.id.wheelview)).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int position) {
                QuestionTypeDialog dialog = QuestionTypeDialog.this;
                // The position indexes the same list handed to the adapter, so the stored item
                // matches the label the wheel shows.
                QuestionTypeDialog.access$setSelectedData$p(dialog,
                        (FeedbackTypeListResponse.FeedbackTypeListData) QuestionTypeDialog.access$getFeedbackTypes(dialog).get(position));
                TextView sure = (AppTextView) QuestionTypeDialog.this._$_findCachedViewById(R.id.sure);
                // The null check covers a callback that arrives after onDestroyView has emptied
                // the cache, when the lookup returns null because getView is null.
                if (sure != null) {
                    sure.setClickable(true);
                }
            }
        });
        ((AppTextView) _$_findCachedViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                // Cancel closes the dialog without invoking onSelected, so the caller hears
                // nothing.
                QuestionTypeDialog.this.dismiss();
            }
        });
        TextView sureLabel = (AppTextView) _$_findCachedViewById(R.id.sure);
        sureLabel.setText(getSureText());
        ((AppTextView) _$_findCachedViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                // Reports selectedData before dismissing. That is the starting item unless the
                // wheel has been scrolled.
                QuestionTypeDialog.access$getOnSelected$p(QuestionTypeDialog.this)
                        .invoke(QuestionTypeDialog.access$getSelectedData$p(QuestionTypeDialog.this));
                QuestionTypeDialog.this.dismiss();
            }
        });
        TextView sureButton = (AppTextView) _$_findCachedViewById(R.id.sure);
        if (sureButton != null) {
            sureButton.setClickable(true);
        }
        ((ConstraintLayout) _$_findCachedViewById(R.id.bg_layout))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                // A tap on the background layout closes the dialog the same way as cancel, without
                // reporting a choice.
                QuestionTypeDialog.this.dismiss();
            }
        });
        requireDialog().setCanceledOnTouchOutside(true);
    }

    public static final void access$setOnSelected$p(QuestionTypeDialog dialog, Function1 onSelected) {
        dialog.onSelected = onSelected;
    }

    public static final void access$setSelectedData$p(QuestionTypeDialog dialog,
            FeedbackTypeListResponse.FeedbackTypeListData selectedData) {
        dialog.selectedData = selectedData;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null without caching while the fragment has no view. A null result from findViewById
     * is stored, but since a stored null reads as a miss, the lookup is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * The first call reads the arguments, and the result is kept for the dialog's lifetime, so
     * later changes to the arguments are not seen. The index and label getters below behave the
     * same way.
     */
    public final List<FeedbackTypeListResponse.FeedbackTypeListData> getFeedbackTypes() {
        return (List) feedbackTypes$delegate.getValue();
    }

    public final int getSelectedIndex() {
        return ((Number) selectedIndex$delegate.getValue()).intValue();
    }

    public final String getSureText() {
        return (String) sureText$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache once the view is gone stops lookups from returning views of the old
        // hierarchy after the view is recreated.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Nothing happens unless context is an AppCompatActivity, and in that case onSelected
         * never runs. The callback is set on the instance, not in the arguments, so a dialog the
         * framework rebuilds with the no-argument constructor starts with the no-op callback.
         */
        public final void show(Context context, ArrayList<FeedbackTypeListResponse.FeedbackTypeListData> data, int index,
                String sureText, Function1<? super FeedbackTypeListResponse.FeedbackTypeListData, Unit> onSelected) {
            if (context instanceof AppCompatActivity) {
                QuestionTypeDialog dialog = create(data, index, sureText);
                QuestionTypeDialog.access$setOnSelected$p(dialog, onSelected);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                dialog.showSafely(supportFragmentManager);
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a dialog that has not been shown, with its arguments under the keys the lazy
         * initializers read. The ArrayList type matters because the list initializer accepts
         * nothing else.
         */
        public final QuestionTypeDialog create(ArrayList<FeedbackTypeListResponse.FeedbackTypeListData> datas,
                int selectedIndex, String sureText) {
            QuestionTypeDialog dialog = new QuestionTypeDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_question_type_data", datas);
            bundle.putInt("key_question_type_index", selectedIndex);
            bundle.putString("key_question_type_sure_text", sureText);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
