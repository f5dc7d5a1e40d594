/*
 * Read-only entry that holds an image reference, a title and a count, all strings set once by the
 * constructor, since the class has no setters.
 */
package models;

public class PopularListModel {
    /**
     * The count is kept as text and is never parsed or checked as a number here.
     */
    String strTitle,strCount;
    String strImage;

    public PopularListModel(String strImage, String strTitle, String strCount) {
        this.strImage = strImage;
        this.strTitle = strTitle;
        this.strCount = strCount;
    }

    public String getStrImage() {
        return strImage;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public String getStrCount() {
        return strCount;
    }
}
