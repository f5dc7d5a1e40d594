/*
 * Gson-mapped holder for the attributes of a land listing. The JSON keys contain spaces and
 * capital letters, so each field binds only through its SerializedName annotation. Every value,
 * acres and rent included, stays a string; this class does no parsing, range checks or unit
 * conversion.
 */
package models.AddEquipmentLandModels;

import com.google.gson.annotations.SerializedName;

public class Attributes {

    /**
     * Without this annotation Gson would look for a key named acres, find none in the payload, and
     * leave the field null.
     */
    @SerializedName("Acres")
    private String acres;

    @SerializedName("Land Type")
    private String landType;

    @SerializedName("Name")
    private String name;

    @SerializedName("Rent")
    private String rent;

    /**
     * The unit is stored on its own, and nothing here ties it to the rent value or checks that the
     * two are consistent.
     */
    @SerializedName("Rent Unit")
    private String rentUnit;

    public void setAcres(String acres){
        this.acres = acres;
    }

    public String getAcres(){
        return acres;
    }

    public void setLandType(String landType){
        this.landType = landType;
    }

    public String getLandType(){
        return landType;
    }

    public void setRentUnit(String rentUnit){
        this.rentUnit = rentUnit;
    }

    public String getRentUnit(){
        return rentUnit;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setRent(String rent){
        this.rent = rent;
    }

    public String getRent(){
        return rent;
    }

    /**
     * Joins the field values into one readable line for logging; acres is not part of this text.
     */
    @Override
    public String toString(){
        return
                "Attributes{" +
                        "land Type = '" + landType + '\'' +
                        ",rent Unit = '" + rentUnit + '\'' +
                        ",name = '" + name + '\'' +
                        ",rent = '" + rent + '\'' +
                        "}";
    }
}
