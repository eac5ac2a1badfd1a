/*
 * Shows an AI customer-service answer made of links, with the sender's avatar and a
 * helpful/not-helpful vote pair. setData stores the model, parses the answer JSON into parallel
 * title and URL lists, and hands the titles to the adapter. A row click opens the URL at the same
 * position through UrlRouter and logs an analytics event. Each vote button records its code
 * in the model, sends it with postFeedback and passes it to onThumbsClick, but only while the
 * model holds no vote yet. Child views are always looked up through findCachedView, which
 * remembers earlier lookups.
 */
package com.torbetix.app.ai.widget;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbetix.app.R;
import com.torbetix.app.ai.model.CustomerModel;
import com.torbetix.app.ai.model.CustomerQaResponse;
import com.torbetix.app.ai.model.CustomerUrlList;
import app.analytics.AnalyticsTracker;
import app.network.api.ApiService;
import app.network.api.RepositoryProvider;
import com.torbetix.app.customer.adapter.CustomerAnswerAdapter;
import com.torbetix.app.ui.adapter.BaseHeadAdapter;
import app.util.CodeUtil;
import app.util.UrlRouter;
import app.deeplink.DimenUtils;
import com.torbetix.app.widget.AsyncImageView;

import f.g.a.g.h.h.h_2;

import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomerUrlListView extends ConstraintLayout {
    /**
     * Stays null if the layout has no item_customer_his_list; setData then parses the links but
     * refreshes no adapter.
     */
    public CustomerAnswerAdapter adapter;

    /**
     * Null until setData runs. Every handler copes with null: the question becomes null or "", and
     * the thumbs value counts as 0.
     */
    public CustomerModel model;
    /**
     * Kept parallel to urls: the entry at index i in titles belongs to the URL at index i. This is
     * why a clicked row position can index urls directly.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> urls = new ArrayList<>();

    /**
     * Does nothing by default. After a vote it receives the model's thumbs code: 2 or 3, or 0 when
     * no model is set.
     */
    public Function1<? super Integer, Unit> onThumbsClick = thumbs -> Unit.INSTANCE;

    /**
     * Fills in defaults by bit. Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr
     * with 0, so the one-argument constructor's mask 6 applies both defaults.
     */
    public CustomerUrlListView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Function1<Integer, Unit> getOnThumbsClick$app_release() {
        return (Function1<Integer, Unit>) this.onThumbsClick;
    }

    public final void setOnThumbsClick$app_release(Function1<? super Integer, Unit> onThumbsClick) {
        this.onThumbsClick = onThumbsClick;
    }

    public CustomerUrlListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children become children of this view, where
        // findCachedView can find them.
        LayoutInflater.from(context).inflate(R.layout.view_customer_his_url_list, this, true);
        // Adds 20dp of top padding and 59dp of right padding, with none on the left or bottom.
        this.setPadding(0, DimenUtils.dp2px(20), DimenUtils.dp2px(59), 0);

        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.item_customer_his_list);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            CustomerAnswerAdapter adapter = new CustomerAnswerAdapter(recyclerView);
            adapter.setOnItemClickListener(new BaseHeadAdapter.OnHeadClickListener<String>() {
                @Override
                public final void onItemClick(View view, String title, int position, int viewType) {
                    // Only rows with a non-null title react. The row position works as an index
                    // into urls because setData fills both lists in the same order.
                    if (title != null) {
                        UrlRouter.INSTANCE.openUrl(context, urls.get(position), false);
                        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                        Pair[] pairs = new Pair[2];
                        CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
                        String rawQuery;
                        // Without a model or an answer object, the logged question is null.
                        if (model != null && (customerQaAnswer = model.getCustomerQaAnswer()) != null) {
                            rawQuery = customerQaAnswer.getRaw_query();
                        } else {
                            rawQuery = null;
                        }
                        pairs[0] = TuplesKt.to("question", rawQuery);
                        pairs[1] = TuplesKt.to("url", urls.get(position));
                        // The event records both the question and the exact URL that was opened.
                        tracker.onEvent("click_ai_customer_answer_url", MapsKt.mapOf(pairs));
                    }

                }
            });
            this.adapter = adapter;
            recyclerView.setAdapter(this.adapter);
        }

        TextView thumbsUp = (TextView) this.findCachedView(R.id.thumbs_up);
        if (thumbsUp != null) {
            thumbsUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Runs before the selection checks, on every tap, including taps that are then
                    // ignored.
                    h_2.a(this, it);
                    // A vote counts only once. The tap is ignored if this button is already
                    // selected or the model's thumbs value is above 0. Example: with thumbs 3
                    // already stored, tapping here does nothing.
                    if (!it.isSelected()) {
                        if ((model != null ? model.getThumbs() : 0) <= 0) {
                            // Selects this button first. thumbs_down then takes the negation of
                            // the new state, which deselects it.
                            it.setSelected(!it.isSelected());
                            TextView thumbsDown = (TextView) findCachedView(R.id.thumbs_down);
                            if (thumbsDown != null) {
                                thumbsDown.setSelected(!it.isSelected());
                            }

                            // Sends code 2 to the server. Storing 2 in the model afterwards makes
                            // any later tap on either button fail the thumbs check above.
                            postFeedback("2");
                            if (model != null) {
                                model.setThumbs(2);
                            }

                            int thumbs;
                            if (model != null) {
                                thumbs = model.getThumbs();
                            } else {
                                thumbs = 0;
                            }
                            // Receives 2 here, or 0 if there is no model, because the model is
                            // read back rather than the constant being passed.
                            onThumbsClick.invoke(thumbs);
                            CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
                            String rawQuery;
                            if (model != null && (customerQaAnswer = model.getCustomerQaAnswer()) != null) {
                                rawQuery = customerQaAnswer.getRaw_query();
                            } else {
                                rawQuery = null;
                            }
                            AnalyticsTracker.INSTANCE.onEvent("click_ai_customer_answer_help", MapsKt.mapOf(TuplesKt.to("question", rawQuery)));
                        }
                    }
                }
            });
        }

        TextView view = (TextView) this.findCachedView(R.id.thumbs_down);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Mirrors the thumbs-up handler, but uses code 3 and logs the nohelp event.
                    h_2.a(this, it);
                    if (!it.isSelected()) {
                        if ((model != null ? model.getThumbs() : 0) <= 0) {
                            // After this button is selected, thumbs_up gets the negated state and
                            // is cleared.
                            it.setSelected(!it.isSelected());
                            TextView thumbsUp = (TextView) findCachedView(R.id.thumbs_up);
                            if (thumbsUp != null) {
                                thumbsUp.setSelected(!it.isSelected());
                            }

                            // Sends code 3, then stores 3 in the model, which blocks any further
                            // vote from either button.
                            postFeedback("3");
                            if (model != null) {
                                model.setThumbs(3);
                            }

                            int thumbs;
                            if (model != null) {
                                thumbs = model.getThumbs();
                            } else {
                                thumbs = 0;
                            }
                            onThumbsClick.invoke(thumbs);
                            CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
                            String rawQuery;
                            if (model != null && (customerQaAnswer = model.getCustomerQaAnswer()) != null) {
                                rawQuery = customerQaAnswer.getRaw_query();
                            } else {
                                rawQuery = null;
                            }
                            AnalyticsTracker.INSTANCE.onEvent("click_ai_customer_answer_nohelp", MapsKt.mapOf(TuplesKt.to("question", rawQuery)));
                        }
                    }
                }
            });
        }
    }

    public final void setData(CustomerModel data) {
        // The model is replaced and both lists are cleared before parsing, so a reused view does
        // not keep links from the previous data.
        this.model = data;
        this.titles.clear();
        this.urls.clear();
        AsyncImageView avatarView = (AsyncImageView) this.findCachedView(R.id.item_customer_avatar);
        if (avatarView != null) {
            // Loads the avatar URL from the model; the trailing arguments leave the loader's
            // optional parameter at its default.
            avatarView.loadUrlWithOptions(data.getFromAvatar(), new RequestOptions());
        }

        // 2 = helpful, 3 = not helpful, 0 = no vote yet
        switch (data.getThumbs()) {
            case 2: {
                TextView thumbsUp = (TextView) this.findCachedView(R.id.thumbs_up);
                thumbsUp.setSelected(true);
                TextView thumbsDown = (TextView) this.findCachedView(R.id.thumbs_down);
                thumbsDown.setSelected(false);
                break;
            }
            case 3: {
                TextView thumbsUp = (TextView) this.findCachedView(R.id.thumbs_up);
                thumbsUp.setSelected(false);
                TextView thumbsDown = (TextView) this.findCachedView(R.id.thumbs_down);
                thumbsDown.setSelected(true);
                break;
            }
            case 0: {
                TextView thumbsUp = (TextView) this.findCachedView(R.id.thumbs_up);
                thumbsUp.setSelected(false);
                TextView thumbsDown = (TextView) this.findCachedView(R.id.thumbs_down);
                thumbsDown.setSelected(false);
                break;
            }
            // Any other thumbs value leaves both buttons selected as they were.
            default:
                break;
        }

        CustomerQaResponse.CustomerQaInfo customerQaInfo = data.getCustomerQaInfo();
        if (customerQaInfo != null) {
            // The answer text is a JSON array of objects with title and url fields. The TypeToken
            // keeps the generic element type, so Gson builds CustomerUrlList instances.
            ArrayList<CustomerUrlList> customerUrlList = new Gson().fromJson(customerQaInfo.getAnswer(),
                    new TypeToken<ArrayList<CustomerUrlList>>() {
                    }.getType());

            if (customerUrlList == null) {
                customerUrlList = new ArrayList<>();
            }
            int index = 0;
            for (CustomerUrlList item : customerUrlList) {
                // index always equals the current list size, because both lists were just cleared,
                // so add(index, …) appends. A null title or URL becomes "" so both lists stay the
                // same length. Example: two entries give titles [t0, t1] and urls [u0, u1], and
                // clicking row 1 opens u1.
                this.titles.add(index, item.getTitle() != null ? item.getTitle() : "");
                this.urls.add(index, item.getUrl() != null ? item.getUrl() : "");
                index += 1;
            }

            CustomerAnswerAdapter adapter = this.adapter;
            if (adapter != null) {
                // The adapter gets the view's own titles list, and notifyDataSetChanged redraws
                // every row.
                adapter.setData(this.titles);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Sends a vote code ("2" or "3") together with the model's raw query, session id and
     * corre_water_feedback value. Each of these three falls back to "" when the model, its answer
     * or the field itself is null.
     */
    public final void postFeedback(String thumbs) {
        ApiService apiService = RepositoryProvider.getApiService();
        CustomerQaResponse.CustomerQaAnswer customerQaAnswer;

        String rawQuery = "";
        if (this.model != null && (customerQaAnswer = this.model.getCustomerQaAnswer()) != null) {
            String value = customerQaAnswer.getRaw_query();
            if (value != null) {
                rawQuery = value;
            }
        }

        String sessionId = "";
        if (this.model != null && (customerQaAnswer = this.model.getCustomerQaAnswer()) != null) {
            String value = customerQaAnswer.getSessionId();
            if (value != null) {
                sessionId = value;
            }
        }

        String feedback = "";
        if (this.model != null && (customerQaAnswer = this.model.getCustomerQaAnswer()) != null) {
            String value = customerQaAnswer.getCorre_water_feedback();
            if (value != null) {
                feedback = value;
            }
        }

        // The result is observed for the lifecycle owner taken from this view's context. Error
        // responses surface as a toast through the shared UrlErrorObserver.
        apiService.sendCustomerFeedback(rawQuery, sessionId, thumbs, feedback)
                .observe(CodeUtil.getLifecycleOwner(this.getContext()), UrlErrorObserver.instance);
    }

    public CustomerUrlListView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and uses 0 for defStyleAttr.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public CustomerUrlListView(Context context) {
        // Mask 6 defaults both attrs and defStyleAttr.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * Created lazily on the first findCachedView call and keyed by view id.
     */
    public HashMap viewCache;

    /**
     * Returns the cached view for an id, or calls findViewById and stores the result. A stored
     * null reads back as a miss, so an id not found is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

}
