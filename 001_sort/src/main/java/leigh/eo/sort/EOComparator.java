/*
 * Holds the key, direction and locale that a subclass's compare reads through these getters; the
 * base class compares nothing itself. EOAlphaNumericComparator, for one, builds its collator from
 * the locale and negates the result for DESCENDING.
 */
package leigh.eo.sort;

import java.util.Comparator;
import java.util.Locale;

import leigh.eo.EO;
import leigh.mecha.sort.SortCardinality;

/**
 * Orders EOs by the value under one key, in one direction, under one locale.
 */
public abstract class EOComparator implements Comparator<EO> {

    private final String key;
    private final SortCardinality cardinality;
    private final Locale locale;

    public EOComparator(String key, SortCardinality cardinality, Locale locale) {
        this.key = key;
        this.cardinality = cardinality;
        this.locale = locale;
    }

    public String getKey() {
        return key;
    }

    public SortCardinality getCardinality() {
        return cardinality;
    }

    public Locale getLocale() {
        return locale;
    }
}
