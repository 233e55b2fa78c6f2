/*
 * Keeps a live stack of tracked activities and a capped history of the pages shown, fed by the
 * events ElongActivityLifecycle forwards. Create and resume add a page record and tag it with
 * onCreate or onResume; resume also moves the activity to the top of the stack, and destroy
 * removes it. Creating or resuming the tab home activity sets a skip flag. Until that activity
 * pauses, events for a few home-related classes, or for an unnamed activity, are ignored.
 * getCurrentPageName and getPageHistoryJson read the history for reporting.
 */
package com.dp.android.elong.apm.pagetrace;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;
import java.util.Stack;

public class PageTrackUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activities in create and resume order, most recent on top; each is held until it is
     * destroyed.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static String homeActivity = "com.velralio.android.home.RevisionHomeActivity";
    /**
     * Set when the tab home activity is created or resumed, and cleared only when it pauses.
     */
    private static boolean skipPageTrack;
    /**
     * The record most recently added to pageHistory; updateCurrentMethod changes only this one.
     */
    private static PageInfo currentPage;

    /**
     * Oldest first, at most 20 entries, and never two consecutive entries with the same name.
     */
    private static LinkedList<PageInfo> pageHistory = new LinkedList<>();

    private static void setSkipPageTrack(boolean skip) {
        PageTrackUtils.skipPageTrack = skip;
    }

    static void trackActivityCreated(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 716, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        try {
            String cls = getActivityClassName(activity);
            if (isTabHomeActivity(cls)) {
                setSkipPageTrack(true);
            }
            // Example: with the flag set, creating the user center activity returns here
            // untouched, while the tab home itself, not in this list, is still tracked.
            if (skipPageTrack &&
                    (cls == null || homeActivity.equals(cls) ||
                            "com.velralio.android.rn.MainActivity".equals(cls) ||
                            "com.velralio.myelong.activity.UserCenterActivity".equals(cls))) {
                return;
            }
            if (activityStack != null) {
                activityStack.push(activity);
            }
            recordPage(activity);
            // Runs after recordPage so the newly added record gets its method; if recordPage
            // dropped a duplicate name, currentPage is still the last record with that name and is
            // tagged instead.
            updateCurrentMethod(cls, "onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void trackActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 717, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        try {
            String cls = getActivityClassName(activity);
            if (isTabHomeActivity(cls)) {
                setSkipPageTrack(true);
            }
            if (skipPageTrack &&
                    (cls == null || homeActivity.equals(cls) ||
                            "com.velralio.android.rn.MainActivity".equals(cls) ||
                            "com.velralio.myelong.activity.UserCenterActivity".equals(cls))) {
                return;
            }

            // An activity already below the top is moved to the top; one not in the stack is
            // pushed, since remove then does nothing. With an empty stack nothing is pushed.
            if (!(activityStack.isEmpty())) {
                Activity front = activityStack.peek();
                if (front != null && activity != null && activity != front) {
                    activityStack.remove(activity);
                    activityStack.push(activity);
                }
            }
            recordPage(activity);
            updateCurrentMethod(cls, "onResume");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void trackActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 718, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        try {
            String cls = getActivityClassName(activity);
            if (isTabHomeActivity(cls)) {
                // Pausing any other activity leaves the flag unchanged.
                setSkipPageTrack(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void trackActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 719, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        try {
            // Destroy only touches the stack; the page history keeps its records.
            if (!(activityStack.isEmpty()) && activity != null) {
                activityStack.remove(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否为Tab首页
     */
    private static boolean isTabHomeActivity(String cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 721, new Class[]{String.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Exact class-name match, so a subclass with a different name is not treated as the tab
        // home.
        if ("com.velralio.activity.others.TabHomeActivity".equals(cls)) {
            return true;
        }
        return false;
    }

    public static String getCurrentPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 723, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (pageHistory != null) {
            // Gives the newest entry's full class name, or null when the history is empty.
            PageInfo peek = pageHistory.peekLast();
            if (peek != null) {
                return peek.getName();
            }
        }
        return null;

    }

    /**
     * 记录页面访问情况
     */
    private static void recordPage(Activity pageName) {
        if (PatchProxy.proxy(new Object[]{pageName}, null, changeQuickRedirect, true, 724, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        if (pageName != null) {
            String cls = getActivityClassName(pageName);
            pushPage(cls);
        }
    }

    private static void pushPage(String pageName) {
        if (PatchProxy.proxy(new Object[]{pageName}, null, changeQuickRedirect, true, 727, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        PageInfo pi = new PageInfo(pageName);
        if (pageName == null || pageHistory == null) {
            return;
        }
        PageInfo peek = pageHistory.peekLast();
        // Only consecutive duplicates are dropped: resuming the page just recorded adds nothing,
        // but A, B, A gives three entries.
        if (peek != null && peek.equals(pi)) {
            return;
        }

        // Trims before adding: at 20 entries the oldest is removed, so the list never exceeds 20.
        if (pageHistory.size() >= 20) {
            pageHistory.poll();
        }

        currentPage = pi;
        pageHistory.offer(pi);
    }

    public static String getPageHistoryJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 728, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            JSONArray array = new JSONArray();
            // Returns null, not an empty array, when there is no history.
            if (null == pageHistory || pageHistory.size() <= 0) {
                return null;
            }
            PageInfo[] pageStack = new PageInfo[pageHistory.size()];
            pageHistory.toArray(pageStack);
            for (PageInfo obj : pageStack) {
                // fastjson serializes each PageInfo through its getters, so these entries carry
                // the full class name, unlike toString and toJsonObj.
                array.add(obj);
            }

            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void updateCurrentMethod(String clz, String method) {
        if (PatchProxy.proxy(new Object[]{clz, method}, null, changeQuickRedirect, true, 734, new Class[]{String.class, String.class},
                void.class).isSupported) {
            return;
        }
        try {
            if (currentPage != null && clz != null) {
                // Only when the current record names the same class; otherwise the event's method
                // is not stored anywhere.
                if (clz.equals(currentPage.getName())) {
                    currentPage.setMethod(method);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private static String getActivityClassName(Context activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 735,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (activity != null) {
                String className = activity.getClass().getName();
                // For that one runtime class, the superclass name is reported instead, so its
                // activities are tracked under their superclass's name.
                if ("com.velralio.mobile.plugin.baseactivity".equals(className)) {
                    if (activity.getClass().getSuperclass() != null) {
                        className = activity.getClass().getSuperclass().getName();
                    }
                }
                return className;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
