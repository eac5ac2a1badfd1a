/*
 * Month-shifted year and month strings come from one pair of Calendar-based getters, which the
 * int-array and offset-only overloads feed. getProductPriceControlDate turns JSON saved in the
 * app's shared preferences into a midnight Date, and getTicketTitle trims titles. All state is
 * local to each call.
 */
package com.torbetix.app.ticket.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;

import shellsuperv.vmppro;

import android.content.Context;
import com.google.gson.Gson;
import app.util.AppNative;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
/**
 * Date and title helpers, exposed through the static field Companion.
 */
public final class TicketModeUtils {
    public static final Helper Companion = new Helper(null);

    public static final class Helper {
        static {
            vmppro.init(1612);
            vmppro.init(1611);
            vmppro.init(1610);
            vmppro.init(1609);
            vmppro.init(1608);
            vmppro.init(1607);
            vmppro.init(1606);
            vmppro.init(1605);
            vmppro.init(1604);
            vmppro.init(1603);
        }

        public Helper() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-arg constructor.
         */
        public Helper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * {year, month, day} with a 1-based month; a missing part is taken from today.
         */
        private Date toDate(int[] dateParts) {
            Calendar calendar = Calendar.getInstance();
            // With fewer than two parts the calendar keeps the current moment; with exactly two,
            // the day becomes 1, so {y, 3} gives the 1st of March. The time of day stays the
            // current time because the calendar is not cleared, and the lenient Calendar rolls a
            // month of 13 into January of the next year.
            if (dateParts != null && dateParts.length >= 2) {
                calendar.set(dateParts[0], dateParts[1] - 1, dateParts.length >= 3 ? dateParts[2] : 1);
            }
            return calendar.getTime();
        }

        public final Date getProductPriceControlDate() {
            // The first sellable day kept by the app (JSON of ProductPriceControlData); null when none is kept.
            String json = AppNative.getContext().getSharedPreferences("sp_common_system", Context.MODE_PRIVATE)
                    .getString("key_product_price_control", "");
            // An empty or absent value means no control date is kept.
            if (json == null || json.length() == 0) {
                return null;
            }
            try {
                ProductPriceControlData data = new Gson().fromJson(json, new ProductPriceControlDataType().getType());
                if (data == null || data.getYear() == null || data.getMonth() == null || data.getDay() == null) {
                    return null;
                }
                Calendar calendar = Calendar.getInstance();
                // clear() resets every field first, so the result is midnight in the default time
                // zone rather than the current time; month text "3" becomes index 2.
                calendar.clear();
                calendar.set(Integer.parseInt(data.getYear().trim()), Integer.parseInt(data.getMonth().trim()) - 1, Integer.parseInt(data.getDay().trim()));
                return calendar.getTime();
            } catch (RuntimeException e) {
                return null;
            }
        }

        private final String printYear(Date date) {
            // Each call builds a new formatter, so no SimpleDateFormat is shared between threads;
            // Locale.ENGLISH keeps the digits ASCII.
            return new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date);
        }

        private final String printMonth(Date date) {
            // MM pads to two digits, so March gives "03".
            return new SimpleDateFormat("MM", Locale.ENGLISH).format(date);
        }

        public final String getNowYear(Date date, int offset) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date == null ? new Date() : date);
            // Adding months can cross a year: a December base with offset 1 gives the next year
            // here and "01" from getNowMonth, and a null date means now.
            calendar.add(Calendar.MONTH, offset);
            return printYear(calendar.getTime());
        }

        public final String getNowMonth(Date date, int offset) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date == null ? new Date() : date);
            calendar.add(Calendar.MONTH, offset);
            return printMonth(calendar.getTime());
        }

        public final String getNowYear(int[] dateParts, int offset) {
            return getNowYear(toDate(dateParts), offset);
        }

        public final String getNowMonth(int[] dateParts, int offset) {
            return getNowMonth(toDate(dateParts), offset);
        }

        public final String getNowYear(int offset) {
            return getNowYear(new Date(), offset);
        }

        public final String getNowMonth(int offset) {
            return getNowMonth(new Date(), offset);
        }

        public final String getTicketTitle(String title) {
            return title == null ? "" : title.trim();
        }
    }
}
