package com.ixlefen.ikeyboard.theme.retro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.a.a.b.a.e;
import com.a.a.b.a.h;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.j;
import com.a.a.b.l;
import com.ixlefen.ikeyboard.theme.retro.ads.AdHelper;
import com.ixlefen.ikeyboard.theme.util.DiskCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    public static d_2 displayOptions = new f_2()
            .a(e.IN_SAMPLE_INT)
            .a();
    public static String tempDir = "theme/temp";

    public static Bitmap captureView(View view){
        // Both specs are UNSPECIFIED with size 0, so the view measures to the size it asks for
        // rather than to a parent limit. A view not laid out yet is laid out at that size; one on
        // screen keeps its frame.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        if (!view.isLaidOut()) {
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
    /**
     * Falls back to the file system root when external storage is not mounted. The directory is
     * created if missing, and the result always ends with a slash.
     */
    public static String getTempDirPath() {
        String sdDir = null;
        if (isExternalStorageMounted()){// 判断SDCard是否存在
            //获取根目录
            sdDir = Environment.getExternalStorageDirectory().toString()+
                    System.getProperty("file.separator");
        }else {
            sdDir = (System.getProperty("file.separator"));
        }
        File dirFile = new File(sdDir + ImageUtils.tempDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        return dirFile.getAbsolutePath() + "/";
    }
    /**
     * Writes a JPEG at quality 80 into the temp directory and returns its full path. Returns null
     * for a null context or bitmap, an empty name, or when writing throws.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null || TextUtils.isEmpty(name)) return null;
        OutputStream fOut = null;
        String path = null;
        try {
            Uri uri = Uri.fromFile(new File(getTempDirPath() + name));
            File finalFile = new File(uri.getPath());
            if (!finalFile.exists()) {
                try {
                    finalFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            fOut = context.getContentResolver().openOutputStream(uri);
            if (fOut != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            }

            // Set only after the write, so an exception earlier leaves the result null.
            path = getTempDirPath() + name;
        } catch (FileNotFoundException ex) {

        } catch (Exception ex) {

        }
        finally {
            try {
                fOut.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        return path;
    }
    /**
     * Imageloader网络加载图片
     * @param context
     */
    public static final void initImageLoader(final Context context) {
        // Placeholder and failure drawables are looked up by name, and both failure slots share
        // online_load_failed.
        int loadingRes = AdHelper.getResId(context, "drawable", "loading");
        int onlineRes = AdHelper.getResId(context, "drawable", "online_load_failed");
        d_2 defaultOptions = new f_2()
                .a(loadingRes)
                .c(onlineRes)
                .b(onlineRes)
                .a(false)
                .d(0)
                .b(true)
                .a(e.EXACTLY)
                .a(Bitmap.Config.RGB_565)
                .a();
        // The new configuration is built before any running loader is destroyed, so the loader is
        // down only between the two calls below.
        j config = new l(context)
                .a(1)
                .a(new com.a.a.b.d.a_2(context, 5000, 10000))
                .a(h.FIFO)
                .a(defaultOptions)
                .a(new DiskCache(new File(FileStorage.getCachePath(context))))
                .a(new com.a.a.b.d.a_2(context))
                .a(new com.a.a.b.b.a_2(true))
                .a();

        // An already initialised loader is destroyed before the new configuration is applied
        if (g_2.a().b()) {
            g_2.a().d();
            LogUtil.logTagged("Imageloader", "ImageLoader已经构建，销毁");
        }
        g_2.a().a(config);
        LogUtil.logTagged("Imageloader", "ImageLoader已经构建，销毁");
    }
    /**
     * 判断是否存在外部存储，存在则返回true反之false
     * @return
     */
    public static boolean isExternalStorageMounted() {
        // True only for MEDIA_MOUNTED, so a read-only mount counts as absent.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
