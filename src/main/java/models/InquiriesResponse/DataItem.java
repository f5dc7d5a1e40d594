/*
 * Models one inquiry record as Gson reads it from JSON: string ids and timestamps, an int status,
 * and two nested objects, the Equipment under "equipment" and an InquiryUser under "inquiryUser".
 * Gson builds each nested object from its own annotated fields, so a DataItem, its InquiryUser and
 * that user's ProfileImage all come out of a single parse.
 */
package models.InquiriesResponse;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("inquiry_user_id")
	private String inquiryUserId;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("equipment")
	private Equipment equipment;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private String id;

	@SerializedName("equipment_user_id")
	private String equipmentUserId;

	/**
	 * Keyed in camelCase, unlike the snake_case keys around it; the annotation string must stay
	 * "inquiryUser" for the nested user to be read.
	 */
	@SerializedName("inquiryUser")
	private InquiryUser equiryuser;

	@SerializedName("equipment_id")
	private String equipmentId;

	/**
	 * A primitive int, so when the key is absent the status reads as 0 rather than null.
	 */
	@SerializedName("status")
	private int status;

	public void setInquiryUserId(String inquiryUserId){
		this.inquiryUserId = inquiryUserId;
	}

	public String getInquiryUserId(){
		return inquiryUserId;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setEquipment(Equipment equipment){
		this.equipment = equipment;
	}

	public Equipment getEquipment(){
		return equipment;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setEquipmentUserId(String equipmentUserId){
		this.equipmentUserId = equipmentUserId;
	}

	public String getEquipmentUserId(){
		return equipmentUserId;
	}

	public InquiryUser getEquiryuser() {
		return equiryuser;
	}

	public void setEquiryuser(InquiryUser equiryuser) {
		this.equiryuser = equiryuser;
	}


	public void setEquipmentId(String equipmentId){
		this.equipmentId = equipmentId;
	}

	public String getEquipmentId(){
		return equipmentId;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Nested objects appear through their own toString inside the quotes, and the int is quoted
	 * too, so a record with status 1 ends with ",status = '1'".
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"inquiry_user_id = '" + inquiryUserId + '\'' +
			",updated_at = '" + updatedAt + '\'' +
			",equipment = '" + equipment + '\'' +
			",created_at = '" + createdAt + '\'' +
			",id = '" + id + '\'' +
			",equipment_user_id = '" + equipmentUserId + '\'' +
			",inquiryuser = '" + equiryuser + '\'' +
			",equipment_id = '" + equipmentId + '\'' +
			",status = '" + status + '\'' +
			"}";
		}
}
