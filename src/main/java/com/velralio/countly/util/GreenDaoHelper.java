/*
 * Single process-wide SQLite store, built with greenDAO, that queues log data in two tables. Each
 * event row holds one JSON event string: addEvent writes rows, getEvents or getEventBatch parse
 * them back into Event objects tagged with their row id, and clearEvents empties the table.
 * Connection rows act as a send queue: addConnection appends a payload, getFirstConnection reads
 * one row's id and payload, and deleteConnection removes that row by its id once it is sent.
 * Database errors are logged through RemoteService.logException and never thrown to the caller.
 */
package com.velralio.countly.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.bean.Event;
import com.velralio.countly.greendao.DaoMaster;
import com.velralio.countly.greendao.DaoSession;
import com.velralio.countly.greendao.TBConnection;
import com.velralio.countly.greendao.TBConnectionDao;
import com.velralio.countly.greendao.TBEvents;
import com.velralio.countly.greendao.TBEventsDao;
import com.velralio.lib.mvt.RemoteService;

import java.util.ArrayList;
import java.util.List;

/**
 * greenDao, 用于网络日志的存储
 */
public class GreenDaoHelper {

	private static volatile GreenDaoHelper instance;
	private DaoMaster.DevOpenHelper devOpenHelper;
	private SQLiteDatabase database;
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private TBEventsDao eventsDao;
	private TBConnectionDao connectionDao;

	private GreenDaoHelper(Context context) {
		// The database name depends on the hash of the app label, so apps with different labels
		// get separate files. For example, a hash of -42 gives "mvt_db_-42".
		String dbname = "mvt_db_" + TelephoManagerUtils.getAppName().hashCode();

		devOpenHelper = new DaoMaster.DevOpenHelper(context, dbname, null);
		database = devOpenHelper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.createSession();

		eventsDao = daoSession.getTBEventsDao();
		connectionDao = daoSession.getTBConnectionDao();
	}

	/**
	 * The context is used only by the call that creates the instance; later calls ignore their
	 * argument.
	 */
	public static GreenDaoHelper getInstance(Context context) {

		if (instance == null) {
			synchronized ("GreenDaoHelper") {
				if (instance == null) {
					instance = new GreenDaoHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获取事件个数
	 */
	public long getEventCount() {

		// Stays -1 when the count query throws, so callers can tell a failure from an empty table,
		// which returns 0.
		long cout = -1;
		try {
			cout = eventsDao.count();
		} catch (Exception e) {
			RemoteService.logException("GreenDaoHelper",e);
		}
		return cout;
	}

	/**
	 * 事件存储接口
	 */
	public void addEvent(String eventString) {
		if (TextUtils.isEmpty(eventString)) {
			return;
		}

		TBEvents tb = new TBEvents();
		tb.setEvent(eventString);
		try {
			eventsDao.insert(tb);
			if (MVTUtils.getConfig().isEnabled()) {
				Log.i("GreenDaoHelper_insert_e:", eventString);
			}
		} catch (Exception e) {
			RemoteService.logException("GreenDaoHelper",e);
		}
	}

	/**
	 * 获取所有的事件引用
	 */
	public ArrayList<Event> getEvents() {

		ArrayList<Event> events = new ArrayList<Event>();
		try {
			List<TBEvents> tbs = eventsDao.queryBuilder().list();
			// A row that fails to parse throws out of the loop, so the method returns only the
			// events parsed before it.
			for (TBEvents tb : tbs) {
				Event event = JSON.parseObject(tb.getEvent(), Event.class);
				// Adds the database row id to each event under the key "cin".
				event.put("cin", tb.getId());
				events.add(event);
			}
		} catch (Exception e) {
			RemoteService.logException("GreenDaoHelper",e);
		}

		return events;
	}

	/**
	 * 获取所有的事件引用批处理
	 */
	public ArrayList<Event> getEventBatch() {

		ArrayList<Event> events = new ArrayList<Event>();
		try {
			// Reads at most 20 rows, with no ordering set on the query.
			List<TBEvents> tbs = eventsDao.queryBuilder().limit(20).list();
			for (TBEvents tb : tbs) {
				Event event = JSON.parseObject(tb.getEvent(), Event.class);
				event.put("cin", tb.getId());
				events.add(event);
			}
		} catch (Exception e) {
			RemoteService.logException("GreenDaoHelper",e);
		}

		return events;
	}

	/**
	 * 清空所有事件
	 */
	public void clearEvents() {
		try {
			eventsDao.deleteAll();
		} catch (Exception e) {
			RemoteService.logException("GreenDaoHelper",e);
		}
	}

	/**
	 * 增加连接事件
	 */
	public void addConnection(String eventString) {
		if (TextUtils.isEmpty(eventString)) {
			return;
		}

		TBConnection tb = new TBConnection();
		tb.setEvents(eventString);
		try {
			connectionDao.insert(tb);
			if (MVTUtils.getConfig().isEnabled()) {
				Log.i("GreenDaoHelper_insert_c:", eventString);
			}
		} catch (Exception e) {
			RemoteService.logException("GreenDaoHelper",e);
		}
	}

	/**
	 * 获取发送连接 结果0：连接id 结果1:连接json string
	 */
	public String[] getFirstConnection() {
		// Both slots stay null when the table is empty or the query fails.
		String[] result = new String[2];

		try {
			List<TBConnection> tbs = connectionDao
					.queryBuilder().limit(1).list();
			if (tbs != null && tbs.size() > 0) {
				result[0] = "" + tbs.get(0).getId();
				result[1] = tbs.get(0).getEvents();
			}
			if (MVTUtils.getConfig().isEnabled()) {
				if (!TextUtils.isEmpty(result[1])) {
					Log.i("GreenDaoHelper_send:", result[1]);
				}
			}
		} catch (Exception e) {
			RemoteService.logException("GreenDaoHelper",e);
		}
		return result;
	}

	/**
	 * 删除已经发送的连接
	 */
	public void deleteConnection(String keyId) {
		try {
			// A null or non-numeric keyId makes Long.valueOf throw; the exception is logged and
			// nothing is deleted.
			connectionDao.deleteByKey(Long.valueOf(keyId));
		} catch (Exception e) {
			RemoteService.logException("GreenDaoHelper",e);
		}
	}

}
