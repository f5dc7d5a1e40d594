/*
 * Holds a product owner's profile picture as an id with original and thumbnail file paths; unlike
 * the equipment package's ProfileImage, it has no default or other flags.
 */
package models.ProductBookingModels;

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

	/**
	 * Prints all three fields, and a missing path prints as "null".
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
