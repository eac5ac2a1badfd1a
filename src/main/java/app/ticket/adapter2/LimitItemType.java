/*
 * Row kinds a LimitTicketItem reports; createDetailItems inserts TYPE_SECTION and
 * TYPE_SECTION_POINT markers.
 */
package app.ticket.adapter2;

public enum LimitItemType {
    TYPE_TICKET,
    TYPE_SECTION,
    TYPE_SECTION_POINT,
    TYPE_TITLE,
    TYPE_CONTENT,
    TYPE_IMAGE,
    TYPE_EMPTY;

    private LimitItemType() {
    }

}
