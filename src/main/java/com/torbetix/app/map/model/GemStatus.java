/*
 * Enumerates facility operating states, pairing each numeric string code with a description, and
 * groups per-category closure checks in a nested Companion object. The checks compare the incoming
 * string against the code values, not the constant names or descriptions, so callers pass codes
 * such as "3". In every check, null or empty input counts as not closed.
 */
package com.torbetix.app.map.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum GemStatus {
    Open("1","Open"),
    Running("2","Running"),
    Closed("3","Closed"),
    ClosedDueToWeather("4","ClosedDueToWeather"),
    UnavailableToday("5","UnavailableToday"),
    UnavailableTemporarily("6","UnavailableTemporarily"),
    NotOperationa("7","Not Operationa"),
    ClosedForRoutineMaintenance("8","ClosedForRoutineMaintenance"),
    MayBeUnavailableDueToInclementWeather("9","MayBeUnavailableDueToInclementWeather");

    /**
     * Single shared instance through which the closure checks are called; the constructor taking a
     * marker just delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    public final String status;
    public final String desc;

    GemStatus(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getStatus() {
        return this.status;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rides count as closed for codes 3, 5, 6, 7, 8 and 9. Code 4 (ClosedDueToWeather) is not
         * in this list, so isRideClose("4") is false while isShowClose("4") is true.
         */
        public final boolean isRideClose(String status) {
            return status == null || status.length() == 0 ? false :
                    (status.equals(GemStatus.UnavailableToday.getStatus()) ? true :
                            (status.equals(GemStatus.UnavailableTemporarily.getStatus()) ? true : (status.equals(GemStatus.Closed.getStatus()) ? true :
                                    (status.equals(GemStatus.ClosedForRoutineMaintenance.getStatus()) ? true :
                                            (status.equals(GemStatus.MayBeUnavailableDueToInclementWeather.getStatus()) ? true : status.equals(GemStatus.NotOperationa.getStatus()))))));
        }

        public final boolean isEventClose(String status) {
            return status == null || status.length() == 0 ? false :
                    (status.equals(GemStatus.Closed.getStatus()) ? true : (status.equals(GemStatus.ClosedDueToWeather.getStatus()) ? true : status.equals(GemStatus.NotOperationa.getStatus())));
        }

        public final boolean isShowClose(String status) {
            return status == null || status.length() == 0 ? false : (status.equals(GemStatus.ClosedDueToWeather.getStatus()) ? true :
                    (status.equals(GemStatus.Closed.getStatus()) ? true : status.equals(GemStatus.NotOperationa.getStatus())));
        }

        /**
         * Dining uses the same rule as shops: closed for codes 3, 4 or 7.
         */
        public final boolean isDineClose( String status) {
            return this.isShopClose(status);
        }

        public final boolean isShopClose( String status) {
            return status == null || status.length() == 0 ? false : (status.equals(GemStatus.ClosedDueToWeather.getStatus()) ? true :
                    (status.equals(GemStatus.Closed.getStatus()) ? true : status.equals(GemStatus.NotOperationa.getStatus())));
        }
    }
}
