/*
 * Groups int constants: package flow kinds numbered 1 to 6, TIME_CHECK values 0 and 1, and
 * TIME_STATUS values 0 to 4. TimeModel.status and check both default to 0, which equals
 * Time_STATUS_NULL and TIME_CHECK_NORMAL.
 */
package com.torbetix.app.packet.model;

import androidx.annotation.Keep;

@Keep
public final class PackageType {
  public static final PackageType INSTANCE = new PackageType();
  public static final int PackageCheckHotelDate = 6;
  public static final int PackageHotel = 1;
  public static final int PackageOpenOrder = 5;
  public static final int PackageQuick = 3;
  public static final int PackageSelectTime = 4;
  public static final int PackageTicket = 2;
  public static final int TIME_CHECK_NORMAL = 0;
  public static final int TIME_CHECK_SELECT = 1;
  public static final int TIME_STATUS_CLOSE = 2;
  public static final int TIME_STATUS_CONTAINS_NULL = 4;
  public static final int TIME_STATUS_NORMAL = 3;
  public static final int TIME_STATUS_SELECT = 1;
  public static final int Time_STATUS_NULL = 0;
}
