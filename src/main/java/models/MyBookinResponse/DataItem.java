/*
 * Represents one booking record in which a user has inquired about a piece of equipment. It
 * carries the raw ids of the equipment and its owner and, when the response includes them, the
 * nested Equipment and EquipmentUser objects. Gson sets the fields directly through the
 * annotations, so the accessors play no part in parsing.
 */
package models.MyBookinResponse;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("inquiry_user_id")
	private String inquiryUserId;

	@SerializedName("equipment")
	private Equipment equipment;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private String id;

	@SerializedName("equipment_id")
	private String equipmentId;

	@SerializedName("equipment_user_id")
	private String equipmentUserId;

	/**
	 * This key is camelCase while the others here are snake_case; the annotation must keep that
	 * spelling, or the owner object stays null.
	 */
	@SerializedName("equipmentUser")
	private EquipmentUser equipmentUser;

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * A primitive int, so a response without a status leaves it at 0, and that cannot be told
	 * apart from a status of 0 that was actually sent.
	 */
	@SerializedName("status")
	private int status;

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

	public void setEquipmentId(String equipmentId){
		this.equipmentId = equipmentId;
	}

	public String getEquipmentId(){
		return equipmentId;
	}

	public void setEquipmentUser(EquipmentUser equipmentUser){
		this.equipmentUser = equipmentUser;
	}

	public EquipmentUser getEquipmentUser(){
		return equipmentUser;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public String getInquiryUserId() {
		return inquiryUserId;
	}

	public void setInquiryUserId(String inquiryUserId) {
		this.inquiryUserId = inquiryUserId;
	}

	public String getEquipmentUserId() {
		return equipmentUserId;
	}

	public void setEquipmentUserId(String equipmentUserId) {
		this.equipmentUserId = equipmentUserId;
	}

	/**
	 * The nested equipment and owner print through their own toString, and a missing one prints as
	 * "null"; status is quoted even though it is a number.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + "inquiry_user_id = '" + inquiryUserId + '\'' +
			",updated_at = '" + updatedAt + '\'' + 
			",equipment = '" + equipment + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' +
			",equipment_user_id = '" + equipmentUserId + '\'' +
			",equipmentUser = '" + equipmentUser + '\'' + 
			",equipment_id = '" + equipmentId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
