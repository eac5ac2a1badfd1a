/*
 * Builds the request body used to price an order from the dishes the user is choosing: an
 * OrderPriceRequest with an area key, a list of RequestDish entries, a login-check flag, an
 * optional marketing activity and a calculation type. init merges one dish the user is adding or
 * removing into the menu list of an earlier OrderPriceData. It either changes the count of a
 * matching entry or appends a new one, then picks the calculation type from the last entry.
 * initSetMenus instead builds a single set-meal entry and merges its chosen mandatory and optional
 * items with those of the first earlier menu entry. Both keep only toppings marked selected and
 * set-meal items with a positive count, and both fall back to copying the earlier data when no
 * dish is passed.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import app.location.LocationLabel

@Keep
data class OrderPriceRequest(
    var id: String? = null,
    var user_area: String? = null, //区域code
    var dishesItems: ArrayList<RequestDish>? = null, //菜品列表
    var is_verify_login: Boolean? = true, //是否校验登录状态
    var marketingInfo: MarketingInfo? = null, //当前点击的活动
    var calculation: String? = null, //计算价格类型
) {
    /**
     * Both factories are called on the class itself, and each call reads
     * LocationLabel.INSTANCE.locationKey afresh, so user_area is fixed when the request is built.
     */
    companion object {
        /**
         * 构建计算价格的请求参数
         */
        fun init(
            id: String?,
            dish: Dishes?,//商品
            isAdd: Boolean = true,//true新增菜品
            dishData: OrderPriceData? = null,//数据
            is_verify_login: Boolean? = true,//是否校验状态
            marketingInfo: MarketingInfo? = null,//当前点击的活动
            ): OrderPriceRequest {
            // dishesData collects the final entries. With no dish it holds the earlier menu
            // entries; otherwise it holds every earlier entry, merged, plus the new one when
            // nothing matched.
            var dishesData: ArrayList<RequestDish> = ArrayList()
            // With no dish there is nothing to add or remove, so the earlier cart is repriced as
            // it stands. Entries whose itemNum is null or not above zero are dropped, and
            // calculation is fixed to "SHOPPING". If dishData is null, the dish list is sent
            // empty.
            if (dish == null) {
                //未传菜品时使用已有数据
                if (dishData != null) {
                    dishData?.menus?.forEach { resp ->
                        if ((resp.itemNum ?: 0) > 0) {
                            dishesData.add(RequestDish().apply {
                                type = resp.type
                                itemId = resp.itemId
                                itemName = resp.itemName
                                itemNum = resp.itemNum
                                normsId = resp.normsId
                                normName = resp.normName
                                price = resp.price
                                minIcon = resp.minIcon
                                selectTag = resp.selectTag
                                toppingItems = resp.toppingItems
                                setMeals = resp.setMeals
                            })
                        }
                    }
                }
                return OrderPriceRequest(
                    id = id,
                    user_area = LocationLabel.INSTANCE.locationKey,
                    dishesItems = dishesData,
                    is_verify_login = is_verify_login,
                    marketingInfo = marketingInfo,
                    calculation = "SHOPPING",
                )
            }
            // requestDish mirrors the dish as the user has just configured it. It serves as the
            // comparison key against existing entries and is also the entry appended when none
            // matches.
            val requestDish = RequestDish().apply {
                // With exactly one norm, that norm is used whatever its isSelected flag. With
                // several, the first one marked selected is taken, so at least one must be
                // selected. With none, normsId and normName stay null.
                val selectNorm =
                    if ((dish.normItems?.size ?: 0) == 1) dish.normItems!![0] else if ((dish.normItems?.size
                            ?: 0) > 1
                    ) {
                        dish.normItems?.filter { it?.isSelected == true }?.get(0)
                    } else null
                validType = dish.validType
                type = dish.type
                itemId = dish.id
                itemName = dish.name
                itemNum = dish.count
                normsId = selectNorm?.id
                normName = selectNorm?.name
                price = dish.price
                minIcon = dish.minIcon
                // selectTag is filled from normCount, not from the dish's selectTag, while the
                // merge below branches on dish.selectTag itself.
                this@apply.selectTag = dish.normCount
                // Each selected child of each topping group becomes one RequestTopping. It carries
                // the child's id, itemNo, name and price together with its group's id, name and
                // selectFlag; unselected children and null groups are skipped.
                var dishToppings = arrayListOf<RequestTopping>()
                dish?.toppings?.forEach {
                    it?.toppingItems?.forEach { toppingChildrenResp ->
                        if (toppingChildrenResp?.isSelected == true) {
                            dishToppings.add(RequestTopping().apply {
                                // A price of exactly "0" is rewritten as "0.00", and any other
                                // text, such as "0.0" or null, passes through unchanged. Topping
                                // lists are compared by toString() in the merge below, so this
                                // rewriting can decide whether a new selection matches an existing
                                // entry.
                                addPrice =
                                    if (toppingChildrenResp.addPrice == "0") "0.00" else toppingChildrenResp.addPrice
                                itemId = toppingChildrenResp.id
                                itemNo = toppingChildrenResp.itemNo
                                toppingItemsName = toppingChildrenResp.name
                                selectFlag = it.selectFlag
                                toppingId = it.id
                                toppingName = it.name
                            })
                        }
                    }
                }
                this@apply.toppingItems = dishToppings
                // Only set-meal groups of type "1" feed the mandatory list, and within them only
                // items with a count above zero. Each item's own selected toppings are converted
                // the same way as the dish's.
                var mandatoryDishes = arrayListOf<RequestMandatory>()
                dish?.setMeals?.mandatory?.filter { it?.type == "1" }
                    ?.forEach { mandatory ->
                        mandatory?.items?.forEach { mandatoryDish ->
                            if ((mandatoryDish?.count ?: 0) > 0) {
                                var itemToppings = arrayListOf<RequestTopping>()
                                mandatoryDish?.toppings?.forEach { toppingResp ->
                                    toppingResp?.toppingItems?.forEach { toppingChildrenResp ->
                                        if (toppingChildrenResp?.isSelected == true) {
                                            itemToppings.add(RequestTopping().apply {
                                                addPrice =
                                                    if (toppingChildrenResp.addPrice == "0") "0.00" else toppingChildrenResp.addPrice
                                                itemId = toppingChildrenResp.id
                                                itemNo = toppingChildrenResp.itemNo
                                                toppingItemsName = toppingChildrenResp.name
                                                selectFlag = toppingResp.selectFlag
                                                toppingId = toppingResp.id
                                                toppingName = toppingResp.name
                                            })
                                        }
                                    }
                                }
                                mandatoryDishes.add(RequestMandatory().apply {
                                    this.id = mandatoryDish?.id
                                    count = mandatoryDish?.count ?: 0
                                    price = mandatoryDish?.price
                                    name = mandatoryDish?.name
                                    toppingItems = itemToppings
                                    // selectOptions joins the topping names with "/" in list
                                    // order: names Rice and Egg give "Rice/Egg". A null first name
                                    // becomes an empty string, and an empty topping list leaves it
                                    // as "".
                                    var tempStr = ""
                                    this@apply.toppingItems?.forEachIndexed { index, titem ->
                                        if (index != 0) {
                                            tempStr =
                                                "$tempStr/${titem.toppingItemsName}"
                                        } else {
                                            tempStr = titem.toppingItemsName.orEmpty()
                                        }
                                    }
                                    selectOptions = tempStr
                                })
                            }
                        }
                    }
                // The optional list is also read from setMeals.mandatory, keeping groups whose
                // type is "2"; the dish's setMeals.optional is not read. Items are filtered and
                // converted exactly as in the mandatory branch.
                var optionalDishes = arrayListOf<RequestMandatory>()
                dish?.setMeals?.mandatory?.filter { it?.type == "2" }
                    ?.forEach { optional ->
                        optional?.items?.forEach { optionalDish ->
                            val d = (optionalDish?.count ?: 0)
                            if (d > 0) {
                                var itemToppings = arrayListOf<RequestTopping>()
                                optionalDish?.toppings?.forEach { toppingResp ->
                                    toppingResp?.toppingItems?.forEach { toppingChildrenResp ->
                                        if (toppingChildrenResp?.isSelected == true) {
                                            itemToppings.add(RequestTopping().apply {
                                                addPrice =
                                                    if (toppingChildrenResp.addPrice == "0") "0.00" else toppingChildrenResp.addPrice
                                                itemId = toppingChildrenResp.id
                                                itemNo = toppingChildrenResp.itemNo
                                                toppingItemsName = toppingChildrenResp.name
                                                selectFlag = toppingResp.selectFlag
                                                toppingId = toppingResp.id
                                                toppingName = toppingResp.name
                                            })
                                        }
                                    }
                                }
                                optionalDishes.add(RequestMandatory().apply {
                                    this.id = optionalDish?.id
                                    count = optionalDish?.count ?: 0
                                    price = optionalDish?.price
                                    name = optionalDish?.name
                                    toppingItems = itemToppings
                                    var tempStr = ""
                                    this@apply.toppingItems?.forEachIndexed { index, titem ->
                                        if (index != 0) {
                                            tempStr =
                                                "$tempStr/${titem.toppingItemsName}"
                                        } else {
                                            tempStr = titem.toppingItemsName.orEmpty()
                                        }
                                    }
                                    selectOptions = tempStr
                                })
                            }
                        }
                    }
                // Both lists are set even for a dish that is not a set meal, so
                // requestDish.setMeals is never null, though its lists may be empty.
                setMeals = RequestSetMenus().apply {
                    mandatory = mandatoryDishes
                    optional = optionalDishes
                }
            }
            //处理菜品数量
            var sameDish = false
            // Every earlier menu entry is re-added to dishesData in its original order, matched or
            // not, so the request carries the whole cart. Only matching entries get a different
            // itemNum.
            dishData?.menus?.forEach { resp ->
                resp.copy().apply menuCopy@{
                    // An entry must first have itemId equal to dish.id. Which other fields must
                    // also agree depends on the kind of dish, in the three cases below.
                    if (this?.itemId == dish?.id) {
                        //此菜
                        if (dish?.type == 2//套菜
                        ) {
                            // Set meal (dish.type 2): shoppingCart is cleared first so it plays no
                            // part in the toString comparison with requestDish.setMeals, which
                            // this code never fills. Only an entry whose set-meal choices render
                            // the same string moves by one.
                            this?.setMeals?.shoppingCart =
                                null//shoppingCart将它设置为null移除掉
                            if (this.setMeals.toString() == requestDish.setMeals.toString()
                            ) {
                                //套菜选项相同，数量相加
                                this.itemNum =
                                    if (isAdd) (this.itemNum ?: 0) + 1 else (this.itemNum
                                        ?: 0) - 1
                                sameDish = true
                            }
                        } else if (dish?.selectTag != 1
                        ) {
                            // Not a set meal and dish.selectTag is not 1: norms and toppings are
                            // ignored, and every entry with this id moves by exactly one. For
                            // example, itemNum 2 becomes 3 on add or 1 on remove.
                            this.itemNum =
                                if (isAdd) (this.itemNum ?: 0) + 1 else (this.itemNum ?: 0) - 1
                            sameDish = true
                        } else {
                            //此菜规格相同
                            if (this.normsId == requestDish.normsId) {
                                // selectTag 1: the entry must also have the same normsId and
                                // toppings that render the same string. It then moves by
                                // dish.count instead of one: itemNum 4 with dish.count 3 gives 7
                                // on add or 1 on remove.
                                if (this.toppingItems?.toString() == requestDish.toppingItems?.toString()//配料相同
                                ) {
                                    this.itemNum =
                                        if (isAdd) (this.itemNum ?: 0) + (dish?.count
                                            ?: 0) else (this.itemNum ?: 0) - (dish?.count
                                            ?: 0)
                                    sameDish = true
                                }
                            }
                        }
                    }
                    // The re-added entry carries itemNum as adjusted above; validType is not among
                    // the copied fields.
                    dishesData?.add(RequestDish().apply {
                        this.type = this@menuCopy.type
                        this.itemId = this@menuCopy.itemId
                        this.itemName = this@menuCopy.itemName
                        this.itemNum = this@menuCopy.itemNum
                        this.normsId = this@menuCopy.normsId
                        this.normName = this@menuCopy.normName
                        this.price = this@menuCopy.price
                        this.minIcon = this@menuCopy.minIcon
                        this.selectTag = this@menuCopy.selectTag
                        this.toppingItems = this@menuCopy.toppingItems
                        this.setMeals = this@menuCopy.setMeals
                    })
                }
            }
            // When no entry matched, for example a set meal with different choices or a new norm,
            // requestDish is added last with its own count.
            if (!sameDish) {
                dishesData.add(requestDish)
            }
            //移除itemNum为0的数组
            val deleteNum = dishesData.filter { it.itemNum == 0 }
            if (deleteNum.isNotEmpty()) {
                dishesData.removeAll(deleteNum)
            }
            return OrderPriceRequest(
                id = id,
                user_area = LocationLabel.INSTANCE.locationKey,
                dishesItems = dishesData,
                is_verify_login = is_verify_login,
                marketingInfo = marketingInfo,
                calculation = if (dishesData.isNotEmpty()) {
                    // calculation follows the last entry: "SHOPPING" when its validType is 0,
                    // otherwise "SINGLE_DISHES", and null for an empty list. That entry is
                    // requestDish only when it was appended. Otherwise it is the re-added last
                    // menu entry, whose validType keeps the RequestDish default.
                    if (dishesData[dishesData.lastIndex].validType == 0) {
                        "SHOPPING"
                    } else {
                        "SINGLE_DISHES" //计算单规格价格
                    }
                } else null,
            )
        }

        /**
         * 构建套菜计算价格的请求参数
         */
        fun initSetMenus(
            id: String?,
            dish: Dishes?,//商品
            isAdd: Boolean = true,//true新增菜品
            dishData: OrderPriceData? = null,//数据
            is_verify_login: Boolean? = true,//是否校验状态
            ): OrderPriceRequest {
            // Unlike init, this builds a request for a single set-meal entry and never sends
            // marketingInfo.
            var dishesData: ArrayList<RequestDish> = ArrayList()
            if (dish == null) {
                //未传菜品时使用已有数据
                if (dishData != null) {
                    // With no dish, only the first earlier menu entry is considered. It is copied,
                    // validType included, only when its itemNum is above zero, and the returned
                    // request leaves calculation null.
                    dishData?.menus?.firstOrNull()?.let { resp ->
                        if ((resp.itemNum ?: 0) > 0) {
                            dishesData.add(RequestDish().apply {
                                validType = resp.validType
                                type = resp.type
                                itemId = resp.itemId
                                itemName = resp.itemName
                                itemNum = resp.itemNum
                                normsId = resp.normsId
                                normName = resp.normName
                                price = resp.price
                                minIcon = resp.minIcon
                                selectTag = resp.selectTag
                                toppingItems = resp.toppingItems
                                setMeals = resp.setMeals
                            })
                        }
                    }
                }
                return OrderPriceRequest(
                    id = id,
                    user_area = LocationLabel.INSTANCE.locationKey,
                    dishesItems = dishesData,
                    is_verify_login = is_verify_login,
                )
            } else {
                // With a dish, dishesData gets exactly one entry; its norm, toppings and basic
                // fields are taken from the dish as in init.
                dishesData.add(RequestDish().apply {
                    val selectNorm =
                        if ((dish.normItems?.size ?: 0) == 1) dish.normItems!![0] else if ((dish.normItems?.size
                                ?: 0) > 1
                        ) {
                            dish.normItems?.filter { it?.isSelected == true }?.get(0)
                        } else null
                    validType = dish.validType
                    type = dish.type
                    itemId = dish.id
                    itemName = dish.name
                    itemNum = dish.count
                    normsId = selectNorm?.id
                    normName = selectNorm?.name
                    price = dish.price
                    minIcon = dish.minIcon
                    this@apply.selectTag = dish.normCount
                    var dishToppings = arrayListOf<RequestTopping>()
                    dish?.toppings?.forEach {
                        it?.toppingItems?.forEach { toppingChildrenResp ->
                            if (toppingChildrenResp?.isSelected == true) {
                                dishToppings.add(RequestTopping().apply {
                                    // Dish-level topping prices are copied as they are here, with
                                    // no "0" to "0.00" rewriting, while the set-meal item toppings
                                    // below are rewritten.
                                    addPrice = toppingChildrenResp.addPrice
                                    itemId = toppingChildrenResp.id
                                    itemNo = toppingChildrenResp.itemNo
                                    toppingItemsName = toppingChildrenResp.name
                                    selectFlag = it.selectFlag
                                    toppingId = it.id
                                    toppingName = it.name
                                })
                            }
                        }
                    }
                    this@apply.toppingItems = dishToppings

                    // The earlier state of the set meal comes from the first menu entry only. Its
                    // mandatory and optional lists are what the new choices are merged into.
                    val setMealData = dishData?.menus?.firstOrNull()
                    var mandatoryItems = setMealData?.setMeals?.mandatory
                    var optionalItems = setMealData?.setMeals?.optional
                    var mandatoryDishes = arrayListOf<RequestMandatory>()
                    // mandatoryDishes holds the items chosen now, converted as in init but without
                    // selectOptions.
                    dish?.setMeals?.mandatory?.filter { it?.type == "1" }
                        ?.forEach { mandatory ->
                            mandatory?.items?.forEach { mandatoryDish ->
                                if ((mandatoryDish?.count ?: 0) > 0) {
                                    var itemToppings = arrayListOf<RequestTopping>()
                                    mandatoryDish?.toppings?.forEach { toppingResp ->
                                        toppingResp?.toppingItems?.forEach { toppingChildrenResp ->
                                            if (toppingChildrenResp?.isSelected == true) {
                                                itemToppings.add(RequestTopping().apply {
                                                    addPrice =
                                                        if (toppingChildrenResp.addPrice == "0") "0.00" else toppingChildrenResp.addPrice
                                                    itemId = toppingChildrenResp.id
                                                    itemNo = toppingChildrenResp.itemNo
                                                    toppingItemsName = toppingChildrenResp.name
                                                    selectFlag = toppingResp.selectFlag
                                                    toppingId = toppingResp.id
                                                    toppingName = toppingResp.name
                                                })
                                            }
                                        }
                                    }
                                    mandatoryDishes.add(RequestMandatory().apply {
                                        this.id = mandatoryDish?.id
                                        count = mandatoryDish?.count ?: 0
                                        price = mandatoryDish?.price
                                        name = mandatoryDish?.name
                                        toppingItems = itemToppings
                                    })
                                }
                            }
                        }
                    // mergedMandatory keeps each earlier item that does not match and then appends
                    // every item chosen now. A matched earlier item is therefore replaced by the
                    // new one, which carries the combined count.
                    var mergedMandatory = arrayListOf<RequestMandatory>()
                    mandatoryItems?.forEach {
                        //与接口返回的数据对比，拿出不同的
                        var tempPt = if (it.toppingItems.isNullOrEmpty()) {
                            ""
                        } else {
                            // A null or empty topping list is compared as "" and any other list by
                            // its toString(), so two items without toppings match whether their
                            // lists are null or empty.
                            it.toppingItems.toString()
                        }//查看toppingItems集合是不是为空的
                        // Only the first newly chosen item is compared against each earlier item;
                        // any further new items are appended without merging.
                        val fea = mandatoryDishes?.firstOrNull()
                        val toppingItems2 = fea?.toppingItems
                        var tempTopping = if (toppingItems2.isNullOrEmpty()) {
                            ""
                        } else {
                            fea?.toppingItems.toString()
                        }//查看toppingItems集合是不是为空的
                        var sameType = false
                        if (fea != null) {
                            if (
                                it.id == fea?.id && tempPt == tempTopping
                            ) {
                                // On add, an item with toppings gets its own count plus the
                                // earlier one, so 1 and 2 give 3. An item without toppings gets
                                // the earlier count plus one, so 2 gives 3 whatever its own count.
                                if (isAdd) {
                                    fea?.count = if (!fea?.toppingItems.isNullOrEmpty()) {
                                        //添加
                                        fea?.count!! + it.count
                                    } else {
                                        //添加
                                        it.count + 1
                                    }
                                } else {
                                    // On remove, an item with toppings gets the earlier count
                                    // minus its own, so 2 minus 1 gives 1. An item without
                                    // toppings gets the earlier count minus one. A result of zero
                                    // or less removes the item in the final filter.
                                    fea?.count = if (!fea?.toppingItems.isNullOrEmpty()) {
                                        //删除
                                        it.count - fea?.count!!
                                    } else {
                                        //删除
                                        it.count - 1
                                    }
                                }
                                // fea.count is recomputed for each earlier item that matches, so
                                // when several match, the last one decides the count.
                                sameType = true
                            }
                        }
                        if (!sameType) {
                            mergedMandatory.add(it)
                        }
                    }
                    mergedMandatory.addAll(mandatoryDishes)
                    var optionalDishes = arrayListOf<RequestMandatory>()
                    // Optional items again come from the dish's mandatory groups of type "2". They
                    // are merged with the earlier entry's optional list using the same first-item
                    // comparison and count rules as the mandatory list.
                    dish?.setMeals?.mandatory?.filter { it?.type == "2" }
                        ?.forEach { optional ->
                            optional?.items?.forEach { optionalDish ->
                                val d = (optionalDish?.count ?: 0)
                                if (d > 0) {
                                    var itemToppings = arrayListOf<RequestTopping>()
                                    optionalDish?.toppings?.forEach { toppingResp ->
                                        toppingResp?.toppingItems?.forEach { toppingChildrenResp ->
                                            if (toppingChildrenResp?.isSelected == true) {
                                                itemToppings.add(RequestTopping().apply {
                                                    addPrice =
                                                        if (toppingChildrenResp.addPrice == "0") "0.00" else toppingChildrenResp.addPrice
                                                    itemId = toppingChildrenResp.id
                                                    itemNo = toppingChildrenResp.itemNo
                                                    toppingItemsName = toppingChildrenResp.name
                                                    selectFlag = toppingResp.selectFlag
                                                    toppingId = toppingResp.id
                                                    toppingName = toppingResp.name
                                                })
                                            }
                                        }
                                    }
                                    optionalDishes.add(RequestMandatory().apply {
                                        this.id = optionalDish?.id
                                        count = optionalDish?.count ?: 0
                                        price = optionalDish?.price
                                        name = optionalDish?.name
                                        toppingItems = itemToppings
                                    })
                                }
                            }
                        }
                    var mergedOptional = arrayListOf<RequestMandatory>()
                    optionalItems?.forEach {
                        //与接口返回的数据对比，拿出不同的
                        var tempPt = if (it.toppingItems.isNullOrEmpty()) {
                            ""
                        } else {
                            it.toppingItems.toString()
                        }//查看toppingItems集合是不是为空的
                        val fea = optionalDishes?.firstOrNull()
                        val toppingItems2 = fea?.toppingItems
                        var tempTopping = if (toppingItems2.isNullOrEmpty()) {
                            ""
                        } else {
                            fea?.toppingItems.toString()
                        }//查看toppingItems集合是不是为空的
                        var sameType = false
                        if (fea != null) {
                            if (
                                it.id == fea?.id && tempPt == tempTopping
                            ) {
                                if (isAdd) {
                                    fea?.count = if (!fea?.toppingItems.isNullOrEmpty()) {
                                        //添加
                                        fea?.count!! + it.count
                                    } else {
                                        //添加
                                        it.count + 1
                                    }
                                } else {
                                    fea?.count = if (!fea?.toppingItems.isNullOrEmpty()) {
                                        //删除
                                        it.count - fea?.count!!
                                    } else {
                                        //删除
                                        it.count - 1
                                    }
                                }
                                sameType = true
                            }
                        }
                        if (!sameType) {
                            mergedOptional.add(it)
                        }
                    }
                    mergedOptional.addAll(optionalDishes)

                    setMeals = RequestSetMenus().apply {
                        // filterTo copies into fresh lists only items with a count above zero;
                        // this is how a removal that brings an item to zero takes it out of the
                        // set meal.
                        mandatory = mergedMandatory.filterTo(arrayListOf<RequestMandatory>()) { it.count > 0 }
                        optional = mergedOptional.filterTo(arrayListOf<RequestMandatory>()) { it.count > 0 }//移除count等于0的
                    }
                })
            }
            // The set-meal request always asks for "SINGLE_DISHES", whereas init derives the type
            // from the last entry.
            return OrderPriceRequest(
                id = id,
                user_area = LocationLabel.INSTANCE.locationKey,
                dishesItems = dishesData,
                is_verify_login = is_verify_login,
                calculation = "SINGLE_DISHES", //计算单规格价格
            )
        }
    }
}
