/*
 * Describes one image of an inquiry's shop as Gson reads it, with an id and two file paths that
 * stay null when missing and two flags exposed through isIsDefault and isIsOther; the setters and
 * getters only store and return values.
 */
package models.ShopInquiriesResponse;

import com.google.gson.annotations.SerializedName;

public class ImagesItem{

	@SerializedName("original_file_path")
	private String originalFilePath;

	@SerializedName("id")
	private String id;

	@SerializedName("thumbnail_file_path")
	private String thumbnailFilePath;

	/**
	 * A primitive boolean keeps false when is_default is missing or null, so an absent flag reads
	 * the same as an explicit false; is_other works alike.
	 */
	@SerializedName("is_default")
	private boolean isDefault;

	@SerializedName("is_other")
	private boolean isOther;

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

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isIsDefault(){
		return isDefault;
	}

	public void setIsOther(boolean isOther) {
		this.isOther = isOther;
	}

	public boolean isIsOther(){
		return isOther;
	}

	/**
	 * Quotes the flags as well as the strings, giving for example is_other = 'false'.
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
