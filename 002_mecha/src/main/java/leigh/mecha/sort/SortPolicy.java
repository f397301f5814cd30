package leigh.mecha.sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Fields to sort by, most significant first, under one locale. Subclasses turn them into a
 * comparator for their type.
 */
public abstract class SortPolicy<T> {
	private final Locale locale;
	private final List<FieldSort> fields = new ArrayList<FieldSort>();

	public SortPolicy(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * The fields in sort order; callers add to this list.
	 */
	public List<FieldSort> getFields() {
		return fields;
	}

	public abstract Comparator<T> buildComparator();
}
