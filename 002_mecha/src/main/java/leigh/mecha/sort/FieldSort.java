package leigh.mecha.sort;

/**
 * One field of a sort policy, and the direction it sorts in.
 */
public final class FieldSort {
	private final String key;
	private final SortCardinality cardinality;

	public FieldSort(String key, SortCardinality cardinality) {
		this.key = key;
		this.cardinality = cardinality;
	}

	public String getKey() {
		return key;
	}

	public SortCardinality getCardinality() {
		return cardinality;
	}
}
