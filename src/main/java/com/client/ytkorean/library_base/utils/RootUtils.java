/*
 * Detects a rooted device, a debuggable build, and an attached debugger or tracer, and exits the
 * app through BaseApplication when a debugging check fires. checkDebuggableInNotDebugModel checks
 * the debuggable flag and TracerPid once on the caller's thread. It also starts a background
 * thread that repeats the debugger, TracerPid and local-port checks every three seconds until the
 * shared volatile stopFlag becomes true. checkRootStatus is separate from this and only reports a
 * boolean.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Locale;

public class RootUtils {
    private static String TAG = "RootUtils";
    /**
     * 守护线程的停止标志位
     */
    volatile static Boolean stopFlag = false;

    // 检测手机ROOT权限
    public static boolean checkRootStatus(){
        // True if running su succeeds or a su binary exists at a common path; the su attempt runs
        // first, and the file check runs only when it fails.
        return isDeviceRooted() || checkRootFile();
    }
    private static boolean isDeviceRooted(){
        try{
            // Closing stdin lets su exit at once; exit code 0 means root was granted, while a
            // missing binary throws IOException and yields false.
            Process su = Runtime.getRuntime().exec("su");
            su.getOutputStream().close();
            int exitVal = su.waitFor();
            return (exitVal == 0);
        }catch (IOException | InterruptedException e){
            e.printStackTrace();
            return false;
        }
    }
    private static boolean checkRootFile(){
        // 常见 SU 文件的路径
        String[] suPaths = new String[]{
                "/system/bin/su",
                "/system/xbin/su",
                "/sbin/su"
        };
        // 检查每个路径是否存在 SU 文件
        for(String suPath : suPaths){
            File suFile = new File(suPath);
            if(suFile.exists()){
               return true;
            }
        }
        return false;
    }

    // 判断当前应用程序是否可以调试
    public static boolean isDebuggable(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            // The manifest's debuggable setting is one bit in flags, so a nonzero AND means the
            // build is debuggable.
            return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查 tracer
     */
    private static boolean isUnderTraced() {
        // Reads this process's status file under /proc, whose TracerPid line holds the pid of any
        // process tracing this one, or 0 when there is none.
        String pidFileName = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File fileRoot = new File(pidFileName);
        try (BufferedReader reader = new BufferedReader(new FileReader(fileRoot))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] temp = line.split(":");
                    // A line such as "TracerPid:\t1234" splits into two parts, and a nonzero
                    // parsed second part means traced; a parse failure falls to the catch and
                    // yields false.
                    if(temp.length == 2) {
                        String TracerPid = temp[1].trim();
                        if (TracerPid != null && Integer.parseInt(TracerPid) != 0) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 调试模式下需要做Thread的退出
     */
    public static void setStopFlag(Boolean flag){
        stopFlag = flag;
    }

    /**
     * 在非调试模式下检测是否被调试
     */
    public static void checkDebuggableInNotDebugModel(Context context) {
        // Reset first so the thread started below runs; calling this twice starts two threads that
        // share the same flag.
        setStopFlag(false);

        // 检测是否启用了调试模式
        if (isDebuggable(context)) {
            BaseApplication.getInstance().exitApp();
        }

        // Each pass sleeps three seconds before checking, so the first background check comes
        // three seconds after start; an interrupt is only logged and the loop continues.
        new Thread(() -> {
            while (!stopFlag) {
                try {
                    Thread.sleep(3 * 1000);
                    // 检测调试器连接
                    if (Debug.isDebuggerConnected()) {
                        BaseApplication.getInstance().exitApp();
                        setStopFlag(true);
                    }
                    // 检测TracerPid参数
                    if (isUnderTraced()) {
                        BaseApplication.getInstance().exitApp();
                        setStopFlag(true);
                    }
                    // 检测端口监听
                    if (isLocalPortUsing(23946)) {
                        BaseApplication.getInstance().exitApp();
                        setStopFlag(true);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        },"SafeGuardThread").start();

        // The tracer check also runs once right away, without waiting for the thread's first
        // sleep.
        if (isUnderTraced()) {
            BaseApplication.getInstance().exitApp();
        }
    }

    /**
     * 检测端口是否占用
     * @param port 端口号
     * @return  true 为已占用
     */
    public static boolean isLocalPortUsing(int port){
        // Starts true, so an exception from the lookup, such as UnknownHostException, reports the
        // port as in use.
        boolean flag = true;
        try {
            flag = isPortUsing("127.0.0.1", port);
        } catch (Exception e) {
        }
        return flag;
    }
    public static boolean isPortUsing(String host,int port) throws UnknownHostException {
        boolean flag = false;
        InetAddress Address = InetAddress.getByName(host);
        try {
            // The connect succeeds only if something listens on host:port; any IOException,
            // including a refused connection, leaves flag false. No explicit connect timeout is
            // set.
            Socket socket = new Socket(Address,port);  //建立一个Socket连接
            flag = true;//能连接则flag：true
            socket.close();
        } catch (IOException e) {
        }
        return flag;
    }

}
