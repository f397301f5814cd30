package leigh.mecha.lang;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Chains comparators: in the order added, the first one that does not answer 0 decides.
 */
public class MultiComparator<T> implements Comparator<T> {
	private final List<Comparator<T>> comparators = new ArrayList<Comparator<T>>();

	public void add(Comparator<T> comparator) {
		comparators.add(comparator);
	}

	@Override
	public int compare(T o1, T o2) {
		for (Comparator<T> comparator : comparators) {
			int result = comparator.compare(o1, o2);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}
}
