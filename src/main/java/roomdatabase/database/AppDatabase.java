/*
 * Holds the app's Room database with the single rating table, reached through one shared instance.
 */
package roomdatabase.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import roomdatabase.dao.RatingDao;
import roomdatabase.entity.RatingEntity;
import utils.AppController;

/**
 * The app's local database: deals waiting for the user's rating.
 */
@Database(entities = {RatingEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    // Synchronized, so threads racing on the first call still build only one instance.
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            // Needs AppController.context to be set before the first call.
            instance = Room.databaseBuilder(AppController.context, AppDatabase.class, "dorsatix.db").build();
        }
        return instance;
    }

    public abstract RatingDao objRatingDao();
}
