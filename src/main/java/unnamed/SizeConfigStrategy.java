/*
 * Pools bitmaps for reuse, keyed by byte size and config. put files each bitmap in groupedMap
 * under a pooled SizeConfigKey and counts it in a sorted size map for its config. get finds the
 * smallest stored size at least as large as needed among the configs allowed for the request, then
 * reconfigures the match to the asked dimensions. Every removal, through get or removeLast, calls
 * decrement so that sortedSizes keeps matching groupedMap's contents.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

public final class SizeConfigStrategy implements LruPoolStrategy {

    /**
     * ARGB_8888 requests may also take a bitmap stored with a null config; the other three sets
     * accept only their own config.
     */
    public static final Bitmap.Config[] argb8888Configs;
    public static final Bitmap.Config[] rgb565Configs;
    public static final Bitmap.Config[] argb4444Configs;
    public static final Bitmap.Config[] alpha8Configs;

    public final ReusableKeyPool keyPool;
    public final LinkedGroupMap groupedMap;
    /**
     * For each config, a TreeMap from byte size to how many pooled bitmaps have that size; null is
     * a valid key for bitmaps without a config.
     */
    public final HashMap sortedSizes;

    static {
        argb8888Configs = new Bitmap.Config[]{Bitmap.Config.ARGB_8888, null};
        rgb565Configs = new Bitmap.Config[]{Bitmap.Config.RGB_565};
        argb4444Configs = new Bitmap.Config[]{Bitmap.Config.ARGB_4444};
        alpha8Configs = new Bitmap.Config[]{Bitmap.Config.ALPHA_8};
    }

    public SizeConfigStrategy() {
        this.keyPool = new ReusableKeyPool(1);
        this.groupedMap = new LinkedGroupMap(7);
        this.sortedSizes = new HashMap();
    }

    /**
     * Formats size and config for logs, e.g. 400 and ARGB_8888 give "[400](ARGB_8888)".
     */
    public static String key(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        // Matching is by byte count, not by dimensions: 10x40 and 20x20 ARGB_8888 both need 1600
        // bytes and can share a bitmap.
        int size = Util.getBitmapByteSize(width, height, config);
        ReusableKeyPool keyPool = this.keyPool;
        PoolableKey poolable = keyPool.queue.poll();
        // The search starts from an exact key for the request. That key is kept when the exact
        // size and config exist, or when nothing fits at all.
        SizeConfigKey bestKey = (SizeConfigKey) (poolable == null ? keyPool.create() : poolable);
        bestKey.size = size;
        bestKey.config = config;
        Bitmap.Config[] configs;
        switch (config) {
            case ARGB_8888:
                configs = argb8888Configs;
                break;
            case RGB_565:
                configs = rgb565Configs;
                break;
            case ARGB_4444:
                configs = argb4444Configs;
                break;
            case ALPHA_8:
                configs = alpha8Configs;
                break;
            default:
                configs = new Bitmap.Config[]{config};
                break;
        }
        // Configs are tried in order, and the first one with a usable size wins.
        for (Bitmap.Config possibleConfig : configs) {
            Integer possibleSize = (Integer) getSizesForConfig(possibleConfig).ceilingKey(size);
            // A candidate more than eight times the needed size is skipped; for 1000 bytes, a
            // stored 9000 is too big but 8000 is used.
            if (possibleSize == null || possibleSize > size * 8) {
                continue;
            }
            // Any difference from the request swaps in a key for the found size and config, first
            // returning the unused key to keyPool.
            if (possibleSize != size || possibleConfig == null || !possibleConfig.equals(config)) {
                keyPool.offer(bestKey);
                PoolableKey reusedKey = keyPool.queue.poll();
                bestKey = (SizeConfigKey) (reusedKey == null ? keyPool.create() : reusedKey);
                bestKey.size = possibleSize;
                bestKey.config = possibleConfig;
            }
            break;
        }
        // A bitmap found here leaves the pool, so the count for its size is lowered.
        Bitmap bitmap = (Bitmap) this.groupedMap.get(bestKey);
        if (bitmap != null) {
            decrement(Util.getBitmapByteSize(bitmap), bitmap.getConfig());
            // reconfigure reshapes the reused bitmap to the requested width and height, and a null
            // config is replaced by ARGB_8888.
            bitmap.reconfigure(width, height, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    @Override
    public final void put(Bitmap bitmap) {
        // The size comes from the bitmap itself, so later gets match against what it actually
        // holds.
        int size = Util.getBitmapByteSize(bitmap);
        Bitmap.Config config = bitmap.getConfig();
        ReusableKeyPool keyPool = this.keyPool;
        PoolableKey poolable = keyPool.queue.poll();
        SizeConfigKey key = (SizeConfigKey) (poolable == null ? keyPool.create() : poolable);
        key.size = size;
        key.config = config;
        this.groupedMap.put(key, bitmap);
        Map sizesForConfig = getSizesForConfig(bitmap.getConfig());
        Integer current = (Integer) sizesForConfig.get(key.size);
        // Each put raises the count for that size, starting at 1, so several bitmaps of one size
        // are counted rather than overwritten.
        sizesForConfig.put(key.size, current != null ? current + 1 : 1);
    }

    @Override
    public final String logBitmap(int width, int height, Bitmap.Config config) {
        return SizeConfigStrategy.key(Util.getBitmapByteSize(width, height, config), config);
    }

    /**
     * Callers must pass a size present for that config; current is unboxed, so a missing size
     * throws NullPointerException.
     */
    public final void decrement(Integer size, Bitmap.Config config) {
        Map sizesForConfig = this.getSizesForConfig(config);
        Integer current = (Integer) sizesForConfig.get(size);

        // Removing the entry for the last bitmap of a size stops ceilingKey from offering that
        // size.
        if (current == 1) {
            sizesForConfig.remove(size);
        }
        else {
            sizesForConfig.put(size, current - 1);
        }
    }

    @Override
    public final int getSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public final Bitmap removeLast() {
        // Eviction order comes from groupedMap, and the evicted bitmap's count is lowered as well.
        Bitmap bitmap = (Bitmap) this.groupedMap.removeLast();
        if (bitmap != null) {
            this.decrement(Util.getBitmapByteSize(bitmap), bitmap.getConfig());
        }
        return bitmap;
    }

    @Override
    public final String logBitmap(Bitmap bitmap) {
        return SizeConfigStrategy.key(Util.getBitmapByteSize(bitmap), bitmap.getConfig());
    }

    /**
     * The sorted map is created on first use of a config, so even a lookup leaves an empty entry
     * behind.
     */
    public final NavigableMap getSizesForConfig(Bitmap.Config config) {
        NavigableMap sizes = (NavigableMap) this.sortedSizes.get(config);
        if (sizes == null) {
            sizes = new TreeMap();
            this.sortedSizes.put(config, sizes);
        }

        return sizes;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SizeConfigStrategy{groupedMap=");
        builder.append(this.groupedMap);
        builder.append(", sortedSizes=(");

        for (Map.Entry entry : (Set<Map.Entry>) this.sortedSizes.entrySet()) {
            builder.append(entry.getKey());
            builder.append('[');
            builder.append(entry.getValue());
            builder.append("], ");
        }

        // Drops the trailing ", " after the last entry; this is skipped when the map is empty,
        // since nothing was appended.
        if (!this.sortedSizes.isEmpty()) {
            int length = builder.length();
            builder.replace(length - 2, length, "");
        }

        builder.append(")}");
        return builder.toString();
    }
}
