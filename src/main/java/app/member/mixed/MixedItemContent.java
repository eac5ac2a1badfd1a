package app.member.mixed;

public interface MixedItemContent {
    String getVideoUrl();
    String getImageUrl();

    String getTextContent();
}
