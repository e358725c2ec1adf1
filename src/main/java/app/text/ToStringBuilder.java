/*
 * Renders a class name followed by the values of a linked chain of Holders, joined by commas
 * inside braces.
 */
package app.text;

import app.ui.dialogs.Holder;

/**
 * Builds "Name{value, value}" from a chain of value holders.
 */
public final class ToStringBuilder {
    public final String className;
    /**
     * The head holder is an empty sentinel whose value is never printed; real values start at
     * head.next.
     */
    public final Holder head = new Holder();
    public Holder tail = head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder(className).append('{');
        String separator = "";
        // The separator is empty for the first value only. With className "Size" and values 3 and
        // 4 this gives "Size{3, 4}"; with no values it gives "Size{}".
        for (Holder holder = (Holder) head.next; holder != null; holder = (Holder) holder.next) {
            text.append(separator).append(holder.value);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
