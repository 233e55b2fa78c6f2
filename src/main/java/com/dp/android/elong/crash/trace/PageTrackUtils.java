/*
 * Follows which activities and fragments the user moves through and keeps two static records of
 * it. The first is a Stack of live activities, with the most recently created or resumed one on
 * top. The second is a history of at most 20 PageInfo entries, kept for debugging and crash
 * reports. Activity callbacks get the class name, skip some home-flow wrapper screens while
 * homeFlowActive is true, update the stack, and send the name through trackPage. trackPage records
 * the tab home activity under the name of the last visible home fragment, and updateLastPageMethod
 * then marks the newest entry with the lifecycle method.
 */
package com.dp.android.elong.crash.trace;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedList;
import java.util.Stack;

public class PageTrackUtils {

    private static final String HOME_WRAPPER_ACTIVITY = "com.velralio.android.home.RevisionHomeActivity";

    /**
     * Starts as the wrapper activity name and is replaced by onFragmentVisible;
     * resolveActivityName uses it when it sees the tab home activity.
     */
    private static String homeActivityName = HOME_WRAPPER_ACTIVITY;

    /**
     * Set true when the tab home activity is created or resumed and false when it is paused; while
     * it is true, the filtered screens are not tracked.
     */
    private static boolean homeFlowActive;

    public static void setHomeFlowActive(boolean active) {
        homeFlowActive = active;
    }

    /**
     * Public and shared. Destroyed activities are removed from it, resumed ones are moved to the
     * top, and finishAllActivities empties it.
     */
    public static Stack<Activity> activityStack = new Stack<>();

    public static void onActivityCreated(Activity activity) {
        try {
            String fullClassName = getActivityClassName(activity);
            // While home-flow filtering is on, the wrapper, the two listed container classes and
            // activities with no name are not pushed and not recorded.
            if (isTabHomeActivity(fullClassName)) {
                setHomeFlowActive(true);
            }

            // Don't trace class of HOME_WRAPPER_ACTIVITY for home flow
            if (homeFlowActive && (fullClassName == null || HOME_WRAPPER_ACTIVITY.equals(fullClassName)
                    || "com.velralio.android.rn.MainActivity".equals(fullClassName)
                    || "com.velralio.myelong.activity.UserCenterActivity".equals(fullClassName))) {
                return;
            }

            if (activityStack != null) {
                activityStack.push(activity);
            }

            // 记录activity页面
            recordActivityPage(activity);
            // This compares the full class name with lastPage's resolved name, so for the tab home
            // activity the two never match and no method is set.
            updateLastPageMethod(fullClassName, "onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onActivityResumed(Activity activity) {
        try {
            String fullClassName = getActivityClassName(activity);
            if (isTabHomeActivity(fullClassName)) {
                setHomeFlowActive(true);
            }

            // Don't trace class of HOME_WRAPPER_ACTIVITY for home flow
            if (homeFlowActive && (fullClassName == null || HOME_WRAPPER_ACTIVITY.equals(fullClassName)
                    || "com.velralio.android.rn.MainActivity".equals(fullClassName)
                    || "com.velralio.myelong.activity.UserCenterActivity".equals(fullClassName))) {
                return;
            }

            // An empty stack is left as it is. Otherwise an activity that is not on top is moved
            // there; remove does nothing if the activity is absent, so push adds an activity that
            // was never tracked when it was created.
            if (!activityStack.isEmpty()) {
                Activity topActivity = activityStack.peek();
                if (topActivity != null && activity != null && activity != topActivity) {
                    activityStack.remove(activity);
                    activityStack.push(activity);
                }
            }

            // 记录activity页面
            recordActivityPage(activity);

            // trackPage skips a repeat of the newest page, so onCreate followed by onResume of one
            // activity leaves a single entry whose method ends up as "onResume".
            updateLastPageMethod(fullClassName, "onResume");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onActivityPaused(Activity activity) {
        try {
            String fullClassName = getActivityClassName(activity);
            // Only pausing the tab home activity turns the filtering off; pausing other activities
            // changes nothing.
            if (isTabHomeActivity(fullClassName)) {
                setHomeFlowActive(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onActivityDestroyed(Activity activity) {
        try {
            if (!activityStack.isEmpty() && activity != null) {
                // Removes the instance wherever it sits in the stack, not only from the top.
                activityStack.remove(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static String resolveActivityName(String fullClassName) {
        // The tab home activity is reported under the name of the last visible home fragment, or
        // under the wrapper name if no such fragment has been seen.
        if ("com.velralio.activity.others.TabHomeActivity".equals(fullClassName) && homeActivityName != null) {
            return homeActivityName;
        }
        return fullClassName;
    }

    private static boolean isTabHomeActivity(String fullClassName) {
        if ("com.velralio.activity.others.TabHomeActivity".equals(fullClassName)) {
            return true;
        }
        return false;
    }

    // 调试或闪退时所需要记录的页面信息
    private static LinkedList<PageInfo> pageHistory = new LinkedList<>();

    //UI页面的最大保存数
    private static final int MAX_PAGE_HISTORY = 20;

    // 最后调用的页面
    private static PageInfo lastPage;

    /**
     * Returns the resolved full class name of the newest entry, not the shortened form used in
     * JSON, or null if nothing has been recorded.
     */
    public static String getCurrentPageName() {
        String content = null;
        if (pageHistory != null) {
            PageInfo pageInfo = pageHistory.peekLast();
            if (pageInfo != null) {
                content = pageInfo.getClassName();
            }
        }
        return content;
    }

    /**
     * 仅用于Activity
     */
    public static void recordActivityPage(Activity activity) {
        if (activity != null) {
            String fullClassName = getActivityClassName(activity);
            trackPage(fullClassName);
        }
    }

    public static void onFragmentVisible(Fragment fragment) {
        if (fragment != null) {
            String fragClassName = fragment.getClass().getName();
            // A visible home or tab fragment becomes the name that later tab home activity events
            // are recorded under.
            if (isHomeOrTabPage(fragClassName)) {
                homeActivityName = fragClassName;
            }
            trackPage(fragClassName);
        }
    }

    private static boolean isHomeOrTabPage(String fullClassName) {
        return HOME_WRAPPER_ACTIVITY.equals(fullClassName)
                || "com.velralio.fragment.DiscoveryHotelFragment".equals(fullClassName)
                || "com.velralio.fragment.NewElongCustomerServicesFragment".equals(fullClassName)
                || "com.velralio.fragment.MyElongFragment".equals(fullClassName);
    }

    public static void trackPage(String fullClassName) {
        String className = resolveActivityName(fullClassName);
        PageInfo pageInfo = new PageInfo(className);

        // A PageInfo is always built, but a null resolved name adds nothing.
        if (className != null && pageHistory != null) {
            PageInfo lastOne = pageHistory.peekLast();
            // 与上一个页面相同则不重复记录
            if (lastOne != null && lastOne.equals(pageInfo)) {
                return;
            }

            // With 20 entries already stored, the oldest is dropped before the new one is added,
            // so the size stays at 20.
            if (pageHistory.size() >= MAX_PAGE_HISTORY) {
                PageInfo first = pageHistory.poll();
            }
            // lastPage moves only when a new entry is added; a skipped repeat keeps the earlier
            // object, which updateLastPageMethod then edits.
            lastPage = pageInfo;
            pageHistory.offer(pageInfo);
        }
    }

    public static JSONArray getPageHistory() {
        try {
            JSONArray jsonArray = new JSONArray();
            // Returns JSON objects from oldest to newest. It returns null, not an empty array,
            // when the history is empty or an error occurs.
            if (pageHistory != null && pageHistory.size() > 0) {
                PageInfo[] pages = new PageInfo[pageHistory.size()];
                pageHistory.toArray(pages);
                for (PageInfo page : pages) {
                    jsonArray.add(page.toJson());
                }
                return jsonArray;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 跟新页面调用的方法
     */
    private static void updateLastPageMethod(String activityName, String methodName) {
        try {
            if (lastPage == null || activityName == null)
                return;

            if (activityName.equals(lastPage.getClassName())) {
                lastPage.setMethodName(methodName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getActivityClassName(Context context) {
        if (context != null) {
            try {
                String currActivityClassName = context.getClass().getName();
                // For that one plugin base class name, the superclass name is reported instead.
                if ("com.velralio.mobile.plugin.baseactivity".equals(currActivityClassName)) {
                    Class superClass = context.getClass().getSuperclass();
                    if (superClass != null) {
                        currActivityClassName = context.getClass().getSuperclass().getName();
                    }
                }
                return currActivityClassName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void finishAllActivities() {
        if (activityStack != null) {
            try {
                Activity activity;
                // Finishes activities from the newest down. Once the stack is empty, pop throws
                // EmptyStackException, and the catch below ends the loop.
                while ((activity = activityStack.pop()) != null) {
                    activity.finish();
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }
}
