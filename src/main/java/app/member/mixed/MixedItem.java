package app.member.mixed;

public interface MixedItem {
    MixedItemContent getContent();
    MixedItemType getType();
}
