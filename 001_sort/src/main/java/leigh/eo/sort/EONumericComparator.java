/*
 * Orders EO objects by the numeric value each holds under the comparator's key. It reads both
 * values as Double, compares them with Double.compare, and negates the result when the cardinality
 * is descending.
 */
package leigh.eo.sort;

import java.util.Locale;

import leigh.eo.EO;
import leigh.mecha.log.MechaLogger;
import leigh.mecha.log.MechaLoggerFactory;
import leigh.mecha.sort.SortCardinality;

public class EONumericComparator extends EOComparator {

    private static final MechaLogger logger = MechaLoggerFactory.getLogger(EONumericComparator.class);

    public EONumericComparator(String key, SortCardinality cardinality, Locale locale) {
        super(key, cardinality, locale);
    }

    @Override
    public int compare(EO o1, EO o2) {
        Double v1 = o1.getValueDouble(getKey());
        Double v2 = o2.getValueDouble(getKey());
        logger.debug("compare(). [key: {}] [v1: {}] [v2: {}]", getKey(), v1, v2);
        // Double.compare places NaN above every other value and -0.0 below 0.0, so 2.0 against 5.0
        // gives a negative result.
        int result = Double.compare(v1, v2);
        switch (getCardinality()) {
            case ASCENDING:
                return result;
            case DESCENDING:
                if (result == 0) {
                    return 0;
                }
                logger.debug("Descending case. [ret: {}] [orig: {}]", -result, result);
                // Negating reverses the order: ascending 2.0 against 5.0 is negative, so
                // descending returns positive and 5.0 sorts first.
                return -result;
            default:
                // Any cardinality other than the two handled cases ends here.
                throw new UnsupportedOperationException("Unknown cardinality.");
        }
    }
}
