package com.torbetix.app.ticket.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;

import shellsuperv.vmppro;

/**
 * Date and title helpers, exposed through the static Companion.
 */
public final class TicketModeUtils {
    public static final Companion Companion = new Companion(null);

    /**
     * Every helper is native and only usable once the static block has run its init calls.
     */
    public static final class Companion {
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

        public Companion() {
        }

        /**
         * The marker argument is ignored. This overload just delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final native Date getProductPriceControlDate();

        private final native String printYear(Date date);

        private final native String printMonth(Date date);

        /**
         * The overloads take a Date, an int array of date parts, or nothing, each with an offset.
         * They return the year or month as a String.
         */
        public final native String getNowYear(Date date, int offset);

        public final native String getNowMonth(Date date, int offset);

        public final native String getNowYear(int[] dateParts, int offset);

        public final native String getNowMonth(int[] dateParts, int offset);

        public final native String getNowYear(int offset);

        public final native String getNowMonth(int offset);

        public final native String getTicketTitle(String title);
    }
}
