/*
 * Reads and writes the local rating table of pending ratings.
 */
package roomdatabase.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import roomdatabase.entity.RatingEntity;

@Dao
public interface RatingDao {
    /** The user's oldest deal that is not rated yet. */
    @Query("SELECT * FROM rating WHERE UserId = :userId AND Rating = 0 ORDER BY RatingId LIMIT 1")
    RatingEntity GetRatingEntity(String userId);

    /**
     * Counts rows for this item and user; a result above 0 means a row exists.
     */
    @Query("SELECT COUNT(*) FROM rating WHERE EquipmentId = :itemId AND UserId = :userId")
    int RatingExist(String itemId, String userId);

    @Insert
    void insertAll(RatingEntity... entities);

    /**
     * Matches on both the item and the row id, so only that one deal's row changes.
     */
    @Query("UPDATE rating SET Rating = :rating WHERE EquipmentId = :itemId AND RatingId = :ratingId")
    void updateAll(int rating, String itemId, int ratingId);
}
