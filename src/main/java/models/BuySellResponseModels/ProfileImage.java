/*
 * Holds a user's profile image as an id plus paths to the full-size file and its thumbnail, which
 * Gson reads from snake_case keys. User nests it under "profile_image".
 */
package models.BuySellResponseModels;

import com.google.gson.annotations.SerializedName;

public class ProfileImage{

	@SerializedName("original_file_path")
	private String originalFilePath;

	@SerializedName("id")
	private String id;

	@SerializedName("thumbnail_file_path")
	private String thumbnailFilePath;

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

	@Override
 	public String toString(){
		// A null field prints as the word null inside quotes, for example id = 'null', because
		// string concatenation turns null into that text.
		return 
			"ProfileImage{" + 
			"original_file_path = '" + originalFilePath + '\'' + 
			",id = '" + id + '\'' + 
			",thumbnail_file_path = '" + thumbnailFilePath + '\'' + 
			"}";
		}
}
