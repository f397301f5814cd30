package leigh.mecha.sort;

/**
 * Direction of a sort.
 */
public enum SortCardinality {
	ASCENDING,
	DESCENDING
}
