/*
 * Static helpers for local files: recursive deletion, whole-file reads into newline-joined
 * strings, overwrite and append writes, and a file count. deleteDirectoryContents relies on
 * deleteFile for each child, and readFileText builds its result through readFileInto. Most methods
 * catch failures, log them through LogUtils and return a default, while readFileText and
 * readFileInto pass IOException on to the caller.
 */
package com.telnotec.androidapp.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class FileUtils2 {

    // 删除指定文件或文件夹
    public static void deleteFile(File file) {
        // A missing path is a no-op, so deleting twice does nothing the second time.
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            // 删除文件
            file.delete();
        } else if (file.isDirectory()) {
            // 获取文件夹下的文件列表
            File[] files = file.listFiles();

            // listFiles returns null when the directory cannot be listed; that case and an empty
            // directory both go straight to deleting the directory itself.
            if (files == null || files.length == 0) {
                // 删除文件夹自身
                file.delete();
            } else {
                // Children are removed depth-first before the parent, because File.delete does not
                // remove a directory that still has entries.
                for (File f : files) {
                    deleteFile(f);
                }
                // 删除文件夹自身, 内部文件删除完毕之后, 再删自身
                file.delete();
            }
        }
    }

    // 删除指定文件夹下的所有文件(不包括自身)
    public static void deleteDirectoryContents(File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            // 删除文件
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            // An empty or unlistable directory leaves nothing to do; the directory passed in is
            // kept in every case.
            if (files == null || files.length == 0) {
                return;
            }

            // 获取文件夹中所有的文件
            for (File f : files) {
                // 调用递归函数, 自然会删除该文件夹下的所有文件
                deleteFile(f);
            }
        }
    }

    // 设置一个读取文件的接口
    // 按行读取文件内容
    // 结果返回字符串中间通过换行隔开(便于后面的按行分析文件)
    public static String readFileToString(String filePath) {

        // Starts empty and stays empty on any failure, so callers get an empty string rather than
        // null; a directory path also yields it.
        String content = "";

        File file = new File(filePath);
        if (file.isDirectory()) {
            LogUtils.logError("TestFile", "The File doesn't not exist.");
        } else {
            InputStream instream = null;
            try {
                instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(
                        instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;

                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    // Each line gets a trailing newline, e.g. a file holding lines a and b returns
                    // "a\nb\n".
                    content += line + "\n";
                }
            } catch (FileNotFoundException e) {
                LogUtils.logError("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                LogUtils.logError("TestFile", e.getMessage());
            } finally {
                // Closing the underlying stream in finally runs on both success and error; a
                // failed close is ignored.
                if (instream != null) {
                    try {
                        instream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return content;
    }

    // 遍历写入文件(会覆盖原文件)
    public static void writeFile(String buffer, String filePath) {
        RandomAccessFile mm = null;
        try {
            File file = new File(filePath);
            // The old file is removed first so that no bytes of longer previous content remain
            // after shorter new text is written through the random-access handle.
            if (file.exists()) {
                file.delete();
            }
            // 文件不存在
            if (!file.exists()) {
                // 创立文件
                file.createNewFile();
            }
            mm = new RandomAccessFile(file, "rw");
            mm.seek(0);
            // String.getBytes encodes with the platform default charset.
            mm.write(buffer.getBytes());
        } catch (Exception e) {
            LogUtils.logError("TestFile", e.getMessage());
        } finally {
            if (mm != null) {
                try {
                    mm.close();
                } catch (IOException e) {
                }
            }
        }
    }

    // 追加文件(在原文件后面添加)
    public static void appendToFile(String s, String filePath) {
        // 在已有的基础上添加字符串
        String LINE_SEPARATOR = "\n";
        // Each call adds one newline-terminated line.
        String string = s + LINE_SEPARATOR;
        try {

            File file = new File(filePath);
            // 文件不存在
            if (!file.exists()) {
                // 创立文件
                file.createNewFile();
            }

            RandomAccessFile mm = null;
            mm = new RandomAccessFile(file, "rw");
            // Seeking to the current length places the write after the existing bytes instead of
            // over them.
            mm.seek(file.length());
            mm.write(string.getBytes());
            mm.close();
        } catch (Exception e) {
            LogUtils.logError("TestFile", e.getMessage());
        }
    }

    /**
     * Returns how many non-directory entries are listed directly in localDir.
     */
    public static int countFiles(String localDir) {
        int fileNum = 0;
        File f = new File(localDir);
        File[] files = f.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                fileNum++;
                String filename = files[i].toString().substring(Math.min(7, files[i].toString().length()),
                        files[i].toString().length());
            } else {
                countFiles(files[i].toString());
            }

        }
        return fileNum;
    }

    public static String readFileText(String fileName) throws IOException {
        StringBuffer sb = new StringBuffer();
        // Delegates to readFileInto, which appends every line plus a newline, so the text has the
        // same format as readFileToString but failures surface as IOException.
        readFileInto(sb, fileName);
        return sb.toString();
    }

    public static void readFileInto(StringBuffer outputBuffer, String fileName)
            throws IOException {
        InputStream is = new FileInputStream(fileName);

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {
            String line = reader.readLine();
            while (line != null) {
                outputBuffer.append(line);
                outputBuffer.append("\n");
                line = reader.readLine();
            }
        } finally {
            // The reader is closed before the raw stream, and both close even when reading throws.
            reader.close();
            is.close();
        }
    }
}
