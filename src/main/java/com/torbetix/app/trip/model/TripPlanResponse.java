/*
 * Holds the parsed trip-plan response, whose payload is a TripPlanData with two lists: slides and
 * journey entries. Slides and journey entries each carry a journey_id string. The no-argument
 * constructors run through the mask constructors, so a bare TripPlanData starts with null lists
 * and a bare TripPlanSlides starts with empty strings. TripPlanJourneyList is reused by
 * TripStrokeHistoryResponse as its list element type. @Keep asks the shrinker to leave each class
 * in place when the app is minified.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@Keep
public final class TripPlanResponse extends BaseResponse {

    /**
     * No default is assigned, so this stays null until it is set; callers must check it before
     * reading the lists.
     */
    public TripPlanData data;

    public final TripPlanData getData() {
        return data;
    }

    public final void setData(TripPlanData tripPlanData) {
        data = tripPlanData;
    }

    @Keep
    public static final class TripPlanData {
        /**
         * Either list may be null, both after the no-argument constructor and when the response
         * omits it.
         */
        public ArrayList<TripPlanSlides> slides;
        public ArrayList<TripPlanJourneyList> journey_list;

        public TripPlanData(ArrayList<TripPlanSlides> slides, ArrayList<TripPlanJourneyList> journey_list) {
            this.slides = slides;
            this.journey_list = journey_list;
        }

        public final ArrayList<TripPlanJourneyList> getJourney_list() {
            return journey_list;
        }

        public final ArrayList<TripPlanSlides> getSlides() {
            return slides;
        }

        public final void setJourney_list(ArrayList<TripPlanJourneyList> journey_list) {
            this.journey_list = journey_list;
        }

        public final void setSlides(ArrayList<TripPlanSlides> slides) {
            this.slides = slides;
        }

        // Each set bit in mask replaces the matching argument with null.
        public TripPlanData(ArrayList<TripPlanSlides> slides, ArrayList<TripPlanJourneyList> journey_list, int mask,
                DefaultConstructorMarker marker) {
            // Bit 1 controls slides and bit 2 controls journey_list; for example, mask 2 keeps the
            // given slides and drops journey_list to null.
            this((mask & 1) != 0 ? null : slides, (mask & 2) != 0 ? null : journey_list);
        }

        public TripPlanData() {
            // Mask 3 sets both bits, so both lists end up null whatever is passed in.
            this(null, null, 3, null);
        }

    }

    @Keep
    public static final class TripPlanSlides {
        public String media_type;
        public String image_url;
        public String video_url;
        public String journey_id;

        public TripPlanSlides(String media_type, String image_url, String video_url, String journey_id) {
            this.media_type = media_type;
            this.image_url = image_url;
            this.video_url = video_url;
            this.journey_id = journey_id;
        }

        public final String getImage_url() {
            return image_url;
        }

        public final String getJourney_id() {
            return journey_id;
        }

        public final String getMedia_type() {
            return media_type;
        }

        public final String getVideo_url() {
            return video_url;
        }

        public final void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public final void setJourney_id(String journey_id) {
            this.journey_id = journey_id;
        }

        public final void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public final void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        // Each set bit in mask replaces the matching argument with an empty string.
        public TripPlanSlides(String media_type, String image_url, String video_url, String journey_id, int mask,
                DefaultConstructorMarker marker) {
            // Bits 1, 2, 4 and 8 map to media_type, image_url, video_url and journey_id in that
            // order; for example, mask 6 blanks only image_url and video_url.
            this((mask & 1) != 0 ? "" : media_type, (mask & 2) != 0 ? "" : image_url,
                    (mask & 4) != 0 ? "" : video_url, (mask & 8) != 0 ? "" : journey_id);
        }

        public TripPlanSlides() {
            // Mask 15 is 1|2|4|8, so every null passed here is discarded and all four fields start
            // as "", never null.
            this(null, null, null, null, 15, null);
        }

    }

    @Keep
    public static final class TripPlanJourneyList {
        /**
         * Plain int arrays with no length or value range checked here; both colour arrays start
         * null.
         */
        public int[] background_color;
        public String background_image;
        public String cover_image;
        public String journey_id;
        public String material_id;
        /**
         * A boxed Integer that starts null, so unboxing it without a check throws.
         */
        public Integer start_date;
        public String subtitle;
        public int[] theme_color;
        public String title;

        public final int[] getBackground_color() {
            return background_color;
        }

        public final String getBackground_image() {
            return background_image;
        }

        public final String getCover_image() {
            return cover_image;
        }

        public final String getJourney_id() {
            return journey_id;
        }

        public final String getMaterial_id() {
            return material_id;
        }

        public final Integer getStart_date() {
            return start_date;
        }

        public final String getSubtitle() {
            return subtitle;
        }

        public final int[] getTheme_color() {
            return theme_color;
        }

        public final String getTitle() {
            return title;
        }

        public final void setBackground_color(int[] background_color) {
            this.background_color = background_color;
        }

        public final void setBackground_image(String background_image) {
            // This setter throws when given null, as do the setters for cover_image, material_id,
            // subtitle and title; the setters for journey_id, start_date and the colour arrays
            // accept null.
            Intrinsics.checkNotNullParameter(background_image, "<set-?>");
            this.background_image = background_image;
        }

        public final void setCover_image(String cover_image) {
            Intrinsics.checkNotNullParameter(cover_image, "<set-?>");
            this.cover_image = cover_image;
        }

        public final void setJourney_id(String journey_id) {
            this.journey_id = journey_id;
        }

        public final void setMaterial_id(String material_id) {
            Intrinsics.checkNotNullParameter(material_id, "<set-?>");
            this.material_id = material_id;
        }

        public final void setStart_date(Integer start_date) {
            this.start_date = start_date;
        }

        public final void setSubtitle(String subtitle) {
            Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
            this.subtitle = subtitle;
        }

        public final void setTheme_color(int[] theme_color) {
            this.theme_color = theme_color;
        }

        public final void setTitle(String title) {
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            this.title = title;
        }

        /**
         * Only the five strings whose setters reject null start as ""; the public fields can still
         * be assigned null directly, bypassing those checks.
         */
        public TripPlanJourneyList() {
            String str = "";
            background_image=(str);
            cover_image=(str);
            title=(str);
            subtitle=(str);
            material_id=(str);
        }

    }

}
