/*
 * Dispatches a two-argument call by a fixed integer id to one of thirty behaviours. Ids 0 to 4 and
 * 6 take a result and a Throwable and return Unit, id 5 compares two registries, and id 7
 * increments an Integer. Ids 8 onward take a Compose SaverScope plus a value and turn that value
 * into saveable data. Primitives are boxed and composite text styles become lists, with each
 * nested style value handed to SaversKt.a together with its own saver field and the scope, so
 * styles save recursively.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.SaversKt$NonNullValueClassSaver$1;
import androidx.compose.ui.text.Savers_androidKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity;

import core.bralalin.account.model.GuestAccount;
import core.bralalin.list.model.Registry;
import core.bralalin.list.model.RegistryKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class Function2Lambdas implements Function2 {
    /**
     * Chosen at construction; invoke casts the arguments to the types its branch expects, so a
     * mismatched argument throws ClassCastException.
     */
    public final int lambdaId;

    public Function2Lambdas(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.lambdaId) {
            // Ids 0 to 4 and 6 share this shape: the arguments are cast, which still rejects wrong
            // types, but neither is otherwise used and Unit is returned.
            case 0: {
                GuestAccount guestAccount = (GuestAccount) first;
                Throwable error = (Throwable) second;
                return Unit.INSTANCE;
            }
            case 1: {
                Unit unit = (Unit) first;
                Throwable error = (Throwable) second;
                int code = OrderPickUpBarcodeActivity.defaultCode;
                return Unit.INSTANCE;
            }
            case 2: {
                Unit unit = (Unit) first;
                Throwable error = (Throwable) second;
                int code = OrderPickUpBarcodeActivity.defaultCode;
                return Unit.INSTANCE;
            }
            case 3: {
                Unit unit = (Unit) first;
                Throwable error = (Throwable) second;
                return Unit.INSTANCE;
            }
            case 4: {
                GuestAccount guest = (GuestAccount) first;
                Throwable error = (Throwable) second;
                return Unit.INSTANCE;
            }
            case 5:
                // Returns whatever compareRegistries yields for the two registries, unchanged.
                return RegistryKt.compareRegistries((Registry) first, (Registry) second);
            case 6: {
                Unit unit = (Unit) first;
                Throwable error = (Throwable) second;
                return Unit.INSTANCE;
            }
            case 7: {
                // Ignores the element and returns the count plus one; applied once per element
                // starting at 0, three elements give 3.
                int count = (Integer) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return count + 1;
            }
            case 8: {
                // Identity: the value is returned unchanged, and the scope is not consulted.
                SaverScope scope = (SaverScope) first;
                return second;
            }
            case 9: {
                SaverScope scope = (SaverScope) first;
                AnnotatedString string = (AnnotatedString) second;
                // The result is a two-element list: string.b goes in as is, while string.a is
                // passed through SaversKt.a together with the SaversKt.a saver field and the
                // scope.
                return CollectionsKt.arrayListOf(string.b, SaversKt.a(string.a, SaversKt.a, scope));
            }
            case 10: {
                SaverScope scope = (SaverScope) first;
                // Saved as a single boxed Integer, as is font weight in id 13; id 15 boxes a Float
                // the same way.
                return Integer.valueOf(((TextDecoration) second).a);
            }
            case 11: {
                SaverScope scope = (SaverScope) first;
                TextGeometricTransform transform = (TextGeometricTransform) second;
                // Stored as a two-element list in field order a_2 then b, with no nested saver.
                return CollectionsKt.arrayListOf(transform.a_2, transform.b);
            }
            case 12: {
                SaverScope scope = (SaverScope) first;
                TextIndent indent = (TextIndent) second;
                // The raw values are wrapped in TextUnit so that the saver in field q, which also
                // handles line height and font size below, can take them; the list holds the first
                // line, then the rest.
                TextUnit firstLine = new TextUnit(indent.a);
                SaversKt$NonNullValueClassSaver$1 textUnitSaver = SaversKt.q;
                Object savedFirstLine = SaversKt.a(firstLine, textUnitSaver, scope);
                Object savedRestLine = SaversKt.a(new TextUnit(indent.b), textUnitSaver, scope);
                return CollectionsKt.arrayListOf(savedFirstLine, savedRestLine);
            }
            case 13: {
                SaverScope scope = (SaverScope) first;
                return Integer.valueOf(((FontWeight) second).a);
            }
            case 14: {
                SaverScope scope = (SaverScope) first;
                LinkAnnotation.Url url = (LinkAnnotation.Url) second;
                // Id 14 and id 24 share this layout: field a as is, then field b passed through
                // the saver in field i.
                return CollectionsKt.arrayListOf(url.a, SaversKt.a(url.b, SaversKt.i, scope));
            }
            case 15: {
                SaverScope scope = (SaverScope) first;
                return Float.valueOf(((BaselineShift) second).a);
            }
            case 16: {
                SaverScope scope = (SaverScope) first;
                List ranges = (List) second;
                // Presized to the range count and filled by index, so the result keeps the input
                // order and an empty list saves as an empty list; each range goes through the
                // saver in field b.
                ArrayList saved = new ArrayList<>(ranges.size());
                int size = ranges.size();
                for (int index = 0; index < size; index++) {
                    saved.add(SaversKt.a((AnnotatedString.Range) ranges.get(index), SaversKt.b, scope));
                }
                return saved;
            }
            case 17: {
                SaverScope scope = (SaverScope) first;
                // Example: a packed value of 0x0000000500000009 saves as the list [5, 9].
                long packed = ((TextRange) second).a;
                // start is packed in the high 32 bits, end in the low 32 bits
                return CollectionsKt.arrayListOf((int) (packed >> 32), (int) (0xffffffffL & packed));
            }
            case 18: {
                SaverScope scope = (SaverScope) first;
                Shadow shadow = (Shadow) second;
                // Color and offset are held as raw longs, so they are wrapped before going through
                // the saver fields p and r; the third element, c, is stored as is.
                Object savedColor = SaversKt.a(new Color(shadow.a_2), SaversKt.p, scope);
                Object savedOffset = SaversKt.a(new Offset(shadow.b), SaversKt.r, scope);
                return CollectionsKt.arrayListOf(savedColor, savedOffset, shadow.c);
            }
            case 19: {
                SaverScope scope = (SaverScope) first;
                TextUnit textUnit = (TextUnit) second;
                // An unspecified unit saves as Boolean.FALSE instead of a list, so the saved form
                // is either that marker or a two-element list.
                long unspecified = TextUnit.d;
                boolean isUnspecified;
                if (textUnit == null) {
                    isUnspecified = false;
                } else {
                    isUnspecified = TextUnit.a(textUnit.a, unspecified);
                }
                if (isUnspecified) {
                    return Boolean.FALSE;
                }
                // Otherwise the float value and its unit type, both derived from the packed field
                // a, form the list.
                Float value = TextUnit.c(textUnit.a);
                TextUnitType type = new TextUnitType(TextUnit.b(textUnit.a));
                return CollectionsKt.arrayListOf(value, type);
            }
            case 20: {
                SaverScope scope = (SaverScope) first;
                Offset offset = (Offset) second;
                // Same marker scheme as id 19: an unspecified offset saves as Boolean.FALSE.
                long unspecified = Offset.d;
                boolean isUnspecified;
                if (offset == null) {
                    isUnspecified = false;
                } else {
                    isUnspecified = Offset.b(offset.a, unspecified);
                }
                if (isUnspecified) {
                    return Boolean.FALSE;
                }
                long packed = offset.a;
                // x is packed in the high 32 bits, y in the low 32 bits
                float x = Float.intBitsToFloat((int) (packed >> 32));
                // intBitsToFloat reinterprets the 32 bits rather than converting a number, so a
                // high half of 0x3F800000 yields x = 1.0f.
                float y = Float.intBitsToFloat((int) (0xffffffffL & packed));
                return CollectionsKt.arrayListOf(Float.valueOf(x), Float.valueOf(y));
            }
            case 21: {
                SaverScope scope = (SaverScope) first;
                List locales = ((LocaleList) second).a;
                // Each locale is saved in list order through the saver in field t; an empty locale
                // list yields an empty list.
                ArrayList saved = new ArrayList<>(locales.size());
                int size = locales.size();
                for (int index = 0; index < size; index++) {
                    Locale locale = (Locale) locales.get(index);
                    saved.add(SaversKt.a(locale, SaversKt.t, scope));
                }
                return saved;
            }
            case 22: {
                SaverScope scope = (SaverScope) first;
                Locale locale = (Locale) second;
                // A locale saves as a plain language-tag string from toLanguageTag.
                String languageTag = locale.a.toLanguageTag();
                return languageTag;
            }
            case 23: {
                SaverScope scope = (SaverScope) first;
                LineHeightStyle style = (LineHeightStyle) second;
                float alignment = style.a;
                int trim = style.b;
                // Saved as a three-element list: alignment, trim, and a Mode built with no
                // arguments.
                return CollectionsKt.arrayListOf(new LineHeightStyle.Alignment(alignment), new LineHeightStyle.Trim(trim), new LineHeightStyle.Mode());
            }
            case 24: {
                SaverScope scope = (SaverScope) first;
                LinkAnnotation.Clickable clickable = (LinkAnnotation.Clickable) second;
                return CollectionsKt.arrayListOf(clickable.a, SaversKt.a(clickable.b, SaversKt.i, scope));
            }
            case 25: {
                SaverScope scope = (SaverScope) first;
                // Like id 26, the annotation saves as its single String field.
                String verbatim = ((VerbatimTtsAnnotation) second).a;
                return verbatim;
            }
            case 26: {
                SaverScope scope = (SaverScope) first;
                String url = ((UrlAnnotation) second).a;
                return url;
            }
            case 27: {
                SaverScope scope = (SaverScope) first;
                ParagraphStyle style = (ParagraphStyle) second;

                // Nine entries in a fixed order. The value classes TextAlign, TextDirection and
                // Hyphens are wrapped and stored directly, while line height, indent, platform
                // style, line-height style, line break and text motion each go through their own
                // saver with the same scope.
                int textAlign = style.a;
                int textDirection = style.b;
                long lineHeight = style.c;
                TextIndent textIndent = style.d;
                PlatformParagraphStyle platformStyle = style.e;
                LineHeightStyle lineHeightStyle = style.f;
                int lineBreak = style.g;
                int hyphens = style.h;
                TextMotion textMotion = style.i;
                return CollectionsKt.arrayListOf(new TextAlign(textAlign), new TextDirection(textDirection),
                        SaversKt.a(new TextUnit(lineHeight), SaversKt.q, scope), SaversKt.a(textIndent
                                , SaversKt.l, scope),
                        SaversKt.a(platformStyle, Savers_androidKt.a, scope),
                        SaversKt.a(lineHeightStyle, SaversKt.u, scope),
                        SaversKt.a(new LineBreak(lineBreak), Savers_androidKt.b, scope),
                        new Hyphens(hyphens),
                        SaversKt.a(textMotion, Savers_androidKt.c, scope)
                );
            }
            case 28: {
                SaverScope scope = (SaverScope) first;
                SpanStyle style = (SpanStyle) second;
                // Fourteen entries. Every long-valued color or size is wrapped in Color or
                // TextUnit so the shared saver fields p and q can handle it, and those saver
                // fields are read once into locals and reused.
                long colorValue = style.a_2.b();
                Color color = new Color(colorValue);

                SaversKt$NonNullValueClassSaver$1 colorSaver = SaversKt.p;
                Object savedColor = SaversKt.a(color, colorSaver, scope);
                SaversKt$NonNullValueClassSaver$1 textUnitSaver = SaversKt.q;
                Object savedFontSize = SaversKt.a(new TextUnit(style.b), textUnitSaver, scope);
                Object savedFontWeight = SaversKt.a(style.c, SaversKt.m, scope);
                // Font style, synthesis and feature settings go into the list without a saver.
                Object fontStyle = style.d;
                Object fontSynthesis = style.e;
                Object fontFeatureSettings = style.g;
                Object savedLetterSpacing = SaversKt.a(new TextUnit(style.h), textUnitSaver, scope);
                Object savedBaselineShift = SaversKt.a(style.i, SaversKt.n, scope);
                Object savedTransform = SaversKt.a(style.j, SaversKt.k, scope);
                Object savedLocales = SaversKt.a(style.k, SaversKt.s, scope);
                Object savedBackground = SaversKt.a(new Color(style.l), colorSaver, scope);
                Object savedDecoration = SaversKt.a(style.m, SaversKt.j, scope);
                Object savedShadow = SaversKt.a(style.n, SaversKt.o, scope);

                return CollectionsKt.arrayListOf(savedColor, savedFontSize, savedFontWeight,
                        fontStyle, fontSynthesis, -1, fontFeatureSettings, savedLetterSpacing, savedBaselineShift,
                        savedTransform, savedLocales, savedBackground, savedDecoration, savedShadow);
            }
            default: {
                SaverScope scope = (SaverScope) first;
                TextLinkStyles styles = (TextLinkStyles) second;

                // The four span styles a through d each go through the same span style saver in
                // field h, keeping that order.
                SaverKt$Saver$1 spanStyleSaver = SaversKt.h;
                return CollectionsKt.arrayListOf(
                        SaversKt.a(styles.a, spanStyleSaver, scope),
                        SaversKt.a(styles.b, spanStyleSaver, scope),
                        SaversKt.a(styles.c, spanStyleSaver, scope),
                        SaversKt.a(styles.d, spanStyleSaver, scope));
            }
        }
    }
}
