package media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's media store query (media.MediaQueryHelper): the device's videos, newest
 * first.
 */
public class MediaQueryHelper {

    /**
     * @param type kept for the callers' form (they pass 2); every query here is of videos
     */
    public static List<SelectMediaEntity> queryVideos(Context context, int type) {
        List<SelectMediaEntity> list = new ArrayList<>();
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(collection, columns, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = getLong(cursor, MediaStore.Video.Media._ID);
                list.add(new SelectMediaEntity(getString(cursor, MediaStore.Video.Media.DATA),
                        ContentUris.withAppendedId(collection, id).toString(),
                        getString(cursor, MediaStore.Video.Media.DISPLAY_NAME),
                        getLong(cursor, MediaStore.Video.Media.DURATION),
                        getLong(cursor, MediaStore.Video.Media.SIZE)));
            }
        } catch (RuntimeException e) {
            // no media store (or no access to it): no videos
        }
        return list;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
