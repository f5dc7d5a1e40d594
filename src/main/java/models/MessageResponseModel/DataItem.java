/*
 * Models one message entry as Gson reads it: ids, the message text and its type, a creation time,
 * three boolean flags and a nested MessageUser under "messageUser". It shares the name DataItem
 * with the inquiry model in another package, so the import decides which class a caller gets.
 */
package models.MessageResponseModel;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("is_read")
	private boolean isRead;

	@SerializedName("message_user_id")
	private String messageUserId;

	@SerializedName("is_active")
	private boolean isActive;

	@SerializedName("messageUser")
	private MessageUser messageUser;

	/**
	 * Declared as Object, so Gson picks the Java type from the JSON value: null gives null, a
	 * string a String, a number a Double and an object a map, and callers must check the type
	 * before casting.
	 */
	@SerializedName("file_id")
	private Object fileId;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("is_blacklist_user")
	private boolean isBlacklistUser;

	@SerializedName("message_id")
	private String messageId;

	@SerializedName("message_type")
	private String messageType;

	@SerializedName("message")
	private String message;

	/**
	 * These accessors for is_blacklist_user drop the Is prefix that the other flag accessors keep,
	 * giving isBlacklistUser and setBlacklistUser.
	 */
	public boolean isBlacklistUser() {
		return isBlacklistUser;
	}
	public void setBlacklistUser(boolean blacklistUser) {
		isBlacklistUser = blacklistUser;
	}

	public void setIsRead(boolean isRead){
		this.isRead = isRead;
	}

	public boolean isIsRead(){
		return isRead;
	}

	public void setMessageUserId(String messageUserId){
		this.messageUserId = messageUserId;
	}

	public String getMessageUserId(){
		return messageUserId;
	}

	public void setIsActive(boolean isActive){
		this.isActive = isActive;
	}

	public boolean isIsActive(){
		return isActive;
	}

	public void setMessageUser(MessageUser messageUser){
		this.messageUser = messageUser;
	}

	public MessageUser getMessageUser(){
		return messageUser;
	}

	public void setFileId(Object fileId){
		this.fileId = fileId;
	}

	public Object getFileId(){
		return fileId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setMessageId(String messageId){
		this.messageId = messageId;
	}

	public String getMessageId(){
		return messageId;
	}

	public void setMessageType(String messageType){
		this.messageType = messageType;
	}

	public String getMessageType(){
		return messageType;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	/**
	 * The text leaves out is_blacklist_user; file_id prints through its own toString, so a numeric
	 * id of 5 shows as '5.0'.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"is_read = '" + isRead + '\'' +
			",message_user_id = '" + messageUserId + '\'' +
			",is_active = '" + isActive + '\'' +
			",messageUser = '" + messageUser + '\'' +
			",file_id = '" + fileId + '\'' +
			",created_at = '" + createdAt + '\'' +
			",message_id = '" + messageId + '\'' +
			",message_type = '" + messageType + '\'' +
			",message = '" + message + '\'' +
			"}";
		}
}
