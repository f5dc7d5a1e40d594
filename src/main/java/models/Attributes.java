/*
 * Gson-mapped attributes of a tractor listing: its brand, its engine power and its name. All three
 * are plain strings bound to JSON keys that contain spaces, and toString prints all of them.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class Attributes {

    @SerializedName("Brand Name")
    private String brandName;

    /**
     * The key "Engin Power" must match the JSON spelling exactly, because changing the annotation
     * text would leave this field null after parsing.
     */
    @SerializedName("Engin Power")
    private String enginPower;

    @SerializedName("Tractor Name")
    private String tractorName;

    public void setBrandName(String brandName){
        this.brandName = brandName;
    }

    public String getBrandName(){
        return brandName;
    }

    public void setEnginPower(String enginPower){
        this.enginPower = enginPower;
    }

    public String getEnginPower(){
        return enginPower;
    }

    public void setTractorName(String tractorName){
        this.tractorName = tractorName;
    }

    public String getTractorName(){
        return tractorName;
    }

    @Override
    public String toString(){
        return 
            "Attributes{" + 
            "brand Name = '" + brandName + '\'' + 
            ",engin Power = '" + enginPower + '\'' + 
            ",tractor Name = '" + tractorName + '\'' + 
            "}";
        }
}
