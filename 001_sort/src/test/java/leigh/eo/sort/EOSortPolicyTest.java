/*
 * Checks two ways of ordering EOs built by eo(): an EOSortPolicy with two fields, turned into one
 * comparator, and EONumericComparator used directly on the size value in both directions.
 */
package leigh.eo.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leigh.eo.EO;
import leigh.mecha.sort.FieldSort;
import leigh.mecha.sort.SortCardinality;

import org.junit.jupiter.api.Test;

class EOSortPolicyTest {

    /**
     * size is stored as a JSON number, and name and city as strings.
     */
    static EO eo(String name, String city, int size) {
        EO eo = new EO();
        eo.setValue("name", name);
        eo.setValue("city", city);
        eo.setValue("size", size);
        return eo;
    }

    static List<String> names(List<EO> eos) {
        List<String> names = new ArrayList<>();
        eos.forEach(eo -> names.add(eo.getValueString("name")));
        return names;
    }

    @Test
    void sortsByFieldsInOrderUnderLocale() {
        List<EO> eos = new ArrayList<>(List.of(eo("ann", "Zurich", 1), eo("bob", "Émile", 2), eo("cid", "Zurich", 3), eo("dan", "Avon", 4)));
        EOSortPolicy policy = new EOSortPolicy(Locale.FRENCH);
        policy.getFields().add(new FieldSort("city", SortCardinality.ASCENDING));
        // City decides first: Avon, then Émile, then the two Zurich entries, which tie and fall to
        // name descending, so cid comes before ann.
        policy.getFields().add(new FieldSort("name", SortCardinality.DESCENDING));

        eos.sort(policy.buildComparator());

        // The collator puts É beside E, not after Z as the character codes would.
        assertEquals(List.of("dan", "bob", "cid", "ann"), names(eos));
    }

    @Test
    void numericComparatorOrdersByNumberBothWays() {
        // As text, "10" < "100" < "9", which would give ten, hundred, nine; the expected 9, 10,
        // 100 is numeric order.
        List<EO> eos = new ArrayList<>(List.of(eo("ten", "", 10), eo("nine", "", 9), eo("hundred", "", 100)));

        eos.sort(new EONumericComparator("size", SortCardinality.ASCENDING, Locale.ROOT));
        assertEquals(List.of("nine", "ten", "hundred"), names(eos));

        // Sorts the already ascending list again, so the result depends only on the comparator's
        // direction.
        eos.sort(new EONumericComparator("size", SortCardinality.DESCENDING, Locale.ROOT));
        assertEquals(List.of("hundred", "ten", "nine"), names(eos));
    }
}
