package com.pelteria.mobility.cariqlib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelteria.mobility.cariqlib.queuemgr.Packet;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's SQLite database. It holds the queue of location packets waiting to be uploaded,
 * oldest first; a packet gets its id when it is stored.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "pelteria.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_PACKETS = "packets";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_CAR_ID = "car_id";
    private static final String COLUMN_TIME_STAMP = "time_stamp";
    private static final String COLUMN_PACKET = "packet";

    private static DatabaseHelper mInstance;

    /**
     * One helper per process, on the application context.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PACKETS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_CAR_ID + " TEXT, "
                + COLUMN_TIME_STAMP + " TEXT, "
                + COLUMN_PACKET + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PACKETS);
        onCreate(db);
    }

    /**
     * Returns false when the row could not be written.
     */
    public synchronized boolean insertPacket(Packet packet) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CAR_ID, packet.getCarId());
        values.put(COLUMN_TIME_STAMP, packet.getTimeStamp());
        values.put(COLUMN_PACKET, packet.getPacket());
        long rowId = getWritableDatabase().insert(TABLE_PACKETS, null, values);
        LogUtils.LOGD(TAG, "insertPacket: row " + rowId);
        return rowId != -1;
    }

    /**
     * Deletes the packets with the given ids in one transaction. True when all were deleted.
     */
    public synchronized boolean deletePackets(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = getWritableDatabase();
        int deleted = 0;
        db.beginTransaction();
        try {
            for (String id : ids) {
                deleted += db.delete(TABLE_PACKETS, COLUMN_ID + " = ?", new String[]{id});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        LogUtils.LOGD(TAG, "deletePackets: " + deleted + " of " + ids.size());
        return deleted == ids.size();
    }

    /**
     * All queued packets, oldest first, or null when the queue is empty (the upload service then
     * stops its alarm).
     */
    public synchronized List<Packet> getPacketList() {
        List<Packet> packets = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_PACKETS,
                new String[]{COLUMN_ID, COLUMN_CAR_ID, COLUMN_TIME_STAMP, COLUMN_PACKET},
                null, null, null, null, COLUMN_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                packets.add(new Packet(String.valueOf(cursor.getLong(0)), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return packets.isEmpty() ? null : packets;
    }
}
