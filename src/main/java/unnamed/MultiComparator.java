/*
 * Comparator whose ordering is chosen by type: 0 orders Views by elevation Z with the highest
 * first, 1 orders Camera.Size by height ascending, and any other value compares strings from index
 * 4 onward and then by length. The no-argument constructor selects type 1. Arguments must be of
 * the class the type expects, or the casts throw.
 */
package unnamed;

import android.hardware.Camera;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class MultiComparator implements Comparator {
    public final int type;

    public MultiComparator() {
        this.type = 1;
    }

    public MultiComparator(int type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int compare;
        switch (this.type) {
            case 0:
                View view1 = (View) first;
                View view2 = (View) second;
                float z1 = ViewCompat.getZ(view1);
                float z2 = ViewCompat.getZ(view2);
                // The order is descending: Z 8 against Z 2 gives -1, so the higher view sorts
                // first, and equal Z gives 0.
                if (z1 > z2) {
                    return -1;
                }
                if (z1 < z2) {
                    return 1;
                }
                return 0;
            case 1:
                int height1 = ((Camera.Size) first).height;
                int height2 = ((Camera.Size) second).height;
                if (height1 < height2) {
                    return -1;
                }
                // The order is ascending: 480 against 720 gives -1, and 720 against 480 gives 1.
                return height1 != height2 ? 1 : 0;
            default:
                String firstText = (String) first;
                String secondText = (String) second;
                Intrinsics.checkNotNullParameter(firstText, "a");
                Intrinsics.checkNotNullParameter(secondText, "b");
                // Only indices that both strings share are read. For example "abcdX" against
                // "abcdA" differ at index 4 and give 1, while "abcd" against "abcdef" skip the
                // loop, and the shorter one gives -1.
                int min = Math.min(firstText.length(), secondText.length());
                // the first four characters are not compared
                int index = 4;
                while (true) {
                    if (index < min) {
                        char firstChar = firstText.charAt(index);
                        char secondChar = secondText.charAt(index);
                        if (firstChar != secondChar) {
                            compare = Intrinsics.compare(firstChar, secondChar);
                            break;
                        }
                        index++;
                    } else {
                        int firstLength = firstText.length();
                        int secondLength = secondText.length();
                        if (firstLength == secondLength) {
                            compare = 0;
                            break;
                        }
                        compare = firstLength < secondLength ? -1 : 1;
                        break;
                    }
                }
                // Reduces the char difference to -1, 0 or 1.
                if (compare < 0) {
                    return -1;
                }
                return compare == 0 ? 0 : 1;
        }
    }
}
