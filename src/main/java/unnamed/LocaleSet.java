/*
 * Turns a comma-separated list of language tags into a wrapped LocaleList, with equality delegated
 * to the wrapper and hashing and text to its list; null or empty input yields the shared EMPTY
 * instance built in the static initializer.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/** Immutable user language preferences, backed by Android's LocaleList. */
public final class LocaleSet {
    public final LocaleListWrapper localeList;

    public LocaleSet(LocaleListWrapper localeList) {
        this.localeList = localeList;
    }

    public static final LocaleSet EMPTY;

    public static LocaleSet fromLanguageTags(String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) return EMPTY;
        // Limit -1 keeps empty pieces, so "en,,fr" gives three locales, the middle one parsed from
        // an empty tag.
        String[] tags = languageTags.split(",", -1);
        Locale[] locales = new Locale[tags.length];
        for (int i = 0; i < tags.length; i++) {
            int level = LocaleCompat.level;
            locales[i] = Locale.forLanguageTag(tags[i]);
        }
        return new LocaleSet(new LocaleListWrapper(new LocaleList(locales)));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocaleSet
            && localeList.equals(((LocaleSet) obj).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.list.hashCode();
    }

    @Override
    public String toString() {
        return localeList.list.toString();
    }

    static {
        EMPTY = new LocaleSet(new LocaleListWrapper(new LocaleList()));
    }
}
