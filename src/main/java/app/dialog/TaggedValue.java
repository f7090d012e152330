/*
 * Pairs a value with a string tag; two final subclasses mark which of two kinds a value is. The
 * constructor casts Object to T unchecked, so a wrong type fails only where value is used as T.
 */
package app.dialog;

public abstract class TaggedValue<T> {
    public final T value;
    public final String tag;

    public static final class FirstTaggedValue<T> extends TaggedValue<T> {
        public FirstTaggedValue(Object value, String tag) {
            super(value, tag);
        }
    }

    public static final class SecondTaggedValue<T> extends TaggedValue<T> {
        public SecondTaggedValue(Object value, String tag) {
            super(value, tag);
        }
    }

    @SuppressWarnings("unchecked")
    public TaggedValue(Object value, String tag) {
        this.value = (T) value;
        this.tag = tag;
    }
}
