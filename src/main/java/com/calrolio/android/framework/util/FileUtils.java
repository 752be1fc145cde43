package com.calrolio.android.framework.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers on plain paths. Writers create missing parent directories; an empty path counts as
 * a file that does not exist.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    /**
     * With clean set, a directory that already exists is deleted and made again empty.
     */
    public static boolean createDirectory(String path, boolean clean) {
        File dir = new File(path);
        if (clean && dir.exists()) {
            deleteDirectory(path);
        }
        return dir.mkdirs() || dir.isDirectory();
    }

    public static boolean createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Type 1 makes a plain file; any other type makes a directory.
     */
    public static boolean createFile(String path, int type) {
        if (type == 1) {
            return createFile(path);
        }
        return createDirectory(path, false);
    }

    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    /**
     * Deletes the directory with everything under it.
     */
    public static boolean deleteDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * The plain files directly inside the directory; null when it cannot be listed.
     */
    public static List<File> listFiles(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return null;
        }
        List<File> list = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                list.add(file);
            }
        }
        return list;
    }

    /**
     * Returns null when the file cannot be read.
     */
    public static byte[] readBytes(String path) {
        File file = new File(path);
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < buffer.length && (read = in.read(buffer, offset, buffer.length - offset)) != -1) {
                offset += read;
            }
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Replaces the file's content with the bytes.
     */
    public static boolean writeBytes(String path, byte[] bytes) {
        return writeFile(path, new ByteArrayInputStream(bytes));
    }

    /**
     * Replaces the file's content with everything the stream gives, then closes the stream.
     */
    public static boolean writeFile(String path, InputStream in) {
        createFile(path);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean copy(String srcPath, String destPath) {
        try {
            return writeFile(destPath, new FileInputStream(srcPath));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The last path segment, e.g. "a.apk" for "/sdcard/a.apk".
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension of the last segment of a path or URL, without the dot and without any query or
     * fragment; "" when it has none. "http://host/a.apk?v=2" gives "apk".
     */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String name = getFileName(path.substring(0, end));
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * Taken from the extension; a path with an unknown extension is "application/octet-stream".
     */
    public static String getMimeType(String path) {
        String extension = getFileExtension(path).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "application/octet-stream";
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
