/*
 * Holds a labeled item with a title, a slug, an optional second slug and an image. The image is
 * given either as an int drawable or as a string path. Each constructor sets only one of the two
 * image fields and leaves the other at its default, 0 or null, so the caller has to check which
 * one is filled. The no-argument constructor leaves every field at its default until the setters
 * are called.
 */
package models;

public class CustomObject {

    String title;
    int drawable;
    /**
     * slugNew stays null unless one of the four-argument constructors or setSlugNew sets it.
     */
    String slug,slugNew,strImgPath;

    /**
     * Every field starts null or 0 here; the setters fill them in afterwards.
     */
    public CustomObject() {
    }

    public CustomObject(String title,int drawable,String slug){
        this.title = title;
        this.drawable = drawable;
        this.slug = slug;
    }
    public CustomObject(String title,String strImgPath,String slug) {
        this.title = title;
        this.strImgPath = strImgPath;
        this.slug = slug;
    }
    public CustomObject(String title,String strImgPath,String slug,String slugNew){
        this.title = title;
        this.strImgPath = strImgPath;
        this.slug = slug;
        this.slugNew = slugNew;
    }
    public CustomObject(String title,int drawable,String slug,String slugNew){
        this.title = title;
        this.drawable = drawable;
        this.slug = slug;
        this.slugNew = slugNew;
    }
    public String getStrImgPath() {
        return strImgPath;
    }

    public void setStrImgPath(String strImgPath) {
        this.strImgPath = strImgPath;
    }

    public String getSlugNew() {
        return slugNew;
    }

    public void setSlugNew(String slugNew) {
        this.slugNew = slugNew;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }


}
