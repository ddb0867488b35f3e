package app.ads;

public abstract class StyleableAttrs {
    public static final int[] attrs;

    static {
        // Holds a single attribute id, so that attribute's styleable index is 0.
        attrs = new int[] { 2130903572 };
    }
}
