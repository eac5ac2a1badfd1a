/*
 * Turns recognition results into an AiResultBean for display. flowerFormatBean maps one FlowerInfo
 * onto fixed slots and decodes its property JSON for the detail text and images. scenicFormatBean
 * walks a list of id-tagged items twice: first to learn whether any id is "man", then to route
 * each item's text or images into slots by id. Both start from a default bean and return it
 * unchanged on null input; otherwise both set the page title and use imageUrl as the source image
 * and netUrl as the avatar. fromJson cannot be called directly.
 */
package com.torbetix.app.ai.model;

import com.torbetix.app.R;

import app.util.ComboItemInfo;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class FormatResultKt {
    /**
     * Returns an all-default bean when flowerInfo is null: every constructor argument takes its
     * default.
     */
    public static final AiResultBean flowerFormatBean(String netUrl, String imageUrl, FlowerResponse.FlowerInfo flowerInfo) {
        Intrinsics.checkNotNullParameter(netUrl, "netUrl");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        AiResultBean aiResultBean = new AiResultBean();
        if (flowerInfo != null) {
            // Titles come from string resources, while the two key labels below are literal
            // strings.
            aiResultBean.setPageTitle(ComboItemInfo.getString(R.string.ai_photo_flower));
            aiResultBean.setFromImage(imageUrl);
            aiResultBean.setAvatarImage(netUrl);
            aiResultBean.setName(flowerInfo.getName());
            aiResultBean.setOneKey("别名");
            aiResultBean.setOneValue(flowerInfo.getAlias());
            aiResultBean.setTwoKey("科属");
            aiResultBean.setTwoValue(flowerInfo.getCategory());
            aiResultBean.setIntroduceTitle(ComboItemInfo.getString(R.string.ai_flower_intro));
            aiResultBean.setIntroduceContent(flowerInfo.getIntroduce());
            aiResultBean.setImageListTitle(ComboItemInfo.getString(R.string.ai_photo_show));
            aiResultBean.setDetailTitle(ComboItemInfo.getString(R.string.ai_flower_info));
            String property = flowerInfo.getProperty();
            if (property != null) {
                // A fresh Gson per call reads only the keys that FlowerPropertyInfo declares; a
                // null result leaves the detail slots at their defaults.
                FlowerResponse.FlowerPropertyInfo flowerPropertyInfo = new Gson().fromJson(property, FlowerResponse.FlowerPropertyInfo.class);
                if (flowerPropertyInfo != null) {
                    String features = flowerPropertyInfo.get形态特征();
                    // Guards against a null 形态特征 so the detail content is never null; the image
                    // list gets no such guard and may be null.
                    if (features == null) {
                        features = "";
                    }
                    aiResultBean.setDetailContent(features);
                    aiResultBean.setImageListContent(flowerPropertyInfo.get图集());
                }
            }
        }
        return aiResultBean;
    }

    public static final <T> T fromJson(Gson gson, String json) {
        Intrinsics.checkNotNullParameter(gson, "$this$fromJson");
        Intrinsics.checkNotNullParameter(json, "json");
        // Reified helper meant to be inlined; called directly it always throws
        Intrinsics.reifiedOperationMarker(4, "T");
        throw null;
    }

    public static final AiResultBean scenicFormatBean(String netUrl, String imageUrl, ArrayList<ScenicResponse.ItemInfoData> list) {
        Intrinsics.checkNotNullParameter(netUrl, "netUrl");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        AiResultBean aiResultBean = new AiResultBean();
        // A null list returns the default bean; an empty list still sets the page title and images
        // but no other slot.
        if (list != null) {
            aiResultBean.setPageTitle(ComboItemInfo.getString(R.string.ai_photo_scenery));
            aiResultBean.setFromImage(imageUrl);
            aiResultBean.setAvatarImage(netUrl);
            // First pass: hasMan must be known before the second pass, because a "details" item
            // may come before the "man" item. For ids [details, man], this pass sets hasMan, and
            // details then gets the person title rather than the building title.
            Iterator<ScenicResponse.ItemInfoData> it = list.iterator();
            int index = 0;
            boolean hasMan = false;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;
                // index only turns negative after counting past Integer.MAX_VALUE items;
                // throwIndexOverflow then throws, so the throw null after it is never reached.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (Intrinsics.areEqual(((ScenicResponse.ItemInfoData) next).getId(), (Object) "man")) {
                    hasMan = true;
                }
                index = nextIndex;
            }
            int itemIndex = 0;
            // Second pass: items are applied in list order and later ones overwrite earlier ones.
            // If both "movie" and "man" appear, the last one owns the first key-value pair;
            // "story" and "introduction" share the introduce slot the same way.
            for (ScenicResponse.ItemInfoData itemInfoData : list) {
                int nextItemIndex = itemIndex + 1;
                if (itemIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String id = itemInfoData.getId();
                // Items with a null or unlisted id are skipped.
                if (id != null) {
                    switch (id) {
                        case "avatar":
                        case "head": {
                            ArrayList<ScenicResponse.ImageListBean> imageList = itemInfoData.getImageList();
                            ScenicResponse.ImageListBean firstImage;
                            String url;
                            // Replaces the netUrl avatar set above; with a null or empty image
                            // list the avatar becomes null, not netUrl.
                            if (imageList != null && (firstImage = CollectionsKt.firstOrNull(imageList)) != null) {
                                url = firstImage.getUrl();
                            } else {
                                url = null;
                            }
                            aiResultBean.setAvatarImage(url);
                            break;
                        }
                        case "show":
                        case "show_picture": {
                            aiResultBean.setImageListTitle(ComboItemInfo.getResString(R.string.ai_photo_show));
                            // A fresh list each time, so a later show item replaces, not adds to,
                            // earlier urls; a missing image list gives an empty list.
                            ArrayList<String> urls = new ArrayList<>();
                            Iterable<ScenicResponse.ImageListBean> imageList = itemInfoData.getImageList();
                            if (imageList != null) {
                                for (ScenicResponse.ImageListBean imageListBean : imageList) {
                                    urls.add(imageListBean.getUrl());
                                }
                            }
                            aiResultBean.setImageListContent(urls);
                            break;
                        }
                        case "movie":
                            aiResultBean.setOneKey(ComboItemInfo.getResString(R.string.ai_movie));
                            aiResultBean.setOneValue(itemInfoData.getText());
                            break;
                        case "man":
                            aiResultBean.setOneKey(ComboItemInfo.getResString(R.string.ai_ip));
                            aiResultBean.setOneValue(itemInfoData.getText());
                            break;
                        case "name":
                            aiResultBean.setName(itemInfoData.getText());
                            break;
                        case "story":
                            aiResultBean.setIntroduceTitle(ComboItemInfo.getResString(R.string.ai_story));
                            aiResultBean.setIntroduceContent(itemInfoData.getText());
                            break;
                        case "introduction":
                            aiResultBean.setIntroduceTitle(ComboItemInfo.getResString(R.string.ai_build_intro));
                            aiResultBean.setIntroduceContent(itemInfoData.getText());
                            break;
                        case "address":
                            aiResultBean.setTwoKey(ComboItemInfo.getResString(R.string.ai_land));
                            aiResultBean.setTwoValue(itemInfoData.getText());
                            break;
                        case "details":
                            // hasMan comes from the first pass, so the title holds wherever the
                            // man item sits in the list.
                            aiResultBean.setDetailTitle(ComboItemInfo.getResString(hasMan ? R.string.ai_person_detail : R.string.ai_build_detail));
                            aiResultBean.setDetailContent(itemInfoData.getText());
                            break;
                        default:
                            break;
                    }
                }
                itemIndex = nextItemIndex;
            }
        }
        return aiResultBean;
    }
}
