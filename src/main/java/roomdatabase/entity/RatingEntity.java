/*
 * A Room entity that maps one row of the rating table. A row holds an equipment id, a name, an
 * image path, a user id, a creation timestamp string and an integer rating. Room builds instances
 * through the empty constructor and fills every field through its setter.
 */
package roomdatabase.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "rating")
public class RatingEntity {

    /**
     * With autoGenerate, inserting a row whose RatingId is 0 lets SQLite assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int RatingId;
    private String EquipmentId, Name, ImagePath, UserId, create_at;
    /**
     * Defaults to 0 until setRating is called.
     */
    private int Rating = 0 ;

    public RatingEntity() {
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getRatingId() {
        return RatingId;
    }

    public String getEquipmentId() {
        return EquipmentId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setEquipmentId(String equipmentId) {
        EquipmentId = equipmentId;
    }

    public int getRating() {
        return Rating;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getUserId() {
        return UserId;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public void setRatingId(int ratingId) {
        RatingId = ratingId;
    }
}
