/*
 * Image helpers built on the view drawing cache and Universal Image Loader. captureView renders a
 * view to a bitmap, saveBitmap writes a bitmap as JPEG into the temp folder from getTempDirPath,
 * and initImageLoader sets up the global ImageLoader singleton with placeholder drawables found
 * through AdHelper.getResId and a disk cache under FileStorage.getCachePath. initImageLoader must
 * run before images are loaded through ImageLoader; calling it again replaces the previous setup.
 */
package com.ixlefen.ikeyboard.theme.retro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.ixlefen.ikeyboard.theme.retro.ads.AdHelper;
import com.ixlefen.ikeyboard.theme.util.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * Public options for callers that want in-sample scaling with nothing else set;
     * initImageLoader does not use them.
     */
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();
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
        // The cached bitmap is owned by the view, which may reuse or clear it, so callers copy it
        // if it must outlive later redraws.
        return view.getDrawingCache();
    }
    public static String getTempDirPath() {
        String sdDir = null;
        // Without mounted external storage the folder falls back to "/theme/temp" under the
        // filesystem root.
        if (isExternalStorageMounted()){// 判断SDCard是否存在
            //获取根目录
            sdDir = Environment.getExternalStorageDirectory().toString()+
                    System.getProperty("file.separator");
        }else {
            sdDir = System.getProperty("file.separator");
        }
        File dirFile = new File(sdDir + ImageUtils.tempDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // The returned path always ends with "/", so callers append a bare file name, as
        // saveBitmap does.
        return dirFile.getAbsolutePath() + "/";
    }
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        // Returns null for any missing argument or when writing fails; otherwise the full file
        // path.
        if (context == null || bitmap == null || TextUtils.isEmpty(name)) return null;
        OutputStream fOut = null;
        String path = null;
        try {
            // The file URI lets the content resolver open the path as a plain output stream.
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
                // JPEG at quality 80 drops any alpha channel, whatever extension the name carries.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            }

            // Reached only after compress returned, so an exception above leaves path null.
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
        // Resource ids are looked up by name; a missing drawable gives 0, which the options treat
        // as no placeholder.
        int loadingRes = AdHelper.getResId(context, "drawable", "loading");
        int onlineRes = AdHelper.getResId(context, "drawable", "online_load_failed");
        // Defaults for every display call: loading and failure placeholders, disk caching only,
        // exact scaling and RGB_565 bitmaps, which use two bytes per pixel and no alpha.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(onlineRes)
                .showImageOnFail(onlineRes)
                .cacheInMemory(false)
                .delayBeforeLoading(0)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // One download thread with FIFO order loads images one at a time in the order requested.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(1)
                .imageDownloader(new BaseImageDownloader(context, 5000, 10000))
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .defaultDisplayImageOptions(defaultOptions)
                .diskCache(new DiskCache(new File(FileStorage.getCachePath(context))))
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(true))
                .build();

        // An already initialised loader is destroyed before the new configuration is applied
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
            LogUtil.logTagged("Imageloader", "ImageLoader已经构建，销毁");
        }
        ImageLoader.getInstance().init(config);
        LogUtil.logTagged("Imageloader", "ImageLoader已经构建，销毁");
    }
    /**
     * 判断是否存在外部存储，存在则返回true反之false
     * @return
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; read-only mounts and removed or shared storage give false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
