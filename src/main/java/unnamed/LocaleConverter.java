package unnamed;

import android.os.LocaleList;

/**
 * Turns the stored language tags into the platform's locale list.
 */
public final class LocaleConverter {
    /** tags is a comma-separated list of BCP 47 tags; null or empty gives the empty list. */
    public static LocaleList fromTag(String tags) {
        return tags == null ? LocaleList.getEmptyLocaleList() : LocaleList.forLanguageTags(tags);
    }
}
