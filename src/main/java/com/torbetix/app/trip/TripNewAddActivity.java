/*
 * Hosts a six-tab picker where the user builds a list of TripSelectItemData and hands it back to
 * the caller. Companion.start launches it with the current list under the "list" extra. onCreate
 * runs initView, which copies that list, builds the categories and their pager fragments and
 * registers on the default EventBus, and then initListener wires the clicks. While the screen is
 * open, bus events add, remove or clear items, and each handler keeps selectedList and
 * selectedCount in step and refreshes the confirm button. Confirming tags every item and returns
 * the list as an OK result; onDestroy unregisters from the bus.
 */
package com.torbetix.app.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.helpfeedback.model.Category;
import com.torbetix.app.helpfeedback.widget.HelpFeedTypeView;
import com.torbetix.app.trip.model.TripBoxClear;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripNewAddEvent;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.trip.widget.TripBoxView;
import com.torbetix.app.widget.AppTextView;

import androidx.fragment.app.FragmentManager;

import app.trip.adapter.TripSelectPagerAdapter;
import app.util.CodeUtil;
import app.extensions.ViewUtilsKt;
import app.analytics.Analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加景点
 *
 * @method 开启 ：TripNewAddActivity.Companion.start(this,selectedList)
 * @result 过程中 :根据TripNewAddEvent和TripBoxItemEvent实时删减selectList
 * @result intent 中有ArrayList集合，其中元素为TripSelectItemData
 *
 */
public final class TripNewAddActivity extends BaseActivity {

    /**
     * Holds the launch helper; its constructor taking the marker only delegates to the no-arg one.
     */
    public static final TripNewAddActivity.Companion Companion = new TripNewAddActivity.Companion(null);

    /**
     * Mirrors selectedList.size(); every handler below changes both together and writes the new
     * value into trip_box_count.
     */
    public int selectedCount;
    /**
     * Tab categories in pager order: entry i labels fragment i, so indexes into this list are used
     * directly as page positions.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    public TripSelectPagerAdapter pagerAdapter;
    /**
     * Current picks, matched by material id rather than by object identity.
     */
    public ArrayList<TripSelectItemData> selectedList = new ArrayList<>();

    /**
     * Scans the whole list and keeps the last position whose material id equals the item's, so
     * with duplicates the latest one wins. With no match it returns 0, which is why callers use it
     * only after containsItem has returned true. Example: ids [a, b, a] searched for a gives 2.
     */
    public final int indexOfItem(TripSelectItemData item) {
        int index = 0;

        int count = 0;

        for (Iterator iterator = this.selectedList.iterator(); iterator.hasNext(); ++count) {
            Object element = iterator.next();
            // count can only turn negative after passing Integer.MAX_VALUE, and this then throws
            // instead of returning a wrapped index.
            if (count < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            TripSelectItemData it = (TripSelectItemData) element;
            if (Intrinsics.areEqual(item.getMaterial_id(), it.getMaterial_id())) {
                index = count;
            }
        }

        return index;

    }

    /**
     * True when any entry shares the item's material id; it walks the full list even after a hit.
     * Ids are compared with Intrinsics.areEqual, so two null ids count as a match.
     */
    public final boolean containsItem(TripSelectItemData item) {
        boolean found = false;
        int count = 0;

        for (Iterator iterator = this.selectedList.iterator(); iterator.hasNext(); ++count) {
            Object element = iterator.next();
            if (count < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            TripSelectItemData it = (TripSelectItemData) element;
            if (Intrinsics.areEqual(item.getMaterial_id(), it.getMaterial_id())) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in the selection.
     */
    public final ArrayList<TripSelectItemData> getSelectedList() {
        return this.selectedList;
    }

    /**
     * Must run after initView, because the page listener indexes categories and updateButtonState
     * reads the copied selection.
     */
    public final void initListener() {
        ViewUtilsKt.onClick2(
                (AppCompatImageView) this._$_findCachedViewById(R.id.back),
                1000L,
                new BackClickAction()
        );

        // Opening the trip box switches the title bar to a transparent immersion bar, and closing
        // it restores the white one.
        TripBoxView view = (TripBoxView) this._$_findCachedViewById(R.id.trip_box_view);
        if (view != null) {
            view.setOnClickListener(new TripBoxView.TripBoxListener() {
                @Override
                public void onClose() {
                    TripNewAddActivity.this.setWhiteImmersionBar((ConstraintLayout) TripNewAddActivity.this._$_findCachedViewById(R.id.titleBarView));
                }

                @Override
                public void onOpen() {
                    TripNewAddActivity.this.setTransparentImmersionBar((ConstraintLayout) TripNewAddActivity.this._$_findCachedViewById(R.id.titleBarView));
                }
            });
        }

        ViewUtilsKt.onClick2(
                (ConstraintLayout) this._$_findCachedViewById(R.id.trip_new_add_layout),
                1000L,
                new ConfirmSelectionAction()
        );

        ViewUtilsKt.onClick2(
                (AppCompatImageView) this._$_findCachedViewById(R.id.trip_box),
                1000L,
                new TripBoxClickAction()
        );

        ((ViewPager) this._$_findCachedViewById(R.id.trip_new_add_viewpager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions line up with categories, so a swipe to page 2 picks the third
                // category.
                Category it = (Category) TripNewAddActivity.this.categories.get(position);
                // Posts with position -1, so this activity's own handler skips both the analytics
                // event and setCurrentItem and does not page the pager again from its own page
                // change.
                EventBus.getDefault().post(new HelpFeedTypeView.ClickEvent(-1, it));
            }
        });

        // Done last so the confirm layout starts enabled or disabled according to the list read
        // from the intent.
        this.updateButtonState();
    }

    /**
     * Registers before the initial post at the end, so this instance also receives that event; its
     * -1 position makes the handler ignore it.
     */
    public final void initView() {
        EventBus.getDefault().register(this);

        this.setWhiteImmersionBar((ConstraintLayout) this._$_findCachedViewById(R.id.titleBarView));

        // Anything other than an ArrayList, including a missing extra, becomes null; the selection
        // then starts empty and the count label is left untouched.
        Serializable list = this.getIntent().getSerializableExtra("list");
        ArrayList selectList = (ArrayList<TripSelectItemData>) (list instanceof ArrayList ? list : null);
        if (selectList != null) {
            this.selectedList.addAll(selectList);
            this.selectedCount = selectList.size();
            TextView trip_box_count = (TextView) this._$_findCachedViewById(R.id.trip_box_count);
            Intrinsics.checkExpressionValueIsNotNull(trip_box_count, "trip_box_count");
            trip_box_count.setText(String.valueOf(this.selectedCount));
        }

        AppTextView trip_select_item = (AppTextView) this._$_findCachedViewById(R.id.trip_select_item);
        if (trip_select_item != null) {
            trip_select_item.setText(CodeUtil.getText(R.string.trip_select_item));
        }

        AppTextView trip_create_itinerary = (AppTextView) this._$_findCachedViewById(R.id.trip_create_itinerary);
        if (trip_create_itinerary != null) {
            trip_create_itinerary.setText(CodeUtil.getText(R.string.trip_create_itinerary));
        }

        // Ids "10" to "15" are added in this fixed order, and that order must match the fragments
        // added below.
        ArrayList<Category> datas = this.categories;

        Category data = new Category();
        data.setId("10");
        String title = CodeUtil.getString(R.string.trip_select_item_hot);
        Intrinsics.checkExpressionValueIsNotNull(title, "CodeUtil.getString(R.string.trip_select_item_hot)");
        data.setType_content(title);
        datas.add(data);

        datas = this.categories;
        data = new Category();
        data.setId("11");
        title = CodeUtil.getString(R.string.trip_select_item_amusement_facilities);
        Intrinsics.checkExpressionValueIsNotNull(title, "CodeUtil.getString(R.str\u2026tem_amusement_facilities)");
        data.setType_content(title);
        datas.add(data);

        datas = this.categories;
        data = new Category();
        data.setId("12");
        title = CodeUtil.getString(R.string.trip_select_item_show);
        Intrinsics.checkExpressionValueIsNotNull(title, "CodeUtil.getString(R.string.trip_select_item_show)");
        data.setType_content(title);
        datas.add(data);

        datas = this.categories;
        data = new Category();
        data.setId("13");
        title = CodeUtil.getString(R.string.trip_select_item_activity);
        Intrinsics.checkExpressionValueIsNotNull(title, "CodeUtil.getString(R.str\u2026rip_select_item_activity)");
        data.setType_content(title);
        datas.add(data);

        datas = this.categories;
        data = new Category();
        data.setId("14");
        title = CodeUtil.getString(R.string.trip_select_item_restaurant);
        Intrinsics.checkExpressionValueIsNotNull(title, "CodeUtil.getString(R.str\u2026p_select_item_restaurant)");
        data.setType_content(title);
        datas.add(data);

        datas = this.categories;
        data = new Category();
        data.setId("15");
        title = CodeUtil.getString(R.string.trip_select_item_hotel);
        Intrinsics.checkExpressionValueIsNotNull(title, "CodeUtil.getString(R.str\u2026g.trip_select_item_hotel)");
        data.setType_content(title);
        datas.add(data);


        HelpFeedTypeView titleView = (HelpFeedTypeView) this._$_findCachedViewById(R.id.trip_new_add_titles);
        titleView.setCategories(this.categories);

        // One fragment per category, in the same order; adding a category needs a matching
        // fragment at the same index here.
        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(new TripNewAddHotFragment());
        fragments.add(new TripNewAddScenicFragment());
        fragments.add(new TripNewAddShowFragment());
        fragments.add(new TripNewAddActivityFragment());
        fragments.add(new TripNewAddRestaurantFragment());
        fragments.add(new TripNewAddHotelFragment());

        FragmentManager fm = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fm, "supportFragmentManager");
        this.pagerAdapter = new TripSelectPagerAdapter(fm, fragments);
        ViewPager viewPager = (ViewPager) this._$_findCachedViewById(R.id.trip_new_add_viewpager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "trip_new_add_viewpager");
        viewPager.setAdapter(this.pagerAdapter);
        viewPager = (ViewPager) this._$_findCachedViewById(R.id.trip_new_add_viewpager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "trip_new_add_viewpager");
        // With a limit equal to the category count (6), every page stays alive when it is off
        // screen.
        viewPager.setOffscreenPageLimit(this.categories.size());
        viewPager = (ViewPager) this._$_findCachedViewById(R.id.trip_new_add_viewpager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "trip_new_add_viewpager");
        viewPager.setCurrentItem(0);

        // Syncs the title strip with page 0; get(0) is always in range here because six categories
        // were just added.
        Category it = this.categories.get(0);
        EventBus.getDefault().post(new HelpFeedTypeView.ClickEvent(-1, it));
    }

    /**
     * A non-empty selection makes the confirm layout clickable, with white text on the theme
     * colour. An empty one makes it unclickable, with grey text on a light grey background, so an
     * empty list cannot be returned by tapping it.
     */
    public final void updateButtonState() {
        if (this.selectedList.size() > 0) {
            ViewGroup layout = (ConstraintLayout) this._$_findCachedViewById(R.id.trip_new_add_layout);
            if (layout != null) {
                layout.setClickable(true);
            }

            TextView textView = (AppTextView) this._$_findCachedViewById(R.id.trip_create_itinerary);
            if (textView != null) {
                textView.setTextColor(CodeUtil.getColor(R.color.white));
            }

            layout = (ConstraintLayout) this._$_findCachedViewById(R.id.trip_new_add_layout);
            if (layout != null) {
                layout.setBackgroundColor(CodeUtil.getColor(R.color.color_theme));
            }

        } else {
            ViewGroup layout = (ConstraintLayout) this._$_findCachedViewById(R.id.trip_new_add_layout);
            if (layout != null) {
                layout.setClickable(false);
            }

            TextView textView = (AppTextView) this._$_findCachedViewById(R.id.trip_create_itinerary);
            if (textView != null) {
                textView.setTextColor(CodeUtil.getColor(R.color.color_text_757575));
            }

            layout = (ConstraintLayout) this._$_findCachedViewById(R.id.trip_new_add_layout);
            if (layout != null) {
                layout.setBackgroundColor(CodeUtil.getColor(R.color.bg_ECECEC));
            }

        }

    }

    /**
     * Delivered on the main thread, including the events this activity posts itself.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onClickEventReceived(HelpFeedTypeView.ClickEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Position -1 marks events posted by this activity itself; only other events are logged
        // and followed.
        if (event.getPosition() != -1) {
            Analytics.INSTANCE.onEvent(
                    "click_itinerary_select_item_tab",
                    "",
                    MapsKt.mapOf(
                            TuplesKt.to(
                                    "title",
                                    event.getCategory().getType_content()
                            )
                    ),
                    false,
                    false);

            // Located with List.indexOf, i.e. by equals; a category not in the list falls back to
            // the first page.
            int index = this.categories.indexOf(event.getCategory());
            if (index != -1) {
                ViewPager viewPager = (ViewPager) this._$_findCachedViewById(R.id.trip_new_add_viewpager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "trip_new_add_viewpager");
                viewPager.setCurrentItem(index);
            } else {
                ViewPager viewPager = (ViewPager) this._$_findCachedViewById(R.id.trip_new_add_viewpager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "trip_new_add_viewpager");
                viewPager.setCurrentItem(0);
            }

        }
    }

    /**
     * Runs on the main thread for item toggles from the tab pages; an event with null data only
     * refreshes the button.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onClickSelectItem(TripNewAddEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        TripSelectItemData data = event.getData();
        // an event with isAdd set takes the item out of the selection, otherwise it is put in
        if (data != null && event.isAdd()) {
            // Removing an item that is not selected does nothing, so the count never drops below
            // the list size.
            if (this.containsItem(data)) {
                --this.selectedCount;
                this.selectedList.remove(this.indexOfItem(data));
                TextView countView = (TextView) this._$_findCachedViewById(R.id.trip_box_count);
                Intrinsics.checkExpressionValueIsNotNull(countView, "trip_box_count");
                countView.setText(String.valueOf(this.selectedCount));
            }
        } else if (data != null && !this.containsItem(data)) {
            // Reached only when no selected item shares this material id, which keeps ids unique
            // in the list.
            ++this.selectedCount;
            this.selectedList.add(data);
            TextView countView = (TextView) this._$_findCachedViewById(R.id.trip_box_count);
            Intrinsics.checkExpressionValueIsNotNull(countView, "trip_box_count");
            countView.setText(String.valueOf(this.selectedCount));
        }

        // Runs even when the event carried no data, so the button always reflects the list.
        this.updateButtonState();
    }

    /**
     * Handles TripBoxItemEvent by removal only; a null or unselected item changes nothing except a
     * button refresh.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onClickSelectItem(TripBoxItemEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        TripSelectItemData data = event.getData();
        if (data != null && this.containsItem(data)) {
            --this.selectedCount;
            this.selectedList.remove(this.indexOfItem(data));
            TextView countView = (TextView) this._$_findCachedViewById(R.id.trip_box_count);
            Intrinsics.checkExpressionValueIsNotNull(countView, "trip_box_count");
            countView.setText(String.valueOf(this.selectedCount));
        }

        this.updateButtonState();
    }

    /**
     * Empties the selection, resets the count to 0 and greys out the confirm button.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onClickTripBoxClear(TripBoxClear event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.selectedList.clear();
        this.selectedCount = 0;
        TextView countView = (TextView) this._$_findCachedViewById(R.id.trip_box_count);
        Intrinsics.checkExpressionValueIsNotNull(countView, "trip_box_count");
        countView.setText(String.valueOf(this.selectedCount));
        this.updateButtonState();
    }

    /**
     * Sets the layout first, then calls initView and initListener, since both look up views in
     * that layout and the listeners need the categories.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_trip_new_add);
        this.initView();
        this.initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering events to this
        // destroyed instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the list reference only; selectedCount and the count label are left as they were.
     */
    public final void setSelectedList(ArrayList<TripSelectItemData> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.selectedList = list;
    }

    /**
     * Lazily created cache from view id to view, used by _$_findCachedViewById.
     */
    public HashMap cachedViews;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap map = this.cachedViews;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * On a miss it calls findViewById and stores the result. A null result is stored too, but
     * because get then returns null, the next call looks it up again.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        HashMap viewMap = this.cachedViews;
        View view = (View) viewMap.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        /**
         * A null activity does nothing, and a null list throws from the parameter check. The list
         * travels as a Serializable extra under "list" with request code 1, which the caller
         * matches when it reads the result.
         */
        public final void start(Activity activity, ArrayList<TripSelectItemData> list) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            if (activity != null) {
                Intent intent = new Intent(activity, TripNewAddActivity.class);
                intent.putExtra("list", list);
                activity.startActivityForResult(intent, 1);
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Trip box icon click: logs the tap, then passes the live selection to the box view only when
     * something is selected, so with nothing selected the box view gets no data.
     */
    final class TripBoxClickAction extends Lambda implements Function0 {

        TripBoxClickAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Analytics.INSTANCE.onEvent(
                    "click_itinerary_select_item_bag",
                    "",
                    null,
                    false,
                    false);
            if (TripNewAddActivity.this.getSelectedList().size() > 0) {
                TripBoxView boxView = (TripBoxView) TripNewAddActivity.this._$_findCachedViewById(R.id.trip_box_view);
                boxView.setDate(TripNewAddActivity.this.getSelectedList());
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Confirm click: sets type "1" in place on every selected item, returns the list under "list"
     * with result code -1 (Activity.RESULT_OK) and closes the screen.
     */
    final class ConfirmSelectionAction extends Lambda implements Function0 {

        ConfirmSelectionAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Analytics.INSTANCE.onEvent(
                    "click_itinerary_select_item_build",
                    "",
                    null,
                    false,
                    false);

            Iterator iterator = TripNewAddActivity.this.getSelectedList().iterator();
            while (iterator.hasNext()) {
                TripSelectItemData item = (TripSelectItemData) iterator.next();
                item.setType("1");
            }

            Intent intent = new Intent();
            intent.putExtra("list", TripNewAddActivity.this.getSelectedList());
            TripNewAddActivity.this.setResult(-1, intent);
            TripNewAddActivity.this.finish();
            return Unit.INSTANCE;
        }
    }

    /**
     * Back arrow: finishes without setting a result, so the caller receives
     * Activity.RESULT_CANCELED.
     */
    final class BackClickAction extends Lambda implements Function0 {

        BackClickAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            TripNewAddActivity.this.finish();
            return Unit.INSTANCE;
        }
    }
}
