package leigh.eo.sort;

import java.text.Collator;
import java.util.Locale;

import leigh.eo.EO;
import leigh.mecha.sort.SortCardinality;

/**
 * Orders EOs by a value as text, under the locale's collation.
 */
public class EOAlphaNumericComparator extends EOComparator {

    private final Collator collator;

    public EOAlphaNumericComparator(String key, SortCardinality cardinality, Locale locale) {
        super(key, cardinality, locale);
        this.collator = Collator.getInstance(locale);
    }

    @Override
    public int compare(EO o1, EO o2) {
        // Collator answers only -1, 0 or 1, so negating it cannot overflow.
        int result = collator.compare(o1.getValueString(getKey()), o2.getValueString(getKey()));
        switch (getCardinality()) {
            case ASCENDING:
                return result;
            case DESCENDING:
                return -result;
            default:
                throw new UnsupportedOperationException("Unknown cardinality.");
        }
    }
}
