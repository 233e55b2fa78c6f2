/*
 * Holds one snapshot of client device, system, network, app and runtime-check values and maps them
 * to compact JSON keys through fastjson. Callers fill the fields through the setters, and fastjson
 * then writes the object by calling the annotated getters, so each value leaves under the short
 * name in its @JSONField rather than under its Java name, for example imei as "4y". Parsing runs
 * the other way, through the annotated setters. There is no logic beyond storing and returning
 * values, and no call order is required. Apart from the request header, which is a nested
 * JSONObject, each instance field is a String, including counts, coordinates and flags.
 */
package com.velralio.entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can also pass through Java object serialization, which
 * writes the instance fields directly. That includes props, which has no accessor pair and so
 * takes no part in fastjson output or parsing. No constructor is declared, so the implicit
 * no-argument one runs the field initializers: empty strings for most fields, null for header,
 * installedAppList, userAppList and sysAppList, and "2" for deviceType. fastjson's parser relies
 * on that no-argument constructor to build an instance before it applies incoming keys through the
 * setters.
 */
public class AppClientInfo implements Serializable {
    /**
     * Static field of the imported Robust ChangeQuickRedirect type, and nothing in this class
     * reads or writes it. Because it is static, Java serialization does not write it, and
     * fastjson's bean output, which covers instance properties, leaves it out of the JSON as well.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at 1L so that Java serialization accepts streams written before a field was added or
     * removed; changing it makes ObjectInputStream reject such streams with InvalidClassException.
     * When an older stream lacks a field, that field comes back null rather than its ""
     * initializer, because deserialization does not run this class's field initializers, so code
     * reading such instances must handle null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Header 请求数据头
     */
    private JSONObject header = null;
    /**
     * 1 设备类型 "1" "2" "3"pc,phone,pad
     */
    private String deviceType = "2";
    /**
     * 4y 国际移动设备身份码
     */
    private String imei = "";
    /**
     * 5a AndroidId
     */
    private String androidID = "";
    /**
     * 5b 设备的output参数值
     */
    private String buildSerial = "";
    /**
     * 5c 设备的id
     */
    private String deviceId = "";
    /**
     * 5d elongID
     */
    private String elongID = "";
    /**
     * 5e asu电话号码
     */
    private String mobile = "";
    /**
     * 5f 运营商类型//
     * （"46000","46002","46007","46001","46006","46003","46005"）
     */
    private String mobileSupplier = "";
    /**
     * 5g MCC
     */
    private String mcc = "";
    /**
     * 5h MNC
     */
    private String mnc = "";
    /**
     * 5i WIFI里ssid
     */
    private String ssid = "";
    /**
     * 5j 局域网IP
     */
    private String localIP = "";
    /**
     * 5k 外网IP
     */
    private String realIP = "";
    /**
     * 5l 国家名
     */
    private String country = "";
    /**
     * 5m 设备所在时区
     */
    private String timeZone = "";
    /**
     * 5n 设备经度 , ex. 117.00
     */
    private String longitude = "";
    /**
     * 5o 设备纬度, ex. 38.00
     */
    private String latitude = "";
    /**
     * 5p 速度
     */
    private String speed = "";
    /**
     * 5q 移动方向
     */
    private String direction = "";
    /**
     * 5r Altitude 海拔高度 ex. 800
     */
    private String height = "";
    /**
     * 5s 信号精度
     */
    private String precision = "";
    /**
     * 5t 发回数据时间戳
     */
    private String time = "";
    /**
     * 5u 接入蓝牙标识
     */
    private String bluetooth = "";
    /**
     * 5v 本机mac地址
     */
    private String mac = "";
    /**
     * 5w 应用版本
     */
    private String appVersion = "";
    /**
     * 5x 应用名称
     */
    private String appName = "";
    /**
     * 5y 应用包名
     */
    private String appPackage = "";
    /**
     * 6a 设备安装的应用列表
     */
    private String installedAppList = null;
    /**
     * 6b 设备供应商
     */
    private String deviceProvider = "";
    /**
     * 6c 设备版本
     */
    private String deviceVersion = "";
    /**
     * 6d 设备名称
     */
    private String deviceName = "";
    /**
     * 6e 操作系统的名称
     */
    private String osName = "";
    /**
     * 6f 操作系统的版本号
     */
    private String osVersion = "";
    /**
     * 6g 系统更新时间
     */
    private String osUpdateTime = "";
    /**
     * 6h 操作版本类型
     */
    private String osType = "";
    /**
     * 6i 操作系统的语言
     */
    private String osLanguage = "";
    /**
     * 6j SDK版本
     */
    private String sdkVersion = "";
    /**
     * 6k 是否越狱
     */
    private String jailBreak = "";
    /**
     * 6l 设备类型为模拟器或非模拟器
     */
    private String simulator = "";
    /**
     * 6m 已用存储空间
     */
    private String usedStorage = "";
    /**
     * 6n 可用存储空间
     */
    private String availableStorage = "";
    /**
     * 6o 外部存储空间
     */
    private String externalStorage = "";
    /**
     * 6p 机器内部存储
     */
    private String internalStorage = "";
    /**
     * 6q 电池电量均按0-100存储
     */
    private String batteryLevel = "";
    /**
     * 6r 电池续航时间
     */
    private String dischargingTime = "";
    /**
     * 6s 充电状态，1充电中，2充电完成，0未充电
     */
    private String chargeState = "";
    /**
     * 6t 用户安装应用列表
     */
    private String userAppList = null;
    /**
     * 6u 系统安装应用列表
     */
    private String sysAppList = null;
    /**
     * 6v 壁纸名
     */
    private String wallPaper = "";
    /**
     * 6w 响铃类型
     */
    private String phoneRing = "";
    /**
     * 6x 可用铃声列表
     */
    private String ringList = "";
    /**
     * 6y Kernel版本信息
     */
    private String kernel = "";
    /**
     * 7a 存储空间结构
     */
    private String storageStructure = "";
    /**
     * 7b 提交锁屏失败3次，界面提示更新方式（系统限制）
     */
    private String typeWriting = "";
    /**
     * 7c 锁屏超时时间
     */
    private String screenLockTimeout = "";
    /**
     * 7d 密码输入时提示显示方式
     */
    private String textShowPwd = "";
    /**
     * 7e 位置信息获取方式
     */
    private String locationMode = "";
    /**
     * 7f 休眠时WIFI模式
     */
    private String wifiScreen = "";
    /**
     * 7g 系统相册 md5
     */
    private String photoMD5 = "";
    /**
     * 7h 系统联系人 md5
     */
    private String contactMD5 = "";
    /**
     * 7i 主板名
     */
    private String boardName = "";
    /**
     * 7j 主板厂商
     */
    private String boardProducer = "";
    /**
     * 7k cpu X位
     */
    private String processerType = "";
    /**
     * 7l cpu支持版本
     */
    private String cpuVersion = "";
    /**
     * 7m cpu型号架构
     */
    private String cpuState = "";
    /**
     * 7n cpu能耗
     */
    private String cpuUsable = "";
    /**
     * 7o os架构 如ARM
     */
    private String osArch = "";
    /**
     * 7p 像素比
     */
    private String pixelRatio = "";
    /**
     * 7q flash版本
     */
    private String flashVersion = "";
    /**
     * 7r useragent
     */
    private String useragent = "";
    /**
     * 7s 像素密度
     */
    private String pixelDensity = "";
    /**
     * 7t 像素
     */
    private String pixel = "";
    /**
     * 7u 屏幕分辨率
     */
    private String screenResolution = "";
    /**
     * c1 sim卡的ICCID
     */
    private String iccid = "";
    /**
     * c2 sim是否可用
     */
    private String simState = "";
    /**
     * c3 是否被修改了默认路由
     */
    private String route = "";
    /**
     * c4 手机蓝牙设备名称
     */
    private String bt = "";
    /**
     * c6 设备特征
     */
    private String proc = "";
    /**
     * props，无对应的序列化字段
     */
    private String props = "";
    /**
     * c9 C xHook
     */
    private String cxx = "";
    /**
     * ca 是否被hook
     */
    private String isHook = "";
    /**
     * cb 是否多开
     */
    private String isMulti = "";
    /**
     * cc 是否被测试
     */
    private String isDebug = "";
    /**
     * cd 是否代理
     */
    private String isProxy = "";
    /**
     * ce cpu频率
     */
    private String cpuFreq = "";
    /**
     * cf cpu供应商
     */
    private String cpuVendor = "";
    /**
     * cg cpu核数
     */
    private String cpuCount = "";
    /**
     * ch 亮度
     */
    private String scrBrgh = "";
    /**
     * ci 传感器
     */
    private String sensor = "";
    /**
     * cj dns
     */
    private String dns = "";
    /**
     * ck cost time
     */
    private String cost = "";
    /**
     * cl 代理
     */
    private String proxy = "";
    /**
     * cm 是否使用自动化工具
     */
    private String isAutomator = "";

    /**
     *  cn 是否含有sim卡 0false,1true
     */
    private String hasPhoneCard = "";

    /**
     *  co 有线还是无线 0No anything,1wifi,2ppp
     */
    private String netInterfaceCardType = "";
    /**
     *  9x  imsi
     */
    private String imsi = "";
    /**
     *  9y  serialNum
     */
    private String serialNum = "";
    /**
     *  9z  networkType
     */
    private String networkType = "";
    /**
     *  a0  wifiList
     */
    private String wifiList = "";
    /**
     *  a1  vendor
     */
    private String vendor = "";
    /**
     *  a5  ipGroup
     */
    private String ipGroup = "";
    /**
     *  a13  供应商SSID
     */
    private String supplierSsidLocalIp = "";
    /**
     *  a18  渠道Id
     */
    private String channelId = "";

    /**
     * 启动时间
     */
    private String starT = "";
    /**
     * sdkver
     */
    private String sdkver = "";
    /**
     * 包id
     */
    private String appId = "";
    /**
     *  files
     */
    private String files = "";
    /**
     *  camper权限
     */
    private String campermi = "";
    /**
     *  data_md5 --> ds_md5
     */
    private String ds_md5 = "";
    /**
     *  boot_md5 --> sf_md5
     */
    private String sf_md5 = "";
    /**
     * device
     */
    private String device = "";
    /**
     * band
     */
    private String band = "";
    /**
     * cpu_abi
     */
    private String cpu_abi = "";
    /**
     * cpu_abi2
     */
    private String cpu_abi2 = "";
    /**
     * mem
     */
    private String mem = "";
    /**
     * memused
     */
    private String memused = "";
    /**
     * orientation
     */
    private String orientation = "";
    /**
     * ro_product_device
     */
    private String ro_product_device = "";
    /**
     * resett
     */
    private String resett = "";
    /**
     * serial
     */
    private String serial = "";
    /**
     * signdn
     */
    private String signdn = "";
    /**
     * signhash
     */
    private String signhash = "";

    /**
     * persist_sys_country --> persist_sys_country
     */
    private String persist_sys_country = "";
    /**
     * sys_usb_state
     */
    private String sys_usb_state = "";
    /**
     * ro_debuggable
     */
    private String ro_debuggable = "";
    /**
     * ro_build_tags
     */
    private String ro_build_tags = "";
    /**
     * ro_build_date_utc
     */
    private String ro_build_date_utc = "";

    /**
     *  cd_ds    0AdbSync
     */
    private String cd_ds = "";
    /**
     *  cd_do
     */
    private String cd_do = "";
    /**
     *  cd_op
     */
    private String cd_op = "";
    /**
     *  cd_st
     */
    private String cd_st = "";
    /**
     *  cd_fo
     */
    private String cd_fo = "";
    /**
     *  cd_qu
     */
    private String cd_qu = "";
    /**
     * fingerprint
     */
    private String fingerprint = "";
    /**
     * appproc
     */
    private String appproc = "";
    /**
     * appproc32
     */
    private String appproc32 = "";
    /**
     * approc64
     */
    private String approc64 = "";
    /**
     * axposed
     */
    private String axposed = "";
    /**
     * maps
     */
    private String maps = "";
    /**
     * strxposed
     */
    private String strxposed = "";
    /**
     * strsub
     */
    private String strsub = "";
    /**
     * tmpr_fw
     */
    private String tmpr_fw = "";
    /**
     *  sim
     */
    private String sim = "";
    /**
     *  cell
     */
    private String cell = "";
    /**
     *  net_hostname
     */
    private String net_hostname = "";
    /**
     *  net_eth0_gw
     */
    private String net_eth0_gw = "";

    /**
     * Written under "Header", the one key here that is a word rather than a short code, as a
     * nested JSON object. The getter hands out the stored JSONObject itself, so a caller that puts
     * entries into the returned map changes this instance. It starts null, and under fastjson's
     * default settings a null property is left out of the output, so the Header key is absent
     * until setHeader is given an object.
     */
    @JSONField(name = "Header")
    public JSONObject getHeader() {
        return header;
    }

    /**
     * Stores the given reference with no copy, so later changes the caller makes to that
     * JSONObject show up in this instance; passing null clears the header and, under default
     * settings, drops the key from the output again.
     */
    @JSONField(name = "Header")
    public void setHeader(JSONObject header) {
        this.header = header;
    }

    /**
     * Device category under key "1". It defaults to "2", which in the field note's order of pc,
     * phone and pad is phone, so an instance that is never set keeps reporting that value.
     */
    @JSONField(name = "1")
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * No check against the listed codes: "5" or "pc" is stored and written out as given, while
     * null replaces the default and, under fastjson defaults, removes key "1" from the output.
     */
    @JSONField(name = "1")
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The same name sits on both the getter and the setter because fastjson reads the getter's
     * annotation when writing and the setter's when parsing; keeping both at "4y" makes the key
     * that goes out match the key that comes back in.
     */
    @JSONField(name = "4y")
    public String getImei() {
        return imei;
    }

    @JSONField(name = "4y")
    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Key "5a" opens the 5 series, which runs one letter per field in declaration order from
     * androidID ("5a") to appPackage ("5y"). A field added to this group needs a code of its own,
     * since reusing one, such as a second "5c", would make two properties compete for a single
     * JSON key.
     */
    @JSONField(name = "5a")
    public String getAndroidID() {
        return androidID;
    }

    @JSONField(name = "5a")
    public void setAndroidID(String androidID) {
        this.androidID = androidID;
    }

    @JSONField(name = "5b")
    public String getBuildSerial() {
        return buildSerial;
    }

    @JSONField(name = "5b")
    public void setBuildSerial(String buildSerial) {
        this.buildSerial = buildSerial;
    }

    @JSONField(name = "5c")
    public String getDeviceId() {
        return deviceId;
    }

    @JSONField(name = "5c")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @JSONField(name = "5d")
    public String getElongID() {
        return elongID;
    }

    @JSONField(name = "5d")
    public void setElongID(String elongID) {
        this.elongID = elongID;
    }

    @JSONField(name = "5e")
    public String getMobile() {
        return mobile;
    }

    @JSONField(name = "5e")
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The carrier code passes through untouched: a value such as "46000" from the field note is
     * written as that exact string, and the empty default still puts "5f" in the output with an
     * empty value, because empty strings, unlike nulls, are written.
     */
    @JSONField(name = "5f")
    public String getMobileSupplier() {
        return mobileSupplier;
    }

    @JSONField(name = "5f")
    public void setMobileSupplier(String mobileSupplier) {
        this.mobileSupplier = mobileSupplier;
    }

    @JSONField(name = "5g")
    public String getMcc() {
        return mcc;
    }

    @JSONField(name = "5g")
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    @JSONField(name = "5h")
    public String getMnc() {
        return mnc;
    }

    @JSONField(name = "5h")
    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    @JSONField(name = "5i")
    public String getSsid() {
        return ssid;
    }

    @JSONField(name = "5i")
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @JSONField(name = "5j")
    public String getLocalIP() {
        return localIP;
    }

    @JSONField(name = "5j")
    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    @JSONField(name = "5k")
    public String getRealIP() {
        return realIP;
    }

    @JSONField(name = "5k")
    public void setRealIP(String realIP) {
        this.realIP = realIP;
    }

    @JSONField(name = "5l")
    public String getCountry() {
        return country;
    }

    @JSONField(name = "5l")
    public void setCountry(String country) {
        this.country = country;
    }

    @JSONField(name = "5m")
    public String getTimeZone() {
        return timeZone;
    }

    @JSONField(name = "5m")
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Longitude is kept as text such as "117.00" and is never parsed here. A consumer that
     * converts it with Double.parseDouble must expect the empty default, which throws
     * NumberFormatException, as does any non-numeric text a caller has set.
     */
    @JSONField(name = "5n")
    public String getLongitude() {
        return longitude;
    }

    @JSONField(name = "5n")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Latitude uses the same text form, e.g. "38.00". Together with longitude under "5n", the pair
     * travels as two separate strings, so nothing keeps them set together and one may be filled
     * while the other stays empty.
     */
    @JSONField(name = "5o")
    public String getLatitude() {
        return latitude;
    }

    @JSONField(name = "5o")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @JSONField(name = "5p")
    public String getSpeed() {
        return speed;
    }

    @JSONField(name = "5p")
    public void setSpeed(String speed) {
        this.speed = speed;
    }

    @JSONField(name = "5q")
    public String getDirection() {
        return direction;
    }

    @JSONField(name = "5q")
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Altitude is held under the name height and the key "5r". The note's example "800" stays a
     * string, and no unit is attached or checked.
     */
    @JSONField(name = "5r")
    public String getHeight() {
        return height;
    }

    @JSONField(name = "5r")
    public void setHeight(String height) {
        this.height = height;
    }

    @JSONField(name = "5s")
    public String getPrecision() {
        return precision;
    }

    @JSONField(name = "5s")
    public void setPrecision(String precision) {
        this.precision = precision;
    }

    /**
     * Timestamp text under "5t". Whatever format the caller chooses is written unchanged; this
     * class neither fills it in nor compares it with the other time values such as starT or
     * osUpdateTime.
     */
    @JSONField(name = "5t")
    public String getTime() {
        return time;
    }

    @JSONField(name = "5t")
    public void setTime(String time) {
        this.time = time;
    }

    @JSONField(name = "5u")
    public String getBluetooth() {
        return bluetooth;
    }

    @JSONField(name = "5u")
    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    @JSONField(name = "5v")
    public String getMac() {
        return mac;
    }

    @JSONField(name = "5v")
    public void setMac(String mac) {
        this.mac = mac;
    }

    @JSONField(name = "5w")
    public String getAppVersion() {
        return appVersion;
    }

    @JSONField(name = "5w")
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @JSONField(name = "5x")
    public String getAppName() {
        return appName;
    }

    @JSONField(name = "5x")
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @JSONField(name = "5y")
    public String getAppPackage() {
        return appPackage;
    }

    @JSONField(name = "5y")
    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * One of the four properties that start null instead of empty. Under fastjson's default
     * settings "6a" is therefore missing from the output until a list string is set, whereas an
     * unset empty-string property such as "6b" still appears with an empty value. A receiver can
     * thus see two shapes for a value that was never collected: a missing key or an empty one.
     */
    @JSONField(name = "6a")
    public String getInstalledAppList() {
        return installedAppList;
    }

    @JSONField(name = "6a")
    public void setInstalledAppList(String installedAppList) {
        this.installedAppList = installedAppList;
    }

    @JSONField(name = "6b")
    public String getDeviceProvider() {
        return deviceProvider;
    }

    @JSONField(name = "6b")
    public void setDeviceProvider(String deviceProvider) {
        this.deviceProvider = deviceProvider;
    }

    @JSONField(name = "6c")
    public String getDeviceVersion() {
        return deviceVersion;
    }

    @JSONField(name = "6c")
    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    @JSONField(name = "6d")
    public String getDeviceName() {
        return deviceName;
    }

    @JSONField(name = "6d")
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @JSONField(name = "6e")
    public String getOsName() {
        return osName;
    }

    @JSONField(name = "6e")
    public void setOsName(String osName) {
        this.osName = osName;
    }

    @JSONField(name = "6f")
    public String getOsVersion() {
        return osVersion;
    }

    @JSONField(name = "6f")
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @JSONField(name = "6g")
    public String getOsUpdateTime() {
        return osUpdateTime;
    }

    @JSONField(name = "6g")
    public void setOsUpdateTime(String osUpdateTime) {
        this.osUpdateTime = osUpdateTime;
    }

    @JSONField(name = "6h")
    public String getOsType() {
        return osType;
    }

    @JSONField(name = "6h")
    public void setOsType(String osType) {
        this.osType = osType;
    }

    @JSONField(name = "6i")
    public String getOsLanguage() {
        return osLanguage;
    }

    @JSONField(name = "6i")
    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    @JSONField(name = "6j")
    public String getSdkVersion() {
        return sdkVersion;
    }

    @JSONField(name = "6j")
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @JSONField(name = "6k")
    public String getJailBreak() {
        return jailBreak;
    }

    @JSONField(name = "6k")
    public void setJailBreak(String jailBreak) {
        this.jailBreak = jailBreak;
    }

    @JSONField(name = "6l")
    public String getSimulator() {
        return simulator;
    }

    @JSONField(name = "6l")
    public void setSimulator(String simulator) {
        this.simulator = simulator;
    }

    @JSONField(name = "6m")
    public String getUsedStorage() {
        return usedStorage;
    }

    @JSONField(name = "6m")
    public void setUsedStorage(String usedStorage) {
        this.usedStorage = usedStorage;
    }

    @JSONField(name = "6n")
    public String getAvailableStorage() {
        return availableStorage;
    }

    @JSONField(name = "6n")
    public void setAvailableStorage(String availableStorage) {
        this.availableStorage = availableStorage;
    }

    @JSONField(name = "6o")
    public String getExternalStorage() {
        return externalStorage;
    }

    @JSONField(name = "6o")
    public void setExternalStorage(String externalStorage) {
        this.externalStorage = externalStorage;
    }

    @JSONField(name = "6p")
    public String getInternalStorage() {
        return internalStorage;
    }

    @JSONField(name = "6p")
    public void setInternalStorage(String internalStorage) {
        this.internalStorage = internalStorage;
    }

    /**
     * The field note expects a level from 0 to 100, e.g. "85", but the setter applies no range or
     * number check, so "150" or "" goes straight through to key "6q".
     */
    @JSONField(name = "6q")
    public String getBatteryLevel() {
        return batteryLevel;
    }

    @JSONField(name = "6q")
    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @JSONField(name = "6r")
    public String getDischargingTime() {
        return dischargingTime;
    }

    @JSONField(name = "6r")
    public void setDischargingTime(String dischargingTime) {
        this.dischargingTime = dischargingTime;
    }

    /**
     * Per the field note, "1" means charging, "2" fully charged and "0" not charging. These are
     * plain strings, so comparing them needs equals, and a caller that stores "charging" instead
     * gets that word written out unchanged.
     */
    @JSONField(name = "6s")
    public String getChargeState() {
        return chargeState;
    }

    @JSONField(name = "6s")
    public void setChargeState(String chargeState) {
        this.chargeState = chargeState;
    }

    /**
     * Starts null like installedAppList, so under default fastjson settings key "6t" is omitted
     * until it is set. The user and system app lists under "6t" and "6u" are stored independently
     * of "6a", and nothing here derives one from the others.
     */
    @JSONField(name = "6t")
    public String getUserAppList() {
        return userAppList;
    }

    @JSONField(name = "6t")
    public void setUserAppList(String userAppList) {
        this.userAppList = userAppList;
    }

    @JSONField(name = "6u")
    public String getSysAppList() {
        return sysAppList;
    }

    @JSONField(name = "6u")
    public void setSysAppList(String sysAppList) {
        this.sysAppList = sysAppList;
    }

    @JSONField(name = "6v")
    public String getWallPaper() {
        return wallPaper;
    }

    @JSONField(name = "6v")
    public void setWallPaper(String wallPaper) {
        this.wallPaper = wallPaper;
    }

    @JSONField(name = "6w")
    public String getPhoneRing() {
        return phoneRing;
    }

    @JSONField(name = "6w")
    public void setPhoneRing(String phoneRing) {
        this.phoneRing = phoneRing;
    }

    @JSONField(name = "6x")
    public String getRingList() {
        return ringList;
    }

    @JSONField(name = "6x")
    public void setRingList(String ringList) {
        this.ringList = ringList;
    }

    @JSONField(name = "6y")
    public String getKernel() {
        return kernel;
    }

    @JSONField(name = "6y")
    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    /**
     * Key "7a" starts the 7 series, which runs one letter per field in declaration order up to
     * "7u" for screenResolution.
     */
    @JSONField(name = "7a")
    public String getStorageStructure() {
        return storageStructure;
    }

    @JSONField(name = "7a")
    public void setStorageStructure(String storageStructure) {
        this.storageStructure = storageStructure;
    }

    @JSONField(name = "7b")
    public String getTypeWriting() {
        return typeWriting;
    }

    @JSONField(name = "7b")
    public void setTypeWriting(String typeWriting) {
        this.typeWriting = typeWriting;
    }

    @JSONField(name = "7c")
    public String getScreenLockTimeout() {
        return screenLockTimeout;
    }

    @JSONField(name = "7c")
    public void setScreenLockTimeout(String screenLockTimeout) {
        this.screenLockTimeout = screenLockTimeout;
    }

    @JSONField(name = "7d")
    public String getTextShowPwd() {
        return textShowPwd;
    }

    @JSONField(name = "7d")
    public void setTextShowPwd(String textShowPwd) {
        this.textShowPwd = textShowPwd;
    }

    @JSONField(name = "7e")
    public String getLocationMode() {
        return locationMode;
    }

    @JSONField(name = "7e")
    public void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    @JSONField(name = "7f")
    public String getWifiScreen() {
        return wifiScreen;
    }

    @JSONField(name = "7f")
    public void setWifiScreen(String wifiScreen) {
        this.wifiScreen = wifiScreen;
    }

    /**
     * Only a digest string is stored; no hashing happens in this class, so whoever sets "7g"
     * decides how the value was computed and in what letter case.
     */
    @JSONField(name = "7g")
    public String getPhotoMD5() {
        return photoMD5;
    }

    @JSONField(name = "7g")
    public void setPhotoMD5(String photoMD5) {
        this.photoMD5 = photoMD5;
    }

    /**
     * Returns contactMD5 under key "7h", the same key its setter takes.
     */
    @JSONField(name = "7h")
    public String getContractMD5() {
        return contactMD5;
    }

    @JSONField(name = "7h")
    public void setContactMD5(String contactMD5) {
        this.contactMD5 = contactMD5;
    }

    @JSONField(name = "7i")
    public String getBoardName() {
        return boardName;
    }

    @JSONField(name = "7i")
    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    @JSONField(name = "7j")
    public String getBoardProducer() {
        return boardProducer;
    }

    @JSONField(name = "7j")
    public void setBoardProducer(String boardProducer) {
        this.boardProducer = boardProducer;
    }

    @JSONField(name = "7k")
    public String getProcesserType() {
        return processerType;
    }

    @JSONField(name = "7k")
    public void setProcesserType(String processerType) {
        this.processerType = processerType;
    }

    @JSONField(name = "7l")
    public String getCpuVersion() {
        return cpuVersion;
    }

    @JSONField(name = "7l")
    public void setCpuVersion(String cpuVersion) {
        this.cpuVersion = cpuVersion;
    }

    @JSONField(name = "7m")
    public String getCpuState() {
        return cpuState;
    }

    @JSONField(name = "7m")
    public void setCpuState(String cpuState) {
        this.cpuState = cpuState;
    }

    @JSONField(name = "7n")
    public String getCpuUsable() {
        return cpuUsable;
    }

    @JSONField(name = "7n")
    public void setCpuUsable(String cpuUsable) {
        this.cpuUsable = cpuUsable;
    }

    @JSONField(name = "7o")
    public String getOsArch() {
        return osArch;
    }

    @JSONField(name = "7o")
    public void setOsArch(String osArch) {
        this.osArch = osArch;
    }

    @JSONField(name = "7p")
    public String getPixelRatio() {
        return pixelRatio;
    }

    @JSONField(name = "7p")
    public void setPixelRatio(String pixelRatio) {
        this.pixelRatio = pixelRatio;
    }

    @JSONField(name = "7q")
    public String getFlashVersion() {
        return flashVersion;
    }

    @JSONField(name = "7q")
    public void setFlashVersion(String flashVersion) {
        this.flashVersion = flashVersion;
    }

    @JSONField(name = "7r")
    public String getUseragent() {
        return useragent;
    }

    @JSONField(name = "7r")
    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    @JSONField(name = "7s")
    public String getPixelDensity() {
        return pixelDensity;
    }

    @JSONField(name = "7s")
    public void setPixelDensity(String pixelDensity) {
        this.pixelDensity = pixelDensity;
    }

    @JSONField(name = "7t")
    public String getPixel() {
        return pixel;
    }

    @JSONField(name = "7t")
    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    @JSONField(name = "7u")
    public String getScreenResolution() {
        return screenResolution;
    }

    @JSONField(name = "7u")
    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    /**
     * The c codes are spread over the class: c1 to c9 and ca to co in this stretch, then cq to cz
     * further down for appId through mem. Keys are matched by exact string, so "c1" and "ca" are
     * unrelated slots.
     */
    @JSONField(name = "c1")
    public String getIccid() {
        return iccid;
    }

    @JSONField(name = "c1")
    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * SIM availability text under "c2". It is stored separately from hasPhoneCard ("cn") and sim
     * ("dw"), and nothing here keeps the three consistent.
     */
    @JSONField(name = "c2")
    public String getSimState() {
        return simState;
    }

    @JSONField(name = "c2")
    public void setSimState(String simState) {
        this.simState = simState;
    }

    /**
     * Stored as text under "c3"; a yes/no answer has no fixed spelling here, so the caller's
     * choice, such as "1" or "true", is what goes out.
     */
    @JSONField(name = "c3")
    public String getRoute() {
        return route;
    }

    @JSONField(name = "c3")
    public void setRoute(String route) {
        this.route = route;
    }

    @JSONField(name = "c4")
    public String getBt() {
        return bt;
    }

    @JSONField(name = "c4")
    public void setBt(String bt) {
        this.bt = bt;
    }

    /**
     * Written under "c6" as opaque text. Its content is whatever the caller gathered, with no
     * parsing, trimming or length limit applied here.
     */
    @JSONField(name = "c6")
    public String getProc() {
        return proc;
    }

    @JSONField(name = "c6")
    public void setProc(String proc) {
        this.proc = proc;
    }

    /**
     * Opaque string under "c9", handled like proc: stored and returned without any format check.
     */
    @JSONField(name = "c9")
    public String getCxx() {
        return cxx;
    }

    @JSONField(name = "c9")
    public void setCxx(String cxx) {
        this.cxx = cxx;
    }


    /**
     * Detection results such as this hook flag are Strings, not booleans, so there is no fixed
     * true/false spelling: a caller may set "1", "true" or "", and the receiver gets exactly that
     * text under "ca".
     */
    @JSONField(name = "ca")
    public String getIsHook() {
        return isHook;
    }

    @JSONField(name = "ca")
    public void setIsHook(String isHook) {
        this.isHook = isHook;
    }

    @JSONField(name = "cb")
    public String getIsMulti() {
        return isMulti;
    }

    @JSONField(name = "cb")
    public void setIsMulti(String isMulti) {
        this.isMulti = isMulti;
    }
    @JSONField(name = "cc")
    public String getIsDebug() {
        return isDebug;
    }

    @JSONField(name = "cc")
    public void setIsDebug(String isDebug) {
        this.isDebug = isDebug;
    }
    /**
     * Key "cd" belongs to isProxy. It is unrelated to the cd_ds to cd_qu fields further down,
     * which are written under "de" to "dj", so "cd" in the JSON always refers to this flag.
     */
    @JSONField(name = "cd")
    public String getIsProxy() {
        return isProxy;
    }

    @JSONField(name = "cd")
    public void setIsProxy(String isProxy) {
        this.isProxy = isProxy;
    }

    @JSONField(name = "ce")
    public String getCpuFreq() {
        return cpuFreq;
    }

    @JSONField(name = "ce")
    public void setCpuFreq(String cpuFreq) {
        this.cpuFreq = cpuFreq;
    }

    @JSONField(name = "cf")
    public String getCpuVendor() {
        return cpuVendor;
    }

    @JSONField(name = "cf")
    public void setCpuVendor(String cpuVendor) {
        this.cpuVendor = cpuVendor;
    }
    @JSONField(name = "cg")
    public String getCpuCount() {
        return cpuCount;
    }

    @JSONField(name = "cg")
    public void setCpuCount(String cpuCount) {
        this.cpuCount = cpuCount;
    }

    @JSONField(name = "ch")
    public String getScrBrgh() {
        return scrBrgh;
    }

    @JSONField(name = "ch")
    public void setScrBrgh(String scrBrgh) {
        this.scrBrgh = scrBrgh;
    }

    @JSONField(name = "ci")
    public String getSensor() {
        return sensor;
    }

    @JSONField(name = "ci")
    public void setSensor(String sensor) {
        this.sensor = sensor;
    }


    @JSONField(name = "cj")
    public String getDns() {
        return dns;
    }

    @JSONField(name = "cj")
    public void setDns(String dns) {
        this.dns = dns;
    }

    /**
     * Cost time text under "ck". No unit is fixed here, so the value is whatever the caller
     * measured and formatted.
     */
    @JSONField(name = "ck")
    public String getCost() {
        return cost;
    }

    @JSONField(name = "ck")
    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * Proxy details under "cl", distinct from the isProxy flag under "cd". The two are set
     * separately and may disagree.
     */
    @JSONField(name = "cl")
    public String getProxy() {
        return proxy;
    }

    @JSONField(name = "cl")
    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    @JSONField(name = "cm")
    public String getIsAutomator() {
        return isAutomator;
    }

    @JSONField(name = "cm")
    public void setIsAutomator(String isAutomator) {
        this.isAutomator = isAutomator;
    }
    /**
     * Per the field note, "1" means a SIM card is present and "0" that there is none. A device
     * without a card would send "cn":"0", while an instance never set still sends "cn":"" under
     * default settings.
     */
    @JSONField(name = "cn")
    public String getHasPhoneCard() {
        return hasPhoneCard;
    }

    @JSONField(name = "cn")
    public void setHasPhoneCard(String hasPhoneCard) {
        this.hasPhoneCard = hasPhoneCard;
    }
    /**
     * Interface code from the field note: "0" none, "1" wifi, "2" ppp. It is kept as text like the
     * other codes, with no check that it agrees with networkType under "9z".
     */
    @JSONField(name = "co")
    public String getNetInterfaceCardType() {
        return netInterfaceCardType;
    }

    @JSONField(name = "co")
    public void setNetInterfaceCardType(String netInterfaceCardType) {
        this.netInterfaceCardType = netInterfaceCardType;
    }
    /**
     * The 9 codes break from declaration order: imsi, serialNum and networkType come after the c
     * series in the class but are written as "9x", "9y" and "9z".
     */
    @JSONField(name = "9x")
    public String getImsi() {
        return imsi;
    }

    @JSONField(name = "9x")
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
    /**
     * One of three serial-like values, alongside buildSerial under "5b" and serial under "d4".
     * Each has its own key, and the setters do not copy values between them.
     */
    @JSONField(name = "9y")
    public String getSerialNum() {
        return serialNum;
    }

    @JSONField(name = "9y")
    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
    @JSONField(name = "9z")
    public String getNetworkType() {
        return networkType;
    }

    @JSONField(name = "9z")
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
    @JSONField(name = "a0")
    public String getWifiList() {
        return wifiList;
    }

    @JSONField(name = "a0")
    public void setWifiList(String wifiList) {
        this.wifiList = wifiList;
    }
    @JSONField(name = "a1")
    public String getVendor() {
        return vendor;
    }

    @JSONField(name = "a1")
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    @JSONField(name = "a5")
    public String getIpGroup() {
        return ipGroup;
    }

    @JSONField(name = "a5")
    public void setIpGroup(String ipGroup) {
        this.ipGroup = ipGroup;
    }

    /**
     * Keys are not limited to two characters: "a13" here and "a18" for channelId have three, and
     * parsing matches the exact string, so "a13" and "a1" are different slots.
     */
    @JSONField(name = "a13")
    public String getSupplierSsidLocalIp() {
        return supplierSsidLocalIp;
    }

    @JSONField(name = "a13")
    public void setSupplierSsidLocalIp(String supplierSsidLocalIp) {
        this.supplierSsidLocalIp = supplierSsidLocalIp;
    }

    @JSONField(name = "a18")
    public String getChannelId() {
        return channelId;
    }

    @JSONField(name = "a18")
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    /**
     * starT goes out as "e1" and sdkver as "e2", while "e0" belongs to net_eth0_gw at the end of
     * the class, so the e codes do not follow declaration order.
     */
    @JSONField(name = "e1")
    public String getStarT() {
        return starT;
    }

    @JSONField(name = "e1")
    public void setStarT(String starT) {
        this.starT = starT;
    }
    /**
     * sdkver under "e2" is a separate property from sdkVersion under "6j". Their names differ only
     * in case and spelling, so the key decides which one a value lands in.
     */
    @JSONField(name = "e2")
    public String getSdkver() {
        return sdkver;
    }

    @JSONField(name = "e2")
    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }
    /**
     * appId under "cq" is stored apart from appPackage under "5y"; neither is derived from the
     * other.
     */
    @JSONField(name = "cq")
    public String getAppId() {
        return appId;
    }

    @JSONField(name = "cq")
    public void setAppId(String appId) {
        this.appId = appId;
    }
    @JSONField(name = "cr")
    public String getFiles() {
        return files;
    }

    @JSONField(name = "cr")
    public void setFiles(String files) {
        this.files = files;
    }

    @JSONField(name = "cs")
    public String getCampermi() {
        return campermi;
    }

    @JSONField(name = "cs")
    public void setCampermi(String campermi) {
        this.campermi = campermi;
    }
    /**
     * ds_md5 is written as "ct", not "ds"; the key "ds" belongs to tmpr_fw. The field note
     * data_md5 --> ds_md5 relates only the internal names, not the JSON key.
     */
    @JSONField(name = "ct")
    public String getDs_md5() {
        return ds_md5;
    }

    @JSONField(name = "ct")
    public void setDs_md5(String ds_md5) {
        this.ds_md5 = ds_md5;
    }

    /**
     * sf_md5 likewise goes out as "cu"; the note boot_md5 --> sf_md5 names the field only.
     */
    @JSONField(name = "cu")
    public String getSf_md5() {
        return sf_md5;
    }

    @JSONField(name = "cu")
    public void setSf_md5(String sf_md5) {
        this.sf_md5 = sf_md5;
    }
    /**
     * device under "cv" is distinct from deviceName under "6d" and ro_product_device under "d2";
     * three keys carry device naming and each is set on its own.
     */
    @JSONField(name = "cv")
    public String getDevice() {
        return device;
    }

    @JSONField(name = "cv")
    public void setDevice(String device) {
        this.device = device;
    }
    @JSONField(name = "cw")
    public String getBand() {
        return band;
    }

    @JSONField(name = "cw")
    public void setBand(String band) {
        this.band = band;
    }


    /**
     * cpu_abi and cpu_abi2 take consecutive keys "cx" and "cy"; both are free text and may be set
     * independently.
     */
    @JSONField(name = "cx")
    public String getCpu_abi() {
        return cpu_abi;
    }

    @JSONField(name = "cx")
    public void setCpu_abi(String cpu_abi) {
        this.cpu_abi = cpu_abi;
    }

    @JSONField(name = "cy")
    public String getCpu_abi2() {
        return cpu_abi2;
    }

    @JSONField(name = "cy")
    public void setCpu_abi2(String cpu_abi2) {
        this.cpu_abi2 = cpu_abi2;
    }

    /**
     * mem under "cz" and memused under "d0" are independent strings, so nothing here checks that
     * the used amount stays within the total.
     */
    @JSONField(name = "cz")
    public String getMem() {
        return mem;
    }

    @JSONField(name = "cz")
    public void setMem(String mem) {
        this.mem = mem;
    }

    @JSONField(name = "d0")
    public String getMemused() {
        return memused;
    }

    @JSONField(name = "d0")
    public void setMemused(String memused) {
        this.memused = memused;
    }

    @JSONField(name = "d1")
    public String getOrientation() {
        return orientation;
    }

    @JSONField(name = "d1")
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    @JSONField(name = "d2")
    public String getRo_product_device() {
        return ro_product_device;
    }

    @JSONField(name = "d2")
    public void setRo_product_device(String ro_product_device) {
        this.ro_product_device = ro_product_device;
    }

    @JSONField(name = "d3")
    public String getResett() {
        return resett;
    }

    @JSONField(name = "d3")
    public void setResett(String resett) {
        this.resett = resett;
    }

    @JSONField(name = "d4")
    public String getSerial() {
        return serial;
    }

    @JSONField(name = "d4")
    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * signdn under "d5" and signhash under "d6" form a pair only by naming; each setter stores its
     * value alone.
     */
    @JSONField(name = "d5")
    public String getSigndn() {
        return signdn;
    }

    @JSONField(name = "d5")
    public void setSigndn(String signdn) {
        this.signdn = signdn;
    }

    @JSONField(name = "d6")
    public String getSignhash() {
        return signhash;
    }

    @JSONField(name = "d6")
    public void setSignhash(String signhash) {
        this.signhash = signhash;
    }

    /**
     * Key "d9" follows "d6" directly in this class. persist_sys_country is a separate string from
     * country under "5l".
     */
    @JSONField(name = "d9")
    public String getPersist_sys_country() {
        return persist_sys_country;
    }

    @JSONField(name = "d9")
    public void setPersist_sys_country(String persist_sys_country) {
        this.persist_sys_country = persist_sys_country;
    }

    @JSONField(name = "da")
    public String getSys_usb_state() {
        return sys_usb_state;
    }

    @JSONField(name = "da")
    public void setSys_usb_state(String sys_usb_state) {
        this.sys_usb_state = sys_usb_state;
    }

    /**
     * ro_debuggable under "db" is separate from the isDebug flag under "cc"; both are text and may
     * hold different values.
     */
    @JSONField(name = "db")
    public String getRo_debuggable() {
        return ro_debuggable;
    }

    @JSONField(name = "db")
    public void setRo_debuggable(String ro_debuggable) {
        this.ro_debuggable = ro_debuggable;
    }

    @JSONField(name = "dc")
    public String getRo_build_tags() {
        return ro_build_tags;
    }

    @JSONField(name = "dc")
    public void setRo_build_tags(String ro_build_tags) {
        this.ro_build_tags = ro_build_tags;
    }

    /**
     * Build date text under "dd", passed through without any conversion to a number or date type.
     */
    @JSONField(name = "dd")
    public String getRo_build_date_utc() {
        return ro_build_date_utc;
    }

    @JSONField(name = "dd")
    public void setRo_build_date_utc(String ro_build_date_utc) {
        this.ro_build_date_utc = ro_build_date_utc;
    }


    /**
     * The six cd_ fields take consecutive keys "de" to "dj" in declaration order: cd_ds, cd_do,
     * cd_op, cd_st, cd_fo, cd_qu.
     */
    @JSONField(name = "de")
    public String getCd_ds() {
        return cd_ds;
    }

    @JSONField(name = "de")
    public void setCd_ds(String cd_ds) {
        this.cd_ds = cd_ds;
    }

    @JSONField(name = "df")
    public String getCd_do() {
        return cd_do;
    }

    @JSONField(name = "df")
    public void setCd_do(String cd_do) {
        this.cd_do = cd_do;
    }


    @JSONField(name = "dg")
    public String getCd_op() {
        return cd_op;
    }

    @JSONField(name = "dg")
    public void setCd_op(String cd_op) {
        this.cd_op = cd_op;
    }


    @JSONField(name = "dh")
    public String getCd_st() {
        return cd_st;
    }

    @JSONField(name = "dh")
    public void setCd_st(String cd_st) {
        this.cd_st = cd_st;
    }

    @JSONField(name = "di")
    public String getCd_fo() {
        return cd_fo;
    }

    @JSONField(name = "di")
    public void setCd_fo(String cd_fo) {
        this.cd_fo = cd_fo;
    }


    @JSONField(name = "dj")
    public String getCd_qu() {
        return cd_qu;
    }

    @JSONField(name = "dj")
    public void setCd_qu(String cd_qu) {
        this.cd_qu = cd_qu;
    }


    /**
     * fingerprint opens a run from "dk" to "ds" that follows declaration order through appproc,
     * appproc32, approc64, axposed, maps, strxposed, strsub and tmpr_fw.
     */
    @JSONField(name = "dk")
    public String getFingerprint() {
        return fingerprint;
    }

    @JSONField(name = "dk")
    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }


    @JSONField(name = "dl")
    public String getAppproc() {
        return appproc;
    }

    @JSONField(name = "dl")
    public void setAppproc(String appproc) {
        this.appproc = appproc;
    }


    @JSONField(name = "dm")
    public String getAppproc32() {
        return appproc32;
    }

    @JSONField(name = "dm")
    public void setAppproc32(String appproc32) {
        this.appproc32 = appproc32;
    }


    /**
     * The getter and setter keep the field's spelling approc64. Renaming the methods would not
     * change the JSON, because the key comes from "dn" in the annotation, not from the method
     * name.
     */
    @JSONField(name = "dn")
    public String getApproc64() {
        return approc64;
    }

    @JSONField(name = "dn")
    public void setApproc64(String approc64) {
        this.approc64 = approc64;
    }


    /**
     * "do" is a Java keyword but only a string key here, so it is valid both in the annotation and
     * in the JSON.
     */
    @JSONField(name = "do")
    public String getAxposed() {
        return axposed;
    }

    @JSONField(name = "do")
    public void setAxposed(String axposed) {
        this.axposed = axposed;
    }


    /**
     * Written under "dp" as one string with no size limit or trimming applied in this class.
     */
    @JSONField(name = "dp")
    public String getMaps() {
        return maps;
    }

    @JSONField(name = "dp")
    public void setMaps(String maps) {
        this.maps = maps;
    }


    @JSONField(name = "dq")
    public String getStrxposed() {
        return strxposed;
    }

    @JSONField(name = "dq")
    public void setStrxposed(String strxposed) {
        this.strxposed = strxposed;
    }


    @JSONField(name = "dr")
    public String getStrsub() {
        return strsub;
    }

    @JSONField(name = "dr")
    public void setStrsub(String strsub) {
        this.strsub = strsub;
    }


    /**
     * Takes the key "ds", which ds_md5 does not use; ds_md5 is written under "ct".
     */
    @JSONField(name = "ds")
    public String getTmpr_fw() {
        return tmpr_fw;
    }

    @JSONField(name = "ds")
    public void setTmpr_fw(String tmpr_fw) {
        this.tmpr_fw = tmpr_fw;
    }


    /**
     * sim under "dw" is separate from simState under "c2" and hasPhoneCard under "cn".
     */
    @JSONField(name = "dw")
    public String getSim() {
        return sim;
    }

    @JSONField(name = "dw")
    public void setSim(String sim) {
        this.sim = sim;
    }


    /**
     * Cell text under "dy", passed through unchanged like the other network values.
     */
    @JSONField(name = "dy")
    public String getCell() {
        return cell;
    }

    @JSONField(name = "dy")
    public void setCell(String cell) {
        this.cell = cell;
    }


    /**
     * Host name text under "dz", the last of the d codes.
     */
    @JSONField(name = "dz")
    public String getNet_hostname() {
        return net_hostname;
    }

    @JSONField(name = "dz")
    public void setNet_hostname(String net_hostname) {
        this.net_hostname = net_hostname;
    }


    /**
     * Key "e0" sits between "dz" and starT's "e1" in the output naming, although this is the last
     * property declared.
     */
    @JSONField(name = "e0")
    public String getNet_eth0_gw() {
        return net_eth0_gw;
    }

    @JSONField(name = "e0")
    public void setNet_eth0_gw(String net_eth0_gw) {
        this.net_eth0_gw = net_eth0_gw;
    }
}
