/*
 * Reads and writes small text files: getCachePath builds an image cache folder path on external
 * storage, readFile and writeFile use the app's private internal files, and readAsset reads a file
 * bundled in assets. Failures are swallowed, so callers get null, an empty string or no write
 * instead of an exception.
 */
package com.ixlefen.ikeyboard.theme.retro.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileStorage {
    private final static String TAG = FileStorage.class.getSimpleName();

    /**
     * 获取存放资源的根路径
     * @param context
     * @return
     */
    public static final String getCachePath(Context context)
    {
        // Gives "<external root>/<package name>/cacheImage/"; the folder itself is not created
        // here.
        return StringUtils.concat(Environment.getExternalStorageDirectory(), "/", context.getPackageName(), "/cacheImage/");
    }



    /**
     * 读取文件，并返回对应的字符串数据
     * @param context
     * @param filePath
     * @return
     */
    public static String readFile(Context context, String filePath)
    {
        // Returns null for a null context or path, or when opening or reading fails. An empty file
        // gives an empty string. The whole file is decoded at once with the default charset.
        String value = null;
        if (null == context || null == filePath)
        {
            return value;
        }
        try
        {
            // openFileInput only takes a bare file name in the app's private files directory; a
            // name with a path separator throws and is caught below, giving null.
            FileInputStream is = context.openFileInput(filePath);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream contents = new ByteArrayOutputStream();
            while (true)
            {
                int size = is.read(buffer);
                // read returns -1 at end of stream, which ends the loop.
                if (size > 0)
                {
                    contents.write(buffer, 0, size);
                } else
                {
                    break;
                }
            }
            is.close();
            value = contents.toString();
        } catch (Exception e)
        {
        }
        return value;
    }

    /**
     * 存储文件,将对应的字符串数据存储在对应的本地文件中
     * @param context
     * @param filePath
     * @param content
     */
    public static void writeFile(Context context, String filePath,
                                 String content)
    {
        // Null or empty content and an empty name are ignored, so this method never leaves an
        // existing file truncated to empty.
        if (null == content || TextUtils.isEmpty(filePath)
                || TextUtils.isEmpty(content))
        {
            return;
        }
        FileOutputStream outputStream = null;
        try
        {
            // MODE_PRIVATE replaces any existing file of that name rather than appending; content
            // is encoded with the platform default charset.
            outputStream = context.openFileOutput(filePath,
                    Context.MODE_PRIVATE);
            outputStream.write(content.getBytes());
            outputStream.close();
        } catch (FileNotFoundException e)
        {
        } catch (IOException e)
        {
        } finally
        {
            if (null != outputStream)
            {
                try
                {
                    // This close matters when write threw before the close inside the try was
                    // reached.
                    outputStream.close();
                } catch (IOException e)
                {
                }
                outputStream = null;
            }
        }
    }
    /**
     * 读取assets目录下的文件
     * @return String
     */
    public static String readAsset(Context context, String fileName)
    {
        // Stays empty when the asset is missing or unreadable, so "" cannot tell a failure from an
        // empty asset.
        String result = "";
        BufferedReader br = null;
        try
        {
            br = new BufferedReader(new InputStreamReader(context.getAssets()
                    .open(fileName)));
            StringBuffer sbBuffer = new StringBuffer();
            String line = null;
            while ((line = br.readLine()) != null)
            {
                // readLine strips line terminators and none are added back, so a multi-line asset
                // comes back as one joined line.
                sbBuffer.append(line);
            }
            result = sbBuffer.toString();
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
