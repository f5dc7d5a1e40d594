/*
 * Describes one image entry in a buy-and-sell response: an id, paths to the full file and its
 * thumbnail, and two flags, all bound by Gson to snake_case keys.
 */
package models.BuySellResponseModels;

import com.google.gson.annotations.SerializedName;

public class ImagesItem{

	@SerializedName("original_file_path")
	private String originalFilePath;

	@SerializedName("id")
	private String id;

	@SerializedName("thumbnail_file_path")
	private String thumbnailFilePath;

	/**
	 * Both flags are primitive booleans. When the JSON lacks is_default or is_other, the value
	 * reads false, the same as an explicit false.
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

	/**
	 * toString wraps the booleans in quotes like the strings, so the output shows is_default =
	 * 'true'.
	 */
	@Override
 	public String toString(){
		return 
			"ImagesItem{" + 
			"original_file_path = '" + originalFilePath + '\'' + 
			",id = '" + id + '\'' + 
			",thumbnail_file_path = '" + thumbnailFilePath + '\'' + 
			",is_default = '" + isDefault + '\'' + 
			",is_other = '" + isOther + '\'' + 
			"}";
		}
}
