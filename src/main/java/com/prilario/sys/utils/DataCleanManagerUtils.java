/*
 * Deletes a file or a whole directory tree depth-first. Children go first because File.delete
 * removes only empty directories, and the first failure stops the walk and returns false.
 */
package com.prilario.sys.utils;

import java.io.File;

/**
 * 清除缓存文件
 */
public class DataCleanManagerUtils {

    /**
     * 删除文件或整个目录(含子目录)
     *
     * @return 全部删除成功，或本来就不存在时为true
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            // listFiles gives null on an I/O error; the delete below then decides the result.
            if (children != null) {
                for (File child : children) {
                    if (!deleteDir(child)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }
}
