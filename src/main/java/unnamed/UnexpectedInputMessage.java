/*
 * Builds, only when invoked, the error message for a plain string parse that did not match, from
 * the expected string of the operation and a slice of the input.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.internal.format.parser.PlainStringParserOperation;

public final class UnexpectedInputMessage implements Function0 {
    public final PlainStringParserOperation operation;
    public final CharSequence input;
    /**
     * The slice of the input used in the message begins at this index.
     */
    public final int startIndex;
    public final int length;

    public UnexpectedInputMessage(PlainStringParserOperation plainStringParserOperation, CharSequence charSequence, int i, int i2) {
        this.operation = plainStringParserOperation;
        this.input = charSequence;
        this.startIndex = i;
        this.length = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = this.operation.string;
        CharSequence charSequence = this.input;
        int i = this.startIndex;
        // The slice ends at startIndex + length + 1, so a start of 2 and length of 3 gives
        // subSequence(2, 6), four characters; an end past the input's length makes subSequence
        // throw IndexOutOfBoundsException.
        return "Expected " + str + " but got " + ((Object) charSequence.subSequence(i, this.length + i + 1));
    }
}
