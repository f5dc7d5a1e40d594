/*
 * Holds one category entry made of a title, a slug and an image. The image is given either as an
 * int or as a string path. Each constructor fills only one of the two image fields, so getImg_url
 * returns 0 for an entry built from a path, and getStrImgPath returns null for an entry built from
 * an int.
 */
package models;

public class CategoryDetails {

    int img_url;
    String tilte_text;
    /**
     * The slug is stored exactly as passed in; nothing here checks it for null or for duplicates.
     */
    String slug;
    String strImgPath;

    public CategoryDetails(int img_url, String tilte_text, String slug) {
        this.img_url = img_url;
        this.tilte_text = tilte_text;
        this.slug = slug;
    }
    /**
     * Although this parameter is named img_url, its value goes into strImgPath and the int img_url
     * field stays 0.
     */
    public CategoryDetails(String img_url, String tilte_text, String slug) {
        this.strImgPath = img_url;
        this.tilte_text = tilte_text;
        this.slug = slug;
    }
    public void setStrImgPath(String strImgPath) {
        this.strImgPath = strImgPath;
    }

    public String getStrImgPath() {
        return strImgPath;
    }

    public int getImg_url() {
        return img_url;
    }

    public void setImg_url(int img_url) {
        this.img_url = img_url;
    }

    public String getTilte_text() {
        return tilte_text;
    }

    public void setTilte_text(String tilte_text) {
        this.tilte_text = tilte_text;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }
}
