/*
 * Describes one stored image by id, with paths to its original file and its thumbnail and two
 * flags, is_default and is_other, that Gson reads as booleans. Its fields and JSON keys match
 * ProfileImage in the same package, so both classes parse the same JSON shape.
 */
package models.InquiriesResponse;

import com.google.gson.annotations.SerializedName;

public class ImagesItem{

	@SerializedName("original_file_path")
	private String originalFilePath;

	@SerializedName("id")
	private String id;

	@SerializedName("thumbnail_file_path")
	private String thumbnailFilePath;

	/**
	 * Primitive booleans, so an absent flag reads as false.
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
	 * Prints the flags as 'true' or 'false' inside quotes, in the same form as the strings.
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
