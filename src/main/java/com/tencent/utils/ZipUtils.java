/*
 * Writes a single file or a whole directory tree into one zip archive. zip opens the chain file,
 * then Adler32 checksum, then buffer, then zip stream, and hands the zip stream to addFileToZip.
 * That method recurses through directories and writes each regular file as an entry named by its
 * path relative to the starting file. Empty directories therefore produce no entries.
 */
package com.tencent.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * 压缩文件或目录，outPath为空时在同级目录生成zip文件，返回zip文件路径
     */
    public static String zip(File file, String outPath) throws IOException {

        ZipOutputStream zos = null;
        CheckedOutputStream cos = null;
        FileOutputStream fos = null;
        try {

            if (outPath == null || outPath.length() <= 0) {
                // The default archive sits beside the input with an hour-resolution stamp. Two
                // calls in the same hour write to the same path, and the later one overwrites the
                // earlier.
                outPath = file.getParent() + File.separator + file.getName() +
                        "_android_" + DateUtils.getCurrentHourString() + ".zip";
            }

            fos = new FileOutputStream(outPath);
            cos = new CheckedOutputStream(fos, new Adler32());
            zos = new ZipOutputStream(new BufferedOutputStream(cos));

            // Zip
            addFileToZip(file, zos, file.getAbsolutePath());
            // 刷新(可能底层有缓存数据未读完，强制将底层的缓存数据全部写入)
            zos.flush();
        } finally {
            // 关闭写出流
            IoUtils.close(zos);
            // Streams close from outermost to innermost, so the zip trailer goes down through the
            // buffer before the file stream closes.
            IoUtils.close(cos);
            IoUtils.close(fos);
        }
        // Reached only when zipping succeeded, since any IOException propagates after the streams
        // are closed.
        return outPath;
    }

    /**
     * 添加一个文件到ZipOutputStream
     */
    private static void addFileToZip(File file, ZipOutputStream zos, String headDir) throws IOException {
        if (file.isDirectory()) {
            // 文件夹
            File[] files = file.listFiles();
            // listFiles returns null for an unreadable directory, and that directory is then
            // silently left out.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // 递归
                    addFileToZip(files[i], zos, headDir);
                }
            }
        } else {
            // 文件
            InputStream is = null;
            try {
                is = new FileInputStream(file);
                // zipEntry
                String name = file.getAbsolutePath().replace(headDir, "");
                // When the starting point is a single file, stripping its own path leaves "", so
                // the bare file name is used. For a directory /a/logs, the file /a/logs/x/y.txt
                // becomes "/x/y.txt" and then "x/y.txt".
                if (name.length() == 0) {
                    name = file.getName();
                }
                // On Android the separator is "/", so removing it leaves the relative names that
                // zip entries expect.
                if (name.startsWith(File.separator)) {
                    // 去掉第一个分隔符
                    name = name.substring(1);
                }
                ZipEntry zipEntry = new ZipEntry(name);
                zipEntry.setSize(file.length());
                zipEntry.setTime(file.lastModified());
                zos.putNextEntry(zipEntry);
                // Copies in 1 KB chunks until read reports end of file with -1.
                byte[] buff = new byte[1024];
                int len = 0;
                while ((len = is.read(buff, 0, buff.length)) != -1) {
                    zos.write(buff, 0, len);
                }
                // 执行一次IO输出
                zos.closeEntry();
            } finally {
                // 关闭输入流
                IoUtils.close(is);
            }
        }
    }
}
