/*
 * Lists three kinds of member page: member centre, order detail and pass list.
 */
package app.page.type;

public enum PageType {
    MemberCenter,
    OrderDetail,
    PassList
}
