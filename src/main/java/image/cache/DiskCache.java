package image.cache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@Deprecated
public interface DiskCache {
    /**
     * DiskCache目录
     *
     * @return Return cache directory
     */
    File getCacheDirectory();

    /**
     * 返回缓存文件
     *
     * @param imageUri Original image URI
     * @return Cached file
     */
    File get(String imageUri);

    /**
     * 保存解码图片到DiskCache
     *
     * @param imageUri   Original image URI
     * @param imageStream Input stream of image
     * @return <b>true</b> - if image was saved successfully; <b>false</b> - if image wasn't saved in disk cache.
     * @throws IOException
     */
    boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;

    /**
     * 保存图片
     *
     * @param imageUri Original image URI
     * @param bitmap   Image bitmap
     * @return <b>true</b> - if image was saved successfully; <b>false</b> - if image wasn't saved in disk cache.
     * @throws IOException
     */
    boolean save(String imageUri, Bitmap bitmap) throws IOException;

    /**
     * 删除图片
     *
     * @param imageUri Original image URI
     * @return <b>true</b> - if image was deleted successfully; <b>false</b> - if image wasn't deleted or wasn't exist in disk cache.
     */
    boolean remove(String imageUri);

    /**
     * 关闭disk cache, 释放资源
     */
    void close();

    /**
     * 删除所有缓存图片
     */
    void clear();
}
