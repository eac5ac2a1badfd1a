/*
 * Fills one entry-challenge card from an EntryChallengeInfo. It sizes the card, loads its
 * background through Glide, picks the button art by language, and rebuilds the row of gift items
 * and threshold star markers. It then animates the progress bar and wires the action and refresh
 * buttons. bindView clears both containers before adding to them, so it can run again on the same
 * holder. The helper methods supply the animations and the horizontal offset of each star.
 */
package f.l.a.h1.challenge

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torbetix.app.R
import com.torbetix.app.coupon.widget.AppStrokeTextView
import com.torbetix.app.reservation.ReservationListActivity
import com.torbetix.app.widget.AsyncImageView
import app.member.mixed.EntryChallengeInfo
import app.device.DisplayUtils
import app.util.LanguageHelper
import app.extensions.onClick2
import app.extensions.toPixels
import app.extensions.toPixelsInt

class EntryChallengeBinder {
    @SuppressLint("ResourceType")
    fun bindView(
        context: Context,
        holder: View,
        inflater: LayoutInflater,
        data: EntryChallengeInfo,
        refreshData: () -> Unit
    ) {
        // Usable card width is the screen width minus a 40dp margin.
        val width = DisplayUtils.getScreenWidth() - 40.toPixelsInt()
        val layoutContentHeight = 343.toPixelsInt()
        val layoutContentWidth = 356.toPixelsInt()

        // Height is the width scaled by 356/343, so the card keeps that shape on any screen; a
        // 686px width gives 686 * 356 / 343 = 712px.
        val lytContentHeight = width * layoutContentWidth / layoutContentHeight
        holder.findViewById<ConstraintLayout>(R.id.layout_content).run {
            layoutParams.height = lytContentHeight
        }
        holder.findViewById<RelativeLayout>(R.id.layout_parent_content).run {
            // The outer container is kept 40dp taller than the content area it wraps.
            layoutParams.height = lytContentHeight + 40.toPixelsInt()
        }


        Glide.with(context)
            .load(data.activityBackgroundImage)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    holder.findViewById<ConstraintLayout>(R.id.layout_content).setBackgroundDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                } })

        if (LanguageHelper.isChinese()) {
            holder.findViewById<AppCompatImageView>(R.id.imv_button)
                .setBackgroundResource(R.drawable.i_challege_button)
        } else {
            holder.findViewById<AppCompatImageView>(R.id.imv_button)
                .setBackgroundResource(R.drawable.i_challenge_button_en)
        }

        val layout = holder.findViewById<LinearLayout>(R.id.ll_scroll_content)
        val starLayout = holder.findViewById<RelativeLayout>(R.id.ll_star)
        // Both containers and the left padding are reset because a reused holder would otherwise
        // keep the items and offset from the previous bind.
        layout.removeAllViews()
        starLayout.removeAllViews()
        layout.setPadding(0, 0, 0, 0)
        holder.findViewById<AppStrokeTextView>(R.id.tv_data).text =
            "${data.entryChallengeStartTime}-${data.entryChallengeEndTime}"
        holder.findViewById<AppStrokeTextView>(R.id.tv_number).text = "${data.userEntryChallengeNum}";
        val tv = holder.findViewById<AppStrokeTextView>(R.id.tv_progress);
        val progress = "${data.userEntryChallengeNum}/${data.lastEntryChallengeNum}"
        tv.text = progress

        val list = data.entryChallengeItemList
        list?.let {
            val size = it.size
            var marginLeft = 0
            // With fewer than four items the row is centred by a left padding: on a 360dp screen
            // with 2 items, (360 - 25 - 85 * 2) / 2 - 7.5 = 75dp.
            if (size < 4) {
                marginLeft = ((DisplayUtils.getScreenWidth() - 25.toPixelsInt()
                        - 85f.toPixels() * size) / 2 - 7.5f.toPixels()).toInt()
            }
            for (i in list) {
                val view = inflater.inflate(R.layout.vip_item_coupon_challege_item, null)
                view.findViewById<AsyncImageView>(R.id.imv_gift).loadUrl(i.icon)

                val isFinish = i.userIsFinish
                // Only an explicit 0 shows the locked look; a null or any other value takes the
                // completed branch.
                if (isFinish != null && isFinish == 0) {
                    // 0 为未完成任务，1 为完成
                    val imageView = view.findViewById<ImageView>(R.id.imv_gift)
                    imageView.alpha = 0.5f
                    val tv = view.findViewById<AppStrokeTextView>(R.id.tv_number)
                    tv.visibility = View.VISIBLE
                    tv.text = i.entryChallengeThreshold.toString()
                    view.findViewById<AsyncImageView>(R.id.imv_number).setBackgroundResource(R.drawable.img_challege_gift_unget)
                    view.findViewById<AsyncImageView>(R.id.imv_gift_bg).setBackgroundResource(R.drawable.img_challege_gift_bg_unget)
                } else {
                    // Completed gifts pulse with the heartbeat animation, and their number badge
                    // pops in through playScaleAnimation.
                    val animation = AnimationUtils.loadAnimation(context, R.anim.heartbeat_scale)
                    view.findViewById<AsyncImageView>(R.id.imv_gift).startAnimation(animation)
                    view.findViewById<AsyncImageView>(R.id.imv_number).setBackgroundResource(R.drawable.img_challege_gift_get)
                    view.findViewById<AsyncImageView>(R.id.imv_gift_bg).setBackgroundResource(R.drawable.img_challege_gift_bg_get)
                    val tv = view.findViewById<AsyncImageView>(R.id.imv_number)
                    playScaleAnimation(tv)
                    view.findViewById<AppStrokeTextView>(R.id.tv_number).visibility = View.GONE
                }
                layout.addView(view)
                if (size < 4) {
                    // The padding is applied only when positive, so narrow screens leave the row
                    // flush left.
                    if (marginLeft > 0) {
                        layout.setPadding(marginLeft, 0, 0, 0)
                    }
                }

                val starItem = inflater.inflate(R.layout.vip_item_coupon_challege_item_star, null)
                starItem.findViewById<AppStrokeTextView>(R.id.tv_number).text = i.entryChallengeThreshold.toString()
                starLayout.addView(starItem)
                // The cast works only after addView, which gives the star (inflated without a
                // parent) the RelativeLayout's default params, and those carry margins.
                val layoutParams = starItem.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    getStarMarginLeft(i.entryChallengeThreshold, data.lastEntryChallengeNum),
                    0,
                    0,
                    0
                )
                starItem.layoutParams = layoutParams

            }
        }

        // When the user has reached the last threshold, the bar fills the track width minus 4dp,
        // passed as pixels with isAll = true.
        if (data.userEntryChallengeNum >= data.lastEntryChallengeNum) {
            val completeView = holder.findViewById<ImageView>(R.id.progress_bg)
            val completeLayoutWidth = completeView.width
            // A width of 100px or less is read as "not measured yet", and the width is read again
            // 300ms later.
            if (completeLayoutWidth <= 100) {
                // the view may not be laid out yet, so measure it again a little later
                holder.findViewById<ImageView>(R.id.progress_bg).postDelayed({
                    val completeViewLater = holder.findViewById<ImageView>(R.id.progress_bg)
                    val completeLayoutWidth = completeViewLater.width - 4.toPixelsInt()
                    holder.findViewById<ImageView>(R.id.progress_number).apply {
                        animateProgress(completeLayoutWidth, this, true)
                    }
                }, 300)

            } else {
                val completeWidth = holder.findViewById<ImageView>(R.id.progress_bg).width - 4.toPixelsInt()
                holder.findViewById<ImageView>(R.id.progress_number).apply {
                    animateProgress(completeWidth, this, true)
                }
            }
        } else {
            // Otherwise the bar is sized by a percentage: 3 of 12 gives 25, so animateProgress
            // gets 25. A result of 0 leaves the bar untouched.
            val percent = (data.userEntryChallengeNum / (data.lastEntryChallengeNum * 1f) * 100)
            if (percent > 0) {
                holder.findViewById<ImageView>(R.id.progress_number).apply {
                    animateProgress(percent.toInt(), this)
                }
            }

        }

        val buttonView = holder.findViewById<AppCompatImageView>(R.id.imv_button)
        buttonView.onClick2 {
            ReservationListActivity.start(context)
        }
        val refreshView = holder.findViewById<AppCompatImageView>(R.id.imv_refresh)

        // Each refresh tap runs the caller's reload and spins the icon; the icon also spins once
        // at the end of every bind.
        refreshView.onClick2 {
            refreshData()
            startRotateAnimation(refreshView)
        }
        startRotateAnimation(refreshView)
    }


    /**
     * Turns the view one full turn from 360° back to 0° over one second.
     */
    fun startRotateAnimation(view: View) {
        val rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 360f, 0f)
        rotationAnimator.duration = 1000 // 设置动画时长为1秒
        rotationAnimator.start()
    }

    /**
     * Places a star at value / listSize along the screen width minus 64dp, then shifts it 32dp
     * left. A value equal to listSize pins it 120dp from the right edge instead. With 360dp,
     * listSize 10 and value 5: 296 / 10 * 5 - 32 = 116dp. Negative results become 0.
     */
    fun getStarMarginLeft(
        value: Int,
        listSize: Int
    ): Int {
        var targetMarginLeft = 0.0f
        val width = DisplayUtils.getScreenWidth()
        if (value == listSize) {
            targetMarginLeft = width - (44f * 2).toPixels() -(32f).toPixels()
        } else {
            targetMarginLeft = (width - 64f.toPixels()) / listSize * value - 32f.toPixels()
        }
        Log.i("JANEDOE", "marginLeft:" + targetMarginLeft)
        if ( targetMarginLeft> 0) return targetMarginLeft.toInt()
        return 0
    }


    /**
     * With isAll the first argument is a pixel width used as is; otherwise it is a percent of the
     * screen width minus 104dp. The bar always grows from 0 over one second, resizing its layout
     * params on every frame.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun animateProgress(percent: Int, progressBar: ImageView, isAll: Boolean = false) {
        val width = DisplayUtils.getScreenWidth() - 104f.toPixels()
        val targetWidth = if (isAll) percent else (width / 100.0 * percent).toInt()
        val valueAnimator = ValueAnimator.ofInt(0, targetWidth)

        valueAnimator.addUpdateListener { animator ->
            val currentWidth = animator.animatedValue as Int
            val layoutParams = progressBar.layoutParams
            layoutParams.width = currentWidth
            progressBar.layoutParams = layoutParams
        }
        valueAnimator.duration = 1000
        valueAnimator.start()
    }

    /**
     * Grows the view from zero to full size on both axes together over one second.
     */
    @SuppressLint("ResourceType")
    fun playScaleAnimation(view: View) {
        // 创建缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)

        scaleXAnimator.duration = 1000 // 设置动画时长为1秒
        scaleYAnimator.duration = 1000

        // 创建动画集合

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.start()

    }


}
