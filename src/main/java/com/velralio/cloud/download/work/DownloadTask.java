/*
 * Downloads a zip archive from a URL, verifies it by md5, unpacks it and reports the outcome
 * through a DownloadMiddleListener, with call letting an executor run it. A plugin task gets url,
 * md5 and package name directly and unpacks the whole archive into files/plugin/<name>. A patch
 * task takes url, name, path and both md5s from PatchInfo when the run starts, unpacks a single
 * entry into the patch path, checks that file's md5 and sends timings and result codes to
 * RemoteService. processDownload reuses a matching archive in files/download or calls
 * downloadFile, which resumes a .tmp file with a Range header through executeRequest and
 * shouldRetry, and renames it once complete.
 */
package com.velralio.cloud.download.work;

import android.content.Context;
import android.net.Proxy;
import android.os.Bundle;
import android.text.TextUtils;

import com.velralio.cloud.download.utils.DownloadLog;
import com.velralio.cloud.download.utils.DownloadUtils;
import com.velralio.cloud.download.utils.UpdateClientUtils;
import com.velralio.cloud.download.utils.ZipUtils;
import com.velralio.cloud.entity.UpdateClientInfo;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.cloud.listener.DownloadMiddleListener;
import com.velralio.lib.cloud.RemoteService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.Callable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * call returns whatever runDownload returns, which is true after a normal run; download success or
 * failure reaches callers only through listener callbacks.
 */
public class DownloadTask implements Callable {
    /**
     * Stays null unless the hot-fix library installs a patch; while null, every PatchProxy.proxy
     * call in this class reports unsupported and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    /**
     * Expected archive md5, and also the key DownloadQueue stores the Future under; for a patch
     * task it is null until processDownload copies the zip md5 from PatchInfo.
     */
    private String md5;
    private Context context;
    private DownloadMiddleListener listener;
    private String packageName;
    private boolean finished = false;
    public boolean isUpdate = false;
    private boolean localOnly = false;
    private PatchInfo patchInfo;
    /**
     * Monitor log data, created only by the PatchInfo constructor, so every use below sits behind
     * a patchInfo != null check.
     */
    private Bundle bundle;

    @Override
    public Object call() throws Exception {
        return (this.runDownload());
    }

    /**
     * Patch task: url and md5 stay unset here and are filled from PatchInfo at the start of
     * processDownload; PatchInfo is passed as an UpdateClientInfo to build the log bundle.
     */
    public DownloadTask(Context context, PatchInfo patchInfo, DownloadMiddleListener listener) {
        this.context = context;
        this.listener = listener;
        this.localOnly = true;
        this.patchInfo = patchInfo;
        initBundle(patchInfo);
    }

    /**
     * Plugin task: patchInfo stays null, so processDownload takes the plugin branches and no
     * monitor data is sent.
     */
    public DownloadTask(Context context, String url, String md5, String packageName, boolean localOnly,
            DownloadMiddleListener listener) {
        this.context = context;
        this.listener = listener;
        this.url = url;
        this.md5 = md5;
        this.packageName = packageName;
        this.localOnly = localOnly;
    }

    public String getMd5() {
        return md5;
    }
    /**
     * create log bundle
     */
    private void initBundle(UpdateClientInfo clientInfo) {
        if (PatchProxy.proxy(new Object[] { clientInfo }, this, changeQuickRedirect, false,
                7852, new Class[] { UpdateClientInfo.class }, Void.TYPE).isSupported) {
            return;
        }
        bundle = UpdateClientUtils.createLogBundle(clientInfo);
    }
    // 主流程
    private void processDownload() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 7853,
                new Class[] {}, Void.TYPE).isSupported) {
            return;
        }
        // Picks the file name and the unpack directory, reuses a file in files/download whose md5
        // matches, otherwise downloads into <name>.tmp and renames it, then unpacks and reports
        // through onDownloadFinished.
        File downDirectory = null;
        File fileDir = context.getFilesDir();
        DownloadLog.debug("fileDir:" + fileDir);
        downDirectory = new File(fileDir, "download");
        String fileName;
        File appDir;
        if (this.patchInfo == null) {
            fileName = DownloadUtils.getFileNameFromPath(this.url);
            // One fixed package name replaces the URL-derived name with a fixed APK file name.
            if ("elong.skinapk".equals(packageName)) {
                fileName = "homeskin.apk";
            }
            DownloadLog.info("pkgName:" + fileName);
            // Without a usable name nothing is downloaded and no listener callback is made.
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            // 解压路径
            appDir = new File(fileDir, "plugin");
        } else {
            fileName = this.patchInfo.getName();
            appDir = new File(this.patchInfo.getPath());
            // These fields must be set here, before the md5 comparison and downloadFile below read
            // them.
            this.md5 = this.patchInfo.getZipMd5();
            this.url = this.patchInfo.getUrl();
        }

        if (!downDirectory.exists() || downDirectory.isFile()) {
            downDirectory.mkdir();
        }

        if (!appDir.exists() || appDir.isFile()) {
            appDir.mkdir();
        }
        // Stops when the name would resolve outside either directory: a name such as ../x becomes
        // files/x, which lacks the files/download/ prefix that isWithin requires.
        if (!isWithin(downDirectory, new File(downDirectory, fileName))
                || !isWithin(appDir, new File(appDir, fileName))) {
            DownloadLog.info("invalid fileName:" + fileName);
            return;
        }
        boolean existed = false;
        File downLoadFile = new File(downDirectory, fileName);
        // An archive left from an earlier run is kept only when its md5 equals the expected one;
        // otherwise it is deleted and downloaded again.
        try {
            if (downLoadFile.exists() && downLoadFile.isFile()) {
                String getMd5ByFile = DownloadUtils.getFileMd5(downLoadFile);
                if (getMd5ByFile.equals(this.md5)) {
                    existed = true;
                } else {
                    downLoadFile.delete();
                    existed = false;
                    downLoadFile = new File(downDirectory, fileName);
                }
            } else {
                existed = false;
            }
        } catch (FileNotFoundException e) {
            // A file that disappears before its md5 is read is treated as absent.
            e.printStackTrace();
            existed = false;
        }
        // The partial file is <name>.tmp in the same directory, so bytes left by a run that was
        // cut off are resumed by downloadFile, and the real name appears only once a finished
        // download is renamed.
        String tmpPath = downDirectory.getAbsolutePath() + "/" + fileName + ".tmp";
        File tmpFile = new File(tmpPath);
        if (!existed) {
            if (patchInfo != null) {
                bundle.putString("starttime", "" + System.currentTimeMillis());// 开始下载时间
            }
            // Blocks for the whole transfer; false covers a status other than 200 or 206, any
            // caught exception and an interrupted copy.
            boolean ok = downloadFile(this.url, tmpPath, context, fileName);
            if (patchInfo != null) {
                // 结束下载时间
                bundle.putString("endtime", "" + System.currentTimeMillis());
                // The download stage is reported whether or not it succeeded; a separate result
                // code follows on each branch.
                bundle.putString("stage", "1");
                RemoteService.reportMonitor(bundle);
            }
            if (ok) {
                if (patchInfo != null) {
                    RemoteService.reportMonitorCode(100);
                    bundle.putString("stage", "2");
                    bundle.putString("starttime", "" + System.currentTimeMillis());// 开始解压时间
                }
                DownloadLog.debug(fileName + "is downloaded successfully and saved to: "
                        + downDirectory.getAbsolutePath());
                try {
                    // If the rename fails, the else branch deletes the .tmp; if the md5 differs
                    // after a successful rename, the renamed archive stays and the check at the
                    // top of the next run deletes it.
                    if (tmpFile.renameTo(downLoadFile)
                            && DownloadUtils.getFileMd5(downLoadFile).equalsIgnoreCase(this.md5)) {
                        DownloadLog.debug("getMd5ByFile(downLoadFile):" + DownloadUtils.getFileMd5(downLoadFile));
                        // Unpack target appDir/<name>: for a patch the single extracted file, for
                        // a plugin a directory holding the archive contents.
                        File getAppDir = new File(appDir, fileName);

                        if (patchInfo != null) {
                            ZipUtils.unzipSingleFile(getAppDir, downLoadFile.getAbsolutePath());
                            // 解压结束时间
                            bundle.putString("endtime", "" + System.currentTimeMillis());
                            RemoteService.reportMonitor(bundle);
                            // Success is judged by PatchInfo.getMd5 of the extracted file, not by
                            // the zip md5 checked above; on mismatch the path is still passed,
                            // with false.
                            if (patchInfo.getMd5().equalsIgnoreCase(DownloadUtils.getFileMd5(getAppDir))) {
                                RemoteService.reportMonitorCode(200);
                                listener.onDownloadFinished(getAppDir.getAbsolutePath(), this.packageName, true);
                            } else {
                                // 解压合成包不成功
                                RemoteService.reportMonitorCode(202);
                                listener.onDownloadFinished(getAppDir.getAbsolutePath(), this.packageName, false);
                            }
                        } else {
                            if (!getAppDir.exists() || getAppDir.isFile()) {
                                getAppDir.mkdir();
                            }
                            ZipUtils.unzip(getAppDir.getAbsolutePath(), downLoadFile.getAbsolutePath());
                            listener.onDownloadFinished(getAppDir.getAbsolutePath(), this.packageName, true);
                            DownloadLog.debug("unzip successful to " + getAppDir.getAbsolutePath());
                        }
                    } else {
                        if (patchInfo != null) {
                            // 解压还未开始，md5不对
                            // 结束下载时间
                            bundle.putString("endtime", "" + System.currentTimeMillis());
                            RemoteService.reportMonitor(bundle);
                            RemoteService.reportMonitorCode(201);
                        }
                        tmpFile.delete();
                        listener.onDownloadFinished(null, this.packageName, false);
                    }
                } catch (FileNotFoundException e) {
                    // Only FileNotFoundException is caught here; for a patch the error report
                    // wraps the cause with the PatchInfo text.
                    if (patchInfo != null) {
                        // 解压结束时间
                        bundle.putString("endtime", "" + System.currentTimeMillis());
                        RemoteService.reportMonitor(bundle);
                        RemoteService.reportMonitorCode(204);
                        RemoteService.reportMonitorError("103", "" + patchInfo.getId(),
                            new Exception(patchInfo.toString(), e));
                    }
                    listener.onDownloadFinished(null, this.packageName, false);
                }
            } else {
                if (patchInfo != null) {
                    // 解压还未开始，下载失败
                    RemoteService.reportMonitorCode(101);
                }
                if (listener != null) {
                    listener.onDownloadFinished(null, this.packageName, false);
                    DownloadLog.debug("Update download failed!");
                }
            }
        } else {
            // A matching archive is already present, so no download stage is reported and
            // unpacking starts directly.
            DownloadLog.debug(fileName + "is already exists and it's path is " + downLoadFile.getAbsolutePath());
            File getAppDir = new File(appDir, fileName);
            if (patchInfo != null) {
                bundle.putString("stage", "2");
                bundle.putString("starttime", "" + System.currentTimeMillis());// 开始解压时间
                // Here any Exception from unpacking or hashing is caught and reported as a failure
                // with a null path.
                try {
                    ZipUtils.unzipSingleFile(getAppDir, downLoadFile.getAbsolutePath());
                    // 解压结束时间
                    bundle.putString("endtime", "" + System.currentTimeMillis());
                    RemoteService.reportMonitor(bundle);
                    if (patchInfo.getMd5().equalsIgnoreCase(DownloadUtils.getFileMd5(getAppDir))) {
                        RemoteService.reportMonitorCode(200);
                        listener.onDownloadFinished(getAppDir.getAbsolutePath(), this.packageName, true);
                    } else {
                        // 解压合成包不成功
                        RemoteService.reportMonitorCode(202);
                        listener.onDownloadFinished(getAppDir.getAbsolutePath(), this.packageName, false);
                    }
                } catch (Exception e) {
                    if (patchInfo != null) {
                        // 解压结束时间
                        bundle.putString("endtime", "" + System.currentTimeMillis());
                        RemoteService.reportMonitor(bundle);
                        RemoteService.reportMonitorCode(202);
                        RemoteService.reportMonitorError("103", "" + patchInfo.getId(),
                            new Exception(patchInfo.toString(), e));
                    }
                    listener.onDownloadFinished(null, this.packageName, false);
                }
            } else {
                // Same plugin unpack as after a fresh download, outside any try, so an exception
                // it throws propagates through runDownload and call into the Future.
                if (!getAppDir.exists() || getAppDir.isFile()) {
                    getAppDir.mkdir();
                }
                ZipUtils.unzip(getAppDir.getAbsolutePath(), downLoadFile.getAbsolutePath());
                listener.onDownloadFinished(getAppDir.getAbsolutePath(), this.packageName, true);
                DownloadLog.debug("unzip successful to " + getAppDir.getAbsolutePath());
            }
        }
    }

    public Boolean runDownload() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false,
                7854, new Class[] {}, Boolean.class);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        processDownload();
        return true;
    }

    /**
     * Resumable GET into tmpPath, starting from the current .tmp length; returns true only when
     * the stream reached its end without an interrupt.
     */
    private boolean downloadFile(String url, String tmpPath, final Context context, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { url, tmpPath, context, fileName }, this,
                changeQuickRedirect, false, 7855, new Class[] {
                        String.class, String.class, Context.class, String.class }, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        File downLoadFile = new File(tmpPath);
        long completeSize = 0;
        if (downLoadFile.exists() && downLoadFile.isFile()) {
            DownloadLog.info("-------------tmp exist---------------:" + downLoadFile);
            DownloadLog.info("-------------tmp exist---------------:" + downLoadFile.length());
            completeSize = downLoadFile.length();
        }

        HttpGet httpGet = null;
        InputStream is = null;
        RandomAccessFile fos = null;
        try {
            URL uc = new URL(url);
            httpGet = new HttpGet(uc.toURI());
            String host = uc.getHost();
            httpGet.addHeader("X-Online-Host", host);
            // Asks for bytes from the resume offset onward; for example, a 40000-byte .tmp sends
            // bytes=40000-, and an absent .tmp sends bytes=0-.
            httpGet.addHeader("Range", "bytes=" + completeSize + "-");// 断点续传块
            DownloadLog.info("tmpFileSize:" + completeSize);
            BasicHttpParams params = new BasicHttpParams();
            // A read stalled for 30 s or a connect taking 10 s throws, and the catch blocks turn
            // that into false.
            HttpConnectionParams.setSoTimeout(params, 30000);
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            // The counter is 2 after the first request and shouldRetry allows another while it is
            // at most 6, so at most six requests go out; the last response is used whatever its
            // status.
            int retryCount = 1;
            DefaultHttpClient client = new DefaultHttpClient(params);
            HttpResponse resp = null;
            do {
                resp = executeRequest(client, httpGet, uc);
                retryCount++;
            } while (shouldRetry(resp, retryCount));
            HttpEntity entity = resp.getEntity();
            // For a 206 this is the remaining length, not the file size; it is negative when the
            // server sends no length, which turns progress reporting off below.
            long totalCount = entity.getContentLength();
            DownloadLog.info("response code:" + resp.getStatusLine().getStatusCode());
            DownloadLog.info("totalCount" + totalCount);
            long startTime = System.currentTimeMillis();
            long total = 0;
            if (resp.getStatusLine().getStatusCode() == 200 || resp.getStatusLine().getStatusCode() == 206) {
                is = resp.getEntity().getContent();
                fos = new RandomAccessFile(downLoadFile, "rw");
                if (resp.getStatusLine().getStatusCode() == 200) {
                    // A 200 carries the whole file from byte 0, so the stale partial content is
                    // discarded instead of appended to.
                    completeSize = 0;
                    fos.setLength(0);
                }
                fos.seek(completeSize);
                byte buf[] = new byte[1024 * 3];

                int currentProgress = 0;
                int numread = 0;
                // One percent of the full file size; for example, 40000 bytes held and 60000
                // remaining give step 1000, and update starts at 40000 % 1000 = 0, the offset into
                // the current percent.
                long step = (totalCount + completeSize) / 100;
                long update = 0;
                if (step > 0) {
                    update = completeSize % step;
                }

                // The interrupt flag is checked before each read, so Future.cancel(true) stops the
                // copy at the next loop pass.
                while (!Thread.currentThread().isInterrupted()
                        && (numread = is.read(buf)) != -1) {
                    fos.write(buf, 0, numread);
                    total = total + numread;
                    update = update + numread;
                    // 仅在总长度已知时回报进度
                    if (listener != null && totalCount > 0) {
                        // Rounded percent of the whole file, counting bytes from earlier runs; for
                        // example, (40000 + 30000) / (40000 + 60000) × 100 = 70.
                        currentProgress = (int) new BigDecimal(
                                (completeSize + total) / (double) (completeSize + totalCount) * 100.0)
                                .setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // A callback fires only once more than step bytes have arrived since the
                        // last one; for example, step 1000 and update 3072 reports progress and
                        // keeps 72 toward the next percent.
                        if (update > step) {
                            update = update % step;
                            listener.onDownloadProgress(currentProgress);
                        }
                    }
                }
                is.close();
                DownloadLog.info("fos.getFilePointer():" + fos.getFilePointer());
                fos.close();
                DownloadLog.info("time:" + (System.currentTimeMillis() - startTime));
                // An interrupted copy returns false but keeps the partial .tmp, so the next run
                // resumes with a Range request.
                if (Thread.currentThread().isInterrupted()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // Any other final status returns false; the .tmp was never opened, so its bytes
                // stay for a later resume.
                return false;
            }
        } catch (IOException e) {
            // Caught exceptions are only logged; control passes through the finally block to the
            // final return false.
            e.printStackTrace();
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the returns above; closing again after the normal
            // path's closes is expected, and abort releases the HTTP connection.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (httpGet != null) {
                    httpGet.abort();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Sends the GET directly, or through the default proxy when the network extra info names one
     * of the four WAP access types and that proxy has a host and port; in that case the request
     * targets the URL host on port 80.
     */
    private HttpResponse executeRequest(HttpClient httpClient, HttpGet httpGet, URL uc) throws ClientProtocolException,
            IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { httpClient, httpGet, uc }, this, changeQuickRedirect, false,
                7856, new Class[] { HttpClient.class, HttpGet.class, URL.class },
                HttpResponse.class);
        if (proxy.isSupported) {
            return (HttpResponse) proxy.result;
        }
        HttpResponse resp = null;
        String netType = DownloadUtils.getNetworkExtraInfo(context);
        DownloadLog.info("netType:" + netType);
        if (netType.equals("cmwap") || netType.equals("uniwap") || netType.equals("ctwap")
                || netType.equals("3gwap")) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (!TextUtils.isEmpty(host) && port != -1) {
                HttpHost httpHost = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort(), "http");
                HttpHost targetHost = new HttpHost(uc.getHost(), 80, "http");
                // The proxy is set on the shared client params, so it also applies to every retry
                // made with this client.
                httpClient.getParams().setParameter("http.route.default-proxy", httpHost);
                resp = httpClient.execute(targetHost, httpGet);
            } else {
                resp = httpClient.execute(httpGet);
            }
        } else {
            resp = httpClient.execute(httpGet);
        }

        return resp;
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links; the added separator keeps
     * files/download2/x from matching base files/download, and the base itself (an empty name) is
     * rejected. A path that cannot be canonicalized counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True when the response status lies outside 200 to 298 and retry is at most 6; a null
     * response never retries.
     */
    private boolean shouldRetry(HttpResponse resp, int retry) throws IllegalStateException, IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { resp, new Integer(retry) }, this, changeQuickRedirect, false,
                7857, new Class[] { HttpResponse.class, Integer.TYPE }, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (resp != null
                && (resp.getStatusLine().getStatusCode() < 200 || resp.getStatusLine().getStatusCode() >= 299)
                && retry <= 6) {
            // The failed response body is closed before the next request so the client's
            // connection is released for reuse.
            resp.getEntity().getContent().close();
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt during the pause stops retrying, and downloadFile then works with
                // this last response.
                return false;
            }
            return true;
        } else {
            return false;
        }

    }
}
