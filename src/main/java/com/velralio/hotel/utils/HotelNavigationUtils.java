/*
 * Shows a full-screen popup that offers navigation to a hotel in whichever of three map apps is
 * installed, and converts coordinates for those apps. The six-argument showNavigationPopup
 * inflates the chooser, hides the rows of apps that isAppInstalled does not find, and wires each
 * row to build a URL through HotelGetNavigationURL and launch it. The four-argument overload
 * passes null start data. The static navigationPopup is shared state: it is non-null while a popup
 * exists, is cleared by the dismiss listener, and stops a second popup from opening. getCoordX and
 * getCoordY run the same offset-and-rotate math and return its cosine and sine parts as strings.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.ToastUtil;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class HotelNavigationUtils {

    /**
     * Hook read by each PatchProxy.proxy call below; when that call reports isSupported, the
     * method returns at once, using the proxied result where it has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single popup shared by all callers; it is non-null only between creation and dismissal,
     * because onDismiss resets it.
     */
    public static PopupWindow navigationPopup;

    /**
     * Delegates with a null start coordinate and name, so every map row falls back to the device's
     * current location as the other endpoint.
     */
    public static void showNavigationPopup(final Context context, View parent, LatLng hotelLatlng, String hotelName) {
        if (PatchProxy.proxy(new Object[]{context, parent, hotelLatlng, hotelName}, null, changeQuickRedirect, true, 23560, new Class[]{Context.class, View.class, LatLng.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showNavigationPopup(context, parent, hotelLatlng, hotelName, null, null);
    }


    public static void showNavigationPopup(final Context context, View parent, final LatLng hotelLatlng, final String hotelName, final LatLng startLatLng, final String startName) {
        if (PatchProxy.proxy(new Object[]{context, parent, hotelLatlng, hotelName, startLatLng, startName}, null, changeQuickRedirect, true, 23561, new Class[]{Context.class, View.class, LatLng.class, String.class, LatLng.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Returns early while a popup is on screen, so repeated taps open only one chooser.
        if (navigationPopup != null && navigationPopup.isShowing()) {
            return;
        }
        int number = 0;//有几种选择
        View contentView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_navigation_choose_popupwindow, null);

        // Each installed app adds one to number and shows its row, while a missing app's row is
        // set to GONE. Example: if only "com.autonavi.minimap" is installed, number is 1 and only
        // the gaode_map row is visible.
        boolean baiduInstalled = isAppInstalled(context, "com.baidu.BaiduMap");
        if (baiduInstalled) {
            number = number + 1;
            contentView.findViewById(R.id.baidu_map).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.baidu_map).setVisibility(View.GONE);
        }

        boolean amapInstalled = isAppInstalled(context, "com.autonavi.minimap");
        if (amapInstalled) {
            number = number + 1;
            contentView.findViewById(R.id.gaode_map).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.gaode_map).setVisibility(View.GONE);
        }

        boolean tencentInstalled = isAppInstalled(context, "com.tencent.map");
        if (tencentInstalled) {
            number = number + 1;
            contentView.findViewById(R.id.tencent_map).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.tencent_map).setVisibility(View.GONE);
        }

        // When no app is found, a toast saying no navigation app is installed replaces the popup,
        // and navigationPopup is left untouched.
        if (number <= 0) {
            ToastUtil.showToast(context, "未安装任何导航软件，请先进行安装");
            return;
        }
        navigationPopup = new PopupWindow(contentView);
        // Clearing the field on dismiss lets the next call pass the isShowing guard and lets the
        // click handlers see that no popup is active.
        navigationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                navigationPopup = null;
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the whole window around the
        // centered content.
        navigationPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        navigationPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        if (!navigationPopup.isShowing()) {
            if (contentView.findViewById(R.id.tencent_map).getVisibility() == View.GONE
                    && contentView.findViewById(R.id.baidu_map).getVisibility() == View.GONE
                    && contentView.findViewById(R.id.gaode_map).getVisibility() == View.GONE) {
                DialogUtils.showNetworkUnavailableDialog((Activity) context);
            } else {
                navigationPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
        }
        // Close-button handler: it dismisses only if a popup is still showing, so it never calls
        // dismiss on a cleared field.
        View.OnClickListener l = (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationPopup == null
                        || (!navigationPopup.isShowing()))
                    return;
                navigationPopup.dismiss();

            }
        });
        View view = (View) contentView.findViewById(R.id.hotel_map_close);
        // The instanceof test holds for this anonymous listener, so it is wrapped in
        // OnClickListenerAgent before being attached; each map row repeats this pattern.
        if (l instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(l));
        } else {
            view.setOnClickListener(l);
        }
        l = (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installation is checked again at click time, so a row for an app removed after
                // the popup opened only closes the popup.
                if (isAppInstalled(context, "com.baidu.BaiduMap")) {
                    try {
                        String baiduMapUrl = "";
                        // Without both a start name and a start coordinate, the first endpoint is
                        // the current location from BDLocationManager, labelled as "my position".
                        // Otherwise the hotel values are passed first and the start values second.
                        if (StringUtils.isEmpty(startName) || startLatLng == null) {
                            baiduMapUrl = HotelGetNavigationURL.getBaiduNavigationUrl(BDLocationManager.getInstance()
                                    .getLatLng(), "我的位置", hotelLatlng,
                                    hotelName,
                                    BDLocationManager.getInstance().locationInfo);
                        } else {
                            baiduMapUrl = HotelGetNavigationURL.getBaiduNavigationUrl(
                                    hotelLatlng,
                                    hotelName,
                                    startLatLng,
                                    startName,
                                    BDLocationManager.getInstance().locationInfo);
                        }
                        // A null or empty URL returns without launching anything and leaves the
                        // popup open.
                        if (baiduMapUrl == null || baiduMapUrl.length() == 0)
                            return;
                        // Intent.getIntent parses the URL string into an Intent. A malformed URL
                        // or a missing handler throws, the catch below absorbs it, and the popup
                        // stays showing.
                        Intent intent = Intent.getIntent(baiduMapUrl);
                        context.startActivity(intent);
                        // The click event is logged only after startActivity returns without
                        // throwing.
                        MVTTools.recordClickEvent("hotelPositionPage", "baidumap");
                        if (navigationPopup == null
                                || (!navigationPopup.isShowing()))
                            return;
                        navigationPopup.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (navigationPopup == null
                            || (!navigationPopup.isShowing()))
                        return;
                    navigationPopup.dismiss();
                }
            }
        });
        view = contentView.findViewById(R.id.baidu_map);
        if (l instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(l));
        } else {
            view.setOnClickListener(l);
        }
        l = (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Unlike the other rows, this handler does nothing when the app is no longer
                // installed, so the popup stays open.
                if (isAppInstalled(context, "com.tencent.map")) {
                    try {
                        String tencentMapUrl = "";
                        // Uses the same endpoint choice as the baidu row, but builds the URL
                        // through getQqNavigationUrl.
                        if (StringUtils.isEmpty(startName) || startLatLng == null) {
                            tencentMapUrl = HotelGetNavigationURL.getQqNavigationUrl(BDLocationManager.getInstance()
                                    .getLatLng(), "我的位置", hotelLatlng, hotelName, BDLocationManager.getInstance().locationInfo);
                        } else {
                            tencentMapUrl = HotelGetNavigationURL.getQqNavigationUrl(hotelLatlng, hotelName, startLatLng, startName, BDLocationManager.getInstance().locationInfo);
                        }
                        if (tencentMapUrl == null || tencentMapUrl.length() == 0)
                            return;
                        Intent intent2 = Intent.getIntent(tencentMapUrl);
                        context.startActivity(intent2);
                        MVTTools.recordClickEvent("hotelPositionPage", "tencentmapapp");
                        if (navigationPopup == null
                                || (!navigationPopup.isShowing()))
                            return;
                        navigationPopup.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        view = contentView.findViewById(R.id.tencent_map);
        if (l instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(l));
        } else {
            view.setOnClickListener(l);
        }
        l = (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(context, "com.autonavi.minimap")) {
                    try {
                        Intent intent = null;
                        if (StringUtils.isEmpty(startName) || startLatLng == null) {
                            // Builds an ACTION_VIEW intent from the Amap URL instead of using
                            // Intent.getIntent. A null URL would make Uri.parse throw, and the
                            // catch absorbs that.
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HotelGetNavigationURL.getAmapNavigationUrl(BDLocationManager.getInstance()
                                    .getLatLng(), "我的位置", hotelLatlng, hotelName, BDLocationManager.getInstance().locationInfo)));
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HotelGetNavigationURL.getAmapNavigationUrl(hotelLatlng, hotelName, startLatLng, startName, BDLocationManager.getInstance().locationInfo)));
                        }
                        // Restricting the intent to this package stops any other app that handles
                        // the same URI from opening it.
                        intent.setPackage("com.autonavi.minimap");
                        context.startActivity(intent);
                        MVTTools.recordClickEvent("hotelPositionPage", "baidumap");
                        if (navigationPopup == null
                                || (!navigationPopup.isShowing()))
                            return;
                        navigationPopup.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (navigationPopup == null
                            || (!navigationPopup.isShowing()))
                        return;
                    navigationPopup.dismiss();
                }
            }
        });
        view = contentView.findViewById(R.id.gaode_map);
        if (l instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(l));
        } else {
            view.setOnClickListener(l);
        }
    }

    /**
     * Collects the name of every package the PackageManager reports (flags 0) and searches that
     * list linearly, so only an exact package-name match such as "com.tencent.map" returns true. A
     * null package list yields false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 23562, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                packageNames.add(packages.get(i).packageName);
            }
        }
        return packageNames.contains(uri);
    }

    // Offsets the given coordinate and returns the cosine component of the result
    public static String getCoordX(double coordY, double coordX) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(coordY), new Double(coordX)}, null, changeQuickRedirect, true, 23564, new Class[]{Double.TYPE, Double.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Shifts both inputs by fixed offsets, then treats the result as a polar vector: z is its
        // length minus a small sine term, and theta is its angle minus a small cosine term.
        // Example: coordX 1.0065 and coordY 0.006 give tempX 1, tempY 0, z 1 and theta about
        // 0.000003, so the result is just under 1.
        double tempX = coordX - 0.0065;
        double tempY = coordY - 0.006;
        double z = Math.sqrt(tempX * tempX + tempY * tempY) - 0.00002 * Math.sin(tempY * Math.PI);
        double theta = Math.atan2(tempY, tempX) - 0.000003 * Math.cos(tempX * Math.PI);
        double lng = z * Math.cos(theta);
        // Concatenating with an empty string formats the double through Double.toString, so values
        // below 0.001 in magnitude appear in exponent form.
        return lng + "";
    }

    // Offsets the given coordinate and returns the sine component of the result
    public static String getCoordY(double coordY, double coordX) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(coordY), new Double(coordX)}, null, changeQuickRedirect, true, 23565, new Class[]{Double.TYPE, Double.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Computes the same intermediate values as getCoordX, and the two must stay in step for
        // the pair to describe one point. With coordX 1.0065 and coordY 0.006, theta is about
        // 0.000003 and z is 1, so the result is about "3.0E-6".
        double tempX = coordX - 0.0065;
        double tempY = coordY - 0.006;
        double z = Math.sqrt(tempX * tempX + tempY * tempY) - 0.00002 * Math.sin(tempY * Math.PI);
        double theta = Math.atan2(tempY, tempX) - 0.000003 * Math.cos(tempX * Math.PI);
        double lat = z * Math.sin(theta);
        return lat + "";
    }
}
