/*
 * Maps SaviorConnection objects to rows of the SAVIOR_CONNECTION table, which holds an
 * autoincrement _id and a required EVENTS text column. AbstractDao calls bindValues to fill insert
 * and update statements, readKey and readEntity to turn cursor rows back into objects,
 * updateKeyAfterInsert to store the new row id on the entity, and getKey to look up an entity's
 * key. Column positions must stay in step across Properties, the CREATE TABLE text, the bind
 * indexes and the cursor offsets: id first, events second. Each override except isEntityUpdateable
 * first offers the call to PatchProxy and returns early when it is supported.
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
 * DAO for table "SAVIOR_CONNECTION".
*/
public class SaviorConnectionDao extends AbstractDao<SaviorConnection, Long> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "SAVIOR_CONNECTION";

    /**
     * Properties of entity SaviorConnection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key: it is read at cursor offset + 0 and bound at statement index
         * 1, since SQLite bind indexes start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Events = new Property(1, String.class, "events", false, "EVENTS");
    }


    public SaviorConnectionDao(DaoConfig config) {
        super(config);
    }
    
    public SaviorConnectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7359, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With IF NOT EXISTS the statement does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from handing out the ids of deleted rows again, and NOT NULL
        // on EVENTS rejects rows without events.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVIOR_CONNECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENTS\" TEXT NOT NULL );"); // 1: events
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7360, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVIOR_CONNECTION\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, SaviorConnection entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 7361, new Class[]{SQLiteStatement.class, SaviorConnection.class}, Void.TYPE).isSupported) {
            return;
        }
        // The statement is reused for many entities, so old bindings must be cleared; otherwise a
        // null id would pick up the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound, index 1 is NULL and SQLite assigns the key: if ids 1 to 5 have ever been
        // used, the new row gets 6, even when row 5 was deleted.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bindString throws IllegalArgumentException on null, so events must be set before an
        // insert or update.
        stmt.bindString(2, entity.getEvents());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 7362, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        // isNull is checked first so a NULL _id becomes null rather than a number.
        return proxy.isSupported ? (Long) proxy.result : cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SaviorConnection readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 7363, new Class[]{Cursor.class, Integer.TYPE}, SaviorConnection.class);
        // offset is where this entity's columns begin in the row: with offset 2, id comes from
        // column 2 and events from column 3.
        return proxy.isSupported ? (SaviorConnection) proxy.result : new SaviorConnection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1) // events
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, SaviorConnection entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 7364, new Class[]{Cursor.class, SaviorConnection.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvents(cursor.getString(offset + 1));
     }
    
    @Override
    public Long updateKeyAfterInsert(SaviorConnection entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 7365, new Class[]{SaviorConnection.class, Long.TYPE}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // rowId is the id SQLite returned for the insert, which for an INTEGER PRIMARY KEY is the
        // _id itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SaviorConnection entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 7366, new Class[]{SaviorConnection.class}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
