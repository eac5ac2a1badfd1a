package app.hotel.order.room;

import com.torbetix.app.hotel.model.RoomPromotionLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The room type shown in the list; it holds a list of bookable RoomOrder offers and an expanded
 * state.
 */
public interface RoomInfo {
    /**
     * 获取房间 ID
     */
    public String getRoomId();

    /**
     * 获取房间名称
     */
    public String getRoomTitle();

    /**
     * 获取房间展示标签
     */
    public String getRoomShowLabel();

    /**
     * 获取房间标签列表
     */
    public ArrayList<String> getRoomLabelList();

    /**
     * 获取房间服务标签
     */
    public ArrayList<String> getRoomServiceLabel();

    /**
     * 获取房间新标签
     */
    public ArrayList<String> getRoomNewLabel();

    /**
     * 获取房间运营标签
     */
    public ArrayList<String> getRoomOperateLabel();

    /**
     * 获取宾客数量
     */
    public String getRoomPeopleNumber();

    /**
     * 获取详情
     */
    public String getRoomInfo();

    /**
     * 获取房间编码
     */
    public String getRoomCode();

    /**
     * 获取图片
     */
    public String getRoomImage();

    /**
     * 获取房间金额
     */
    public String getRoomMoney();

    public String getRoomPlaceAble();

    /**
     * 房间预订列表
     */
    public List<RoomOrder> getRoomOrder();

    /**
     * 房间是否展开
     */
    public boolean isOpen();

    /**
     * 设置展开
     */
    public void setOpen(boolean open);

    /**
     * 获取房型的促销标签
     */
    public RoomPromotionLabel getRoomPromotionLabel();
}
