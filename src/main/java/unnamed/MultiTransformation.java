/*
 * Applies image transformations to Glide resources in one of three modes chosen by kind: it runs a
 * list of transformations in order, transforms a GifDrawable's first frame and rebuilds the
 * drawable around the result, or transforms one half of a GifBitmapWrapper. The
 * pool-and-transformation constructor links two modes. It builds a kind-2 instance whose bitmap
 * half uses the transformation directly, and whose animated half uses a nested kind-1 instance
 * that shares the same transformation and pool. Modes 1 and 2 return the input resource itself
 * when the transformation gives back an equal result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * The kind field picks the behaviour: 0 chains a list, 1 transforms an animated drawable's first
 * frame, and any other value transforms one half of a GifBitmapWrapper.
 */
public final class MultiTransformation implements Transformation {
    /**
     * Selects the switch branch in transform and getId. It is public and mutable, so changing it
     * after construction changes how delegate and extra are cast.
     */
    public int kind;
    /**
     * A List of Transformations for kind 0; for any other kind, the single transformation applied
     * to the bitmap or to the first frame.
     */
    public final Object delegate;
    /**
     * Holds the lazily built id string for kind 0, the BitmapPool for kind 1, and the
     * transformation for the animated half for any other kind.
     */
    public Object extra;

    public MultiTransformation(BitmapPool bitmapPool, BitmapTransformation bitmapTransformation) {
        this(bitmapTransformation, new MultiTransformation(bitmapTransformation, bitmapPool, 1), 2);
    }

    @Override
    public final Resource transform(Resource resource, int outWidth, int outHeight) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0: {
                // The input passes through each transformation in list order, and each output
                // feeds the next step.
                Iterator iterator = ((Collection) delegate).iterator();
                Resource previous = resource;
                while (iterator.hasNext()) {
                    Resource transformed = ((Transformation) iterator.next()).transform(previous, outWidth, outHeight);
                    // Intermediate results that are neither the input nor the new output are released
                    if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                        // With list [A, B], A's output r1 is recycled once B returns r2. The
                        // original input is never recycled here.
                        previous.recycle();
                    }
                    previous = transformed;
                }
                // Returns the last step's output; the array constructor refuses an empty array, so
                // the loop runs at least once.
                return previous;
            }
            case 1: {
                GifDrawable drawable = (GifDrawable) resource.get();
                Bitmap firstFrame = ((GifDrawable) resource.get()).getFirstFrame();
                BitmapPool bitmapPool = (BitmapPool) this.extra;
                // The first frame is wrapped, together with the pool held in extra, so that a
                // Bitmap transformation can work on it.
                BitmapResource bitmapResource = new BitmapResource(firstFrame, bitmapPool);
                Transformation transformation = (Transformation) delegate;
                Bitmap bitmap = (Bitmap) transformation.transform(bitmapResource, outWidth, outHeight).get();
                Resource result;
                // A new GifDrawable is built only when the transformation produced a different
                // bitmap.
                if (!bitmap.equals(firstFrame)) {
                    GifDrawable newDrawable = new GifDrawable(drawable, bitmap, transformation);
                    result = new GifDrawableResource(newDrawable);
                } else {
                    result = resource;
                }
                return result;
            }
            default: {
                Resource bitmapResource = ((GifBitmapWrapper) resource.get()).getBitmapResource();
                Resource animatedResource = ((GifBitmapWrapper) resource.get()).getGifResource();
                Transformation bitmapTransformation;
                // The bitmap half takes precedence. When it exists and delegate is set, the
                // animated half is not examined, even if the bitmap result is unchanged.
                if (bitmapResource != null && (bitmapTransformation = (Transformation) delegate) != null) {
                    Resource transformed = bitmapTransformation.transform(bitmapResource, outWidth, outHeight);
                    if (!bitmapResource.equals(transformed)) {
                        // The new wrapper keeps the current animated half and swaps in the
                        // transformed bitmap.
                        Resource currentAnimated = ((GifBitmapWrapper) resource.get()).getGifResource();
                        GifBitmapWrapper wrapper = new GifBitmapWrapper(transformed, currentAnimated);
                        return new GifBitmapWrapperResource(wrapper);
                    }
                } else if (animatedResource != null) {
                    // Reached only when the bitmap half or delegate is null.
                    Transformation animatedTransformation = (Transformation) this.extra;
                    if (animatedTransformation != null) {
                        Resource transformed = animatedTransformation.transform(animatedResource, outWidth, outHeight);
                        if (!animatedResource.equals(transformed)) {
                            Resource currentBitmap = ((GifBitmapWrapper) resource.get()).getBitmapResource();
                            GifBitmapWrapper wrapper = new GifBitmapWrapper(currentBitmap, transformed);
                            return new GifBitmapWrapperResource(wrapper);
                        }
                    }
                }
                return resource;
            }
        }
    }

    @Override
    public final String getId() {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                // The combined id is built once from every transformation's id, in list order, and
                // cached in extra. Later calls return the cached string.
                if (((String) this.extra) == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Transformation transformation : (Collection<Transformation>) delegate) {
                        stringBuilder.append(transformation.getId());
                    }
                    this.extra = stringBuilder.toString();
                }
                return (String) this.extra;
            case 1:
                return ((Transformation) delegate).getId();
            // Kinds 1 and 2 both report the delegate's id, so a kind-2 instance and its nested
            // kind-1 instance share one id.
            default:
                return ((Transformation) delegate).getId();
        }
    }

    /**
     * Stores the fields as given. extra must match what kind expects: the pool for kind 1, or the
     * animated-half transformation for other non-zero kinds.
     */
    public MultiTransformation(BitmapTransformation bitmapTransformation, Object extra, int kind) {
        this.kind = kind;
        this.delegate = bitmapTransformation;
        this.extra = extra;
    }

    public MultiTransformation(Transformation[] transformations) {
        this.kind = 0;
        // An empty array is refused, so a kind-0 chain always has at least one step. The array is
        // wrapped as a fixed-size list.
        if (transformations.length < 1) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.delegate = Arrays.asList(transformations);
    }
}
