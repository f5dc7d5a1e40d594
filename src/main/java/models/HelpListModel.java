/*
 * Holds one help list entry: a country name, a number kept as a string, and an int drawable
 * reference, all set together by the constructor.
 */
package models;

public class HelpListModel {
    /**
     * Because the number is a String, leading zeros and symbols such as a plus sign are kept,
     * which a numeric type would lose.
     */
    String strCountryName,strCountryNumber;
    int intDrawableInt;

    public HelpListModel(String strCountryName, String strCountryNumber, int intDrawableInt) {
        this.strCountryName = strCountryName;
        this.strCountryNumber = strCountryNumber;
        this.intDrawableInt = intDrawableInt;
    }

    public int getIntDrawableInt() {
        return intDrawableInt;
    }

    public void setIntDrawableInt(int intDrawableInt) {
        this.intDrawableInt = intDrawableInt;
    }

    public String getStrCountryName() {
        return strCountryName;
    }

    public String getStrCountryNumber() {
        return strCountryNumber;
    }

    public void setStrCountryName(String strCountryName) {
        this.strCountryName = strCountryName;
    }

    public void setStrCountryNumber(String strCountryNumber) {
        this.strCountryNumber = strCountryNumber;
    }
}
