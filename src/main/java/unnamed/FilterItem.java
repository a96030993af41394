package unnamed;

/**
 * A thumbnail paired with a filter name.
 */
public class FilterItem {
    public int thumbId;
    public String name;

    public FilterItem(int thumbId, String name) {
        this.thumbId = thumbId;
        this.name = name;
    }
}
