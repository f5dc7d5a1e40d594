/*
 * Holds the id and two file paths of a profile picture as Gson reads them from a nested
 * profile_image object; every field is a String that stays null when its key is missing, and the
 * accessors only read or replace them.
 */
package models.ShopEquipmentResponseModel;

import com.google.gson.annotations.SerializedName;

public class ProfileImage{

	@SerializedName("original_file_path")
	private String originalFilePath;

	@SerializedName("id")
	private String id;

	@SerializedName("thumbnail_file_path")
	private String thumbnailFilePath;

	public void setOriginalFilePath(String originalFilePath) {
		this.originalFilePath = originalFilePath;
	}

	public String getOriginalFilePath(){
		return originalFilePath;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setThumbnailFilePath(String thumbnailFilePath) {
		this.thumbnailFilePath = thumbnailFilePath;
	}

	public String getThumbnailFilePath(){
		return thumbnailFilePath;
	}

	/**
	 * A null field prints as 'null', with the quotes kept around it.
	 */
	@Override
 	public String toString(){
		return 
			"ProfileImage{" + 
			"original_file_path = '" + originalFilePath + '\'' + 
			",id = '" + id + '\'' + 
			",thumbnail_file_path = '" + thumbnailFilePath + '\'' + 
			"}";
		}
}
