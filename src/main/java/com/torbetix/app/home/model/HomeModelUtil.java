/*
 * Turns a HomeData response into an ordered list of HomeModel entries for the home screen. The
 * navigation entry comes first, followed by one entry per recommend_list block. Each block kind
 * keeps its own static SparseIntArray of issued type keys. A kind's first block gets
 * MAXIMUM_SAME_AMOUNT times its HomeItemType, and each later block of that kind gets the previous
 * key plus one. This gives every block a distinct type. getHomeListData clears these arrays first,
 * so numbering restarts on each call and all callers share the same static state.
 */
package com.torbetix.app.home.model;

import android.util.SparseIntArray;

import androidx.annotation.Keep;

import com.torbetix.app.R;

import app.util.AppNative;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class HomeModelUtil {
    public static final HomeModelUtil INSTANCE = new HomeModelUtil();

    /**
     * Keys stay inside their own hundred only while a kind has at most 100 blocks in one call. The
     * 101st scenic block would get 200, the first show key.
     */
    public static final int MAXIMUM_SAME_AMOUNT = 100;

    /**
     * Maps each issued type key to its HomeItemType. SparseIntArray keeps keys sorted, so
     * keyAt(size - 1) is the latest key issued.
     */
    public static final SparseIntArray ridesTypeArray = new SparseIntArray();

    public static final SparseIntArray showTypeArray = new SparseIntArray();

    public static final SparseIntArray hotelTypeArray = new SparseIntArray();

    public static final SparseIntArray restaurantTypeArray = new SparseIntArray();

    public static final SparseIntArray storeTypeArray = new SparseIntArray();

    /**
     * Must run before a new list is built. Otherwise keys continue from the previous call's last
     * value.
     */
    private final void clearAllTypeArray() {
        ridesTypeArray.clear();
        showTypeArray.clear();
        hotelTypeArray.clear();
        restaurantTypeArray.clear();
        storeTypeArray.clear();
    }

    private final HomeModel createHotel(HomeResponse.RecommendList recommendList) {
        HomeModel homeModel = new HomeModel();
        // The first hotel block gets 400. Later blocks get the highest existing key plus one: 401,
        // 402 and so on.
        if ((hotelTypeArray.size() == 0)) {
            hotelTypeArray.put(MAXIMUM_SAME_AMOUNT * HomeItemType.TYPE_HOTEL, HomeItemType.TYPE_HOTEL);
        } else {
            SparseIntArray typeArray = hotelTypeArray;
            int keyAt = typeArray.keyAt(typeArray.size() - 1);
            hotelTypeArray.put(keyAt + 1, HomeItemType.TYPE_HOTEL);
        }
        SparseIntArray typeArray = hotelTypeArray;
        // Reads back the key just put, which is the largest, as this entry's type.
        homeModel.setType(typeArray.keyAt(typeArray.size() - 1));
        homeModel.setRecommendList(recommendList);
        return homeModel;
    }

    /**
     * Always type 0, with no type array involved, so there is only one navigation key.
     */
    private final HomeModel createNavigation(List<HomeResponse.Navigation> list, HomeResponse.ThemeStory themeStory) {
        HomeModel homeModel = new HomeModel();
        homeModel.setType(HomeItemType.TYPE_NAVIGATION);
        homeModel.setNavigation(list);
        homeModel.setThemeStory(themeStory);
        return homeModel;
    }

    private final HomeModel createRecreationFacility(HomeResponse.RecommendList recommendList) {
        HomeModel homeModel = new HomeModel();
        if ((ridesTypeArray.size() == 0)) {
            // Scenic blocks start at MAXIMUM_SAME_AMOUNT itself, which is 100 ×
            // TYPE_RECREATION_FACILITY (1).
            ridesTypeArray.put(MAXIMUM_SAME_AMOUNT, HomeItemType.TYPE_RECREATION_FACILITY);
        } else {
            SparseIntArray typeArray = ridesTypeArray;
            int keyAt = typeArray.keyAt(typeArray.size() - 1);
            ridesTypeArray.put(keyAt + 1, HomeItemType.TYPE_RECREATION_FACILITY);
        }
        SparseIntArray typeArray = ridesTypeArray;
        homeModel.setType(typeArray.keyAt(typeArray.size() - 1));
        homeModel.setRecommendList(recommendList);
        return homeModel;
    }

    private final HomeModel createRestaurant(HomeResponse.RecommendList recommendList) {
        HomeModel homeModel = new HomeModel();
        if ((restaurantTypeArray.size() == 0)) {
            restaurantTypeArray.put(MAXIMUM_SAME_AMOUNT * HomeItemType.TYPE_RESTAURANT, HomeItemType.TYPE_RESTAURANT);
        } else {
            SparseIntArray typeArray = restaurantTypeArray;
            int keyAt = typeArray.keyAt(typeArray.size() - 1);
            restaurantTypeArray.put(keyAt + 1, HomeItemType.TYPE_RESTAURANT);
        }
        SparseIntArray typeArray = restaurantTypeArray;
        homeModel.setType(typeArray.keyAt(typeArray.size() - 1));
        homeModel.setRecommendList(recommendList);
        return homeModel;
    }

    private final HomeModel createShop(HomeResponse.RecommendList recommendList) {
        HomeModel homeModel = new HomeModel();
        if ((storeTypeArray.size() == 0)) {
            storeTypeArray.put(MAXIMUM_SAME_AMOUNT * HomeItemType.TYPE_SHOP, HomeItemType.TYPE_SHOP);
        } else {
            SparseIntArray typeArray = storeTypeArray;
            int keyAt = typeArray.keyAt(typeArray.size() - 1);
            storeTypeArray.put(keyAt + 1, HomeItemType.TYPE_SHOP);
        }
        SparseIntArray typeArray = storeTypeArray;
        homeModel.setType(typeArray.keyAt(typeArray.size() - 1));
        homeModel.setRecommendList(recommendList);
        return homeModel;
    }

    private final HomeModel createShow(HomeResponse.RecommendList recommendList) {
        HomeModel homeModel = new HomeModel();
        if ((showTypeArray.size() == 0)) {
            showTypeArray.put(MAXIMUM_SAME_AMOUNT * HomeItemType.TYPE_SHOW, HomeItemType.TYPE_SHOW);
        } else {
            SparseIntArray typeArray = showTypeArray;
            int keyAt = typeArray.keyAt(typeArray.size() - 1);
            showTypeArray.put(keyAt + 1, HomeItemType.TYPE_SHOW);
        }
        SparseIntArray typeArray = showTypeArray;
        homeModel.setType(typeArray.keyAt(typeArray.size() - 1));
        homeModel.setRecommendList(recommendList);
        return homeModel;
    }

    /**
     * Travel entries use the fixed type 3 and are not numbered per block. Unlike the block
     * factories, this one is public.
     */
    public final HomeModel createTravels(ArrayList<HomeRecommendResponse.HomeRecommendData> list) {
        HomeModel homeModel = new HomeModel();
        homeModel.setType(HomeItemType.TYPE_TRAVELS);
        homeModel.setHomeRecommendList(list);
        return homeModel;
    }

    /**
     * Returns an empty list for null homeData. Otherwise the navigation entry comes first, then
     * one entry per recommend_list element in order. For example, blocks restaurant, hotel,
     * restaurant give types 0, 500, 400, 501.
     */
    public final List<HomeModel> getHomeListData(HomeResponse.HomeData homeData) {
        clearAllTypeArray();
        List<HomeModel> list = new ArrayList<>();
        if (homeData != null) {
            list.add(INSTANCE.createNavigation(homeData.getFunction_list_r6(), homeData.getTheme_story()));
            Iterable<HomeResponse.RecommendList> recommend_list = homeData.getRecommend_list();
            if (recommend_list != null) {
                for (HomeResponse.RecommendList recommendList : recommend_list) {
                    // A block with a null or unmatched block_type still takes a list slot, as a
                    // bare HomeModel of type 0.
                    if (recommendList.getBlock_type() == null) {
                        list.add(new HomeModel());
                    } else {
                        HomeModel homeModel;
                        String block_type = recommendList.getBlock_type();
                        if (block_type == null) {
                            homeModel = new HomeModel();
                        } else {
                            switch (block_type) {
                                case "restaurant":
                                    homeModel = INSTANCE.createRestaurant(recommendList);
                                    break;
                                case "scenic":
                                    homeModel = INSTANCE.createRecreationFacility(recommendList);
                                    break;
                                case "perform":
                                    homeModel = INSTANCE.createShow(recommendList);
                                    break;
                                case "shop":
                                    homeModel = INSTANCE.createShop(recommendList);
                                    break;
                                case "hotel":
                                    homeModel = INSTANCE.createHotel(recommendList);
                                    break;
                                default:
                                    homeModel = new HomeModel();
                                    break;
                            }
                        }
                        list.add(homeModel);
                    }
                }
            }
        }
        return list;
    }

    /**
     * A fallback list holding only a navigation entry, with an empty navigation list and a theme
     * story built from string resources. It does not touch the type arrays.
     */
    public final List<HomeModel> getHomeListDataDefault() {
        List<HomeModel> list = new ArrayList<>();
        // The third ThemeStory argument is a list holding one empty string.
        list.add(INSTANCE.createNavigation(new ArrayList<>(), new HomeResponse.ThemeStory(
                AppNative.getString(R.string.theme_list_title),
                AppNative.getString(R.string.theme_list_title_subtitle),
                CollectionsKt.arrayListOf(new String[]{""}))));
        return list;
    }
}
