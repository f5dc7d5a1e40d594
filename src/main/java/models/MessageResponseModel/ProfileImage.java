/*
 * Holds the profile picture of a MessageUser: an id, paths to the original file and its thumbnail,
 * and the is_default and is_other flags. It matches the inquiry model's ProfileImage field for
 * field but lives in its own package, so a change to the image keys needs editing in each copy.
 */
package models.MessageResponseModel;

import com.google.gson.annotations.SerializedName;

public class ProfileImage{

	@SerializedName("original_file_path")
	private String originalFilePath;

	@SerializedName("id")
	private String id;

	@SerializedName("thumbnail_file_path")
	private String thumbnailFilePath;

	/**
	 * Primitive flags, so a missing key reads as false and toString prints 'false'.
	 */
	@SerializedName("is_default")
	private boolean isDefault;

	@SerializedName("is_other")
	private boolean isOther;

	public void setOriginalFilePath(String originalFilePath){
		this.originalFilePath = originalFilePath;
	}

	public String getOriginalFilePath(){
		return originalFilePath;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setThumbnailFilePath(String thumbnailFilePath){
		this.thumbnailFilePath = thumbnailFilePath;
	}

	public String getThumbnailFilePath(){
		return thumbnailFilePath;
	}

	public void setIsDefault(boolean isDefault){
		this.isDefault = isDefault;
	}

	public boolean isIsDefault(){
		return isDefault;
	}

	public void setIsOther(boolean isOther){
		this.isOther = isOther;
	}

	public boolean isIsOther(){
		return isOther;
	}

	@Override
 	public String toString(){
		return 
			"ProfileImage{" + 
			"original_file_path = '" + originalFilePath + '\'' +
			",id = '" + id + '\'' +
			",thumbnail_file_path = '" + thumbnailFilePath + '\'' +
			",is_default = '" + isDefault + '\'' +
			",is_other = '" + isOther + '\'' +
			"}";
		}
}
