package app.member.mixed;

/**
 * Aufzählung der Elementtypen, die in der MixedItemAdapter verwendet werden.
 */
public enum MixedItemType {
    VIDEO,
    IMAGE,
    IMAGE_GROUP,
    TEXT_1,
    TEXT_2,
    TEXT_3,
    CONTENT,

    IMAGE_LONG,
    IMAGE_TWO_TWO,
    IMAGE_ONE_TWO,
    IMAGE_ONE_ONE,
    IMAGE_BANNER;
    MixedItemType(){}
}
