/*
 * Gives each session its own instances of the two DAOs, built from clones of the master's
 * registered configs. Because each clone gets its own identity scope, two sessions never share
 * cached entities. clear() empties only this session's caches and leaves the database as it is.
 */
package com.velralio.android.tracelessdot.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DaoConfig saviorEventsDaoConfig;
    private final DaoConfig saviorConnectionDaoConfig;

    private final SaviorEventsDao saviorEventsDao;
    private final SaviorConnectionDao saviorConnectionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's map untouched for later sessions; if the class was never
        // registered, get returns null and this call throws.
        saviorEventsDaoConfig = daoConfigMap.get(SaviorEventsDao.class).clone();
        saviorEventsDaoConfig.initIdentityScope(type);

        saviorConnectionDaoConfig = daoConfigMap.get(SaviorConnectionDao.class).clone();
        saviorConnectionDaoConfig.initIdentityScope(type);

        saviorEventsDao = new SaviorEventsDao(saviorEventsDaoConfig, this);
        saviorConnectionDao = new SaviorConnectionDao(saviorConnectionDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic insert, load and delete calls
        // can find it.
        registerDao(SaviorEvents.class, saviorEventsDao);
        registerDao(SaviorConnection.class, saviorConnectionDao);
    }
    
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After this, a load goes to the database again instead of returning a previously cached
        // object.
        saviorEventsDaoConfig.getIdentityScope().clear();
        saviorConnectionDaoConfig.getIdentityScope().clear();
    }

    public SaviorEventsDao getSaviorEventsDao() {
        return saviorEventsDao;
    }

    public SaviorConnectionDao getSaviorConnectionDao() {
        return saviorConnectionDao;
    }

}
