/*
 * Recycler adapter that shows one section of a detail page per item, inside a single layout
 * holding five section widgets. The item's type, 1 to 6, selects which widget is made visible and
 * fed data, and the other four are set GONE so a recycled row never shows two sections. Click
 * callbacks stored in the adapter's fields are handed to the visible widget only at bind time. The
 * mode fixed in the constructor is forwarded to the introduction widget, which serves both type 4
 * (single text) and type 5 (list).
 */
package app.facility.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.facility.model.GridsShowModel;
import com.torbetix.app.facility.widget.DetailIntroductionView;
import com.torbetix.app.facility.widget.SpecialServiceView;
import com.torbetix.app.facility.widget.ThemeView;
import com.torbetix.app.facility.widget.UnsuitableCrowdView;
import com.torbetix.app.network.model.CommonModelReminder;
import com.torbetix.app.widget.WarmPromptView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class GridsShowAdapter extends BaseRecyclerAdapter<GridsShowModel> {

    /**
     * Handed to the introduction widget for types 4 and 5, and receives a Boolean from it; null
     * until its setter is called.
     */
    public Function1<? super Boolean, Unit> onIntroductionEvent;
    /**
     * Handed to the unsuitable crowd widget for type 6 only.
     */
    public Function0<Unit> onGotoDetailEvent;
    /**
     * Forwarded to the introduction widget's showTitledText and showTitledList; the constructor
     * overwrites this default of 0.
     */
    public int mode = 0;
    /**
     * Handed to the special service widget for type 1 only.
     */
    public Function0<Unit> onSpecialEvent;
    /**
     * Handed to the theme widget for type 3 only.
     */
    public Function0<Unit> onThemeEvent;

    /**
     * No setter exists for mode, so every row of this adapter is bound with the same value.
     */
    public GridsShowAdapter(int mode, RecyclerView recyclerView) {
        super(recyclerView);
        this.mode = mode;
    }

    /**
     * Like the other three listener setters, this only stores the reference; rows already bound
     * keep the previous listener until they are bound again.
     */
    public final void setOnSpecialEvent(Function0<Unit> listener) {
        this.onSpecialEvent = listener;
    }

    public final void setOnThemeEvent(Function0<Unit> listener) {
        this.onThemeEvent = listener;
    }

    public final void setOnIntroductionEvent(Function1<? super Boolean, Unit> listener) {
        this.onIntroductionEvent = listener;
    }

    public final void setOnGotoDetailEvent(Function0<Unit> listener) {
        this.onGotoDetailEvent = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every type uses this one layout, so each holder contains all five widgets and visibility
        // alone decides which section shows.
        return R.layout.item_grids_show_detail;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, GridsShowModel bean, int position, int scrollState) {
        // A null item leaves the row as it was. A type outside 1 to 6 matches no case, so no
        // widget's visibility changes and a recycled row keeps its previous section.
        if (bean != null) {
            // show the view matching the item type and hide all others
            switch (bean.getType()) {
                // Type 1: the special service widget is shown with the item's activities and
                // onSpecialEvent, and the warm prompt, theme, introduction and unsuitable crowd
                // widgets are hidden.
                case 1:
                    if (holder != null) {
                        SpecialServiceView specialServiceView = holder.getView(R.id.grids_show_detail_special_service);
                        // Each widget lookup is null-checked on its own, so a missing widget is
                        // skipped and the remaining widgets are still shown or hidden.
                        if (specialServiceView != null) {
                            specialServiceView.setVisibility(View.VISIBLE);
                            specialServiceView.setOnSpecialEvent(this.onSpecialEvent);
                            specialServiceView.setData(bean.getActivities());
                        }
                        if (holder != null) {
                            WarmPromptView warmPromptView = holder.getView(R.id.grids_show_detail_warm_prompt);
                            if (warmPromptView != null) {
                                warmPromptView.setVisibility(View.GONE);
                            }
                            if (holder != null) {
                                ThemeView themeView = holder.getView(R.id.grids_show_detail_theme);
                                if (themeView != null) {
                                    themeView.setVisibility(View.GONE);
                                }
                                if (holder != null) {
                                    DetailIntroductionView introductionView = holder.getView(R.id.grids_show_detail_introduction);
                                    if (introductionView != null) {
                                        introductionView.setVisibility(View.GONE);
                                    }
                                    if (holder != null) {
                                        UnsuitableCrowdView unsuitableCrowdView = holder.getView(R.id.grids_show_detail_unsuitable_crowd);
                                        if (unsuitableCrowdView != null) {
                                            unsuitableCrowdView.setVisibility(View.GONE);
                                            // Every return in this nesting ends the bind, because
                                            // nothing follows the switch; the same holds in cases
                                            // 2 to 5.
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                // Type 2: the warm prompt widget is shown with the item's reminders, and theme,
                // special service, introduction and unsuitable crowd are hidden.
                case 2:
                    if (holder != null) {
                        WarmPromptView warmPromptView2 = holder.getView(R.id.grids_show_detail_warm_prompt);
                        if (warmPromptView2 != null) {
                            warmPromptView2.setVisibility(View.VISIBLE);
                            // The second argument is passed as null.
                            warmPromptView2.showReminders(bean.getReminder(), null);
                        }
                        if (holder != null) {
                            ThemeView themeView2 = holder.getView(R.id.grids_show_detail_theme);
                            if (themeView2 != null) {
                                themeView2.setVisibility(View.GONE);
                            }
                            if (holder != null) {
                                SpecialServiceView specialServiceView2 = holder.getView(R.id.grids_show_detail_special_service);
                                if (specialServiceView2 != null) {
                                    specialServiceView2.setVisibility(View.GONE);
                                }
                                if (holder != null) {
                                    DetailIntroductionView introductionView2 = holder.getView(R.id.grids_show_detail_introduction);
                                    if (introductionView2 != null) {
                                        introductionView2.setVisibility(View.GONE);
                                    }
                                    if (holder != null) {
                                        UnsuitableCrowdView unsuitableCrowdView2 = holder.getView(R.id.grids_show_detail_unsuitable_crowd);
                                        if (unsuitableCrowdView2 != null) {
                                            unsuitableCrowdView2.setVisibility(View.GONE);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                // Type 3: the theme widget is shown with the item's article link and onThemeEvent,
                // and the other four widgets are hidden.
                case 3:
                    if (holder != null) {
                        ThemeView themeView3 = holder.getView(R.id.grids_show_detail_theme);
                        if (themeView3 != null) {
                            themeView3.setVisibility(View.VISIBLE);
                            // The listener is attached before the data, so the widget already
                            // holds the current callback when setData runs.
                            themeView3.setOnThemeEvent(this.onThemeEvent);
                            themeView3.setData(bean.getArticleLink());
                        }
                        if (holder != null) {
                            SpecialServiceView specialServiceView3 = holder.getView(R.id.grids_show_detail_special_service);
                            if (specialServiceView3 != null) {
                                specialServiceView3.setVisibility(View.GONE);
                            }
                            if (holder != null) {
                                WarmPromptView warmPromptView3 = holder.getView(R.id.grids_show_detail_warm_prompt);
                                if (warmPromptView3 != null) {
                                    warmPromptView3.setVisibility(View.GONE);
                                }
                                if (holder != null) {
                                    DetailIntroductionView introductionView3 = holder.getView(R.id.grids_show_detail_introduction);
                                    if (introductionView3 != null) {
                                        introductionView3.setVisibility(View.GONE);
                                    }
                                    if (holder != null) {
                                        UnsuitableCrowdView unsuitableCrowdView3 = holder.getView(R.id.grids_show_detail_unsuitable_crowd);
                                        if (unsuitableCrowdView3 != null) {
                                            unsuitableCrowdView3.setVisibility(View.GONE);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                // Type 4: the introduction widget gets a single titled text with the adapter mode,
                // and the other four widgets are hidden.
                case 4:
                    if (holder != null) {
                        DetailIntroductionView introductionView4 = holder.getView(R.id.grids_show_detail_introduction);
                        if (introductionView4 != null) {
                            CharSequence introduction = bean.getIntroduction();
                            // hidden when there is no introduction text
                            introductionView4.setVisibility(((introduction == null || introduction.length() == 0) ^ true) == false ? View.GONE : View.VISIBLE);
                            introductionView4.setOnIntroductionEvent(this.onIntroductionEvent);
                            int mode = this.mode;
                            String introduction2 = bean.getIntroduction();
                            // A null introduction is passed on as the empty string, so
                            // showTitledText is still called, and gets a non-null value, even
                            // while the widget is GONE.
                            if (introduction2 == null) {
                                introduction2 = "";
                            }
                            introductionView4.showTitledText(mode, introduction2);
                        }
                        if (holder != null) {
                            ThemeView themeView4 = holder.getView(R.id.grids_show_detail_theme);
                            if (themeView4 != null) {
                                themeView4.setVisibility(View.GONE);
                            }
                            if (holder != null) {
                                SpecialServiceView specialServiceView4 = holder.getView(R.id.grids_show_detail_special_service);
                                if (specialServiceView4 != null) {
                                    specialServiceView4.setVisibility(View.GONE);
                                }
                                if (holder != null) {
                                    WarmPromptView warmPromptView4 = holder.getView(R.id.grids_show_detail_warm_prompt);
                                    if (warmPromptView4 != null) {
                                        warmPromptView4.setVisibility(View.GONE);
                                    }
                                    if (holder != null) {
                                        UnsuitableCrowdView unsuitableCrowdView4 = holder.getView(R.id.grids_show_detail_unsuitable_crowd);
                                        if (unsuitableCrowdView4 != null) {
                                            unsuitableCrowdView4.setVisibility(View.GONE);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                // Type 5: the introduction widget shows a titled list with the adapter mode and is
                // made VISIBLE whatever the list holds; the other four widgets are hidden.
                case 5:
                    if (holder != null) {
                        DetailIntroductionView introductionView5 = holder.getView(R.id.grids_show_detail_introduction);
                        if (introductionView5 != null) {
                            introductionView5.setVisibility(View.VISIBLE);
                            introductionView5.setOnIntroductionEvent(this.onIntroductionEvent);
                            // The list is handed over unchanged, with no substitute for null,
                            // unlike the text in type 4 and the list in type 6.
                            introductionView5.showTitledList(this.mode, bean.getIntroduction_array());
                        }
                        if (holder != null) {
                            ThemeView themeView5 = holder.getView(R.id.grids_show_detail_theme);
                            if (themeView5 != null) {
                                themeView5.setVisibility(View.GONE);
                            }
                            if (holder != null) {
                                SpecialServiceView specialServiceView5 = holder.getView(R.id.grids_show_detail_special_service);
                                if (specialServiceView5 != null) {
                                    specialServiceView5.setVisibility(View.GONE);
                                }
                                if (holder != null) {
                                    WarmPromptView warmPromptView5 = holder.getView(R.id.grids_show_detail_warm_prompt);
                                    if (warmPromptView5 != null) {
                                        warmPromptView5.setVisibility(View.GONE);
                                    }
                                    if (holder != null) {
                                        UnsuitableCrowdView unsuitableCrowdView5 = holder.getView(R.id.grids_show_detail_unsuitable_crowd);
                                        if (unsuitableCrowdView5 != null) {
                                            unsuitableCrowdView5.setVisibility(View.GONE);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                // Type 6: the unsuitable crowd widget is bound to the item's title and reminder
                // list with onGotoDetailEvent, and the other four widgets are hidden.
                case 6:
                    if (holder != null) {
                        UnsuitableCrowdView ucv = holder.getView(R.id.grids_show_detail_unsuitable_crowd);
                        if (ucv != null) {
                            ucv.setVisibility(View.VISIBLE);
                            ucv.setOnGotoDetailEvent(this.onGotoDetailEvent);
                            ArrayList<CommonModelReminder> dataList = bean.getUnsuitableCrowdList();
                            // A null list is bound as an empty list, so a recycled view drops its
                            // previous title and items.
                            ucv.bind(bean.getUnsuitableTitle(), dataList != null ? dataList : new ArrayList<CommonModelReminder>());
                        }
                        // Unlike cases 1 to 5, this nesting has no inner returns; every path falls
                        // through to the single return after it.
                        if (holder != null) {
                            SpecialServiceView specialServiceView = holder.getView(R.id.grids_show_detail_special_service);
                            if (specialServiceView != null) {
                                specialServiceView.setVisibility(View.GONE);
                            }
                            if (holder != null) {
                                WarmPromptView warmPromptView = holder.getView(R.id.grids_show_detail_warm_prompt);
                                if (warmPromptView != null) {
                                    warmPromptView.setVisibility(View.GONE);
                                }
                                if (holder != null) {
                                    ThemeView themeView = holder.getView(R.id.grids_show_detail_theme);
                                    if (themeView != null) {
                                        themeView.setVisibility(View.GONE);
                                    }
                                    if (holder != null) {
                                        DetailIntroductionView introductionView = holder.getView(R.id.grids_show_detail_introduction);
                                        if (introductionView != null) {
                                            introductionView.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
            }
        }
    }
}
