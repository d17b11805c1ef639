/*
 * Subtype of DiskCache that declares no members of its own.
 */
package image.cache;

public interface LegacyDiskCache extends DiskCache {
}
