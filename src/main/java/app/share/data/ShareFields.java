/*
 * Holds a share's title, image URL and path as public string fields with matching getters and
 * setters; none of them starts as null.
 */
package app.share.data;

public class ShareFields {
    public String title = "";
    public String imageUrl = "";
    public String path = "";

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
