/*
 * One message as Gson reads it, with its text, its type and its creation time all kept as raw
 * strings.
 */
package models.MessageDetailsResponseModel;

import com.google.gson.annotations.SerializedName;

/**
 * One message.
 */
public class DataItem {

    @SerializedName("message")
    private String message;

    @SerializedName("message_type")
    private String messageType;

    /**
     * created_at is not parsed, so callers must convert the string before sorting or formatting by
     * time.
     */
    @SerializedName("created_at")
    private String createdAt;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
