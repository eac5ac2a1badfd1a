/*
 * Binds one horizontal recommendation card per RecommendItem, choosing content by material_type
 * ("restaurant", "scenic", "perform", "shop", "hotel"). onBindItem fills the views in a fixed
 * order: image size, blank-area height, subtitle, custom label, price or timer widget, title
 * margin, corner label, then the click handler. Later steps read the text or visibility that
 * earlier steps left on the views, so their order matters. getLabelColor and getLabelBackground
 * map the type to color and drawable resources. A row click calls the optional callback from
 * setOnItemClick first, then opens the detail screen for that type.
 */
package app.home.recommend

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.alarm.CenteredBitmapDrawable
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.media.storage.ScreenUtil
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.ShowActivityTimeFormatter
import app.util.TextFormatter
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.torbetix.app.R
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.facility.model.GemStatusEnum
import com.torbetix.app.facility.widget.StatusRoundView
import com.torbetix.app.home.model.HomeResponse.RecommendItem
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.store.StoreDetailActivity
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView

/**
 *     desc   : 新首页 - 推荐adapter
 */
class RecommendAdapter(recyclerView: RecyclerView) :
	BaseRecyclerAdapter<RecommendItem>(recyclerView) {
	/**
	 * Optional; when null, clicks still navigate but report nothing. It receives the item and the
	 * adapter position looked up at click time.
	 */
	private var onItemClick: ((RecommendItem, Int) -> Unit)? = null

	fun setOnItemClick(cdpUpload: (RecommendItem, Int) -> Unit) {
		onItemClick = cdpUpload
	}

	/**
	 * Every row uses the same layout whatever the viewType.
	 */
	override fun getItemLayoutId(viewType: Int): Int {
		return R.layout.item_home_horizontal_recommend_list
	}

	@SuppressLint("SetTextI18n")
	override fun onBindItem(holder: BaseViewHolder2, value: RecommendItem?, position: Int, viewType: Int) {
		// Serializes and logs every bound item, including null ones, because it runs before the
		// null check.
		Timber.INSTANCE.c("gems data--->> ${Gson().toJson(value)}")
		// A null item returns before any view is touched, so the row keeps whatever a recycled
		// holder last showed.
		if (value == null) return
		holder?.getView<AsyncImageView?>(R.id.item_home_horizontal_recommend_list_img)
			?.let {
				it.loadUrlWithOptions(
					value.back_img, RequestOptions().placeholder(
						CenteredBitmapDrawable(
							it.resources,
							R.drawable.icon_logo_placeholder,
							it.defaultImageBg,
							true
						)
					))
				// Image width is the screen width minus 75 dp.
				val screenWidth =
					ScreenUtil.screenWidth() - DensityUtils.a(75)
				// Height keeps a 30:13 ratio, for example 1005 px wide gives 1005 / 2.3077 ≈
				// 435.5, truncated to 435 px.
				val height = screenWidth / (30 / 13f)
				// itemParams is the same object as it.layoutParams, so the two size writes land on
				// it and reassigning it asks the view to lay out again.
				val itemParams = it.layoutParams as ConstraintLayout.LayoutParams
				it.layoutParams.width = screenWidth
				it.layoutParams.height = height.toInt()
				it.layoutParams = itemParams
			}

		//控制空白区域高度
		holder?.getView<ConstraintLayout?>(R.id.card_blank)?.apply {
			val blankParams = layoutParams as ConstraintLayout.LayoutParams
			// The blank area is 70 dp in a Chinese locale and 90 dp otherwise.
			if (LanguageHelper.isChineseLocale()) {
				layoutParams.height = DensityUtils.a(70)
			} else
				layoutParams.height = DensityUtils.a(90)

			layoutParams = blankParams
		}

		//副标题内容
		val subTv =
			holder?.getView<TextView?>(R.id.item_home_horizontal_recommend_list_content)
		subTv?.let {
			// Forced visible on every bind, which undoes a GONE left by the perform branch on a
			// recycled row.
			it.visibility = View.VISIBLE
			//当商家类型为餐厅时，副标题为菜系
			holder?.run {
				// Unknown types get an empty subtitle, which also drops the custom label's start
				// margin below.
				it.text = when (value.material_type) {
					"restaurant" -> {
						TextFormatter.replaceSymbolTokens(value.cuisine)
					}
					"scenic" -> {
						TextFormatter.replaceSymbolTokens(value.subtitle)
					}
					"perform" -> {
						// In the release environment perform rows get no subtitle; otherwise the
						// show times are formatted.
						if (CodeUtil.getVersionEnvRelease()) {
							""
						} else {
							ShowActivityTimeFormatter.instance.buildTimeText(it.context, value.show_time_arr, false)
						}
					}
					"shop", "hotel" -> {
						// Shop and hotel use the first tag here; the custom label uses the second.
						val shopTag = value?.tags?.let { it.firstOrNull() }
						if (shopTag.isNullOrEmpty()) "" else TextFormatter.replaceSymbolTokens(shopTag)
					}

					else -> ""
				}
			}
		}

		val customLabel =
			holder?.getView<TextView?>(R.id.item_home_horizontal_recommend_list_custom_label)
		customLabel?.let {
			holder?.run {
				// The base color comes from the type; restaurant rows then override it below.
				it.setTextColor(
					ContextCompat.getColor(
						recyclerView.context, getLabelColor(value.material_type ?: "")
					)
				)
				// Depends on the subtitle text set above; moving this before the subtitle is bound
				// would read a recycled row's old text. The 10 is in dp.
				if (!TextUtils.isEmpty(subTv?.text)) {
					val params = it.layoutParams as ConstraintLayout.LayoutParams
					params.marginStart = DensityUtils.a(10)
					it.layoutParams = params
				} else {
					val params = it.layoutParams as ConstraintLayout.LayoutParams
					params.marginStart = 0
					it.layoutParams = params
				}
				it.text = when (value.material_type) {
					"restaurant" -> {
						// Restaurant labels turn grey when there is no cuisine and orange when
						// there is.
						if (value.cuisine.isNullOrEmpty()) {
							it.setTextColor(
								ContextCompat.getColor(
									recyclerView.context, R.color.color_757575
								)
							)
						} else {
							it.setTextColor(
								ContextCompat.getColor(
									recyclerView.context, R.color.color_f08400
								)
							)
						}
						// The first tag gets a leading space only when the subtitle is non-empty, so
						// the label sits flush when no subtitle precedes it; later tags are always space-separated.
						val subStr = if (TextUtils.isEmpty(subTv?.text)) "" else " "
						//副标题（标签）
						var desc = ""
						// Tags ["a","b"] become " a b" when a subtitle is shown and "a b" when it
						// is empty.
						value.tags?.forEach {
							desc += (if (desc.isEmpty()) subStr else " ") + it
						}
						//分割处理, 没有则不拼接
						TextFormatter.replaceSymbolTokens(desc)
					}
					"scenic" -> TextFormatter.replaceSymbolTokens(value.custom_label)
					"perform" -> TextFormatter.replaceSymbolTokens(value.custom_label)
					"shop", "hotel" -> {
						// Only a second tag is shown, so zero or one tag, or null tags, give an
						// empty label.
						if ((value.tags?.size ?: 0) > 1)
							TextFormatter.replaceSymbolTokens(value.tags?.get(1) ?: "")
						else
							""
					}
					else -> {
						""
					}
				}
			}
		}

		//处理价格和计时器
		val timeView =
			holder?.getView<StatusRoundView?>(R.id.item_home_horizontal_recommend_list_round_time)
		// A type outside these branches leaves the timer and price views as the recycled holder
		// left them.
		when (value.material_type) {
			"restaurant" -> {
				timeView?.visibility = View.GONE
				//价格单位
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price_unit)?.let { tv ->
					tv.visibility =
						if (value.price.isNullOrEmpty()) {
							View.GONE;
						} else {
							View.VISIBLE
						};
					tv.text = CodeUtil.getStringFromResource(R.string.each_people)
				}
				//价格
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price)
					?.let { tv ->
						tv.visibility =
							if (value.price.isNullOrEmpty()) {
								View.GONE;
							} else {
								View.VISIBLE
							};
						// Price text is the raw price string with a ¥ prefix.
						tv.text = "¥${value.price}";
					}
			}
			"scenic" -> {
				// Scenic is the only branch that sets the custom label visible.
				customLabel?.visibility = View.VISIBLE
				val isRidesShow = GemStatusEnum.isScenicRunning(value.gems_status)
				// A missing waiting time becomes "-1" so the wait check below fails and the
				// next-show path is tried.
				val waitTime = value.waiting_time?.toString() ?: "-1"
				// With no status at all the timer hides, whatever isScenicRunning would return.
				when (value.gems_status.isNullOrEmpty()) {
					true -> {
						timeView?.visibility = View.GONE
					}
					false -> {
						when (isRidesShow) {
							true -> {
								// A non-negative wait shows minutes: 0 or 1 picks the singular
								// word and 5 picks the plural.
								if (!TextUtils.isEmpty(waitTime) && waitTime.toInt() >= 0) {
									timeView?.setShowType("Rides")
									timeView?.visibility = View.VISIBLE
									timeView?.setTexts(
										CodeUtil.getStringFromResource(R.string.grids_wait),
										waitTime,
										CodeUtil.getStringFromResource(if (waitTime.toInt() <= 1) R.string.minute else R.string.minutes)
									)
								} else {
									val nextTimeStr = value.next_time_str ?: ""
									// If there is no wait time and no next show time, the timer is
									// hidden.
									if (!TextUtils.isEmpty(nextTimeStr)) {
										timeView?.setShowType("RidesShow")
										timeView?.visibility = View.VISIBLE
										timeView?.setTexts(
											"",
											nextTimeStr,
											CodeUtil.getStringFromResource(R.string.next_show)
										)
									} else {
										timeView?.visibility = View.GONE
									}
								}
							}
							//关闭时，统一处理
							false -> {
								// A closed attraction shows its status text only when that text is
								// non-empty.
								timeView?.isVisible = !TextUtils.isEmpty(value.gems_copywriting)
								timeView?.setClose(value.gems_copywriting ?: "")
							}
						}
					}
				}
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price)
					?.let { tv -> tv.visibility = View.GONE; }
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price_unit)
					?.let { tv -> tv.visibility = View.GONE; }
			}
			"perform" -> {
				// Set before the status checks, so the type is "Show" even when the timer ends up
				// hidden.
				timeView?.setShowType("Show")
				val nextTimeStr = value.next_time_str ?: ""
				val isRecommend = GemStatusEnum.isPerformOpen(value.gems_status)
				when (value.gems_status.isNullOrEmpty()) {
					true -> {
						timeView?.visibility = View.GONE
					}
					false -> {
						when (isRecommend) {
							true -> {
								// The perform branch toggles the subtitle's visibility. The
								// subtitle binding above shows it again for every row.
								subTv?.let {
									it.visibility = View.VISIBLE
								}
								// An open show displays the timer only when a next time is known.
								timeView?.isVisible = !TextUtils.isEmpty(nextTimeStr)
								timeView?.setTexts(
									"",
									nextTimeStr,
									CodeUtil.getStringFromResource(R.string.next_show)
								)
							}
							//关闭时，统一处理
							false -> {
								subTv?.let {
									// A closed show hides the subtitle and leaves only the closed
									// text.
									it.visibility = View.GONE
								}
								timeView?.isVisible = !TextUtils.isEmpty(value.gems_copywriting)
								timeView?.setClose(value.gems_copywriting ?: "")
							}
						}
					}
				}
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price)
					?.let { tv -> tv.visibility = View.GONE; }
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price_unit)
					?.let { tv -> tv.visibility = View.GONE; }
			}
			"shop" -> {
				timeView?.visibility = View.GONE
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price)
					?.let { tv -> tv.visibility = View.GONE; }
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price_unit)
					?.let { tv -> tv.visibility = View.GONE; }
			}
			"hotel" -> {
				timeView?.visibility = View.GONE
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price_unit)
					?.let { tv ->
						tv.visibility =
							if (value.price.isNullOrEmpty()) {
								View.GONE;
							} else {
								View.VISIBLE
							};
						tv.text = TextFormatter.formatVipPrice(recyclerView.context, value.price)
					}
				holder?.getView<AppTextView?>(R.id.item_home_horizontal_recommend_list_price)
					?.let { tv -> tv.visibility = View.GONE; }
			}
		}

		//标题
		holder?.getView<AutoResizeTextView?>(R.id.item_home_horizontal_recommend_list_title)?.let { tv ->
			val str = TextFormatter.replaceSymbolTokens(value.title)
			// The title is rewritten only when it is empty or differs. maxLines is 1 in Chinese
			// and 2 otherwise.
			if (tv.text.isNullOrEmpty() || tv.text != str) {
				tv.maxLines = if (LanguageHelper.isChineseLocale()) {
					1
				} else {
					2
				}
				tv.text = str
			}
			// Reads the price visibility set in the price step above, so this must stay after it.
			val priceIsVisible =
				holder.getView<AppTextView>(R.id.item_home_horizontal_recommend_list_price).visibility == View.VISIBLE
			val param = tv.layoutParams as ConstraintLayout.LayoutParams
			// End margin: 90 dp when the timer shows, otherwise 0 when the price shows, otherwise
			// 10 dp.
			param.marginEnd = if (timeView?.visibility == View.VISIBLE) {
				DensityUtils.a(90)
			} else {
				if (priceIsVisible) {
					DensityUtils.a(0)
				} else {
					DensityUtils.a(10)
				}
			}
		}

		//标签
		holder?.getView<TextView?>(R.id.item_home_horizontal_recommend_list_label)
			?.let {
				// The background depends only on the type, even when the label is then hidden.
				it.setBackgroundResource(getLabelBackground(value.material_type ?: ""))
				when (value.material_type) {
					"restaurant" -> {
						// Restaurants show the booking label only when is_can_book is true; false
						// or null hides it.
						when (value.is_can_book) {
							//设置搜索标签为订餐
							true -> {
								it.visibility = View.VISIBLE
								it.text = it.context.getString(R.string.search_tag_restaurant)
							}

							else -> it.visibility = View.GONE
						}
					}

					else -> {
						it.text = value.label
						// Other types show the server label only when it is non-empty and the
						// build is not the release environment.
						it.visibility =
							if (!value.label.isNullOrEmpty() && !CodeUtil.getVersionEnvRelease()) {
								View.VISIBLE;
							} else {
								View.GONE;
							};
					}
				}
			}
		//点击事件
		holder?.itemView?.onClick2 {
			// A null material_id makes the click do nothing: no callback and no navigation.
			val id = value.material_id
			id?.let {
				// The position comes from the item view at click time, not from the position
				// passed to onBindItem.
				onItemClick?.let { it1 -> it1(value, recyclerView.getChildAdapterPosition(holder.itemView)) }
				// Unknown types report the click but open no screen.
				when (value.material_type) {
					"restaurant" -> {
						FoodDetailActivity.start(
							recyclerView.context, id
						)
					}

					"scenic" -> {
						GridsDetailActivity.start(
							recyclerView.context, id
						)
					}

					"perform" -> {
						// Perform rows pass "show" as an extra argument.
						ShowDetailActivity.start(
							recyclerView.context, id, "show"
						)
					}

					"shop" -> {
						StoreDetailActivity.start(
							recyclerView.context, id
						)
					}

					"hotel" -> {
						// Hotel rows also pass the title, or an empty string when it is null.
						HotelDetailActivity.start(
							recyclerView.context, id, value.title ?: ""
						)
					}
				}
			}
		}
	}

	/**
	 * Types without their own color, including scenic and perform, share the restaurant orange.
	 */
	fun getLabelColor(type: String): Int {
		return when (type) {
			"restaurant" -> {
				R.color.color_f08400
			}
			"shop" -> {
				R.color.color_ff533c
			}
			"hotel" -> {
				R.color.color_03a678
			}
			else -> {
				R.color.color_f08400
			}
		}
	}

	/**
	 * Backgrounds follow the same mapping as getLabelColor, with orange as the default.
	 */
	fun getLabelBackground(type: String): Int {
		return when (type) {
			"restaurant" -> {
				R.drawable.bg_map_list_label_orange
			}
			"shop" -> {
				R.drawable.bg_map_list_label_red
			}
			"hotel" -> {
				R.drawable.bg_map_list_label_green
			}
			else -> {
				R.drawable.bg_map_list_label_orange
			}
		}
	}
}
