/*
 * Creates objects from a Parcel as one of three types fixed by kind: 0 delegates to
 * ActivityResult's creator, 1 rebuilds an IntentSenderRequest by reading its fields in order, and
 * any other value delegates to ParcelImpl's creator. newArray returns an array of the type
 * matching the same kind.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import kotlin.jvm.internal.Intrinsics;

public final class ResultParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ResultParcelCreator(int type) {
        kind = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                return ActivityResult.CREATOR.createFromParcel(parcel);
            }

            case 1: {
                Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // A parcel with a null sender makes checkNotNull throw, so no request is built.
                Intrinsics.checkNotNull(parcelable);

                // The reads follow the written order: sender, fill-in intent, then the flags mask
                // and the flag values.
                Intent fillInIntent = parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                // setFlags takes the values first and the mask second, but the mask was written
                // first. That is why the mask is read into a local before the values are read
                // inline.
                return new IntentSenderRequest.Builder((IntentSender) parcelable).setFillInIntent(fillInIntent)
                        .setFlags(parcel.readInt(), flagsMask).build();
            }

            default: {
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ActivityResult[size];

            case 1:
                return new IntentSenderRequest[size];

            default:
                return new ParcelImpl[size];
        }
    }
}
