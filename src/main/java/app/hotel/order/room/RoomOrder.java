package app.hotel.order.room;

import com.torbetix.app.hotel.model.RoomPromotionLabel;
import com.torbetix.app.memberCenter.model.MemberLevelLimitBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable offer under a RoomInfo; its guest counts and limits feed RoomCapacityCheckKt.
 */
public interface RoomOrder extends Serializable {
    /**
     * 获取标签
     */
    public String getTag();

    /**
     * 获取是否为会员商品
     */
    public boolean isMemberGoods();

    /**
     * 获取是否显示会员信息
     */
    public int isDisplayMemberInfo();

    /**
     * 获取房间数量
     */
    public int getRoomNumber();

    /**
     * 获取房间父级编码
     */
    public String getRoomParentCode();

    /**
     * 获取房间 Id
     */
    public String getRoomId();

    /**
     * 获取房间编码
     */
    public String getRoomCode();

    /**
     * 获取房间标题
     */
    public String getRoomTitle();

    /**
     * 获取标签列表
     */
    public ArrayList<String> getLabelList();

    /**
     * 获取产品标题
     */
    public String getProductTitle();

    /**
     * 获取服务标签
     */
    public ArrayList<String> getRoomServiceLabel();

    /**
     * 获取新标签
     */
    public ArrayList<String> getRoomNewLabel();

    /**
     * 获取运营标签
     */
    public ArrayList<String> getRoomOperateLabel();

    /**
     * 获取成人数
     */
    public int getRoomAdult();

    /**
     * 获取儿童数
     */
    public int getRoomChild();

    /**
     * 获取最大入住人数
     */
    public int getMaxOccupancy();

    /**
     * 获取成人最大数量
     */
    public int getMaxAdult();

    /**
     * 获取儿童最大数量
     */
    public int getMaxChild();

    public String getRoomPlaceAble();

    /**
     * 获取会员等级购买数量
     */
    public int getLevelBuyNumber();

    /**
     * 获取房间偏移值
     */
    public String getRoomOffset();

    /**
     * 获取会员等级限制列表
     */
    public List<MemberLevelLimitBean> getMemberLevelLimit();

    /**
     * 获取房间促销标签
     */
    public RoomPromotionLabel getRoomPromotionLabel();

    /**
     * 设置房间 Id
     */
    public void setRoomId(String roomId);

    /**
     * 设置房间父级编码
     */
    public void setRoomParentCode(String parentCode);

    /**
     * 设置标签
     */
    public void setTag(String tag);

    /**
     * 设置产品标题
     */
    public void setProductTitle(String productTitle);

    /**
     * 设置成人数量
     */
    public void setRoomAdult(int adult);

    /**
     * 设置儿童数量
     */
    public void setRoomChild(int child);

    /**
     * 设置房间数量
     */
    public void setRoomNumber(int number);
}
