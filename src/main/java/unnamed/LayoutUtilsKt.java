/*
 * Gathers static routines for text hit-testing, autofill form parsing, byte streams, multi-value
 * scatter maps, an int heap, coroutine resumption, Compose composables, layout bounds, host names,
 * constraint packing and a text layout cache. Positions, sizes, text ranges and corner radii
 * travel as longs split into two 32-bit halves, with the first value in the high half. For
 * autofill parsing, buildCredentialRequest drives collectFields recursively over the field tree
 * and then filters what it found by the chosen domain hint. insertSorted and popMin share one heap
 * layout. putOrMerge, removeIfEquals and removeValueFromAll share the rule that a map value is
 * either one object or a MutableScatterSet, while getOrCreateTextLayout keeps shared state in the
 * static MinLinesConstrainer.last.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.icu.text.IDNA;
import android.os.Bundle;
import android.view.KeyEvent;
import android.window.BackEvent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.IDN;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import kotlin.ExceptionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class LayoutUtilsKt {
    /**
     * Only the key code is passed to KeyCodes.key, so two events with the same code map to the
     * same long whatever their action or meta state.
     */
    public static final long keyEventToLong(KeyEvent event) {
        return KeyCodes.key(event.getKeyCode());
    }

    /** Returns the line under the given packed position, or -1 when it lies outside the layout. */
    public static final int getLineForPosition(MultiParagraph layout, long position, ViewConfiguration tolerance) {
        // position packs x as float bits in the high 32 bits and y in the low 32 bits. The touch
        // slop widens the accepted band on every side; with no view configuration the point must
        // fall within the line and layout edges exactly.
        float tolerancePx;
        if (tolerance != null) {
            tolerancePx = tolerance.getTouchSlop();
        } else {
            tolerancePx = 0.0f;
        }
        // The line found for y is confirmed against its own top and bottom: with top 10, bottom 30
        // and slop 8, y = 35 keeps the line but y = 39 returns -1.
        int yBits = (int) (4294967295L & position);
        int line = layout.getLineForVerticalPosition(Float.intBitsToFloat(yBits));
        if (Float.intBitsToFloat(yBits) < layout.getLineTop(line) - tolerancePx || Float.intBitsToFloat(yBits) > layout.getLineBottom(line) + tolerancePx) {
            return -1;
        }
        // x must lie within [-slop, width + slop]; for width 200 and slop 8, x = -8 passes and x =
        // 209 fails.
        int xBits = (int) (position >> 32);
        if (Float.intBitsToFloat(xBits) < (-tolerancePx) || Float.intBitsToFloat(xBits) > layout.width + tolerancePx) {
            return -1;
        }
        return line;
    }

    public static final int getOffsetAtTap(Selectable selectable, long position, ViewConfiguration tolerance) {
        // Returns -1 when there is no text layout, no layout coordinates, or the point misses
        // every line. The window position is moved into this selectable's local space before
        // hit-testing.
        TextLayoutState layoutState = selectable.getTextLayoutState();
        if (layoutState == null) {
            return -1;
        }
        MultiParagraph layout = layoutState.layoutResult.multiParagraph;
        LayoutCoordinates textLayoutNodeCoordinates = selectable.getLayoutCoordinates();
        if (textLayoutNodeCoordinates != null) {
            long positionInLayout = textLayoutNodeCoordinates.windowToLocal(position);
            int line = getLineForPosition(layout, positionInLayout, tolerance);
            if (line != -1) {
                // Only y is replaced, so the tap's own x still picks the offset within the hit
                // line.
                float lineTop = layout.getLineTop(line);
                // Snap the vertical position to the middle of the hit line.
                return layout.getOffsetForPosition(Offsets.copyWithY(positionInLayout, (layout.getLineBottom(line) + lineTop) / 2.0f, 1));
            }
        }
        return -1;
    }

    public static final long getBoundsForOffset(Selectable selectable, FloatRect globalPosition, int offset) {
        // The rect is shifted into layout-local space by the local position of the window origin,
        // windowToLocal(0L), and the layout then reports the range it covers under the
        // CONTAINS_CENTER strategy. Missing layout or coordinates give TextRanges.ZERO.
        TextInclusionStrategy key = TextInclusionStrategy.CONTAINS_CENTER;
        TextLayoutState layoutState = selectable.getTextLayoutState();
        MultiParagraph layout = layoutState != null ? layoutState.layoutResult.multiParagraph : null;
        LayoutCoordinates textLayoutNodeCoordinates = selectable.getLayoutCoordinates();
        if (layout != null && textLayoutNodeCoordinates != null) {
            return layout.getRangeForRect(globalPosition.translate(textLayoutNodeCoordinates.windowToLocal(0L)), offset, key);
        }
        return TextRanges.ZERO;
    }

    public static final long getRangeForBounds(Selectable selectable, FloatRect startPosition, FloatRect endPosition, int offset) {
        // Packed ranges hold start in the high 32 bits and end in the low 32. A collapsed range
        // for either rect ends early with TextRanges.ZERO, so the end rect is not looked up when
        // the start one is collapsed.
        long startBounds = getBoundsForOffset(selectable, startPosition, offset);
        if (TextRanges.isCollapsed(startBounds)) {
            return TextRanges.ZERO;
        }
        long endBounds = getBoundsForOffset(selectable, endPosition, offset);
        if (TextRanges.isCollapsed(endBounds)) {
            return TextRanges.ZERO;
        }
        // The result spans the smaller start and the larger end: start range (5, 9) and end range
        // (2, 7) give (2, 9).
        int start = (int) (startBounds >> 32);
        int min = Math.min(start, (int) (endBounds >> 32));
        int end = (int) (endBounds & 0xffffffffL);
        return TextRanges.of(min, Math.max(end, (int) (startBounds & 0xffffffffL)));
    }

    public static final RowColumnParentData getRowColumnParentData(Measurable measurable) {
        Object parentData = measurable.getParentData();
        if (parentData instanceof RowColumnParentData) {
            return (RowColumnParentData) parentData;
        }
        return null;
    }

    public static final int getKeyActionType(KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN and maps to 2; action 1 is ACTION_UP and maps to 1; any
        // other action maps to 0.
        switch (event.getAction()) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    public static final float getWeight(RowColumnParentData data) {
        // Missing parent data counts as weight 0.
        if (data != null) {
            return data.weight;
        }
        return 0.0f;
    }

    public static Continuation getOrCreateFlow(Continuation continuation) {
        // Returns the continuation wrapped by the interceptor in its context, so resuming it goes
        // through that interceptor, such as a dispatcher.
        return IntrinsicsKt.intercepted(continuation);
    }

    public static final void markLayoutDirty(DelegatableNode node) {
        // Detached nodes are skipped, so a call before attach or after detach does nothing;
        // attached ones invalidate the layer of their coordinator.
        if (((ModifierNode) node).node.isAttached) {
            Coordinators.requireCoordinator(node, 1).invalidateLayer();
        }
    }

    public static final boolean isCursorBoundary(TextLayoutResult layoutResult, int index) {
        // An offset is a boundary where direction changes. Strictly inside a line, the paragraph
        // direction at index is compared with that at index - 1; at the line's start or end (end
        // read with the visible-end flag false), the bidi run direction at index is compared with
        // the paragraph direction.
        MultiParagraph layout = layoutResult.multiParagraph;
        int line = layout.getLineForOffset(index);
        if ((index != layoutResult.getLineStart(line) && index != layout.getLineEnd(line, false)) ? layoutResult.getParagraphDirection(index) != layoutResult.getParagraphDirection(index - 1) : layoutResult.getBidiRunDirection(index) != layoutResult.getParagraphDirection(index)) {
            return true;
        }
        return false;
    }

    public static final boolean isPunctuation(int codePoint) {
        // Counts the Character types for dash, start, end, connector and other punctuation plus
        // initial and final quote punctuation; symbols such as '+' or '$' are not punctuation
        // here.
        switch (Character.getType(codePoint)) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 29:
            case 30:
                return true;
            default:
                return false;
        }
    }

    public static final boolean isWhitespaceOrNbsp(int codePoint) {
        // Character.isWhitespace is false for U+00A0, the no-break space, so code point 160 is
        // added by hand.
        return Character.isWhitespace(codePoint) || codePoint == 160;
    }

    public static final boolean isBreakableSpace(int codePoint) {
        // Line separators (type 13), paragraph separators (type 14) and line feed (10) are
        // excluded from the spaces above. Example: ' ' and U+00A0 are breakable, while '\n' and
        // U+2029 are not.
        return isWhitespaceOrNbsp(codePoint) && !(Character.getType(codePoint) == 14 || Character.getType(codePoint) == 13 || codePoint == 10);
    }

    public static Lazy createRequestHandler(Function0 block) {
        // LazyThreadSafetyMode.NONE adds no locking: block runs on the first getValue, so the Lazy
        // must only be used from one thread.
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, block);
    }

    public static ParsedFields buildCredentialRequest(ArrayList formFields, Object services) {
        // First pass: collectFields walks every root field, filling usableFieldResults with
        // classified fields and the two refs with the first hint carrying a domain and the hint of
        // the first focused or service-matched field.
        ArrayList usableFieldResults = new ArrayList<>();
        Ref.ObjectRef autofillFormHint = new Ref.ObjectRef();
        Ref.ObjectRef preferredHint = new Ref.ObjectRef();
        String defaultPassword = null;
        FormHint formHint = new FormHint(null, null);
        int size = formFields.size();
        for (int i = 0; i < size; i++) {
            collectFields(autofillFormHint, preferredHint, services, usableFieldResults, (FormField) formFields.get(i), formHint);
        }
        // Hint priority: the preferred (focused or service-matched) hint, then the first hint with
        // a domain, then the empty FormHint(null, null).
        FormHint preferred = (FormHint) preferredHint.element;
        if (preferred == null) {
            FormHint autofill = (FormHint) autofillFormHint.element;
            if (autofill != null) {
                formHint = autofill;
            }
        } else {
            formHint = preferred;
        }
        ArrayList preferredFields = new ArrayList<>();
        // Only results whose hint domain equals the chosen one, ignoring case, are kept; a null
        // domain matches only null, so with the empty fallback hint only fields without a domain
        // survive.
        for (Object element : usableFieldResults) {
            String domain = ((FieldResult) element).hint.domain;
            String hintDomain = formHint.domain;
            if (domain == null ? hintDomain == null : domain.equalsIgnoreCase(hintDomain)) {
                preferredFields.add(element);
            }
        }
        ArrayList preferredUsernameFields = new ArrayList<>();
        for (Object element : preferredFields) {
            if (((FieldResult) element).type == FieldType.USERNAME) {
                preferredUsernameFields.add(element);
            }
        }
        // Username and password fields keep the tree order in which collectFields added them.
        ArrayList usernameFormFields = new ArrayList<>(CollectionUtil.sizeOrDefault(preferredUsernameFields));
        for (Object element : preferredUsernameFields) {
            usernameFormFields.add(((FieldResult) element).field);
        }
        // A separate list, so the fallback below can append to it.
        ArrayList preferredUsernameFormFields = new ArrayList<>(usernameFormFields);
        ArrayList preferredPasswordFields = new ArrayList<>();
        for (Object element : preferredFields) {
            if (((FieldResult) element).type == FieldType.PASSWORD) {
                preferredPasswordFields.add(element);
            }
        }
        ArrayList preferredPasswordFormFields = new ArrayList<>(CollectionUtil.sizeOrDefault(preferredPasswordFields));
        for (Object element : preferredPasswordFields) {
            preferredPasswordFormFields.add(((FieldResult) element).field);
        }
        if (preferredUsernameFormFields.isEmpty() && !preferredPasswordFormFields.isEmpty()) {
            // Without a username field, fall back to the last unclassified field before the first password field.
            int passwordIndex = -1;
            // passwordIndex is always found, because preferredPasswordFormFields was built from
            // PASSWORD entries of preferredFields. Only fields before the first password are
            // scanned, backwards: for [OTHER a, OTHER b, PASSWORD p] the field b becomes the
            // username.
            int fieldCount = preferredFields.size();
            for (int i = 0; i < fieldCount; i++) {
                if (((FieldResult) preferredFields.get(i)).type == FieldType.PASSWORD) {
                    passwordIndex = i;
                    break;
                }
            }
            List fieldsBeforePassword = preferredFields.subList(0, passwordIndex);
            ListIterator listIterator = fieldsBeforePassword.listIterator(fieldsBeforePassword.size());
            FieldResult lastOther = null;
            while (listIterator.hasPrevious()) {
                FieldResult candidate = (FieldResult) listIterator.previous();
                if (candidate.type == FieldType.OTHER) {
                    lastOther = candidate;
                    break;
                }
            }
            if (lastOther != null) {
                preferredUsernameFormFields.add(lastOther.field);
            }
        }
        ArrayList usableUsernameFormFields = new ArrayList<>();
        // Collects the non-null autofill ids in the same order as the fields.
        for (Object element : preferredUsernameFormFields) {
            Object autofillId = ((FormField) element).autofillId;
            if (autofillId != null) {
                usableUsernameFormFields.add(autofillId);
            }
        }
        ArrayList usablePasswordFormFields = new ArrayList<>();
        for (Object element : preferredPasswordFormFields) {
            Object autofillId = ((FormField) element).autofillId;
            if (autofillId != null) {
                usablePasswordFormFields.add(autofillId);
            }
        }
        String hintToMatch = formHint.domain;
        String defaultUsername = null;
        // The default username is the first non-empty text among the username fields, the fallback
        // field included, else the empty string; the default password is picked the same way from
        // the password fields.
        for (Object element : preferredUsernameFormFields) {
            String value = ((FormField) element).textValue;
            if (value != null && value.length() > 0) {
                defaultUsername = value;
                break;
            }
        }
        String defaultUsernameValue = defaultUsername == null ? "" : defaultUsername;
        for (Object element : preferredPasswordFormFields) {
            String value = ((FormField) element).textValue;
            if (value != null && value.length() > 0) {
                defaultPassword = value;
                break;
            }
        }
        String defaultPasswordValue = defaultPassword == null ? "" : defaultPassword;
        String scheme = formHint.scheme;
        return new ParsedFields(usableUsernameFormFields, usablePasswordFormFields, hintToMatch, defaultUsernameValue, defaultPasswordValue, scheme);
    }

    public static CredentialSets readFormFields(BufferedReader reader) throws IOException {
        // Insertion-ordered sets keep values in first-seen order and drop duplicates. The
        // collector is given the sets as phones, emails, usernames, while the result lists them as
        // usernames, emails, phones.
        LinkedHashSet usernames = new LinkedHashSet<>();
        LinkedHashSet emails = new LinkedHashSet<>();
        LinkedHashSet phones = new LinkedHashSet<>();
        Collector sink = new Collector(phones, emails, usernames, (byte) 12);
        try {
            // constrainOnce makes a second iteration of the line sequence fail. The reader is
            // closed on both paths; an error while closing after a failure is attached to that
            // failure as suppressed instead of replacing it.
            Sequence lines = TextStreamsKt.lineSequence(reader);
            for (Iterator iterator = SequencesKt.constrainOnce(lines).iterator(); iterator.hasNext();) {
                Object element = iterator.next();
                sink.invoke(element);
            }
        } catch (Throwable error) {
            try {
                reader.close();
            } catch (Throwable closeError) {
                ExceptionsKt.addSuppressed(error, closeError);
            }
            throw error;
        }
        reader.close();
        return new CredentialSets(usernames, emails, phones);
    }

    /** Walks the field tree, classifying every visible field and recording the hints that apply to it. */
    public static final void collectFields(Ref.ObjectRef autofillFormHint, Ref.ObjectRef preferredHint, Object services, ArrayList fields, FormField field, FormHint currentHint) {
        // An invisible field ends the walk for its whole subtree. A field with a non-empty web
        // domain starts a new hint from its domain and scheme; otherwise it takes currentHint, and
        // its children inherit whichever hint it ends up with.
        boolean visible = field.visible;
        Object autofillId = field.autofillId;
        String webDomain = field.webDomain;
        if (visible) {
            FormHint formHint;
            if (webDomain != null && webDomain.length() != 0) {
                formHint = new FormHint(webDomain, field.webScheme);
            } else {
                formHint = currentHint;
            }
            // Each ref is written once: the first hint with a domain, and the hint of the first
            // focused field or field whose autofill id equals services. Later matches in the walk
            // never replace them.
            if (autofillFormHint.element == null && formHint.domain != null) {
                autofillFormHint.element = formHint;
            }
            if (preferredHint.element == null && (field.focused || services != null && BooleanUtil.areEqual(autofillId, services))) {
                preferredHint.element = formHint;
            }
            Map attrs = field.htmlAttributes;
            FieldType none = FieldType.NONE;
            FieldType fieldType;
            // Classification needs an autofill id and a fillable field; otherwise the field is
            // NONE, though its children are still walked.
            if (autofillId != null && field.fillable) {
                String type = (String) attrs.get("type");
                String typeLower = type != null ? type.toLowerCase(Locale.ROOT) : null;
                String tag = field.htmlTag;
                // An input tag whose lowercased type is in ignoredInputTypes becomes NONE before
                // any hint is read.
                if (tag != null && tag.equalsIgnoreCase("input") && CollectionsKt.contains((Iterable) FormConstants.ignoredInputTypes, typeLower)) {
                    fieldType = none;
                } else {
                    // Autofill hints and the autocomplete attribute are lowercased and merged; a
                    // hint containing "password" anywhere wins outright, so "current-password"
                    // yields PASSWORD.
                    Iterable rawHints = field.autofillHints;
                    ArrayList hints = new ArrayList<>(CollectionUtil.sizeOrDefault(rawHints));
                    for (String rawHint : (Iterable<String>) rawHints) {
                        hints.add(rawHint.toLowerCase(Locale.ROOT));
                    }
                    String autocomplete = (String) attrs.get("autocomplete");
                    String autocompleteLower = autocomplete != null ? autocomplete.toLowerCase(Locale.ROOT) : null;
                    ArrayList mergedHints = CollectionUtils.concat(hints, autocompleteLower != null ? CollectionsKt.listOf(autocompleteLower) : EmptyList.INSTANCE);
                    boolean passwordHint = false;
                    for (Object hint : mergedHints) {
                        if (StringsKt.contains((String) hint, "password", false)) {
                            passwordHint = true;
                            break;
                        }
                    }
                    boolean usernameHint = false;
                    // Each hint is split on spaces and hyphens are removed before the set lookup:
                    // "section-a username" is looked up as "sectiona" and "username".
                    if (!passwordHint) {
                        search:
                        for (Object hint : mergedHints) {
                            for (Object token : StringUtil.split((String) hint, new char[]{' '})) {
                                if (FormConstants.usernameHints.contains(StringsKt.replace((String) token, "-", "", false))) {
                                    usernameHint = true;
                                    break search;
                                }
                            }
                        }
                    }
                    if (passwordHint) {
                        fieldType = FieldType.PASSWORD;
                    } else if (usernameHint) {
                        fieldType = FieldType.USERNAME;
                    } else if (BooleanUtil.areEqual(typeLower, "password")) {
                        fieldType = FieldType.PASSWORD;
                    } else if (BooleanUtil.areEqual(typeLower, "email")) {
                        fieldType = FieldType.USERNAME;
                    } else {
                        // Android InputType keeps the class in the low four bits and the variation
                        // in bits 4 to 11. Text class 1 with email variations 32 or 208 is
                        // USERNAME; text with password variations 128, 144 or 224, or number class
                        // 2 with password variation 16, is PASSWORD.
                        int inputType = field.inputType;
                        int inputTypeClass = inputType & 0xf;
                        int variation = inputType & 0xff0;
                        if (inputTypeClass == 1 && (variation == 32 || variation == 208)) {
                            fieldType = FieldType.USERNAME;
                        } else if (inputTypeClass == 1 && (variation == 128 || variation == 144 || variation == 224)) {
                            fieldType = FieldType.PASSWORD;
                        } else if (inputTypeClass == 2 && variation == 16) {
                            fieldType = FieldType.PASSWORD;
                        } else {
                            // Last resort: hint text, id entry and attributes are joined with
                            // spaces and lowercased. Any occurrence of "search" makes the field
                            // NONE; password keywords are tried before username keywords, and no
                            // match gives OTHER.
                            String keywords = IterableUtil.joinToString(ArraysKt.filterNotNull(new String[]{field.hintText, field.idEntry, (String) attrs.get("name"),
                                    (String) attrs.get("")}), " ", null, null, null, 62).toLowerCase(Locale.ROOT);
                            if (StringsKt.contains(keywords, "search", false)) {
                                fieldType = none;
                            } else {
                                boolean passwordKeyword = false;
                                for (Object keyword : FormConstants.passwordKeywords) {
                                    if (StringsKt.contains(keywords, (String) keyword, false)) {
                                        passwordKeyword = true;
                                        break;
                                    }
                                }
                                if (passwordKeyword) {
                                    fieldType = FieldType.PASSWORD;
                                } else {
                                    boolean usernameKeyword = false;
                                    for (Object keyword : FormConstants.usernameKeywords) {
                                        if (StringsKt.contains(keywords, (String) keyword, false)) {
                                            usernameKeyword = true;
                                            break;
                                        }
                                    }
                                    fieldType = usernameKeyword ? FieldType.USERNAME : FieldType.OTHER;
                                }
                            }
                        }
                    }
                }
            } else {
                fieldType = none;
            }
            // NONE fields are not recorded, yet their children are still visited with this field's
            // hint.
            if (fieldType != none) {
                fields.add(new FieldResult(field, fieldType, formHint));
            }
            ArrayList children = field.children;
            int size = children.size();
            for (int i = 0; i < size; i++) {
                collectFields(autofillFormHint, preferredHint, services, fields, (FormField) children.get(i), formHint);
            }
        }
    }

    public static byte[] readFully(InputStream inputStream, int numBytes) throws IOException {
        // read may return fewer bytes than asked, so offset advances until numBytes are filled. A
        // negative read means end of stream and goes to Throws.illegalState with the requested
        // count. A numBytes of 0 returns an empty array without reading.
        byte[] bytes = new byte[numBytes];
        int read;
        for (int offset = 0; offset < numBytes; offset += read) {
            read = inputStream.read(bytes, offset, numBytes - offset);
            if (read < 0) {
                Throws.illegalState("Not enough bytes to read: " + numBytes);
                return null;
            }
        }
        return bytes;
    }

    public static byte[] inflateStream(FileInputStream inputStream, int expectedBytes, int maxInflatedSize) throws IOException {
        byte[] temp;
        // Compressed input is read in 2048-byte chunks and inflated into one output array of
        // maxInflatedSize bytes, which is returned at that full size rather than trimmed to the
        // inflated length.
        int totalBytesInflated = 0;
        int totalBytesRead = 0;
        Inflater inflater = new Inflater();
        try {
            byte[] inflated = new byte[maxInflatedSize];
            temp = new byte[2048];
            // The loop stops once the inflater finishes, needs a preset dictionary, or
            // expectedBytes compressed bytes have been read; a stream that ends sooner fails with
            // the count read so far.
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < expectedBytes) {
                int bytesRead = inputStream.read(temp);
                if (bytesRead < 0) {
                    throw new IllegalStateException(("Invalid zip data. Stream ended after " + totalBytesRead + " bytes. Expected " + expectedBytes + " bytes").toString());
                }
                inflater.setInput(temp, 0, bytesRead);
                try {
                    int curInflatedBytes = inflater.inflate(inflated, totalBytesInflated, maxInflatedSize - totalBytesInflated);
                    totalBytesInflated += curInflatedBytes;
                    totalBytesRead += bytesRead;
                } catch (DataFormatException e) {
                    String message = e.getMessage();
                    throw new IllegalStateException(message);
                }
            }
            // Both checks must pass: the compressed byte count must equal expectedBytes exactly,
            // and the inflater must have reached the end of the deflate data.
            if (totalBytesRead != expectedBytes) {
                throw new IllegalStateException(("Didn't read enough bytes during decompression. expected=" + expectedBytes + " actual=" + totalBytesRead).toString());
            } else if (inflater.finished()) {
                return inflated;
            } else {
                throw new IllegalStateException("Inflater did not finish".toString());
            }
        } finally {
            // end frees the inflater's native memory on every exit, including the exceptions
            // above.
            inflater.end();
        }
    }

    public static long readUnsignedLong(InputStream inputStream, int numBytes) throws IOException {
        // Bytes are little-endian: byte i is shifted left by 8 * i, and & 255 stops sign extension
        // so 0xFF adds 255, not -1. Example: 0x34, 0x12 give 0x1234 = 4660. Eight bytes with the
        // top bit set give a negative long.
        byte[] bbuf = readFully(inputStream, numBytes);
        long result = 0;
        for (int i = 0; i < numBytes; i++) {
            result += (((long) bbuf[i]) & 255) << (i * 8);
        }
        return result;
    }

    public static final boolean removeIfEquals(MutableScatterMap map, Object key, Object value) {
        // A map value is either one object or a MutableScatterSet. A single value is removed only
        // when equals matches; from a set, value is removed and the key goes too when the set's
        // g() check then returns true. Returns whether anything was removed.
        Object el = map.g(key);
        if (el == null) {
            return false;
        }
        if (el instanceof MutableScatterSet) {
            MutableScatterSet set = (MutableScatterSet) el;
            boolean removed = set.l(value);
            if (removed && set.g()) {
                map.j(key);
            }
            return removed;
        }
        if (el.equals(value)) {
            map.j(key);
            return true;
        }
        return false;
    }

    public static final void removeValueFromAll(MutableScatterMap map, Object value) {
        // Scans the map in 64-bit metadata words of eight bytes each, visiting every byte below
        // 128. For each such entry a set drops value and the entry goes when the set's g() check
        // returns true; a single value goes only when identical (==), unlike the equals test in
        // removeIfEquals.
        long[] metadata = map.a;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                long slot = metadata[i];
                // The constant equals 0x8080808080808080, so a word is skipped only when each of
                // its bytes has the high bit set and the low bit clear, meaning no byte in it is
                // below 128.
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    // bitCount is 8 for every word before lastIndex and 7 for the word at
                    // lastIndex, since then ~0 >>> 31 is 1; a word of fewer than 8 bytes ends the
                    // scan.
                    int bitCount = 8 - (~(i - lastIndex) >>> 31);
                    for (int bitIndex = 0; bitIndex < bitCount; bitIndex++) {
                        if ((0xffL & slot) < 128L) {
                            // The entry index is word * 8 + byte, and slot shifts right 8 bits
                            // after each byte so its low byte is always the current one.
                            int index = (i << 3) + bitIndex;
                            Object key = map.b[index];
                            Object current = map.c[index];
                            boolean remove;
                            if (current instanceof MutableScatterSet) {
                                MutableScatterSet set = (MutableScatterSet) current;
                                set.l(value);
                                remove = set.g();
                            } else {
                                remove = current == value;
                            }
                            if (remove) {
                                map.k(index);
                            }
                        }
                        slot >>= 8;
                    }
                    if (bitCount != 8) {
                        return;
                    }
                }
                if (i == lastIndex) {
                    return;
                }
                i++;
            }
        }
    }

    public static final void dispatchResult(DispatchedTask task, Continuation receiver, boolean allowYield) {
        // The task state is read once; an exceptional state becomes a failed Result, anything else
        // its successful value.
        Object state = task.takeState$kotlinx_coroutines_core();
        Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object value;
        if (exception != null) {
            value = ResultKt.createFailure(exception);
        } else {
            value = task.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        if (allowYield) {
            // This path requires receiver to be a DispatchedContinuation. Its inner continuation
            // is resumed with thread-context elements installed from countOrElement, and they are
            // restored afterwards, also when resumeWith throws.
            DispatchedContinuation dispatched = (DispatchedContinuation) receiver;
            Continuation continuation = dispatched.continuation;
            Object countOrElement = dispatched.countOrElement;
            CoroutineContext context = continuation.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
            UndispatchedCoroutine undispatchedCompletion;
            // When elements were installed, an UndispatchedCoroutine in the chain may take over
            // restoring them: clearThreadContext returning false means it keeps that duty, so
            // restoring here is skipped.
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                undispatchedCompletion = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }
            try {
                continuation.resumeWith(value);
            } catch (Throwable th) {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
                throw th;
            }
            if (undispatchedCompletion != null && !undispatchedCompletion.clearThreadContext()) {
                return;
            }
            ThreadContextKt.restoreThreadContext(context, oldValue);
            return;
        }
        // Otherwise the receiver is resumed directly with the same Result.
        receiver.resumeWith(value);
    }

    public static Set setOf(Object... elements) {
        // Zero elements give the shared EmptySet and one gives Collections.singleton, both
        // read-only; more give a LinkedHashSet sized by mapCapacity that keeps first-seen order
        // and drops duplicates, so (a, b, a) gives [a, b].
        switch (elements.length) {
            case 0:
                return EmptySet.INSTANCE;
            case 1:
                return Collections.singleton(elements[0]);
            default:
                LinkedHashSet set = new LinkedHashSet<>(MapsKt.mapCapacity(elements.length));
                int length = elements.length;
                for (int i = 0; i < length; i++) {
                    set.add(elements[i]);
                }
                return set;
        }
    }

    /** Removes every copy of the top heap value and returns it. */
    public static final int popMin(MutableIntList heap) {
        // Values form a binary heap with the largest at index 0, as insertSorted sifts larger
        // values up. The outer loop pops again while index 0 still equals top, so with 7, 7, 3
        // both sevens leave at once and 7 is returned.
        int size = heap.b;
        int top = heap.c(0);
        while (heap.b != 0 && heap.c(0) == top) {
            int count = heap.b;
            if (count == 0) {
                throw new NoSuchElementException("IntList is empty.");
            }
            int[] values = heap.a;
            // Each pop moves the last value to index 0, shrinks the list by one and sifts that
            // value down.
            count--;
            heap.e(0, values[count]);
            heap.d(heap.b - 1);
            int newSize = heap.b;
            int half = newSize >>> 1;
            int index = 0;
            // Children of index sit at 2 * index + 1 and 2 * index + 2, and only indices below
            // half have any. The larger child swaps with the parent while it exceeds it; when both
            // children are equal the left one is used.
            while (index < half) {
                int parentValue = heap.c(index);
                int right = (index + 1) * 2;
                int left = right - 1;
                int leftValue = heap.c(left);
                if (right < newSize) {
                    int rightValue = heap.c(right);
                    if (rightValue > leftValue) {
                        if (rightValue > parentValue) {
                            heap.e(index, rightValue);
                            heap.e(right, parentValue);
                            index = right;
                            continue;
                        }
                        break;
                    }
                }
                if (leftValue <= parentValue) {
                    break;
                }
                heap.e(index, leftValue);
                heap.e(left, parentValue);
                index = left;
            }
        }
        return top;
    }

    public static final BackEventCompat toBackEventCompat(BackEvent event) {
        return new BackEventCompat(event.getSwipeEdge(), event.getProgress(), event.getTouchX(), event.getTouchY(), 0);
    }

    public static final Rect toRect(IntRect rect) {
        return new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static final void ButtonGroup(Modifier modifier, ComposableLambda content, UiComposer composer, int changed) {
        // Change bits for modifier and content are filled in from the composer only when the
        // caller's changed bits leave them unknown, and the body runs only when shouldExecute
        // allows; otherwise the group is skipped.
        composer.startRestartGroup(790527681);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // Remembered slots are read in a fixed order, state then callback, which must stay the
            // same on every composition. The state starts as null under the structural equality
            // policy, and the callback wrapping it is created once.
            Object stateSlot = composer.rememberedValue();
            EmptyMarker empty = RememberDefaults.EMPTY;
            if (stateSlot == empty) {
                UiConstants policy = UiConstants.structuralPolicy;
                ObservableState newState = new ObservableState(null, policy);
                composer.updateRememberedValue(newState);
                stateSlot = newState;
            }
            MutableValue state = (MutableValue) stateSlot;
            Object callbackSlot = composer.rememberedValue();
            if (callbackSlot == empty) {
                callbackSlot = new StateValueLambda(state);
                composer.updateRememberedValue(callbackSlot);
            }
            // Content runs with two locals provided: CALLBACK built from the remembered callback,
            // and STATE from rememberState. ButtonGroupContent receives modifier, the state,
            // content, the local state and the callback.
            ProvidedValue[] providedValues = new ProvidedValue[2];
            Function0 callback = (Function0) callbackSlot;
            ButtonGroupState localValue = ButtonGroupLocals.rememberState(ButtonGroupLocals.STATE_KEY, composer, 6);
            ButtonGroupCallback callbackValue = ButtonGroupLocals.rememberCallback(callback, composer, 2);
            providedValues[0] = ButtonGroupLocals.CALLBACK.provides(callbackValue);
            providedValues[1] = ButtonGroupLocals.STATE.provides(localValue);
            Providers.provide(providedValues, DatabaseSyncUiKt.rememberUpdatedLambda(1070596993, new ButtonGroupContent(modifier, state, content, localValue, callback), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        // When its scope recomposes, the restart lambda calls this composable again with the
        // original modifier, content and changed bits.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LayoutRestartLambda(modifier, content, changed, (byte) 4);
        }
    }

    public static final RectF toRectF(FloatRect rect) {
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static final void CredentialIcon(Modifier modifier, ComposableLambda content, UiComposer composer, int changed) {
        // Picks one of four shapes by which of the STATE and CALLBACK locals are present. Each
        // shape sits in its own replace group with a distinct key, so switching shapes replaces
        // the previous content instead of reusing its slots.
        composer.startRestartGroup(155925518);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            boolean hasFirstLocal = composer.consume(ButtonGroupLocals.STATE) != null;
            boolean hasSecondLocal = composer.consume(ButtonGroupLocals.CALLBACK) != null;
            if (hasFirstLocal && hasSecondLocal) {
                // With both locals present a layout node is emitted inline: created when
                // inserting, reused otherwise, then measure policy, local map, compound key hash
                // and materialized modifier are set before content runs. end(true) closes the node
                // and end(false) the replace group.
                composer.startReplaceGroup(-1977187922);
                BoxPolicy measurePolicy = BoxPolicies.create(UiConstants.BOX_ALIGNMENT, true);
                int compoundKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentLocalMap();
                Modifier materializedModifier = ComposeHelpers.materializeModifier(composer, modifier);
                NodeDefaults.INSTANCE.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.NODE_CONSTRUCTOR);
                } else {
                    composer.useNode();
                }
                Updater.set(UiConstants.setMeasurePolicy, composer, measurePolicy);
                Updater.set(UiConstants.setLocalMap, composer, localMap);
                Updater.set(UiConstants.setCompositeKey, composer, Integer.valueOf(compoundKeyHash));
                Updater.applyKeyHash(composer);
                Updater.set(UiConstants.setModifier, composer, materializedModifier);
                content.invoke(composer, dirty >> 3 & 14);
                composer.end(true);
                composer.end(false);
            } else if (hasFirstLocal) {
                composer.startReplaceGroup(-1976997706);
                StateContainer.Content(modifier, content, composer, dirty & 126);
                composer.end(false);
            } else if (hasSecondLocal) {
                composer.startReplaceGroup(-1976846922);
                CallbackContainer.Content(modifier, content, composer, dirty & 126);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1976716505);
                ButtonGroup(modifier, content, composer, dirty & 126);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LayoutRestartLambda(modifier, content, changed, (byte) 3);
        }
    }

    public static final FloatRect fromRectF(RectF rect) {
        return new FloatRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static final void insertSorted(MutableIntList heap, int value) {
        if (heap.b == 0 || (heap.c(0) != value && heap.c(heap.b - 1) != value)) {
            int index = heap.b;
            heap.a(value);
            while (index > 0) {
                int parent = ((index + 1) >>> 1) - 1;
                int parentValue = heap.c(parent);
                if (value > parentValue) {
                    heap.e(index, parentValue);
                    index = parent;
                } else {
                    break;
                }
            }
            heap.e(index, value);
        }
    }

    public static final long packPoint(PointF point) {
        float x = point.x;
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(point.y)) & 4294967295L);
    }

    public static final void putOrMerge(MutableScatterMap map, Object key, Object newValue) {
        int index = map.f(key);
        boolean missing = index < 0;
        Object firstValue = missing ? null : map.c[index];
        if (firstValue != null) {
            if (firstValue instanceof MutableScatterSet) {
                ((MutableScatterSet) firstValue).a(newValue);
                newValue = firstValue;
            } else if (firstValue != newValue) {
                MutableScatterSet newSet = new MutableScatterSet();
                newSet.a(firstValue);
                newSet.a(newValue);
                newValue = newSet;
            } else {
                newValue = firstValue;
            }
        }
        if (missing) {
            map.b[~index] = key;
            map.c[~index] = newValue;
            return;
        }
        map.c[index] = newValue;
    }

    public static String toCornerRadiusString(long packed) {
        int xBits = (int) (packed >> 32);
        float x = Float.intBitsToFloat(xBits);
        int yBits = (int) (packed & 0xffffffffL);
        // x is in the high 32 bits and y in the low. Equal radii print as circular with one value;
        // otherwise elliptical lists x, then y.
        if (x == Float.intBitsToFloat(yBits)) {
            return Strings.concat("CornerRadius.circular(", FloatFormat.oneDecimal(Float.intBitsToFloat(xBits)), ")");
        }
        return TextConcat.concat("CornerRadius.elliptical(", FloatFormat.oneDecimal(Float.intBitsToFloat(xBits)), ", ", FloatFormat.oneDecimal(Float.intBitsToFloat(yBits)),
                ")");
    }

    public static final TransitionAnimationState rememberCornerState(InfiniteTransition transition, float initialValue, float targetValue, InfiniteRepeatableSpec animationSpec, UiComposer composer) {
        // The animation state is remembered once from the first initial and target values. The
        // update lambda is rebuilt when animationSpec is a new instance and runs as a side effect
        // after each successful composition; the effect lambda is rebuilt when transition changes
        // and is registered as a disposable effect keyed on cornerState.
        Float initial = initialValue;
        Float target = targetValue;
        Object stateSlot = composer.rememberedValue();
        EmptyMarker empty = RememberDefaults.EMPTY;
        if (stateSlot == empty) {
            stateSlot = new TransitionAnimationState(transition, initial, target, animationSpec);
            composer.updateRememberedValue(stateSlot);
        }
        TransitionAnimationState cornerState = (TransitionAnimationState) stateSlot;
        boolean specChanged = composer.changedInstance(animationSpec);
        Object updateSlot = composer.rememberedValue();
        if (specChanged || updateSlot == empty) {
            updateSlot = new CornerStateUpdate(initial, cornerState, target, animationSpec);
            composer.updateRememberedValue(updateSlot);
        }
        GraphicsSupport.sideEffect((Function0) updateSlot, composer);
        boolean transitionChanged = composer.changedInstance(transition);
        Object effectSlot = composer.rememberedValue();
        if (transitionChanged || effectSlot == empty) {
            effectSlot = new CornerStateEffect(transition, cornerState);
            composer.updateRememberedValue(effectSlot);
        }
        GraphicsSupport.disposableEffect(cornerState, (Function1) effectSlot, composer);
        return cornerState;
    }

    /** Walks from the given group up through its parents, recording each one. */
    public static final ArrayList collectLayoutNodes(SlotReader slots, int group, Integer applierRoot) {
        // Each step records four values for the group: slots.i(group), its node or the EMPTY
        // marker, slots.a.f(group), and childAnchor. childAnchor is applierRoot for the first
        // group and afterwards the anchor of the group just visited; the walk ends after a group
        // whose parent is negative.
        Object childAnchor = applierRoot;
        GroupCollector collector = new GroupSourceCollector(slots);
        int parent = slots.q(group);
        Anchor anchor = slots.a(group);
        while (group >= 0) {
            Object node = slots.k(group) ? slots.p(slots.b, group) : RememberDefaults.EMPTY;
            collector.record(slots.i(group), node, slots.a.f(group), childAnchor);
            if (parent >= 0) {
                Anchor parentAnchor = slots.a(parent);
                int grandParent = slots.q(parent);
                Anchor previousAnchor = anchor;
                anchor = parentAnchor;
                group = parent;
                parent = grandParent;
                childAnchor = previousAnchor;
                continue;
            }
            group = parent;
            childAnchor = anchor;
        }
        return (ArrayList) collector.entries;
    }

    public static final Anchor requireComposer(Anchor anchor) {
        // A null anchor goes to composeRuntimeError with the message "Inconsistent composition".
        if (anchor != null) {
            return anchor;
        }
        RuntimeChecks.composeRuntimeError("Inconsistent composition");
        Throws.nothingValue();
        return null;
    }

    public static final FloatRect boundsInRoot(LayoutCoordinates coordinates) {
        // Takes the clipped box from boundingBoxOf and maps only its top-left and bottom-right
        // corners with localToWindow, returning the rectangle those two points span.
        FloatRect bounds = boundingBoxOf(coordinates, true);
        long topLeft = coordinates.localToWindow(bounds.getTopLeft());
        float right = bounds.right;
        float bottom = bounds.bottom;
        long bottomRight = coordinates.localToWindow((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
        return new FloatRect(Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (topLeft & 0xffffffffL)),
                Float.intBitsToFloat((int) (bottomRight >> 32)), Float.intBitsToFloat((int) (bottomRight & 0xffffffffL)));
    }

    /** Returns the lowercase ASCII form of a host name, or null when it is not a valid host name. */
    public static String normalizeHostname(String hostname) {
        // Example: " Example.COM.. " is trimmed to "Example.COM.." and loses both trailing dots,
        // ending as "example.com". A string of only dots or spaces leaves nothing and returns
        // null.
        String trimmed = StringsKt.trim((CharSequence) hostname).toString();
        char[] trailingChars = {'.'};
        int last = trimmed.length() - 1;
        CharSequence withoutTrailingDots = "";
        while (last >= 0) {
            char c = trimmed.charAt(last);
            boolean trailing = false;
            for (int i = 0; i < 1; i++) {
                if (c == trailingChars[i]) {
                    trailing = true;
                    break;
                }
            }
            if (!trailing) {
                withoutTrailingDots = trimmed.subSequence(0, last + 1);
                break;
            }
            last--;
        }
        String host = withoutTrailingDots.toString();
        if (host.length() == 0) {
            return null;
        }
        // With the ICU IDNA processor available, conversion fails only on errors outside
        // toleratedErrors. Otherwise any char in disallowedChars rejects the name, and
        // java.net.IDN converts with flag 1, ALLOW_UNASSIGNED; a conversion it rejects gives null.
        IdnaProcessor processor = (IdnaProcessor) HostnameRules.idnaProcessor.getValue();
        String asciiHostname;
        if (processor != null) {
            IDNA.Info info = new IDNA.Info();
            StringBuilder result = processor.idna.nameToASCII(host, new StringBuilder(), info);
            Set<IDNA.Error> errors = info.getErrors();
            boolean fatalError = false;
            for (IDNA.Error error : errors) {
                if (!processor.toleratedErrors.contains(error)) {
                    fatalError = true;
                    break;
                }
            }
            asciiHostname = fatalError ? null : result.toString();
        } else {
            asciiHostname = null;
            boolean disallowed = false;
            for (int i = 0; i < host.length(); i++) {
                char c = host.charAt(i);
                if (HostnameRules.disallowedChars.contains(c)) {
                    disallowed = true;
                    break;
                }
            }
            if (!disallowed) {
                try {
                    asciiHostname = IDN.toASCII(host, 1);
                } catch (IllegalArgumentException e) {
                    asciiHostname = null;
                }
            }
        }
        if (asciiHostname == null) {
            return null;
        }
        // The lowercased ASCII form must be at most 253 chars, and each dot-separated label 1 to
        // 63 chars built only from a-z, 0-9, '-' and '_'. '{' and ':' follow 'z' and '9', so the
        // tests are ranges. Example: "a..b" has an empty label and returns null.
        String asciiHostnameLowercase = asciiHostname.toLowerCase(Locale.ROOT);
        if (asciiHostnameLowercase.length() > 253) {
            return null;
        }
        for (Object part : StringUtil.split(asciiHostnameLowercase, new char[]{'.'})) {
            String label = (String) part;
            int length = label.length();
            if (1 <= length && length < 64) {
                for (int i = 0; i < label.length(); i++) {
                    char c = label.charAt(i);
                    if (('a' > c || c >= '{') && ('0' > c || c >= ':') && c != '-' && c != '_') {
                        return null;
                    }
                }
                continue;
            }
            return null;
        }
        return asciiHostnameLowercase;
    }

    public static Object runWithContext(Function2 action, Object value, Continuation rawReceiver) {
        // Calls action at once on the current thread with value and a wrapping continuation,
        // without dispatch: a restricted wrapper when the caller's context is empty, else one
        // carrying that context. The result is whatever action returns, which may be the
        // suspension marker.
        CoroutineContext callerContext = rawReceiver.getContext();
        BaseContinuationImpl callDeeper;
        if (callerContext == EmptyCoroutineContext.INSTANCE) {
            callDeeper = new RestrictedSuspendCallContinuation(rawReceiver);
        } else {
            callDeeper = new SuspendCallContinuation(rawReceiver, callerContext);
        }
        DatabaseSyncUiKt.checkFunctionType(2, action);
        return action.invoke(value, callDeeper);
    }

    public static final FloatRect boundsInWindow(LayoutCoordinates coordinates) {
        // With a parent, returns the parent's clipped bounding box of these coordinates; with
        // none, the size rect at the origin, with width from the high 32 bits and height from the
        // low.
        LayoutCoordinates parent = coordinates.getParentLayoutCoordinates();
        if (parent != null) {
            return parent.localBoundingBoxOf(coordinates, true);
        }
        return new FloatRect(0.0f, 0.0f, (float) ((int) (coordinates.getSize() >> 32)), (float) ((int) (coordinates.getSize() & 4294967295L)));
    }

    public static void writeLittleEndian(OutputStream outputStream, long value, int numBytes) throws IOException {
        // Writes the low numBytes bytes of value, least significant first: 4660 with 2 bytes gives
        // 0x34, 0x12. Higher bytes are dropped.
        byte[] bytes = new byte[numBytes];
        for (int i = 0; i < numBytes; i++) {
            bytes[i] = (byte) ((int) (((value >> (i * 8)) & 255) & 255));
        }
        outputStream.write(bytes);
    }

    public static final FloatRect boundingBoxOf(LayoutCoordinates coordinates, boolean clipBounds) {
        // Bounds are measured in the innermost root from getRootLayer. With clipBounds set, each
        // edge is clamped to the root's width or height, so a left of -5 becomes 0.
        LayoutCoordinates root = getRootLayer(coordinates);
        float rootWidth = (int) (root.getSize() >> 32);
        float rootHeight = (int) (root.getSize() & 0xffffffffL);
        FloatRect bounds = root.localBoundingBoxOf(coordinates, clipBounds);
        float left = bounds.left;
        if (clipBounds) {
            if (left < 0.0f) {
                left = 0.0f;
            }
            if (left > rootWidth) {
                left = rootWidth;
            }
        }
        float top = bounds.top;
        if (clipBounds) {
            if (top < 0.0f) {
                top = 0.0f;
            }
            if (top > rootHeight) {
                top = rootHeight;
            }
        }
        float right = bounds.right;
        if (clipBounds) {
            if (right < 0.0f) {
                right = 0.0f;
            }
            if (right > rootWidth) {
                right = rootWidth;
            }
        }
        float bottom = bounds.bottom;
        if (clipBounds) {
            if (bottom < 0.0f) {
                bottom = 0.0f;
            }
            if (bottom > rootHeight) {
                bottom = rootHeight;
            }
        }
        // A box with no width or height after clamping, such as one lying wholly left of the root
        // where left and right both clamp to 0, gives FloatRect.ZERO.
        if (left == right || top == bottom) {
            return FloatRect.ZERO;
        }
        // All four corners go through localToRoot and their min and max are taken, so a rotated or
        // skewed transform still yields the axis-aligned box enclosing them.
        long topLeft = root.localToRoot((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
        long topRight = root.localToRoot((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
        long bottomRight = root.localToRoot((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
        long bottomLeft = root.localToRoot((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
        float topLeftX = Float.intBitsToFloat((int) (topLeft >> 32));
        float topRightX = Float.intBitsToFloat((int) (topRight >> 32));
        float bottomLeftX = Float.intBitsToFloat((int) (bottomLeft >> 32));
        float bottomRightX = Float.intBitsToFloat((int) (bottomRight >> 32));
        float minX = Math.min(topLeftX, Math.min(topRightX, Math.min(bottomLeftX, bottomRightX)));
        float maxX = Math.max(topLeftX, Math.max(topRightX, Math.max(bottomLeftX, bottomRightX)));
        float topLeftY = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
        float topRightY = Float.intBitsToFloat((int) (topRight & 0xffffffffL));
        float bottomLeftY = Float.intBitsToFloat((int) (bottomLeft & 0xffffffffL));
        float bottomRightY = Float.intBitsToFloat((int) (bottomRight & 0xffffffffL));
        float minY = Math.min(topLeftY, Math.min(topRightY, Math.min(bottomLeftY, bottomRightY)));
        float maxY = Math.max(topLeftY, Math.max(topRightY, Math.max(bottomLeftY, bottomRightY)));
        return new FloatRect(minX, minY, maxX, maxY);
    }

    public static void writeShort(ByteArrayOutputStream outputStream, int value) throws IOException {
        // The int widens to long keeping its sign, but only two bytes are written, so -1 gives
        // 0xFF, 0xFF.
        writeLittleEndian(outputStream, value, 2);
    }

    public static final List collectChildren(SlotWriter writer, Integer applierChildIndex, int group, Integer parentGroup) {
        // Returns an empty list unless writer.w is false and writer.o() is non-zero. Otherwise it
        // walks from group through the chain carried in parentEnd, recording for each group a slot
        // value, a node or EMPTY depending on flag 0x20000000, writer.N(group) and childIndex.
        Object childIndex = applierChildIndex;
        if (!writer.w && writer.o() != 0) {
            GroupCollector collector = new GroupSourceCollector(writer);
            int parentEnd;
            if (parentGroup != null) {
                parentEnd = parentGroup;
            } else {
                parentEnd = writer.v;
                if (parentEnd < 0) {
                    parentEnd = writer.D(writer.b, group);
                }
            }
            if (applierChildIndex == null) {
                int baseIndex = writer.i - writer.M(writer.b, writer.q(group));
                MutableIntObjectMap offsets = writer.s;
                IntRef entry;
                int extra;
                if (offsets != null && (entry = (IntRef) offsets.get(group)) != null) {
                    extra = entry.element;
                } else {
                    extra = 0;
                }
                applierChildIndex = baseIndex + extra;
                childIndex = applierChildIndex;
            }
            int address = writer.q(group) * 5;
            int[] groups = writer.b;
            int slot;
            if (address < groups.length) {
                slot = writer.r(group);
            } else {
                int next = parentEnd >= 0 ? writer.D(groups, parentEnd) : parentEnd;
                slot = writer.r(parentEnd);
                group = parentEnd;
                parentEnd = next;
            }
            while (group >= 0) {
                int groupAddress = writer.q(group);
                collector.record(slot, (writer.b[groupAddress * 5 + 1] & 0x20000000) != 0 ? writer.s(group) : RememberDefaults.EMPTY, writer.N(group), childIndex);
                // After the first group, childIndex is writer.b of the group just recorded, so
                // each entry carries a value from the group walked before it.
                childIndex = writer.b(group);
                if (parentEnd >= 0) {
                    int next = writer.D(writer.b, parentEnd);
                    slot = writer.r(parentEnd);
                    group = parentEnd;
                    parentEnd = next;
                    continue;
                }
                group = parentEnd;
            }
            return (ArrayList) collector.entries;
        }
        return EmptyList.INSTANCE;
    }

    public static final MutableValue rememberMutableState(InteractionSource source, UiComposer composer, int changed) {
        // The Boolean state starts false. The effect lambda is rebuilt when source changed:
        // changed = 4 forces a rebuild without asking the composer, while changed = 0 leaves it to
        // composer.changed(source). LaunchedEffect is keyed on source, so a new source restarts
        // it.
        Object stateSlot = composer.rememberedValue();
        EmptyMarker empty = RememberDefaults.EMPTY;
        if (stateSlot == empty) {
            stateSlot = new ObservableState(Boolean.FALSE, UiConstants.structuralPolicy);
            composer.updateRememberedValue(stateSlot);
        }
        MutableValue state = (MutableValue) stateSlot;
        boolean invalid = (changed & 14 ^ 6) > 4 && composer.changed(source) || (changed & 6) == 4;
        Object effectSlot = composer.rememberedValue();
        if (invalid || effectSlot == empty) {
            effectSlot = new InteractionStateEffect(source, state, null);
            composer.updateRememberedValue(effectSlot);
        }
        Effects.LaunchedEffect((Function2) effectSlot, composer, source);
        return state;
    }

    public static byte[] deflate(byte[] bytes) throws IOException {
        // Level 1 is Deflater.BEST_SPEED. Closing the stream finishes the compressed data, so the
        // bytes are read only after the try block; because the Deflater was passed in, closing the
        // stream does not end it, hence end in finally.
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterStream = new DeflaterOutputStream(outputStream, deflater)) {
            deflaterStream.write(bytes);
        } finally {
            deflater.end();
        }
        return outputStream.toByteArray();
    }

    public static MutableScatterMap createLongObjectMap() {
        return new MutableScatterMap();
    }

    public static final boolean containsPoint(FloatRect rect, float x, float y) {
        // Edges are inclusive: for (0, 0, 10, 10) the point (10, 10) is inside. A NaN coordinate
        // is never inside.
        return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y;
    }

    public static final boolean isInside(FloatRect rect, float x, float y) {
        // Same inclusive test as containsPoint.
        return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y;
    }

    public static Continuation combineFlows(Continuation first, Continuation flow, Function2 transform) {
        // A compiled suspend lambda builds its own continuation through create; any other function
        // gets a wrapper that calls transform when resumed, restricted when the context of flow is
        // empty.
        if (transform instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) transform).create(flow, first);
        }
        CoroutineContext context = flow.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            return new RestrictedSuspendLambdaContinuation(flow, first, transform);
        }
        return new SuspendLambdaContinuation(flow, context, transform, first);
    }

    public static DisplayInfo parseDisplayInfo(Bundle bundle) {
        // Any failure, including a missing display-info bundle or a null user id, is rethrown as
        // IllegalArgumentException with the original as cause. Only the user id reaches
        // DisplayInfo.
        try {
            Bundle displayInfoBundle = bundle.getBundle("androidx.credentials.BUNDLE_KEY_REQUEST_DISPLAY_INFO");
            CharSequence userId = displayInfoBundle.getCharSequence("androidx.credentials.BUNDLE_KEY_USER_ID");
            CharSequence userDisplayName = displayInfoBundle.getCharSequence("androidx.credentials.BUNDLE_KEY_USER_DISPLAY_NAME");
            Icon credentialTypeIcon = (Icon) displayInfoBundle.getParcelable("androidx.credentials.BUNDLE_KEY_CREDENTIAL_TYPE_ICON");
            String defaultProvider = displayInfoBundle.getString("androidx.credentials.BUNDLE_KEY_DEFAULT_PROVIDER");
            return new DisplayInfo(Objects.requireNonNull(userId));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static final boolean equalsLong(long value, long other) {
        return value == other;
    }

    public static final LayoutCoordinates getRootLayer(LayoutCoordinates layoutCoordinates) {
        // Climbs parents to the topmost coordinates; if those are a NodeCoordinator, follows its
        // wrapped chain to the innermost one and returns it, else returns the topmost as is.
        LayoutCoordinates coordinates = layoutCoordinates;
        for (LayoutCoordinates parent = coordinates.getParentLayoutCoordinates(); parent != null; parent = parent.getParentLayoutCoordinates()) {
            coordinates = parent;
        }
        NodeCoordinator nodeCoordinator = coordinates instanceof NodeCoordinator ? (NodeCoordinator) coordinates : null;
        if (nodeCoordinator == null) {
            return coordinates;
        }
        for (NodeCoordinator next = nodeCoordinator.wrapped; next != null; next = next.wrapped) {
            nodeCoordinator = next;
        }
        return nodeCoordinator;
    }

    public static final Integer findGroupIndex(SlotReader reader, CompositionContext identityToFind, int group, int end) {
        // Depth-first search over sibling groups from group up to end, with nextGroup as group
        // plus the int at groups[group * 5 + 3]. A group matches when its remembered holder wraps
        // a CompositionReference whose context is identityToFind by identity. Children, from group
        // + 1 to nextGroup, are searched only when reader.d(group) holds. Returns the first match
        // or null.
        int[] groups = reader.b;
        while (true) {
            CompositionReference composition = null;
            if (group >= end) {
                return null;
            }
            int nextGroup = groups[group * 5 + 3] + group;
            if (reader.j(group) && reader.i(group) == 206 && BooleanUtil.areEqual(reader.p(groups, group), RuntimeChecks.REFERENCE_KEY)) {
                Object data = reader.h(group, 0);
                RememberObserverHolder holder = data instanceof RememberObserverHolder ? (RememberObserverHolder) data : null;
                ReusableRememberObserver reference = holder != null ? holder.wrapped : null;
                if (reference instanceof CompositionReference) {
                    composition = (CompositionReference) reference;
                }
                if (composition != null && composition.context == identityToFind) {
                    return group;
                }
            }
            if (reader.d(group)) {
                Integer result = findGroupIndex(reader, identityToFind, group + 1, nextGroup);
                if (result != null) {
                    return result;
                }
            }
            group = nextGroup;
        }
    }

    public static long packConstraintsMax(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // Height bounds are clamped to 262142 unless maxHeight is Integer.MAX_VALUE, which stays
        // unbounded. The fixed size is maxHeight, or minHeight when unbounded, and sets the cap on
        // both width bounds: maxHeight 40000 gives cap 32766, so maxWidth 50000 becomes 32766,
        // while size 100 keeps cap 262142.
        int maxAllowed = 262142;
        int boundedMinHeight = Math.min(minHeight, 262142);
        int boundedMaxHeight;
        if (maxHeight == Integer.MAX_VALUE) {
            boundedMaxHeight = Integer.MAX_VALUE;
        } else {
            boundedMaxHeight = Math.min(maxHeight, 262142);
        }
        int size = boundedMaxHeight == Integer.MAX_VALUE ? boundedMinHeight : boundedMaxHeight;
        // The larger the fixed dimension, the fewer bits remain for the other one.
        if (size >= 8191) {
            if (size < 32767) {
                maxAllowed = 65534;
            } else if (size < 65535) {
                maxAllowed = 32766;
            } else {
                if (size >= 262143) {
                    ConstraintsUtil.invalidSize(size);
                    Throws.nothingValue();
                    return 0L;
                }
                maxAllowed = 8190;
            }
        }
        int boundedMaxWidth = maxWidth != Integer.MAX_VALUE ? Math.min(maxAllowed, maxWidth) : Integer.MAX_VALUE;
        return ConstraintsUtil.pack(Math.min(maxAllowed, minWidth), boundedMaxWidth, boundedMinHeight, boundedMaxHeight);
    }

    public static long packConstraintsMin(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // Mirrors packConstraintsMax with the axes swapped: the width bounds set the cap on both
        // height bounds. Example: minWidth 9000 with unbounded maxWidth gives cap 65534, so
        // minHeight 70000 becomes 65534.
        int maxAllowed = 262142;
        int boundedMinWidth = Math.min(minWidth, 262142);
        int boundedMaxWidth;
        if (maxWidth == Integer.MAX_VALUE) {
            boundedMaxWidth = Integer.MAX_VALUE;
        } else {
            boundedMaxWidth = Math.min(maxWidth, 262142);
        }
        int size = boundedMaxWidth == Integer.MAX_VALUE ? boundedMinWidth : boundedMaxWidth;
        // The larger the fixed dimension, the fewer bits remain for the other one.
        if (size >= 8191) {
            if (size < 32767) {
                maxAllowed = 65534;
            } else if (size < 65535) {
                maxAllowed = 32766;
            } else {
                if (size >= 262143) {
                    ConstraintsUtil.invalidSize(size);
                    Throws.nothingValue();
                    return 0L;
                }
                maxAllowed = 8190;
            }
        }
        int boundedMaxHeight = maxHeight != Integer.MAX_VALUE ? Math.min(maxAllowed, maxHeight) : Integer.MAX_VALUE;
        return ConstraintsUtil.pack(boundedMinWidth, boundedMaxWidth, Math.min(maxAllowed, minHeight), boundedMaxHeight);
    }

    public static MinLinesConstrainer getOrCreateTextLayout(MinLinesConstrainer previousCache, LayoutDirection layoutDirection, TextStyle style, LayoutDensity density, FontFamilyResolver fontFamilyResolver) {
        // Reuses a cached constrainer when direction, resolved style, density value and the font
        // resolver instance all match, checking the caller's previous cache first and then the
        // static MinLinesConstrainer.last shared by all callers. A miss builds a new one from the
        // resolved style and a fresh DensityImpl holding density and font scale, and stores it as
        // the new last.
        if (previousCache != null && layoutDirection == previousCache.layoutDirection && TextStyles.resolveDefaults(style, layoutDirection).equals(previousCache.style) && density.getDensity() == previousCache.density.density && fontFamilyResolver == previousCache.fontFamilyResolver) {
            return previousCache;
        }
        MinLinesConstrainer cached = MinLinesConstrainer.last;
        if (cached != null && layoutDirection == cached.layoutDirection && TextStyles.resolveDefaults(style, layoutDirection).equals(cached.style) && density.getDensity() == cached.density.density && fontFamilyResolver == cached.fontFamilyResolver) {
            return cached;
        }
        TextStyle textLayoutStyle = TextStyles.resolveDefaults(style, layoutDirection);
        float densityValue = density.getDensity();
        float fontScale = density.getFontScale();
        DensityImpl densityCopy = new DensityImpl(densityValue, fontScale);
        return MinLinesConstrainer.last = new MinLinesConstrainer(layoutDirection, textLayoutStyle, densityCopy, fontFamilyResolver);
    }

    public void onCleared() {
    }

    public abstract FloatRect getBounds();
}
