/*
 * Tests the two access classes over the tracking database's DAOs. Events are saved as strings,
 * counted, and loaded back as JSON objects tagged with their row id. Connections queue up batches
 * of events, are read head first and are deleted by id. Each test gets a new session built in
 * @Before.
 */
package com.velralio.android.tracelessdot.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.tracelessdot.dao.DaoMaster;
import com.velralio.android.tracelessdot.dao.DaoSession;
import com.velralio.android.tracelessdot.dao.SaviorConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaviorStoreTest {
    /**
     * A session over a writable database, built again before each test.
     */
    private DaoSession session;

    @Before
    public void setUp() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "savior-test.db", null)
                .getWritableDatabase();
        session = new DaoMaster(db).newSession();
    }

    @Test
    public void eventsAreStoredAsRowsAndLoadedWithTheirRowId() {
        SaviorEventsAccessDao events = new SaviorEventsAccessDao(session.getSaviorEventsDao());
        events.saveEvent("{\"eventid\":\"14055\"}");
        // An empty string is not stored, so three saves give a count of 2.
        events.saveEvent("");
        events.saveEvent("not json");
        assertEquals(2, events.getEventCount());

        List<JSONObject> loaded = events.loadEvents();
        // The unparsable row is skipped, the other carries its row id as "cin".
        assertEquals(1, loaded.size());
        assertEquals("14055", loaded.get(0).getString("eventid"));
        // The first row saved in a fresh table has row id 1, so cin is 1.
        assertEquals(1L, loaded.get(0).getLongValue("cin"));

        events.clearEvents();
        // clearEvents empties the table.
        assertEquals(0, events.getEventCount());
    }

    @Test
    public void connectionsQueueUpAndAreDeletedById() {
        SaviorConnectionAccessDao connections = new SaviorConnectionAccessDao(session.getSaviorConnectionDao());
        // An empty table gives null, not an exception.
        assertNull(connections.getLatestConnection());
        connections.saveEvents("[{\"a\":1}]");
        connections.saveEvents("[{\"b\":2}]");
        assertEquals(2, connections.getConnectionCount());

        // The row returned is the one saved first, with [{"a":1}].
        SaviorConnection first = connections.getLatestConnection();
        assertEquals("[{\"a\":1}]", first.getEvents());
        // Deleting by id makes the row saved next the new head.
        connections.deleteConnection(first.getId());
        assertEquals("[{\"b\":2}]", connections.getLatestConnection().getEvents());
    }
}
