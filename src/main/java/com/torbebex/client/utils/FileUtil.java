/*
 * Creates folders under the external storage root and deletes folder trees. customLocalStoragePath
 * builds the path, makes any missing folders and keeps the last result in a static field.
 */
package com.torbebex.client.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具类
 */

public class FileUtil {
    private static String mClassifyPath = null;
    public static final String mSDPath = Environment.getExternalStorageDirectory().getPath();


    /**
     * 定制 本地存储路径
     *
     * @param classify 存储的文件夹名字
     * @return 创造的文件夹地址
     */
    public static String customLocalStoragePath(String classify) {
        new File(mSDPath);

        // An empty name gives the base folder "<root>/ielts/", while "audio" gives
        // "<root>/ielts/audio/", so the path always ends in a slash.
        if (classify.equals("")) {
            mClassifyPath = mSDPath + "/ielts/";
        } else {
            mClassifyPath = mSDPath + "/ielts/" + classify + "/";
        }

        File file = new File(mClassifyPath);
        if (!file.exists()) {
            file.mkdirs();
            System.out.println("文件夹创建成功");
        }
        return mClassifyPath;
    }

    /**
     * 删除指定路径下的文件
     *
     * @param path 所要删除的文件路径
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        deleteDirWithFile(dir);
    }

    /**
     * 删除指定文件
     *
     * @param dir 所要删除的文件
     */
    private static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Children go first because File.delete removes a directory only when it is empty; nested
        // folders are emptied by recursion before the final delete.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWithFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }
}
