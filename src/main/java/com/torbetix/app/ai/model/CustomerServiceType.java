/*
 * Constant holder with two unrelated groups: int codes 0 to 4 and string tags such as "text" and
 * "url-list"; INSTANCE carries no state.
 */
package com.torbetix.app.ai.model;

public final class CustomerServiceType {
    public static final CustomerServiceType INSTANCE = new CustomerServiceType();
    /**
     * The int codes are all distinct, so adding one needs a value outside 0 to 4.
     */
    public static final int TYPE_ANSWER_SAME = 4;
    public static final int TYPE_HIS = 3;
    public static final String TYPE_HIS_CONTACT = "contact";
    public static final String TYPE_HIS_IMAGE_TEXT = "image-text";
    public static final String TYPE_HIS_PARK = "park";
    public static final String TYPE_HIS_RICH_TEXT = "rich-text";
    public static final String TYPE_HIS_TEXT = "text";
    public static final String TYPE_HIS_TEXT_URL = "text_url";
    public static final String TYPE_HIS_URL_LIST = "url-list";
    public static final int TYPE_MY_TEXT = 0;
    public static final int TYPE_WELCOME_List = 2;
    public static final int TYPE_WELCOME_TEXT = 1;
}
