package app.hotel.adapter;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens; every amount and date here is a string.
 */
public interface BookingProduct extends Serializable {
    // 产品ID
    String getProductId();

    // 产品信息
    String getProductInfo();

    // 产品金额
    String getProductMoney();

    // 入住时间
    String getCheckInDate();

    // 退房时间
    String getCheckOutDate();

    // 服务费
    String getServiceFee();

    // 产品标题
    String getProductTitle();

    // 是否选中
    boolean isSelected();

    // 是否可用
    boolean isEnabled();

    // 设置是否可用
    void setEnabled(boolean enabled);

    // 设置是否选中
    void setSelected(boolean selected);
}
