/*
 * Builds a mismatch message from the parser's field b and the stored char only when invoked, e.g.
 * "Expected " + b + " but got x" for the char 'x'.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.internal.format.parser.SignParser;

public final class SignParserExpectation implements Function0 {
    public final char expectedChar;
    public final SignParser parser;

    public SignParserExpectation(SignParser signParser, char c) {
        this.parser = signParser;
        this.expectedChar = c;
    }

    @Override
    public final Object invoke() {
        return "Expected " + this.parser.b + " but got " + this.expectedChar;
    }
}
