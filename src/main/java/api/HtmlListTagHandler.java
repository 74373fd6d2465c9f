/*
 * Renders nested ul, ol and li tags met by Html's parser by attaching indentation and bullet spans
 * to the Editable being built. A stack holds one item object per open list, so its size is the
 * current nesting depth. On an opening li, the top object marks the item start with a zero-width
 * span of itself. On the closing li, it finds that mark, removes it, and wraps the item text in
 * spans chosen for the depth. Ordered lists also write a running number at the start of each item.
 */
package api;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlListTagHandler implements Html.TagHandler {
    /**
     * Holds one entry per open list, innermost on top. A closing ul or ol pops whatever is on top
     * without checking its kind. Every li must sit inside a list, because peek on an empty Stack
     * throws EmptyStackException.
     */
    private final Stack<ListItemBase> tagStack = new Stack<ListItemBase>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader
            xmlReader) {
        if ("ul".equalsIgnoreCase(tag)) {
            if (opening) {
                tagStack.push(new UnorderedItem());
            } else {
                tagStack.pop();
            }
        } else if ("ol".equalsIgnoreCase(tag)) {
            if (opening) {
                tagStack.push(new OrderedItem());
            } else {
                tagStack.pop();
            }
        } else if ("li".equalsIgnoreCase(tag)) {
            if (opening) {
                tagStack.peek().startItem(output);
            } else {
                // The stack size passed here is the nesting depth: 1 for a top-level list, 2 for a
                // list nested once, and so on.
                tagStack.peek().applySpans(output, tagStack.size());
            }
        } else {
            // Unsupported tags are ignored.
            new StringBuilder().append("Found an unsupported tag ").append(tag);
        }
    }

    /**
     * This shared instance only supplies BulletSpan's leading margin for the offset arithmetic in
     * UnorderedItem. It is never attached to text.
     */
    private static final BulletSpan bulletSpan = new BulletSpan(10);

    private static abstract class ListItemBase {
        /**
         * Takes the last element of getSpans as the mark of the current item, or returns null when
         * no item mark exists.
         */
        private ListItemBase findLastItem(Spanned output) {
            Object[] children = output.getSpans(0, output.length(), ListItemBase.class);
            if (children.length == 0) {
                return null;
            } else {
                return (ListItemBase) children[children.length - 1];
            }
        }

        public final void applySpans(Editable output, int listStarts) {
            // Ends the item with a newline so the paragraph-style margin and bullet spans cover
            // whole lines.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }

            // Builds the spans first, then finds the open item's zero-width mark, removes it, and
            // replaces it with spans running from the mark to the current end.
            Object[] replacements = buildSpans(output, listStarts);
            int end = output.length();
            ListItemBase last = findLastItem(output);
            int start = output.getSpanStart(last);
            output.removeSpan(last);
            // An item with no text (start equal to end) only has its mark removed and gets no
            // spans.
            if (start != end) {
                for (Object replacement : replacements) {
                    output.setSpan(replacement, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        public void startItem(Editable output) {
            // Starts each item on a fresh line so it forms its own paragraph.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }

            int start = output.length();
            // SPAN_MARK_MARK keeps the zero-length mark at the item start while text is appended
            // after it, so applySpans can read getSpanStart as the item's first position.
            output.setSpan(this, start, start, Spanned.SPAN_MARK_MARK);
        }

        /**
         * Must be supplied by implementations.
         *
         * @param output           the same output parameter passed to {@link #applySpans(android.text.Editable,
         *                         int)}.
         * @param listItemCounter nesting depth of the current list.
         *
         * @return a list of spans that need to be added to the current list item. The method {@link #applySpans(android.text.Editable,
         * int)} will make sure these are wrapped around the text contained within each
         * list.
         */
        protected abstract Object[] buildSpans(Editable output, int listItemCounter);
    }

    private static class UnorderedItem extends ListItemBase {
        @Override
        protected Object[] buildSpans(Editable output, int level) {
            // The bullet gap shrinks with depth to offset the nesting. At level 2 it is 10 - m,
            // where m is the shared BulletSpan's leading margin. At level 3 it is 10 - m - 20.
            int bulletMargin = 10;
            if (level > 1) {
                bulletMargin -= bulletSpan.getLeadingMargin(true);
                if (level > 2) {
                    // This get's more complicated when we add a LeadingMarginSpan into the same line:
                    // we have also counter it's effect to BulletSpan
                    bulletMargin -= (level - 2) * 20;
                }
            }

            // The outer indent grows by 20 for each level past the first: level 1 gets 0, level 2
            // gets 20, level 3 gets 40.
            return new Object[]{new LeadingMarginSpan.Standard(20 * (level - 1)), new BulletSpan
                    (bulletMargin)};
        }
    }

    private static class OrderedItem extends ListItemBase {
        /**
         * The counter lives on the stack entry, so each ordered list, nested or not, numbers its
         * items from 1 on its own.
         */
        private int index = 1;

        public OrderedItem() {
            super();
        }

        public OrderedItem(int index) {
            super();
            this.index = index;
        }

        @Override
        public void startItem(Editable output) {
            super.startItem(output);

            // The number is written after the mark, so it falls inside the item's range and is
            // indented along with the item text.
            output.append(Integer.toString(index++)).append(". ");
        }

        @Override
        protected Object[] buildSpans(Editable output, int level) {
            // Level 1 gives 0 and level 2 gives 20. Level 3 gives 40 - 20 = 20. Every level above
            // 1 ends at 20, because the subtraction cancels the growth.
            int numberMargin = 20 * (level - 1);
            if (level > 2) {
                // Counter the effect of nesting
                numberMargin -= (level - 2) * 20;
            }

            return new Object[]{new LeadingMarginSpan.Standard(numberMargin)};
        }
    }
}
