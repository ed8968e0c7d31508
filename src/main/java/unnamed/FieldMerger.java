package unnamed;

/**
 * Merges the unknown fields of one message into another.
 */
public abstract class FieldMerger {

    /** Appends the unknown fields of other to those of target. */
    public static void merge(ProtoSerializer serializer, Object target, Object other) {
        GeneratedMessage2 to = (GeneratedMessage2) target;
        UnknownFieldSet from = ((GeneratedMessage2) other).unknownFields;
        if (from.fieldCount == 0) {
            return;
        }
        UnknownFieldSet merged = UnknownFieldSet.newMutableInstance();
        for (int i = 0; i < to.unknownFields.fieldCount; i++) {
            merged.addField(to.unknownFields.fieldTags[i], to.unknownFields.fieldValues[i]);
        }
        for (int i = 0; i < from.fieldCount; i++) {
            merged.addField(from.fieldTags[i], from.fieldValues[i]);
        }
        to.unknownFields = merged;
    }
}
