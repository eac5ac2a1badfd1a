/*
 * Builds the localized pages of the guide. buildAll calls the six builders in a fixed order
 * (ticket, map, theme, park, booking, hotel), and each builder checks LanguageHelper.isChinese at
 * call time to pick Chinese or English text and the matching drawables. Every call creates fresh
 * GuideItem objects, so callers may change them without affecting later builds.
 */
package app.guide.tip;

import com.torbetix.app.R;

import app.util.LanguageHelper;

import java.util.ArrayList;

public final class GuideItemFactory {
    public static final GuideItemFactory instance = new GuideItemFactory();

    /**
     * The list order is the page order; a change of language between calls is picked up because
     * nothing is cached.
     */
    public final ArrayList<GuideItem> buildAll() {
        ArrayList<GuideItem> items = new ArrayList<>();
        items.add(buildTicket());
        items.add(buildMap());
        items.add(buildTheme());
        items.add(buildPark());
        items.add(buildBookTrip());
        items.add(buildHotel());
        return items;
    }

    /**
     * The ticket page is the only one that sets a title colour and no background, so its
     * backgroundRes stays 0; English uses text size 24 against 28 for Chinese.
     */
    public final GuideItem buildTicket() {
        GuideItem item;
        if (LanguageHelper.isChinese()) {
            item = new GuideItem();
            item.setRatio(0.66F);
            item.setTextSize(28.0F);
            item.setTitle("主题公园门票购买");
            item.setSubtitle("官方渠道购票\n助您轻松入园 欢乐畅玩");
            // Colour and drawable values come from the app's generated R class, so they are
            // resource ids, not colour or image values.
            item.setTitleColor(R.color.color_0368D9);
            item.setMidRes(R.drawable.guide_ticket_mid_zh);
            item.setTopRes(R.drawable.guide_ticket_top_zh);
            return item;

        } else {
            // The English branch repeats every setter of the Chinese branch with its own strings
            // and resources, so a new field must be set in both.
            item = new GuideItem();
            item.setRatio(0.66F);
            item.setTextSize(24.0F);
            item.setTitle("Ticket Purchase");
            // Subtitles carry explicit newline characters to break lines, so changing a text means
            // placing the breaks by hand.
            item.setSubtitle("Purchase tickets from our Official\nchannel to ensure easy park entry for\na wonderful journey");
            item.setTitleColor(R.color.color_0368D9);
            item.setMidRes(R.drawable.guide_ticket_mid_en);
            item.setTopRes(R.drawable.guide_ticket_top_en);
            return item;

        }
    }

    /**
     * Map, theme and park pages never call setTextSize, so they keep GuideItem's default of 28 in
     * both languages, and their titleColor stays 0.
     */
    public final GuideItem buildMap() {
        GuideItem item;
        if (LanguageHelper.isChinese()) {
            item = new GuideItem();
            item.setRatio(0.82F);
            item.setTitle("地图及预计等待时间");
            item.setSubtitle("您需要的一目了然");
            item.setBackgroundRes(R.drawable.guide1_bg);
            item.setMidRes(R.drawable.guide_map_mid_zh);
            item.setTopRes(R.drawable.guide_map_top_zh);
            return item;
        } else {
            item = new GuideItem();
            item.setRatio(0.82F);
            item.setTitle("Map and Wait Time");
            item.setSubtitle("Everything you need to\nknow at a glance");
            item.setBackgroundRes(R.drawable.guide1_bg);
            item.setMidRes(R.drawable.guide_map_mid_en);
            item.setTopRes(R.drawable.guide_map_top_en);
            return item;

        }
    }

    /**
     * Only the middle image differs by language here; the top drawable guide_theme_top is shared.
     */
    public final GuideItem buildTheme() {
        GuideItem item;
        if (LanguageHelper.isChinese()) {
            item = new GuideItem();
            item.setRatio(0.48F);
            item.setTitle("主题故事");
            item.setSubtitle("前所未有地沉浸在电影中\n成为您喜爱电影的一部分");
            item.setBackgroundRes(R.drawable.guide2_bg);
            item.setMidRes(R.drawable.guide_theme_mid_zh);
            item.setTopRes(R.drawable.guide_theme_top);
            return item;
        } else {
            item = new GuideItem();
            item.setRatio(0.48F);
            item.setTitle("Themed Lands");
            item.setSubtitle("Immersive like never before\nbe a part of your favorite movies");
            item.setBackgroundRes(R.drawable.guide2_bg);
            item.setMidRes(R.drawable.guide_theme_mid_en);
            item.setTopRes(R.drawable.guide_theme_top);
            return item;

        }
    }

    /**
     * Like the theme page, the park page shares one top drawable between languages and swaps only
     * the middle image.
     */
    public final GuideItem buildPark() {
        GuideItem item;
        if (LanguageHelper.isChinese()) {
            item = new GuideItem();
            item.setRatio(0.3F);
            item.setTitle("园区信息");
            item.setSubtitle("园区信息实时更新");
            item.setBackgroundRes(R.drawable.guide3_bg);
            item.setMidRes(R.drawable.guide_park_mid_zh);
            item.setTopRes(R.drawable.guide_park_top);
            return item;
        } else {
            item = new GuideItem();
            item.setRatio(0.3F);
            item.setTitle("In-Park info");
            item.setSubtitle("Real-time updates with the\nin-park information");
            item.setBackgroundRes(R.drawable.guide3_bg);
            item.setMidRes(R.drawable.guide_park_mid_en);
            item.setTopRes(R.drawable.guide_park_top);
            return item;

        }
    }

    /**
     * English text drops to 20 against 28 in Chinese, the smallest size among the pages.
     */
    public final GuideItem buildBookTrip() {
        GuideItem item;
        if (LanguageHelper.isChinese()) {
            item = new GuideItem();
            item.setTextSize(28.0F);
            item.setRatio(0.55F);
            item.setTitle("官方预订");
            item.setSubtitle("官方渠道在线预订\n开启非凡之旅");
            item.setBackgroundRes(R.drawable.guide5_bg);
            item.setMidRes(R.drawable.guide_book_mid_zh);
            item.setTopRes(R.drawable.guide_book_top_zh);
            return item;
        } else {
            item = new GuideItem();
            item.setTextSize(20.0F);
            item.setRatio(0.55F);
            item.setTitle("Book Your Trip");
            item.setSubtitle("Online booking in official App,\nand your wonderful journey\nstarts from here");
            item.setBackgroundRes(R.drawable.guide5_bg);
            item.setMidRes(R.drawable.guide_book_mid_en);
            item.setTopRes(R.drawable.guide_book_top_en);
            return item;

        }
    }

    /**
     * Both languages use size 28 and the same background; besides text and images, only the ratio
     * differs, 0.725 in Chinese and 0.81 in English.
     */
    public final GuideItem buildHotel() {
        GuideItem item;
        if (LanguageHelper.isChinese()) {
            item = new GuideItem();
            item.setTextSize(28.0F);
            item.setRatio(0.725F);
            item.setTitle("酒店预订");
            item.setSubtitle("沉浸的住宿体验\n更享提前入园礼遇");
            item.setBackgroundRes(R.drawable.guide_hotel_bg);
            item.setMidRes(R.drawable.guide_hotel_mid_zh);
            item.setTopRes(R.drawable.guide_hotel_top_zh);
            return item;
        } else {
            item = new GuideItem();
            item.setTextSize(28.0F);
            item.setRatio(0.81F);
            item.setTitle("Book Hotel");
            item.setSubtitle("Incredible accommodations\nwith Early Park Admission");
            item.setBackgroundRes(R.drawable.guide_hotel_bg);
            item.setMidRes(R.drawable.guide_hotel_mid_en);
            item.setTopRes(R.drawable.guide_hotel_top_en);
            return item;

        }
    }


}
