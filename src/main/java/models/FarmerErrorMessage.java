/*
 * Holds the content for one message display: an icon, a background icon, a heading and two lines
 * of text. The constructor sets all five values together, and the setters can replace any of them
 * one at a time later.
 */
package models;

public class FarmerErrorMessage {
    /**
     * Both ints are stored exactly as given, with no check on their values.
     */
    int intIcon,intBgIcon;
    /**
     * Any of the three strings may be null; nothing in this class rejects or replaces a null
     * value.
     */
    String strHeading,strText1,strText2;

    public FarmerErrorMessage(int intIcon, int intBgIcon, String strHeading, String strText1, String strText2) {
        this.intIcon = intIcon;
        this.intBgIcon = intBgIcon;
        this.strHeading = strHeading;
        this.strText1 = strText1;
        this.strText2 = strText2;
    }

    public int getIntBgIcon() {
        return intBgIcon;
    }

    public int getIntIcon() {
        return intIcon;
    }

    public String getStrHeading() {
        return strHeading;
    }

    public String getStrText1() {
        return strText1;
    }

    public String getStrText2() {
        return strText2;
    }

    public void setIntBgIcon(int intBgIcon) {
        this.intBgIcon = intBgIcon;
    }

    public void setIntIcon(int intIcon) {
        this.intIcon = intIcon;
    }

    public void setStrHeading(String strHeading) {
        this.strHeading = strHeading;
    }

    public void setStrText1(String strText1) {
        this.strText1 = strText1;
    }

    public void setStrText2(String strText2) {
        this.strText2 = strText2;
    }
}
