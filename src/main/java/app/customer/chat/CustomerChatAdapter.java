/*
 * Binds the customer-service chat list. Each CustomerModel's type picks both the row layout and
 * the binder: 1 is welcome text, 2 is hot questions, 3 is answer detail, 4 is hot questions that
 * share an answer, and anything else is the user's own question. viewTypeOf reads the type from
 * the item at each position, and getItemLayoutId and onBindItem switch on the same numbers. Answer
 * rows show one of six widgets chosen by the answer type and write thumbs and height changes from
 * the widget back into the item. The thumbs buttons on type 4 rows call sendQuestion, whose
 * LiveData result goes to QuestionErrorObserver for error toasts.
 */
package app.customer.chat;

import com.bumptech.glide.request.RequestOptions;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.ai.model.CustomerModel;
import com.torbetix.app.ai.widget.CustomerContactView;
import com.torbetix.app.ai.widget.CustomerDefaultView;
import com.torbetix.app.ai.widget.CustomerImageTextView;
import com.torbetix.app.ai.widget.CustomerParkView;
import com.torbetix.app.ai.widget.CustomerTextUrlView;
import com.torbetix.app.ai.widget.CustomerUrlListView;
import com.torbetix.app.login.model.MineAvatar;
import com.torbetix.app.login.model.User;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.login2.LoginManager;
import app.network.ApiClient;
import app.util.AppNative;
import app.util.DensityUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerChatAdapter extends BaseRecyclerAdapter<CustomerModel> {
    /**
     * Receives content heights reported by the default answer view. It starts as
     * HeightCallback.INSTANCE, which discards the value, so a caller must set its own callback to
     * react to height changes.
     */
    public Function1<? super Integer, Unit> onHeightChange = HeightCallback.INSTANCE;

    public CustomerChatAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int viewTypeOf(int position) {
        // The item's type is also the RecyclerView view type, so rows of different types never
        // share a recycled holder. getItemLayoutId maps the same numbers to layouts.
        return getItems().get(position).getType();
    }

    public final Function1<Integer, Unit> getOnHeightChange() {
        // Casts the wildcard-typed field to a concrete Integer function so that Java callers can
        // invoke it directly.
        return (Function1<Integer, Unit>) onHeightChange;
    }

    public final void setOnHeightChange(Function1<? super Integer, Unit> callback) {
        // Rejects null, so onHeightChange is never null and the height callback in onBindItem can
        // invoke it without a check.
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        onHeightChange = callback;
    }

    /*
     * 我的提问
     */
    private void setMyQuestion(BaseViewHolder2 holder, CustomerModel item) {
        // Shows the logged-in user's avatar. With no user or no avatar, a null URL is passed to
        // the image view.
        if (holder != null) {
            AsyncImageView avatarView = holder.findView(R.id.item_customer_avatar);
            if (avatarView != null) {
                LoginManager loginManager = LoginManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(loginManager, "LoginManager.getInstance()");
                User user = loginManager.getUser();
                MineAvatar avatar = user != null ? user.getAvatar() : null;
                avatarView.loadUrlWithOptions(avatar != null ? avatar.getUrl() : null, new RequestOptions());
            }
        }
        TextView contentView = null;
        if (holder != null) {
            contentView = (TextView) holder.findView(R.id.item_customer_my_text);
            if (contentView != null) {
                contentView.setText(item.getContent());
            }
        }
        if (contentView != null) {
            // Lays the text out at the bubble's 251dp width only to count lines: text that wraps
            // onto a second line gets the multi-line bubble background, and a single line gets the
            // one-line background. Using the bound TextView's paint makes the measurement match
            // what is drawn.
            Layout layout = new StaticLayout(item.getContent(), contentView.getPaint(), DensityUtils.dpToPx(251), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            contentView.setBackground(ContextCompat.getDrawable(contentView.getContext(), layout.getLineCount() > 1 ? R.drawable.bg_my_bubble_multi_line : R.drawable.bg_my_bubble_one_line));
        }
    }

    /**
     * 欢迎语
     */
    private void setWelcomeText(BaseViewHolder2 holder, CustomerModel item) {
        if (holder != null) {
            AsyncImageView avatarView = holder.findView(R.id.item_customer_avatar);
            if (avatarView != null) {
                // Welcome, hot-question and answer rows show the sender avatar stored on the item,
                // not the logged-in user's avatar.
                avatarView.loadUrlWithOptions(item.getFromAvatar(), new RequestOptions());
            }
        }
        TextView contentView = null;
        if (holder != null) {
            contentView = (TextView) holder.findView(R.id.item_customer_welcome_text);
            if (contentView != null) {
                contentView.setText(item.getContent());
            }
        }
        if (holder != null) {
            ConstraintLayout hisLayout = holder.findView(R.id.item_customer_his_layout);
            if (hisLayout != null) {
                // Counts lines at the same 251dp width as the user's bubble, but the chosen
                // background goes on the enclosing container rather than on the text view.
                Layout layout = new StaticLayout(item.getContent(), contentView != null ? contentView.getPaint() : null, DensityUtils.dpToPx(251), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                hisLayout.setBackground(ContextCompat.getDrawable(hisLayout.getContext(), layout.getLineCount() > 1 ? R.drawable.bg_from_bubble_multi_line : R.drawable.bg_from_bubble_one_line));
            }
        }
    }

    /**
     * 设置头像 热门问题
     */
    private void setHisQuestion(BaseViewHolder2 holder, CustomerModel item) {
        if (holder != null) {
            AsyncImageView avatarView = holder.findView(R.id.item_customer_avatar);
            if (avatarView != null) {
                avatarView.loadUrlWithOptions(item.getFromAvatar(), new RequestOptions());
            }
        }

        if (holder != null) {
            RecyclerView rvLabel = holder.findView(R.id.item_customer_welcome_label);
            if (rvLabel != null) {
                // A fresh vertical layout manager and adapter are built on every bind, so a
                // recycled row never keeps the previous item's question list.
                rvLabel.setLayoutManager(new LinearLayoutManager(rvLabel.getContext(), LinearLayoutManager.VERTICAL, false));
                BaseRecyclerAdapter rvAdapter = new CustomerWelcomeAdapter(rvLabel);
                // Tapping a hot question passes its text to HotQuestionClickListener, which posts
                // it and logs an analytics event.
                rvAdapter.setOnItemClickListener(HotQuestionClickListener.INSTANCE);
                rvAdapter.setData(item.getHotQuestion());
                rvLabel.setAdapter(rvAdapter);
            }
        }
    }

    /**
     * 设置头像 相同答案的热门问题
     */
    private void setHisQuestionSamanswer(BaseViewHolder2 holder, CustomerModel item) {
        if (holder != null) {
            AsyncImageView avatarView = holder.findView(R.id.item_customer_avatar);
            if (avatarView != null) {
                avatarView.loadUrlWithOptions(item.getFromAvatar(), new RequestOptions());
            }
        }

        if (holder != null) {
            RecyclerView rvLabel = holder.findView(R.id.item_customer_welcome_label);
            if (rvLabel != null) {
                rvLabel.setLayoutManager(new LinearLayoutManager(rvLabel.getContext(), LinearLayoutManager.VERTICAL, false));
                BaseRecyclerAdapter rvAdapter = new CustomerWelcomeAdapter(rvLabel);
                // Identical to setHisQuestion except for the listener instance; both listeners
                // post the tapped text and log the same analytics event.
                rvAdapter.setOnItemClickListener(HotQuestionItemClickListener.INSTANCE);
                rvAdapter.setData(item.getHotQuestion());
                rvLabel.setAdapter(rvAdapter);
            }
        }
    }

    /**
     * 请求后台接口 告诉是否对还是不对
     */
    public final void sendQuestion(CustomerModel model, String feedback) {
        // Raw query, session id and corre_water_feedback each fall back to an empty string when
        // the model, its answer or the field itself is null. The request therefore always gets
        // three non-null strings alongside the feedback.
        LiveData data = ApiClient.getApi().sendCustomerFeedback(
                model == null || model.getCustomerQaAnswer() == null || model.getCustomerQaAnswer().getRaw_query() == null ?
                        "" : model.getCustomerQaAnswer().getRaw_query(), model == null || model.getCustomerQaAnswer() == null || model.getCustomerQaAnswer().getSessionId() == null ?
                        "" :
                        model.getCustomerQaAnswer().getSessionId(), feedback, model == null || model.getCustomerQaAnswer() == null || model.getCustomerQaAnswer().getCorre_water_feedback() == null ?
                        "" :
                        model.getCustomerQaAnswer().getCorre_water_feedback());
        // Observation is tied to the activity found from the list's context, cast to a
        // LifecycleOwner. The shared observer reacts only to error responses, showing their
        // message as a toast.
        data.observe((LifecycleOwner) AppNative
                        .getActivity(getRecyclerView().getContext()),
                QuestionErrorObserver.INSTANCE);
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final CustomerModel item, int position, int scrollState) {
        // A null item binds nothing, leaving the row's views as they were.
        if (item == null) {
            return;
        }

        switch (item.getType()) {
            case 1:
                // 欢迎语
                setWelcomeText(holder, item);
                break;
            case 2:
                // 热门问题
                setHisQuestion(holder, item);
                break;
            case 3:
                // 业务详情
                CustomerDefaultView defaultView = holder == null ? null : (CustomerDefaultView) holder
                        .findView(R.id.customer_default);
                // All six answer widgets are hidden first because holders are recycled and may
                // still show a widget from a previous item. At most one of them is made visible
                // below.
                if (defaultView != null) {
                    defaultView.setVisibility(View.GONE);
                }
                CustomerContactView contactView = holder == null ? null : (CustomerContactView) holder
                        .findView(R.id.customer_contact);
                if (contactView != null) {
                    contactView.setVisibility(View.GONE);
                }
                CustomerParkView parkView = holder == null ? null : (CustomerParkView) holder
                        .findView(R.id.customer_park);
                if (parkView != null) {
                    parkView.setVisibility(View.GONE);
                }
                CustomerTextUrlView textUrlView = holder == null ? null : (CustomerTextUrlView) holder
                        .findView(R.id.customer_text_url);
                if (textUrlView != null) {
                    textUrlView.setVisibility(View.GONE);
                }
                CustomerUrlListView urlListView = holder == null ? null : (CustomerUrlListView) holder
                        .findView(R.id.customer_url_list);
                if (urlListView != null) {
                    urlListView.setVisibility(View.GONE);
                }
                CustomerImageTextView imageTextView = holder == null ? null : (CustomerImageTextView) holder
                        .findView(R.id.customer_image_text);
                if (imageTextView != null) {
                    imageTextView.setVisibility(View.GONE);
                }

                // A null answer info, a null answer type or an unrecognised type falls through to
                // the default view.
                String answerType = item.getCustomerQaInfo() == null ? null : item.getCustomerQaInfo().getAnswerType();
                if (answerType != null) {
                    switch (answerType) {
                        case "image-text":
                            if (imageTextView != null) {
                                imageTextView.setVisibility(View.VISIBLE);
                                imageTextView.setData(item);
                            }
                            // Returning ends the bind here, so the default view stays hidden.
                            return;
                        case "url-list":
                            if (urlListView != null) {
                                urlListView.setVisibility(View.VISIBLE);
                                urlListView.setData(item);
                                // A thumbs value chosen inside the widget is stored on the item
                                // itself, not only in the view.
                                urlListView.setOnThumbsClick$app_release(new Function1<Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Integer thumb) {
                                        item.setThumbs(thumb);
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                            return;
                        case "text_url":
                            if (textUrlView != null) {
                                textUrlView.setVisibility(View.VISIBLE);
                                textUrlView.setData(item);
                                textUrlView.setOnThumbsClick$app_release(new Function1<Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Integer thumb) {
                                        item.setThumbs(thumb);
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                            return;
                        case "park":
                            if (parkView != null) {
                                parkView.setVisibility(View.VISIBLE);
                                parkView.setData(item);
                                parkView.setOnThumbsClick$app_release(new Function1<Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Integer thumb) {
                                        item.setThumbs(thumb);
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                            return;
                        case "contact":
                            if (contactView != null) {
                                contactView.setVisibility(View.VISIBLE);
                                contactView.setData(item);
                                contactView.setOnThumbsClick$app_release(new Function1<Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Integer thumb) {
                                        item.setThumbs(thumb);
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                            return;
                        default:
                            break;
                    }
                }
                // Reached only when no specific widget matched the answer type.
                if (defaultView != null) {
                    defaultView.setVisibility(View.VISIBLE);
                    defaultView.setData(item);
                    defaultView.setOnThumbsClick$torbetix_app(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer thumb) {
                            item.setThumbs(thumb);
                            return Unit.INSTANCE;
                        }
                    });
                    // Heights reported by the default view are forwarded to onHeightChange and
                    // also stored on the item.
                    defaultView.setOnHeightClick$torbetix_app(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer height) {
                            getOnHeightChange().invoke(height);
                            item.setHeight(height);
                            Log.e("CustomerDefaultView", "-" + height);
                            return Unit.INSTANCE;
                        }
                    });
                }
                break;
            case 4:
                // 相同答案的热门问题
                setHisQuestionSamanswer(holder, item);
                final TextView thumbsUp = holder == null ? null : (TextView) holder.findView(R.id.thumbs_up);
                final TextView thumbsDown = holder == null ? null :
                        (TextView) holder.findView(R.id.thumbs_down);
                // Each thumbs button gets the other button as its opposite view, so a vote on one
                // deselects the other. Both listeners receive the same item twice, once as the
                // model and once as the trailing item argument.
                if (thumbsUp != null) {
                    thumbsUp.setOnClickListener(new ThumbsUpClickListener(thumbsDown, item, this,
                            holder, item));
                }
                if (thumbsDown != null) {
                    thumbsDown.setOnClickListener(new ThumbsDownClickListener(item, thumbsUp, this, holder, item));
                }
                break;
            // Any type other than 1 to 4, including 0 or negative values, is shown as the user's
            // own question.
            default:
                // 我的提问
                setMyQuestion(holder, item);
                break;
        }

    }

    @Override
    public int getItemLayoutId(int itemType) {
        // Defaults to the user's-question layout, matching the default branch of onBindItem for
        // unknown types.
        int layoutId = R.layout.item_customer_my_text;
        switch (itemType) {
            case 1:
                // 欢迎语
                layoutId = R.layout.item_customer_welcome_text;
                break;
            case 2:
                // 热门问题
                layoutId = R.layout.item_customer_welcome_list;
                break;
            case 3:
                // 业务详情
                layoutId = R.layout.item_customer_his;
                break;
            case 4:
                // 相同答案的热门问题
                layoutId = R.layout.item_customer_same_answer_list;
                break;
        }
        return layoutId;
    }
}
