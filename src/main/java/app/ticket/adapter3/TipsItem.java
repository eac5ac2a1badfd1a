package app.ticket.adapter3;

/**
 * Row model for SimpleTipsAdapter; type "title" selects the title layout.
 */
public interface TipsItem {
    String getType();

    String getContent();
}
