/*
 * Disk image cache built on BaseDiskCache that deletes files older than a maximum age when they
 * are read. Each save records the current time in loadTimes and also sets it as the file's
 * last-modified time. get compares that recorded time against the limit, falling back to the
 * file's last-modified time when no entry exists, and deletes an expired file. remove and clear
 * keep loadTimes in step with the files on disk.
 */
package image.cache.disk;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 有时间限制的disk缓存. 缓存时间超过限制的图片会在读取时被删除, 否则保留在缓存中.
 */
public class LimitedAgeDiskCache extends BaseDiskCache {

    /**
     * Keyed by cache File. The synchronizedMap wrapper makes each individual get, put or remove on
     * the map synchronized.
     */
    private final Map<File, Long> loadTimes = Collections.synchronizedMap(new HashMap<File, Long>());
    private final long maxAgeMillis;

    /**
     * @param cacheDir    Directory for file caching
     * @param maxAge      保存文件最大的秒数, 过时的文件会在调用 {@link #get(String)} 时被删除
     */
    public LimitedAgeDiskCache(File cacheDir, long maxAge) {
        this(cacheDir, null, DefaultConfigurationFactory.createFileNameGenerator(), maxAge);
    }

    /**
     * @param cacheDir    Directory for file caching
     * @param maxAge      保存文件最大的秒数, 过时的文件会在调用 {@link #get(String)} 时被删除
     */
    public LimitedAgeDiskCache(File cacheDir, File reserveCacheDir, long maxAge) {
        this(cacheDir, reserveCacheDir, DefaultConfigurationFactory.createFileNameGenerator(), maxAge);
    }

    /**
     * @param cacheDir          Directory for file caching
     * @param fileNameGenerator Name generator for cached files
     * @param maxAge            保存文件最大的秒数, 过时的文件会在调用 {@link #get(String)} 时被删除
     */
    public LimitedAgeDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator, long maxAge) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
        // Converts seconds to milliseconds, so a maxAge of 86400 gives 86,400,000.
        this.maxAgeMillis = maxAge * 1000; // to milliseconds
    }

    @Override
    public File get(String imageUri) {
        File file = super.get(imageUri);
        if (file != null && file.exists()) {
            boolean cached;
            Long loadingDate = loadTimes.get(file);
            // A file with no recorded time, such as one from an earlier run, falls back to its
            // last-modified time. That time is remembered below if the file is still fresh.
            if (loadingDate == null) {
                cached = false;
                loadingDate = file.lastModified();
            } else {
                cached = true;
            }

            // With maxAge 60, a file loaded 61,000 ms ago gives 61000 > 60000 and is deleted. The
            // same File object is still returned, now with exists() false.
            if (System.currentTimeMillis() - loadingDate > maxAgeMillis) {
                file.delete();
                loadTimes.remove(file);
            } else if (!cached) {
                loadTimes.put(file, loadingDate);
            }
        }
        return file;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        boolean saved = super.save(imageUri, imageStream, listener);
        // The age clock resets to now on every save call, whatever super.save returned.
        touch(imageUri);
        return saved;
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws IOException {
        boolean saved = super.save(imageUri, bitmap);
        touch(imageUri);
        return saved;
    }

    @Override
    public boolean remove(String imageUri) {
        // The timestamp is dropped before super removes the file, using the same getFile mapping
        // from URI to file.
        loadTimes.remove(getFile(imageUri));
        return super.remove(imageUri);
    }

    @Override
    public void clear() {
        super.clear();
        loadTimes.clear();
    }

    /**
     * Sets both the file's last-modified time and the map entry, so the age still holds after a
     * restart through the lastModified fallback in get.
     */
    private void touch(String imageUri) {
        File file = getFile(imageUri);
        long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        loadTimes.put(file, currentTime);
    }
}
