package com.velralio.android.rn;

import android.app.Activity;

/**
 * React Native 页面容器 (路由 RnUiRouter); 本构建中没有 React Native 引擎, 页面为空
 */
public class MainActivity extends Activity {
}
