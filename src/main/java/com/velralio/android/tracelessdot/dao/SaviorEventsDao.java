/*
 * Maps SaviorEvents objects to rows of SAVIOR_EVENTS, a table with an autoincrement _id and a
 * required EVENT text column. AbstractDao uses bindValues to fill prepared insert and update
 * statements, readKey and both readEntity overloads to rebuild objects from cursor rows,
 * updateKeyAfterInsert to copy the new row id onto the entity, and getKey to find an entity's key.
 * Column order must agree across Properties, the CREATE TABLE text, the bind indexes and the
 * cursor offsets: id first, event second. Each override except isEntityUpdateable first offers the
 * call to PatchProxy and returns early when it is supported.
 */
package com.velralio.android.tracelessdot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SAVIOR_EVENTS".
*/
public class SaviorEventsDao extends AbstractDao<SaviorEvents, Long> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "SAVIOR_EVENTS";

    /**
     * Properties of entity SaviorEvents.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1: it is read at cursor offset + 1 and bound at statement index 2.
         */
        public final static Property Event = new Property(1, String.class, "event", false, "EVENT");
    }


    public SaviorEventsDao(DaoConfig config) {
        super(config);
    }
    
    public SaviorEventsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7367, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passing true gives CREATE TABLE IF NOT EXISTS, which skips an existing table;
        // OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SAVIOR_EVENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT\" TEXT NOT NULL );"); // 1: event
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7368, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVIOR_EVENTS\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, SaviorEvents entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 7369, new Class[]{SQLiteStatement.class, SaviorEvents.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing is required because prepared statements are reused; otherwise a stale id at
        // index 1 would carry over into a row whose id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Only a set id is bound; a null id leaves _id NULL on insert, so SQLite picks the next
        // key above every id ever used.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null event makes bindString throw IllegalArgumentException before the NOT NULL column
        // is ever reached.
        stmt.bindString(2, entity.getEvent());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 7370, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        // Returns null for a NULL _id so callers can tell a missing key from a real value.
        return proxy.isSupported ? (Long) proxy.result : cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SaviorEvents readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 7371, new Class[]{Cursor.class, Integer.TYPE}, SaviorEvents.class);
        // offset shifts both columns together; for example, offset 0 reads id from column 0 and
        // event from column 1.
        return proxy.isSupported ? (SaviorEvents) proxy.result : new SaviorEvents( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1) // event
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, SaviorEvents entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 7372, new Class[]{Cursor.class, SaviorEvents.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Overwrites the fields of an entity that already exists, using the same column layout as
        // the constructor form.
        entity.setEvent(cursor.getString(offset + 1));
     }
    
    @Override
    public Long updateKeyAfterInsert(SaviorEvents entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 7373, new Class[]{SaviorEvents.class, Long.TYPE}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // Writes the new row id back so that later updates and deletes of this object target its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SaviorEvents entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 7374, new Class[]{SaviorEvents.class}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returned directly, without the PatchProxy check that the other overrides make.
        return true;
    }
    
}
