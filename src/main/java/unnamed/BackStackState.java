/*
 * Flattens a back-stack entry into arrays and plain fields that can be written to and read back
 * from a Parcel. The BackStackEntry constructor packs six ints per op into opData. It also keeps
 * each op's target name and two state ordinals in parallel collections indexed by op position. The
 * Parcel constructor reads the same fields back. Parcel reads are positional, so writeToParcel and
 * the Parcel constructor must keep one field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    public static final Parcelable.Creator<BackStackState> CREATOR = new BackStackStateCreator((byte) 2);
    /**
     * Six ints per op, in this order: id, expanded flag (1 or 0), enterAnim, exitAnim,
     * popEnterAnim, popExitAnim. Op k starts at index 6*k.
     */
    public final int[] opData;
    /**
     * One entry per op, at the op's position. The entry is null where the op had no fragment,
     * otherwise that fragment's who.
     */
    public final ArrayList targetNames;
    /**
     * commandTypes holds each op's oldState ordinal and stateTypes its currentState ordinal.
     * Ordinals follow enum declaration order, so reordering those enum constants changes what
     * saved values mean.
     */
    public final int[]
            commandTypes,
            stateTypes;
    public final int transition;
    public final String name;
    public final int index;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbTitle;
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbShortTitle;
    public final ArrayList sharedElements;
    public final ArrayList sharedElementNames;
    public final boolean reorderingAllowed;

    public BackStackState(Parcel parcel) {
        opData = parcel.createIntArray();
        targetNames = parcel.createStringArrayList();
        commandTypes = parcel.createIntArray();
        stateTypes = parcel.createIntArray();
        transition = parcel.readInt();
        name = parcel.readString();
        index = parcel.readInt();
        breadCrumbTitleRes = parcel.readInt();
        // CharSequence fields are read with TextUtils' creator so the read matches the
        // TextUtils.writeToParcel calls in writeToParcel.
        Parcelable.Creator CREATOR = TextUtils.CHAR_SEQUENCE_CREATOR;
        breadCrumbTitle = (CharSequence) CREATOR.createFromParcel(parcel);
        breadCrumbShortTitleRes = parcel.readInt();
        breadCrumbShortTitle = (CharSequence) CREATOR.createFromParcel(parcel);
        sharedElements = parcel.createStringArrayList();
        sharedElementNames = parcel.createStringArrayList();
        // The boolean travels as an int, and any non-zero value reads back as true.
        reorderingAllowed = parcel.readInt() != 0;
    }

    public BackStackState(BackStackEntry bse) {
        int numFrags = bse.ops.size();
        // Example: an entry with 3 ops gets an 18-int array.
        opData = new int[numFrags * 6];

        // An entry not marked addToBackStack is rejected with the message "Not on back stack", and
        // no state is built from it.
        if(!bse.addToBackStack) {
            Preconditions.throwIllegalState("Not on back stack");
            throw null;
        }

        targetNames = new ArrayList<>(numFrags);
        commandTypes = new int[numFrags];
        stateTypes = new int[numFrags];

        int opDataIter = 0;
        for(int fragIter = 0; fragIter < numFrags; fragIter++) {
            LifecycleRecord op = (LifecycleRecord) bse.ops.get(fragIter);
            // opDataIter advances once per stored int, so after op k it equals 6*(k+1).
            opData[opDataIter++] = op.id;

            String targetName = null;
            BaseFragment target = op.fragment;
            if(target != null) {
                targetName = target.who;
            }

            targetNames.add(targetName);
            opData[opDataIter++] = op.expanded ? 1 : 0;
            opData[opDataIter++] = op.enterAnim;
            opData[opDataIter++] = op.exitAnim;
            opData[opDataIter++] = op.popEnterAnim;
            opData[opDataIter++] = op.popExitAnim;
            commandTypes[fragIter] = op.oldState.ordinal();
            stateTypes[fragIter] = op.currentState.ordinal();
        }

        transition = bse.transition;
        name = bse.name;
        index = bse.index;
        breadCrumbTitleRes = bse.breadCrumbTitleRes;
        breadCrumbTitle = bse.breadCrumbTitle;
        breadCrumbShortTitleRes = bse.breadCrumbShortTitleRes;
        breadCrumbShortTitle = bse.breadCrumbShortTitle;
        // Both shared element lists are stored by reference from the entry.
        sharedElements = bse.sharedElementSourceNames;
        sharedElementNames = bse.sharedElementTargetNames;
        reorderingAllowed = bse.reorderingAllowed;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order mirrors the Parcel constructor field by field. A new field must go at
        // the same position in both.
        parcel.writeIntArray(opData);
        parcel.writeStringList(targetNames);
        parcel.writeIntArray(commandTypes);
        parcel.writeIntArray(stateTypes);
        parcel.writeInt(transition);
        parcel.writeString(name);
        parcel.writeInt(index);
        parcel.writeInt(breadCrumbTitleRes);
        TextUtils.writeToParcel(breadCrumbTitle, parcel, 0);
        parcel.writeInt(breadCrumbShortTitleRes);
        TextUtils.writeToParcel(breadCrumbShortTitle, parcel, 0);
        parcel.writeStringList(sharedElements);
        parcel.writeStringList(sharedElementNames);
        parcel.writeInt(reorderingAllowed ? 1 : 0);
    }
}
