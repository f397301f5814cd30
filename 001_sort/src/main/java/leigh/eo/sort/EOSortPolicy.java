/*
 * Turns the policy's field list into one comparator for EO objects, with one alphanumeric
 * comparator per field, all sharing the policy's locale.
 */
package leigh.eo.sort;

import java.util.Comparator;
import java.util.Locale;

import leigh.eo.EO;
import leigh.mecha.lang.MultiComparator;
import leigh.mecha.sort.FieldSort;
import leigh.mecha.sort.SortPolicy;

public class EOSortPolicy extends SortPolicy<EO> {

    public EOSortPolicy(Locale locale) {
        super(locale);
    }

    @Override
    public Comparator<EO> buildComparator() {
        MultiComparator<EO> mc = new MultiComparator<>();

        // Fields are added in the order getFields returns them; an empty list yields a
        // MultiComparator with nothing added.
        for (FieldSort field : getFields()) {
            EOAlphaNumericComparator eoc = new EOAlphaNumericComparator(
                    field.getKey(),
                    field.getCardinality(),
                    getLocale()
            );
            mc.add(eoc);
        }

        return mc;
    }

}
