/*
 * Builds the MD5 request signature. getRequestSign gathers a timestamp, user agent, IP, expiry,
 * client type and phone number into a sorted map, and createSign joins the entries into a
 * key=value string, appends the key and hashes it. Because a TreeMap is used, the signature does
 * not depend on insertion order. As side effects, getRequestSign stores the timestamp in
 * Constants.requestTime and the IP in SIGN_IP.
 */
package com.client.ytkorean.library_base.utils;

import android.text.TextUtils;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.NetWorkUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 签名工具类
 */
public class SignUtils {

    private static final String TAG = SignUtils.class.getName();
    public static String SIGN_IP;

    /**
     * 根据TreeMap排序作为参数(按字符串升序首字母)
     */
    public static String createSign(SortedMap packageParams) {
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, Object>> es = packageParams.entrySet();
        Iterator<Map.Entry<String, Object>> it = es.iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            String k = entry.getKey();
            Object v = entry.getValue();
            // Null or empty values and any "sign" or "key" entries are skipped; with ts=100 and
            // clientType=android, the string is "clientType=android&ts=100&key=..." before
            // hashing.
            if (null != v && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        //API密钥
        sb.append("key=" + "YOUR_SIGN_KEY");
        // The MD5 hex digest is uppercased.
        return MD5Util.MD5(sb.toString()).toUpperCase();
    }

    /**
     * 获取SIGN
     */
    public static String getRequestSign(String mobile) {
        //当前时间戳(单位:秒)
        Constants.requestTime = System.currentTimeMillis() / 1000;
        SortedMap<String, Object> packageParams = new TreeMap<>();
        packageParams.put("ts", String.valueOf(Constants.requestTime));
        // When the stored user agent is empty, userAgent is left out of the signature, and the
        // same applies to netIp below.
        String ua = (String) SharedPreferenceUtil.getInstance().getNotClear("USER_AGENT_STRING", "sampleagent");
        if (!TextUtils.isEmpty(ua)) {
            packageParams.put("userAgent", ua);
        }
        SIGN_IP = NetWorkUtil.getIpAddress();
        if (!TextUtils.isEmpty(SIGN_IP)) {
            LogUtil.d(TAG, "ip:" + SIGN_IP);
            packageParams.put("netIp", SIGN_IP);
        }
        // expire and clientType are constant, so only ts, userAgent, netIp and phone vary between
        // signatures; a null phone is dropped by createSign's null check.
        packageParams.put("expire", "300");
        packageParams.put("clientType", "android");
        packageParams.put("phone", mobile);
        String sign = createSign(packageParams);
        return sign;
    }

}
