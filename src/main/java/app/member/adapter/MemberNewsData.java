package app.member.adapter;

public interface MemberNewsData {
    String getImage();

    String getNewsId();

    boolean getNewsPopular();

    String getPassholderNewsId();

    String getTime();

    String getTitle();
}
