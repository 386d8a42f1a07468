/*
 * Builds the online-sync settings screens as composable functions. They read VaultViewModel state
 * and pass user actions back to it, covering the passphrase mismatch, replacing the online copy,
 * copies kept on this device, and the device list with sign-out. Each composable opens a restart
 * group, folds per-parameter change bits into a dirty word, runs or skips its body, and stores a
 * restart block that re-invokes it with the same arguments. Callbacks are kept through
 * rememberedValue and rebuilt only when the view model or a captured item reports a change. Shared
 * helpers cover certificate fingerprints, a shadow bitmap cached in ShadowCache, binary searches,
 * Kotlin cast checks and accessibility collection info.
 */
package unnamed;

import android.content.Context;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.accessibility.AccessibilityNodeInfo;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;
import kotlin.ranges.IntRange;
import kotlin.reflect.KFunction;

/**
 * Being abstract, it cannot be instantiated directly, and every member is static. The fields below
 * are therefore process-wide values, initialized once, top to bottom, when the class is first
 * used.
 */
public abstract class DatabaseSyncUiKt {
    public static final TypographyKey TitleTextStyle = TypographyKey.TitleLarge;
    /**
     * Built with the tracked flag false. rememberUpdatedLambda builds its own lambdas with true,
     * and it only invalidates recompose scopes when that flag is set. The first argument is the
     * key each lambda carries.
     */
    public static final ComposableLambda SpringStiffnessLow = new ComposableLambda(-836419243, false, new MultiLambda((byte) 2));
    public static final ComposableLambda SpringStiffnessMedium = new ComposableLambda(965938028, false, new MultiLambda((byte) 3));
    public static final ComposableLambda SpringStiffnessHigh = new ComposableLambda(-615665999, false, new MultiLambda((byte) 4));
    public static final ComposableLambda SharedContent7 = new ComposableLambda(-2101526403, false, new MultiLambda((byte) 7));
    public static final ComposableLambda SharedContent9 = new ComposableLambda(-1828834252, false, new MultiLambda((byte) 9));
    public static final ComposableLambda SharedContent10 = new ComposableLambda(531926645, false, new MultiLambda((byte) 10));
    public static final ComposableLambda SharedContent11 = new ComposableLambda(-1402279754, false, new MultiLambda((byte) 11));
    public static final ComposableLambda SharedContent12 = new ComposableLambda(-36339112, false, new MultiLambda((byte) 12));
    public static final ComposableLambda SharedContent8 = new ComposableLambda(-1458738353, false, new MultiLambda((byte) 8));
    /**
     * The ContentLambda-backed fields from here down are handed to filled buttons and sections
     * further on, for example SignOutButtonContent in SignOutButton and NoPackagesContent in
     * PackageUnlockSection. Each is the same static instance on every composition, so a composer
     * instance check on it finds no change.
     */
    public static final ComposableLambda ScreenContent16 = new ComposableLambda(-1528532849, false, new ContentLambda((byte) 16));
    public static final ComposableLambda ScreenContent17 = new ComposableLambda(-1291296520, false, new ContentLambda((byte) 17));
    public static final ComposableLambda ScreenContent18 = new ComposableLambda(-1939304028, false, new ContentLambda((byte) 18));
    public static final ComposableLambda SignOutButtonContent = new ComposableLambda(-370956130, false, new ContentLambda((byte) 19));
    public static final ComposableLambda UnlockSectionReplaceContent = new ComposableLambda(229509292, false, new ContentLambda((byte) 20));
    public static final ComposableLambda PassphraseErrorReplaceContent = new ComposableLambda(-695881925, false, new ContentLambda((byte) 21));
    public static final ComposableLambda UnlockKeptCopyContent = new ComposableLambda(-2138089761, false, new ContentLambda((byte) 22));
    public static final ComposableLambda DeleteKeptCopyContent = new ComposableLambda(-469011434, false, new ContentLambda((byte) 23));
    public static final ComposableLambda NoPackagesContent = new ComposableLambda(-1187390905, false, new ContentLambda((byte) 24));
    /**
     * Shared zero-length arrays. An empty array has no elements to modify, so one instance per
     * element type can serve wherever an empty result is needed, without allocating.
     */
    public static final int[] EmptyIntArray = new int[0];
    public static final long[] EmptyLongArray = new long[0];
    public static final Object[] EmptyObjectArray = new Object[0];
    /**
     * Both factors are 1.0, so scaling by this value leaves sizes as they are.
     */
    public static final ScaleFactors DefaultScale = new ScaleFactors(1.0f, 1.0f);
    public static final ShapeKey CornerShapeLarge = ShapeKey.CornerLarge;
    public static final float CornerRadiusSmall = 56.0f;
    /**
     * Each NamedSymbol is its own instance, so comparing references tells them apart even though
     * all pass the same byte argument. The name string is the only data that differs between them.
     */
    public static final NamedSymbol CompletingAlready = new NamedSymbol("COMPLETING_ALREADY", (byte) 1);
    public static final NamedSymbol CompletingWaitingChildren = new NamedSymbol("COMPLETING_WAITING_CHILDREN", (byte) 1);
    public static final NamedSymbol CompletingRetry = new NamedSymbol("COMPLETING_RETRY", (byte) 1);
    public static final NamedSymbol TooLateToCancel = new NamedSymbol("TOO_LATE_TO_CANCEL", (byte) 1);
    public static final NamedSymbol Sealed = new NamedSymbol("SEALED", (byte) 1);
    /**
     * Two shared ActiveFlag instances, one for each boolean value, which can be reused instead of
     * allocating a new flag each time.
     */
    public static final ActiveFlag FalseBox = new ActiveFlag(false);
    public static final ActiveFlag TrueBox = new ActiveFlag(true);
    public static final ColorKey OnSurfaceVariantColor = ColorKey.OnSurfaceVariant;
    public static final float DisabledAlpha = 0.38f;
    /**
     * Static fields initialize in textual order, so this alias must stay below
     * OnSurfaceVariantColor. Placed above it, this field would capture null.
     */
    public static final ColorKey DefaultContentColor = OnSurfaceVariantColor;
    public static final ColorKey OutlineVariantColor = ColorKey.OutlineVariant;
    public static final StackTraceElement[] EmptyStackTrace = new StackTraceElement[0];
    public static final ColorKey PrimaryColor = ColorKey.Primary;
    public static final ColorKey SecondaryContainerColor = ColorKey.SecondaryContainer;
    public static final LambdaPair SpecN = new LambdaPair(new PairFirstLambda((byte) 6), new PairSecondLambda((byte) 22), (byte) 26);
    public static final LambdaPair SpecO = new LambdaPair(new PairFirstLambda((byte) 7), new PairSecondLambda((byte) 23), (byte) 26);
    public static final LambdaPair SpecP = new LambdaPair(new PairFirstLambda((byte) 8), new PairSecondLambda((byte) 24), (byte) 26);
    public static final LambdaPair SpecQ = new LambdaPair(new PairFirstLambda((byte) 9), new PairSecondLambda((byte) 25), (byte) 26);
    public static final LambdaPair SpecR = new LambdaPair(new PairFirstLambda((byte) 10), new PairSecondLambda((byte) 26), (byte) 26);
    public static final long[] EmptyLongArrayTwo = new long[0];
    public static final PlaceholderState EmptyTransition = new PlaceholderState((byte) 0);
    public static final Object LockObject = new Object();
    public static final SizedPool PoolBuffer = new SizedPool(1022);

    public static final Modifier withPointerCallback(Modifier modifier, PointerCallback callback) {
        // Adds the callback element at the end of the existing chain rather than replacing what
        // the chain already holds.
        return modifier.then(new PointerCallbackElement(callback));
    }

    // Colon-separated upper-case SHA-256 fingerprints, one per signature.
    public static LinkedHashSet signingCertificateHashes(List list) {
        // The try covers the whole loop. MessageDigest.getInstance declares
        // NoSuchAlgorithmException, and any throwable raised while hashing leaves through
        // rethrowUnchecked with its original type. That is why the method needs no throws clause.
        try {
            // LinkedHashSet keeps the fingerprints in the order of the signature list and drops
            // repeats, so two identical signatures give one entry. An empty list gives an empty
            // set.
            LinkedHashSet hashes = new LinkedHashSet<>();
            for (Signature signature : (List<Signature>) list) {
                // A fresh digest instance is used per signature, so no hashing state carries over
                // between signatures. Each SHA-256 result is 32 bytes, which gives 32 hex pairs
                // separated by 31 colons.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder builder = new StringBuilder();
                builder.append("");
                int count = 0;
                for (byte value : digest) {
                    // count starts at 0 and is incremented before the test, so a colon is written
                    // before every byte except the first.
                    if (++count > 1) {
                        builder.append(":");
                    }
                    // %02X applied to a Byte prints negative values in their unsigned form, padded
                    // to two upper-case digits. For example, bytes 0x0A and -1 become "0A" and
                    // "FF", joined as "0A:FF".
                    builder.append(String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1)));
                }
                builder.append("");
                hashes.add(builder.toString());
            }
            return hashes;
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw keyword only lets the compiler see that
            // the catch block ends here.
            throw rethrowUnchecked(thrown);
        }
    }

    // Renders a black rectangle and circle of the given radius into a shared bitmap, growing it when too small.
    public static final CachedBitmap drawBlurredShadow(DrawingScope scope, float radius) {
        // The int cast applies before the multiplication, so size is the rounded-up radius
        // doubled. Radius 3.2 gives ceil 4.0 and size 8; radius 0 gives size 0.
        int size = (int) (float) Math.ceil(radius) * 2;
        // The bitmap, its canvas and the draw scope live in ShadowCache and are shared by every
        // call. Each call therefore draws over the same pixels the previous call left.
        CachedBitmap bitmap = ShadowCache.bitmap;
        BitmapCanvas canvas = ShadowCache.canvas;
        CanvasDrawScope drawScope = ShadowCache.drawScope;
        reuse: {
            // Reuse needs both a bitmap and a canvas, with both bitmap dimensions at least size. A
            // bitmap left by an earlier, larger radius is kept, so the returned bitmap can be
            // bigger than this call needs.
            if (bitmap != null && canvas != null) {
                Bitmap cached = bitmap.bitmap;
                if (size <= cached.getWidth() && size <= cached.getHeight()) {
                    break reuse;
                }
            }
            // A replacement bitmap is exactly size by size. The canvas is rebuilt with it because
            // the old canvas still wraps the previous Android bitmap.
            bitmap = ComposeHelpers.createBitmap(size, size, 1);
            ShadowCache.bitmap = bitmap;
            Canvas emptyCanvas = CanvasDefaults.emptyCanvas;
            canvas = new BitmapCanvas();
            canvas.canvas = new Canvas(GraphicsSupport.asAndroidBitmap(bitmap));
            ShadowCache.canvas = canvas;
        }
        // The draw scope does not depend on bitmap size, so it is created once and kept even when
        // the bitmap is replaced.
        if (drawScope == null) {
            drawScope = new CanvasDrawScope();
            ShadowCache.drawScope = drawScope;
        }
        DrawParams params = drawScope.drawParams;
        LayoutDirection layoutDirection = scope.owner.getLayoutDirection();
        Bitmap target = bitmap.bitmap;
        float width = target.getWidth();
        float height = target.getHeight();
        // Packs the bitmap width into the high 32 bits and the height into the low 32 bits as raw
        // float bits. The rectangle size and circle center below use the same layout. The mask
        // stops a negative int from sign-extending over the width half.
        long targetSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        // The draw scope is shared, so its current density, direction, canvas and size are saved
        // here and put back after drawing. Without the restore, the scope would keep pointing at
        // this bitmap's canvas for whoever uses it next.
        Density oldDensity = params.density;
        LayoutDirection oldDirection = params.layoutDirection;
        DrawCanvas oldCanvas = params.canvas;
        long oldSize = params.size;
        // The DrawingScope itself serves as the density, so the shapes are sized in the caller's
        // density and layout direction.
        params.density = scope;
        params.layoutDirection = layoutDirection;
        params.canvas = canvas;
        params.size = targetSize;
        // save and restore bracket the drawing so that canvas state changed by the draw calls does
        // not outlast this call.
        canvas.save();
        // This first call covers the whole target, with the transparent color. drawScope.getSize()
        // now returns the full bitmap size packed above.
        DrawHelpers.drawRect(drawScope, ColorValues.transparent, 0L, drawScope.getSize(), 58);
        // The rectangle starts at the origin, and its width and height both equal radius, so it
        // covers the top-left quadrant of a 2×radius area.
        DrawHelpers.drawRect(drawScope, GraphicsSupport.color(4278190080L), 0L,
                (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL, 120);
        // The circle has the given radius and is centered at (radius, radius), the middle of that
        // same area. For radius 4, the rectangle spans 0..4 by 0..4 and the circle fills 0..8 on
        // both axes.
        DrawHelpers.drawCircle(drawScope, GraphicsSupport.color(4278190080L), radius,
                (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL, null, 120);
        canvas.restore();
        params.density = oldDensity;
        params.layoutDirection = oldDirection;
        params.canvas = oldCanvas;
        params.size = oldSize;
        // Returns the cached object itself. A caller holding it past the next call sees that
        // call's drawing.
        return bitmap;
    }

    public static final Modifier clickableIf(Modifier modifier, boolean enabled, ConditionalTarget target) {
        // When disabled, the chain gains only EmptyModifier, so the ConditionalElement and its
        // target are left out entirely rather than added in an inactive state.
        return modifier.then(enabled ? new ConditionalElement(target) : EmptyModifier.INSTANCE);
    }

    // Index of the key with the given hash, or the bitwise complement of the insertion point.
    public static final int indexOfKey(HashArrayMap map, Object key, int hash) {
        // An empty map answers -1, which is ~0, meaning insertion point 0.
        int size = map.size;
        if (size == 0) {
            return -1;
        }
        int found;
        try {
            // hashes is sorted ascending, and only its first size entries count. An index out of
            // range here means the arrays no longer match size, so it is reported as concurrent
            // modification rather than as an index error.
            found = binarySearchInts(map.hashes, size, hash);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        // A negative result is already the complemented insertion point from the search and is
        // returned as is. Otherwise the search landed on some slot with this hash, and that slot
        // may hold a different key whose hash collided.
        if (found < 0 || BooleanUtil.areEqual(key, map.keys[found])) {
            return found;
        }
        int end;
        // Equal hashes sit next to each other, so a matching key can only be in the run around
        // found. This loop scans forward to the end of the run, leaving end just past it.
        for (end = found + 1; end < size && map.hashes[end] == hash; end++) {
            if (BooleanUtil.areEqual(key, map.keys[end])) {
                return end;
            }
        }
        // Then the scan steps backward, starting from the slot before the first probe.
        found--;
        for (; found >= 0 && map.hashes[found] == hash; found--) {
            if (BooleanUtil.areEqual(key, map.keys[found])) {
                return found;
            }
        }
        // With no key match, the result is the complement of the slot after the run, so a new
        // entry would land after its equal-hash neighbours. Example: hashes [3,5,5,8] with hash 5
        // and no match. The search hits index 1, the forward scan stops with end 3, and the method
        // returns ~3 = -4.
        return ~end;
    }

    public static final boolean isSelectableNode(SemanticsConfig config) {
        // Selectable requires both conditions: the toggle state is anything other than
        // disabledValue, and the node carries a click or a long-click action. A node with neither
        // action never counts as selectable.
        SemanticsKey stateKey = SemanticsProperties.toggleState;
        PropertyMap properties = config.properties;
        Object state = properties.get(stateKey);
        return !BooleanUtil.areEqual(state, UiConstants.disabledValue)
                && (properties.containsKey(SemanticsActions.clickAction) || properties.containsKey(SemanticsActions.longClickAction));
    }

    public static boolean isFunctionOfArity(int arity, Object obj) {
        // An arity reported by FunctionBase wins over the interface chain. Otherwise the first of
        // Function0 through Function21 that the object implements gives the arity, lowest checked
        // first. A Function outside all of them yields -1, and a non-Function is always false.
        // Example: a plain Function2 checked against 2 is true, against 1 false.
        return obj instanceof Function && (obj instanceof FunctionBase ? ((FunctionBase) obj).getArity()
                : obj instanceof Function0 ? 0
                : obj instanceof Function1 ? 1
                : obj instanceof Function2 ? 2
                : obj instanceof Function3 ? 3
                : obj instanceof Function4 ? 4
                : obj instanceof Function5 ? 5
                : obj instanceof Function6 ? 6
                : obj instanceof Function7 ? 7
                : obj instanceof Function8 ? 8
                : obj instanceof Function9 ? 9
                : obj instanceof Function10 ? 10
                : obj instanceof Function11 ? 11
                : obj instanceof Function12 ? 12
                : obj instanceof Function13 ? 13
                : obj instanceof Function14 ? 14
                : obj instanceof Function15 ? 15
                : obj instanceof Function16 ? 16
                : obj instanceof Function17 ? 17
                : obj instanceof Function18 ? 18
                : obj instanceof Function19 ? 19
                : obj instanceof Function20 ? 20
                : obj instanceof Function21 ? 21 : -1)
                == arity;
    }

    public static boolean isWhitespaceOrSpace(char c) {
        // isWhitespace leaves out no-break spaces such as U+00A0, which isSpaceChar includes.
        // isSpaceChar leaves out controls such as tab and newline, which isWhitespace accepts. The
        // OR accepts both groups.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final Modifier navigationHost(HostState state, HostAlignment alignment, HostConfig config) {
        return new HostModifier(state, alignment, config);
    }

    public static final Modifier onSizeChangedFunction(Modifier modifier, Function1 onSizeChanged) {
        return modifier.then(new SizeChangedElement(onSizeChanged));
    }

    // Remembers a composable lambda and invalidates its scopes when the block changes.
    public static final ComposableLambda rememberUpdatedLambda(int key, Function block, UiComposer composer) {
        // The remembered slot is read first. On the first composition it holds the EMPTY marker,
        // and a tracked lambda with this key and block is stored there. From then on, the same
        // ComposableLambda instance is returned at this position on every composition.
        Object value = composer.rememberedValue();
        if (value == RememberDefaults.EMPTY) {
            value = new ComposableLambda(key, true, block);
            composer.updateRememberedValue(value);
        }
        ComposableLambda lambda = (ComposableLambda) value;
        // A block that differs under areEqual replaces the stored one. The holder instance is kept
        // and only its block is swapped, so callers can pass a freshly captured lambda each
        // composition while the identity the composer sees stays the same.
        if (!BooleanUtil.areEqual(lambda.block, block)) {
            boolean wasNull = lambda.block == null;
            lambda.block = block;
            // Invalidation is skipped when the previous block was null or tracking is off.
            if (!wasNull && lambda.tracked) {
                RecomposeScope scope = lambda.scope;
                // The single recorded scope and every scope in the list are invalidated through
                // their owners, so content that used this lambda runs again with the new block.
                // Both are then cleared, the single scope set to null and the list emptied, so
                // later runs record their scopes afresh.
                if (scope != null) {
                    ScopeOwner owner = scope.owner;
                    if (owner != null) {
                        owner.invalidate(scope, null);
                    }
                    lambda.scope = null;
                }
                ArrayList scopes = lambda.scopes;
                if (scopes != null) {
                    int size = scopes.size();
                    for (int index = 0; index < size; index++) {
                        RecomposeScope other = (RecomposeScope) scopes.get(index);
                        ScopeOwner owner = other.owner;
                        if (owner != null) {
                            owner.invalidate(other, null);
                        }
                    }
                    scopes.clear();
                }
            }
        }
        return lambda;
    }

    public static final void setCollectionInfo(NodeInfoWrapper nodeInfo, SemanticsNode node) {
        // An explicit collectionInfo wins. Its row and column counts are reported with
        // hierarchical false and selection mode 0, and nothing is derived from the children.
        AccessibilityNodeInfo info = nodeInfo.info;
        SemanticsConfig config = node.getConfig();
        SemanticsKey infoKey = SemanticsProperties.collectionInfo;
        CollectionInfoValue collectionInfo = (CollectionInfoValue) config.properties.get(infoKey);
        if (collectionInfo != null) {
            info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(collectionInfo.rowCount, collectionInfo.columnCount, false, 0));
            return;
        }
        // Without it, children are counted only when the node itself is a selectable group, and
        // only those children that carry collectionItemInfo.
        ArrayList items = new ArrayList<>();
        SemanticsConfig ownConfig = node.getConfig();
        SemanticsKey groupKey = SemanticsProperties.selectableGroup;
        Object group = ownConfig.properties.get(groupKey);
        if (group != null) {
            List children = SemanticsNode.childrenOf(4, node);
            int size = children.size();
            for (int index = 0; index < size; index++) {
                SemanticsNode child = (SemanticsNode) children.get(index);
                SemanticsConfig childConfig = child.getConfig();
                SemanticsKey itemKey = SemanticsProperties.collectionItemInfo;
                if (childConfig.properties.contains(itemKey)) {
                    items.add(child);
                }
            }
        }
        // Orientation comes from the items' positions. Spread wider than tall gives one row of n
        // columns; otherwise it is n rows of one column. Three side-by-side items give 1×3, three
        // stacked items 3×1. With no qualifying child, no collection info is set.
        if (!items.isEmpty()) {
            boolean horizontal = allDistancesLessThanFirst(items);
            info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(horizontal ? 1 : items.size(),
                    horizontal ? items.size() : 1, false, 0));
        }
    }

    public static final long maxSizeDifference(float amount, long packedSize) {
        // Unpacks width from the high half and height from the low half, subtracts amount from
        // each, clamps at zero, and packs them again the same way. Example: size 10×3 minus 5
        // gives 5×0. A negative amount grows both sides.
        float width = Math.max(0.0F, Float.intBitsToFloat((int) (packedSize >> 32)) - amount);
        float height = Math.max(0.0F, Float.intBitsToFloat((int) (packedSize & 0xffffffffL)) - amount);
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
    }

    public static void throwClassCast(Object obj, String type) {
        // Builds a message of the form "<class> cannot be cast to <type>", using "null" for a null
        // object, and always throws, so callers never continue past it.
        String message = Strings.concat(obj == null ? "null" : obj.getClass().getName(), " cannot be cast to ", type);
        ClassCastException exception = new ClassCastException(message);
        BooleanUtil.sanitizeStackTrace(exception, DatabaseSyncUiKt.class.getName());
        throw exception;
    }

    public static final Object unwrapBoxed(Object obj) {
        BoxedValue boxed;
        // Returns the value wrapped in a BoxedValue; any other object, including null, is returned
        // unchanged. Nested boxes are unwrapped only one level.
        if (obj instanceof BoxedValue) {
            boxed = (BoxedValue) obj;
        } else {
            boxed = null;
        }
        return boxed != null ? boxed.value : obj;
    }

    public static final Modifier drawWithLayer(Modifier modifier, LayerHandle layer) {
        return modifier.then(new LayerModifierElement(layer));
    }

    public static final void DatabasePassphraseError(VaultViewModel viewModel, UiComposer composer, int changed) {
        // startRestartGroup and endRestartGroup must pair on every path through the function. The
        // group key ties this call's remembered slots to its position.
        composer.startRestartGroup(301556618);
        // Slot 0 of dirty gets 4 when the composer reports a new view-model instance and 2 when
        // not, ORed over the caller's bits.
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2);
        // The composer may skip the body only when dirty & 3 equals 2: the unchanged bit is set
        // and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            SettingsUi.bodyText("The online database cannot be opened with this database's passphrase: it is damaged, or another device uploaded something that is not a database of yours. Online sync stops until it is replaced.",
                    0L, false, composer, 0, 6);
            // isLocked serves as the confirmation flag here. True shows the replace confirmation
            // with its buttons; false shows only the button that asks for it. Each branch opens a
            // replace group with its own key, so the two never share remembered slots when the
            // flag flips.
            boolean askingReplace = (Boolean) viewModel.isLocked.getValue();
            EmptyMarker empty = RememberDefaults.EMPTY;
            if (askingReplace) {
                composer.startReplaceGroup(-1398026681);
                SettingsUi.bodyText("Replace the online copy with this database? The online copy is kept on this device and listed on this screen.",
                        Palette.errorColor, false, composer, 0, 4);
                // The row node is built by hand in this order: measure policy, then
                // startReusableNode, then createNode on first insertion or useNode to reuse the
                // existing node, then the Updater.set calls that push measure policy, locals, key
                // hash and modifier into it. Later, end(true) closes the node and end(false)
                // closes the replace group, in that order.
                RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(8.0F, new ArrangementAlignment((byte) 0)),
                        UiConstants.centerVertically, composer, 6);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentLocalMap();
                Modifier materialized = ComposeHelpers.materializeModifier(composer, EmptyModifier.INSTANCE);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.NODE_CONSTRUCTOR);
                } else {
                    composer.useNode();
                }
                Updater.set(UiConstants.setMeasurePolicy, composer, measurePolicy);
                Updater.set(UiConstants.setLocalMap, composer, localMap);
                Updater.set(UiConstants.setCompositeKey, composer, keyHash);
                Updater.applyKeyHash(composer);
                Updater.set(UiConstants.setModifier, composer, materialized);
                int viewModelBits = dirty & 0xe;
                // The callback is rebuilt when the caller marked the view-model slot changed (bits
                // equal to 4) or the composer sees a new instance; otherwise the remembered method
                // reference is reused. The replace and cancel reads follow one after the other,
                // each taking the next remembered value in the group.
                boolean replaceInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                Object onReplace = composer.rememberedValue();
                if (replaceInvalid || onReplace == empty) {
                    onReplace = new BoundMethodReference(0, viewModel, VaultViewModel.class, "replaceOnlineCopy", "replaceOnlineCopy()V", 0, (byte) 24);
                    composer.updateRememberedValue(onReplace);
                }
                // The button is disabled while replaceInProgress is true.
                Buttons.filledButton((Function0) (KFunction) onReplace, null, !(Boolean) viewModel.replaceInProgress.getValue(), null, null, null, null,
                        null, PassphraseErrorReplaceContent, composer, 805306368, 506);
                boolean cancelInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                Object onCancel = composer.rememberedValue();
                if (cancelInvalid || onCancel == empty) {
                    BoundMethodReference reference = new BoundMethodReference(0, viewModel, VaultViewModel.class, "cancelReplaceOnlineCopy",
                            "cancelReplaceOnlineCopy()V", 0, (byte) 25);
                    composer.updateRememberedValue(reference);
                    onCancel = reference;
                }
                SettingsUi.textButton("Cancel", (Function0) (KFunction) onCancel, composer, 6);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1397509756);
                boolean askInvalid = (dirty & 0xe) == 4 || composer.changedInstance(viewModel);
                Object onAsk = composer.rememberedValue();
                if (askInvalid || onAsk == empty) {
                    onAsk = new BoundMethodReference(0, viewModel, VaultViewModel.class, "askReplaceOnlineCopy", "askReplaceOnlineCopy()V", 0, (byte) 26);
                    composer.updateRememberedValue(onAsk);
                }
                SettingsUi.textButton("Replace the online copy...", (Function0) (KFunction) onAsk, composer, 6);
                composer.end(false);
            }
        } else {
            // Skipping keeps the UI emitted earlier and every remembered value as it was.
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block stores the original changed flags, not dirty, so a restart works
            // out the change bits again itself.
            scope.updateBlock = new ScreenRestartLambda(viewModel, changed, (byte) 0);
        }
    }

    public static final ScreenDensity createTextMeasurer(Context context) {
        // The font scale is used twice: it is stored directly and used to look up a nonlinear
        // converter. When FontScaleConverters has no converter for this scale, a
        // LinearFontScaleConverter built from the same scale is used instead. Density comes from
        // the display metrics.
        float fontScale = context.getResources().getConfiguration().fontScale;
        FontScaleConverter converter;
        return new ScreenDensity(context.getResources().getDisplayMetrics().density, fontScale,
                (converter = FontScaleConverters.forScale(fontScale)) == null ? new LinearFontScaleConverter(fontScale) : converter);
    }

    public static final void PackageUnlockSection(VaultViewModel viewModel, UiComposer composer, int changed) {
        composer.startRestartGroup(-2055385247);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        RecomposeScope scope;
        SectionRestartLambda restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // With no package items, the section shows only NoPackagesContent. The method then
            // closes the restart group and registers its restart block itself before returning,
            // because the common tail below is not reached on that path.
            List items = (List) viewModel.packageItems.getValue();
            if (items.isEmpty()) {
                composer.startReplaceGroup(1366946199);
                SettingsUi.section(NoPackagesContent, composer, 6);
                composer.end(false);
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new SectionRestartLambda(viewModel, changed, (byte) 22);
                    scope.updateBlock = restart;
                    return;
                }
                return;
            }
            // This empty replace group mirrors the empty-list branch, so switching between the two
            // shows up to the composer as a change of group key.
            composer.startReplaceGroup(1367017313);
            composer.end(false);
            FillElement fillMaxSize = SizeModifiers.fillMaxSize;
            ColumnAlignment alignment = UiConstants.centerHorizontally;
            // The | evaluates both sides, so the items check runs even when the view-model test
            // alone would already decide. The content lambda captures both values, so a change to
            // either rebuilds it.
            boolean invalid = composer.changedInstance(items) | ((dirty & 0xe) == 4 || composer.changedInstance(viewModel));
            Object content = composer.rememberedValue();
            if (invalid || content == RememberDefaults.EMPTY) {
                content = new ListContentLambda(items, viewModel, (byte) 18);
                composer.updateRememberedValue(content);
            }
            // The lazy column fills the available size, centers its items horizontally, and takes
            // its items from the remembered ListContentLambda.
            Layouts.lazyColumn(196614, 478, null, null, alignment, null, (Function1) content, composer, null, fillMaxSize, null, false);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // Both return paths register a SectionRestartLambda with the same view model and flags,
        // but with different byte arguments.
        restart = new SectionRestartLambda(viewModel, changed, (byte) 27);
        scope.updateBlock = restart;
    }

    public static final void ToggleSection(OffsetProvider offsetProvider, HandleAnchor anchor, ComposableLambda content, UiComposer composer, int changed) {
        composer.startRestartGroup(-1090171650);
        int dirty;
        // Each parameter owns a three-bit slot: bits 1–3 for offsetProvider, 4–6 for anchor, 7–9
        // for content. A slot the caller already filled is taken as given. Otherwise the composer
        // is asked, writing 4, 32 or 256 for changed and 2, 16 or 128 for unchanged. For
        // offsetProvider, bit 3 chooses the instance comparison over the equality one.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(offsetProvider) : composer.changedInstance(offsetProvider)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(anchor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        // 0x93 picks bit 0 plus the low bit of each slot. 146 (0x92) means all three low bits are
        // set and bit 0 is clear, so every argument is known unchanged; this is the only case in
        // which the body may be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The position provider captures both anchor and offsetProvider. It is rebuilt when
            // the anchor slot reads changed (32), or offsetProvider reads changed by its slot (4)
            // or, with bit 3 set, by an instance check.
            boolean invalid = (dirty & 0x70) == 32
                    | ((dirty & 0xe) == 4 || (dirty & 8) != 0 && composer.changed(offsetProvider));
            Object positionProvider = composer.rememberedValue();
            if (invalid || positionProvider == RememberDefaults.EMPTY) {
                positionProvider = new HandlePositionProvider(anchor, offsetProvider);
                composer.updateRememberedValue(positionProvider);
            }
            // dirty << 3 & 0x1c00 moves content's slot from bits 7–9 to bits 10–12, because
            // content is popup's fourth argument. 0x180 then fills the third slot, which belongs
            // to the PopupSettings argument. Example: content changed (256) becomes 2048.
            Popups.popup((HandlePositionProvider) positionProvider, null, new PopupSettings(false, SecurePolicy.Inherit, false), content, composer,
                    dirty << 3 & 0x1c00 | 0x180, 2);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentRestartLambda(offsetProvider, anchor, content, changed, (byte) 0);
        }
    }

    public static final void KeptPackagesList(VaultViewModel viewModel, UiComposer composer, int changed) {
        // The four Updater targets and the vertical alignment are read into locals once and reused
        // by every kept-copy row below.
        MultiLambda setModifier = UiConstants.setModifier;
        MultiLambda setCompositeKey = UiConstants.setCompositeKey;
        MultiLambda setLocalMap = UiConstants.setLocalMap;
        MultiLambda setMeasurePolicy = UiConstants.setMeasurePolicy;
        VerticalAlignment centerVertically = UiConstants.centerVertically;
        composer.startRestartGroup(1961540301);
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2);
        RecomposeScope scope;
        SectionRestartLambda restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // An empty kept-copy list draws nothing, not even the spacer or title. The method
            // returns after registering its restart block.
            List keptCopies = viewModel.getSyncState().packages;
            if (keptCopies.isEmpty()) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new SectionRestartLambda(viewModel, changed, (byte) 24);
                    scope.updateBlock = restart;
                    return;
                }
                return;
            }
            SettingsUi.spacer(8, composer, 6);
            SettingsUi.sectionTitle("Online copies kept on this device", composer, 6);
            for (KeptCopy copy : (List<KeptCopy>) keptCopies) {
                // replacedAt is formatted twice: as a date, and as an HH:mm:ss time in the
                // device's default time zone, which is looked up on every composition.
                String date = DateFormats.formatDate(copy.replacedAt);
                String replacedAt = copy.replacedAt;
                TimeZone zone = TimeZone.getDefault();
                SettingsUi.bodyText(TextConcat.concat("Replaced on ", date, " at ", DateFormats.formatTime(replacedAt, "HH:mm:ss", zone),
                        ": it uses another passphrase. Enter it to merge the copy with this database, which takes that passphrase then."),
                        0L, false, composer, 0, 6);
                String copyId = copy.id;
                // Each copy shows one of three modes, checked in this order. The copy whose id
                // equals unlockingKeptCopyId gets a passphrase field with Unlock and Cancel.
                // Otherwise, the copy matching deletingKeptCopyId gets a delete confirmation.
                // Every other copy gets Enter its passphrase and Delete. If both ids name one
                // copy, unlock wins. Each mode has its own replace group key and ends with
                // continue, so only one is emitted per copy.
                boolean unlocking = copyId.equals((String) viewModel.unlockingKeptCopyId.getValue());
                EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                NodeConstructor nodeConstructor = LayoutNodes.NODE_CONSTRUCTOR;
                EmptyMarker empty = RememberDefaults.EMPTY;
                if (unlocking) {
                    composer.startReplaceGroup(-1077359509);
                    String passphrase = (String) viewModel.keptCopyPassphrase.getValue();
                    int viewModelBits = dirty & 0xe;
                    boolean changeInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                    Object onChange = composer.rememberedValue();
                    if (changeInvalid || onChange == empty) {
                        // TextChangeLambda captures only the view model, so unlike the per-copy
                        // actions it is not rebuilt when the copy changes.
                        onChange = new TextChangeLambda(viewModel, (byte) 13);
                        composer.updateRememberedValue(onChange);
                    }
                    Function1 onPassphraseChange = (Function1) onChange;
                    String passphraseError = (String) viewModel.keptCopyPassphraseError.getValue();
                    boolean doneInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                    Object onDone = composer.rememberedValue();
                    // Keyboard done and the Unlock button both call unlockKeptPackage, through two
                    // separately remembered references read one after the other.
                    if (doneInvalid || onDone == empty) {
                        BoundMethodReference reference = new BoundMethodReference(0, viewModel, VaultViewModel.class, "unlockKeptPackage", "unlockKeptPackage()V", 0, (byte) 27);
                        composer.updateRememberedValue(reference);
                        onDone = reference;
                    }
                    SettingsUi.passwordField(passphrase, onPassphraseChange, "Its passphrase", null, passphraseError, null, null, true, false, false, false, 0, 0, 7,
                            (Function0) (KFunction) onDone, null, composer, 12583296, 3072, 40808);
                    RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(8.0F, new ArrangementAlignment((byte) 0)), centerVertically, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ComposeHelpers.materializeModifier(composer, emptyModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, measurePolicy);
                    Updater.set(setLocalMap, composer, localMap);
                    Updater.set(setCompositeKey, composer, keyHash);
                    Updater.applyKeyHash(composer);
                    Updater.set(setModifier, composer, materialized);
                    boolean unlockInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                    Object onUnlock = composer.rememberedValue();
                    if (unlockInvalid || onUnlock == empty) {
                        BoundMethodReference reference = new BoundMethodReference(0, viewModel, VaultViewModel.class, "unlockKeptPackage", "unlockKeptPackage()V", 0, (byte) 28);
                        composer.updateRememberedValue(reference);
                        onUnlock = reference;
                    }
                    // Unlock is disabled while keptCopyUnlockInProgress is true.
                    Buttons.filledButton((Function0) (KFunction) onUnlock, null, !(Boolean) viewModel.keptCopyUnlockInProgress.getValue(), null, null, null, null, null,
                            UnlockKeptCopyContent, composer, 805306368, 506);
                    boolean cancelInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                    Object onCancel = composer.rememberedValue();
                    if (cancelInvalid || onCancel == empty) {
                        onCancel = new BoundMethodReference(0, viewModel, VaultViewModel.class, "cancelKeptPackage", "cancelKeptPackage()V", 0, (byte) 29);
                        composer.updateRememberedValue(onCancel);
                    }
                    SettingsUi.textButton("Cancel", (Function0) (KFunction) onCancel, composer, 6);
                    composer.end(true);
                    composer.end(false);
                    continue;
                }
                if (copyId.equals((String) viewModel.deletingKeptCopyId.getValue())) {
                    composer.startReplaceGroup(-1076617183);
                    SettingsUi.bodyText("Delete it? What only it holds is lost.", Palette.errorColor, false, composer, 6, 4);
                    RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(8.0F, new ArrangementAlignment((byte) 0)), centerVertically, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ComposeHelpers.materializeModifier(composer, emptyModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, measurePolicy);
                    Updater.set(setLocalMap, composer, localMap);
                    Updater.set(setCompositeKey, composer, keyHash);
                    Updater.applyKeyHash(composer);
                    Updater.set(setModifier, composer, materialized);
                    int viewModelBits = dirty & 0xe;
                    // Actions tied to a copy also check composer.changedInstance(copy), so a
                    // callback captured for one copy is not reused for a different copy at the
                    // same position.
                    boolean deleteInvalid = (viewModelBits == 4 || composer.changedInstance(viewModel)) | composer.changedInstance(copy);
                    Object onDelete = composer.rememberedValue();
                    if (deleteInvalid || onDelete == empty) {
                        onDelete = new KeptCopyAction(viewModel, copy, (byte) 0);
                        composer.updateRememberedValue(onDelete);
                    }
                    Buttons.filledButton((Function0) onDelete, null, false, null, null, null, null, null, DeleteKeptCopyContent, composer, 805306368, 510);
                    boolean cancelInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                    Object onCancel = composer.rememberedValue();
                    if (cancelInvalid || onCancel == empty) {
                        onCancel = new ViewModelMethodReference(0, viewModel, VaultViewModel.class, "cancelKeptPackage", "cancelKeptPackage()V", 0, (byte) 0);
                        composer.updateRememberedValue(onCancel);
                    }
                    SettingsUi.textButton("Cancel", (Function0) (KFunction) onCancel, composer, 6);
                    composer.end(true);
                    composer.end(false);
                    continue;
                }
                composer.startReplaceGroup(-450359198);
                RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(Buttons.rowArrangement, centerVertically, composer, 0);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentLocalMap();
                Modifier materialized = ComposeHelpers.materializeModifier(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, measurePolicy);
                Updater.set(setLocalMap, composer, localMap);
                Updater.set(setCompositeKey, composer, keyHash);
                Updater.applyKeyHash(composer);
                Updater.set(setModifier, composer, materialized);
                int viewModelBits = dirty & 0xe;
                // The Enter and Delete buttons each remember a KeptCopyAction bound to this view
                // model and copy; the two differ only in the byte argument.
                boolean enterInvalid = (viewModelBits == 4 || composer.changedInstance(viewModel)) | composer.changedInstance(copy);
                Object onEnter = composer.rememberedValue();
                if (enterInvalid || onEnter == empty) {
                    onEnter = new KeptCopyAction(viewModel, copy, (byte) 1);
                    composer.updateRememberedValue(onEnter);
                }
                SettingsUi.textButton("Enter its passphrase", (Function0) onEnter, composer, 6);
                boolean deleteInvalid = (viewModelBits == 4 || composer.changedInstance(viewModel)) | composer.changedInstance(copy);
                Object onDelete = composer.rememberedValue();
                if (deleteInvalid || onDelete == empty) {
                    onDelete = new KeptCopyAction(viewModel, copy, (byte) 2);
                    composer.updateRememberedValue(onDelete);
                }
                SettingsUi.textButton("Delete", (Function0) onDelete, composer, 6);
                // end(true) closes the row node, and end(false) closes the replace group opened
                // for this mode.
                composer.end(true);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new SectionRestartLambda(viewModel, changed, (byte) 25);
        scope.updateBlock = restart;
    }

    public static final void SignOutWarningSection(VaultViewModel viewModel, UiComposer composer, int changed) {
        composer.startRestartGroup(-1973844448);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // rememberUpdatedLambda keeps one ComposableLambda per call site, so the section
            // receives the same instance every time. The WarningContentLambda inside it is created
            // anew each composition and swapped in whenever it differs.
            SettingsUi.section(rememberUpdatedLambda(116850847, new WarningContentLambda(viewModel, (byte) 2), composer), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ScreenRestartLambda(viewModel, changed, (byte) 1);
        }
    }

    public static final void DeviceList(VaultViewModel viewModel, UiComposer composer, int changed) {
        composer.startRestartGroup(1138310096);
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ObservableState devicesState = viewModel.devicesState;
            ObservableState signingOutState = viewModel.signingOutDeviceId;
            // devicesState holds an AccountInfo carrying an error string and the device list; an
            // empty error string means there is no error to show.
            AccountInfo info = (AccountInfo) devicesState.getValue();
            SettingsUi.spacer(8, composer, 6);
            SettingsUi.sectionTitle("Devices", composer, 6);
            String message = info.error;
            List devices = info.devices;
            if (message.length() > 0) {
                composer.startReplaceGroup(-1665533366);
                SettingsUi.bodyText(info.error, Palette.errorColor, false, composer, 0, 4);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1665464174);
                composer.end(false);
            }
            // devicesMessage may be null. Null opens an empty group; any other value shows an
            // error text. Both paths share the end below, and their different keys let the
            // composer tell them apart.
            String devicesMessage = (String) viewModel.devicesMessage.getValue();
            if (devicesMessage == null) {
                composer.startReplaceGroup(-1665431780);
            } else {
                composer.startReplaceGroup(-1665431779);
                SettingsUi.bodyText(devicesMessage, Palette.errorColor, false, composer, 0, 4);
            }
            composer.end(false);
            composer.startReplaceGroup(-1300647082);
            // Devices flagged removed are filtered out before rows are drawn, but describe still
            // receives the full list.
            ArrayList activeDevices = new ArrayList<>();
            Iterator iterator = devices.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (!((DeviceEntry) next).removed) {
                    activeDevices.add(next);
                }
            }
            int size = activeDevices.size();
            EmptyMarker empty = RememberDefaults.EMPTY;
            for (int index = 0; index < size; index++) {
                DeviceEntry device = (DeviceEntry) activeDevices.get(index);
                LabeledValueRow(device.title(), device.describe(devices), composer, 0);
                // The device being signed out has its row replaced by SignOutButton's password
                // prompt. Since & binds tighter than |, 8 | dirty & 0xe passes this function's
                // view-model slot bits plus bit 3.
                if (BooleanUtil.areEqual((String) signingOutState.getValue(), device.id)) {
                    composer.startReplaceGroup(-1664993501);
                    SignOutButton(viewModel, composer, 8 | dirty & 0xe);
                    composer.end(false);
                    continue;
                }
                composer.startReplaceGroup(-1664934105);
                RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(Buttons.rowArrangement, UiConstants.centerVertically, composer, 0);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentLocalMap();
                Modifier materialized = ComposeHelpers.materializeModifier(composer, EmptyModifier.INSTANCE);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.NODE_CONSTRUCTOR);
                } else {
                    composer.useNode();
                }
                Updater.set(UiConstants.setMeasurePolicy, composer, measurePolicy);
                Updater.set(UiConstants.setLocalMap, composer, localMap);
                Updater.set(UiConstants.setCompositeKey, composer, keyHash);
                Updater.applyKeyHash(composer);
                Updater.set(UiConstants.setModifier, composer, materialized);
                int viewModelBits = dirty & 0xe;
                // Each row's callbacks capture the device, so they are rebuilt when either the
                // view model or the device instance changes.
                boolean signOutInvalid = (viewModelBits == 4 || composer.changedInstance(viewModel)) | composer.changedInstance(device);
                Object onSignOut = composer.rememberedValue();
                if (signOutInvalid || onSignOut == empty) {
                    onSignOut = new DeviceAction(viewModel, device, (byte) 0);
                    composer.updateRememberedValue(onSignOut);
                }
                SettingsUi.textButton("Sign out", (Function0) onSignOut, composer, 6);
                // Lost... is offered only for devices that are neither removed nor the current
                // one; the current device gets Sign out alone.
                if (!device.removed && !device.current) {
                    composer.startReplaceGroup(-157872329);
                    boolean lostInvalid = (viewModelBits == 4 || composer.changedInstance(viewModel)) | composer.changedInstance(device);
                    Object onLost = composer.rememberedValue();
                    if (lostInvalid || onLost == empty) {
                        onLost = new DeviceAction(viewModel, device, (byte) 1);
                        composer.updateRememberedValue(onLost);
                    }
                    SettingsUi.textButton("Lost...", (Function0) onLost, composer, 6);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-157763736);
                    composer.end(false);
                }
                composer.end(true);
                composer.end(false);
            }
            Iterable allDevices = devices;
            composer.end(false);
            // Pending sign-outs come from the sync state's device ids. For each id, the search
            // takes the first entry with that id and a non-empty name; if none exists, the message
            // uses the raw id. Example: id x1 with no named entry reads "Pending: signing out the
            // device x1, it was lost."
            for (String deviceId : (List<String>) viewModel.getSyncState().devices) {
                Iterator candidates = allDevices.iterator();
                Object found;
                DeviceEntry candidate;
                do {
                    if (!candidates.hasNext()) {
                        found = null;
                        break;
                    }
                    found = candidates.next();
                    candidate = (DeviceEntry) found;
                } while (!candidate.id.equals(deviceId) || candidate.name.length() <= 0);
                DeviceEntry match = (DeviceEntry) found;
                SettingsUi.bodyText(Strings.concat("Pending: signing out ",
                        match == null ? "the device " + deviceId
                                : Strings.concat(Providers.displayName(match.name), ", added ", DateFormats.formatAdded(match.addedAt)),
                        ", it was lost."),
                        Palette.errorColor, false, composer, 0, 4);
                if (BooleanUtil.areEqual((String) signingOutState.getValue(), deviceId)) {
                    composer.startReplaceGroup(-1664264381);
                    SignOutButton(viewModel, composer, 8 | dirty & 0xe);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1664210906);
                    // The sign-out-now callback captures the id string, which is checked with
                    // changed rather than changedInstance.
                    boolean invalid = ((dirty & 0xe) == 4 || composer.changedInstance(viewModel)) | composer.changed(deviceId);
                    Object onSignOutNow = composer.rememberedValue();
                    if (invalid || onSignOutNow == empty) {
                        onSignOutNow = new PendingSignOutAction(viewModel, deviceId, (byte) 2);
                        composer.updateRememberedValue(onSignOutNow);
                    }
                    SettingsUi.textButton("Sign out now", (Function0) onSignOutNow, composer, 6);
                    composer.end(false);
                }
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SectionRestartLambda(viewModel, changed, (byte) 23);
        }
    }

    public static final void DeviceSettingsSection(VaultViewModel viewModel, UiComposer composer, int changed) {
        composer.startRestartGroup(-2023172335);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // The sync state is read at composition time and captured into the content lambda
            // together with the view model.
            SettingsState syncState = viewModel.getSyncState();
            SettingsUi.section(rememberUpdatedLambda(1354380880, new SettingsContentLambda(syncState, viewModel, (byte) 5), composer), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ScreenRestartLambda(viewModel, changed, (byte) 2);
        }
    }

    public static final void UnlockPackageSection(VaultViewModel viewModel, UiComposer composer, int changed) {
        composer.startRestartGroup(-1871121357);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        RecomposeScope scope;
        SectionRestartLambda restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            SettingsUi.spacer(8, composer, 6);
            SettingsState syncState = viewModel.getSyncState();
            ObservableState unlocking = viewModel.unlocking;
            // Only when both remoteLocked and remoteUnreadable are true is the damaged-database
            // notice shown. In that case nothing else of this section is drawn, and the method
            // returns after registering its restart block.
            if (syncState.remoteLocked && viewModel.getSyncState().remoteUnreadable) {
                composer.startReplaceGroup(1804293427);
                DatabasePassphraseError(viewModel, composer, dirty & 0xe | 8);
                composer.end(false);
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new SectionRestartLambda(viewModel, changed, (byte) 26);
                    scope.updateBlock = restart;
                    return;
                }
                return;
            }
            composer.startReplaceGroup(1804351087);
            composer.end(false);
            // Otherwise, the section explains the passphrase mismatch and asks for the online
            // database's passphrase.
            SettingsUi.bodyText("The remote database passphrase does not match the passphrase on this device.", 0L, false, composer, 6, 6);
            SettingsUi.bodyText("Enter the passphrase of the online database to merge it with this one. Your database is protected by that passphrase from then on, on this device as well.",
                    0L, false, composer, 0, 6);
            String passphrase = (String) viewModel.packagePassphrase.getValue();
            int viewModelBits = dirty & 0xe;
            boolean changeInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
            Object onChange = composer.rememberedValue();
            EmptyMarker empty = RememberDefaults.EMPTY;
            if (changeInvalid || onChange == empty) {
                onChange = new TextChangeLambda(viewModel, (byte) 14);
                composer.updateRememberedValue(onChange);
            }
            Function1 onPassphraseChange = (Function1) onChange;
            // The field's error comes from fieldErrors under "package_passphrase"; a missing key
            // gives null.
            String passphraseError = (String) viewModel.fieldErrors().get("package_passphrase");
            boolean doneInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
            Object onDone = composer.rememberedValue();
            if (doneInvalid || onDone == empty) {
                ViewModelMethodReference reference = new ViewModelMethodReference(0, viewModel, VaultViewModel.class, "unlockPackage", "unlockPackage()V", 0, (byte) 13);
                composer.updateRememberedValue(reference);
                onDone = reference;
            }
            SettingsUi.passwordField(passphrase, onPassphraseChange, "Remote database passphrase", null, passphraseError, null, null, true, false, false, false, 0, 0, 7,
                    (Function0) (KFunction) onDone, null, composer, 12583296, 3072, 40808);
            // unlocking is read once for the button's enabled state and again for the progress
            // line, so both follow the same state.
            boolean isUnlocking = (Boolean) unlocking.getValue();
            boolean enabled = !isUnlocking;
            boolean unlockInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
            Object onUnlock = composer.rememberedValue();
            if (unlockInvalid || onUnlock == empty) {
                ViewModelMethodReference reference = new ViewModelMethodReference(0, viewModel, VaultViewModel.class, "unlockPackage", "unlockPackage()V", 0, (byte) 14);
                composer.updateRememberedValue(reference);
                onUnlock = reference;
            }
            SettingsUi.button("Unlock", enabled, (Function0) (KFunction) onUnlock, composer, 6, 0);
            if ((Boolean) unlocking.getValue()) {
                composer.startReplaceGroup(1805107208);
                SettingsUi.progressText("Unlocking...", composer, 6);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1805144687);
                composer.end(false);
            }
            // The same confirmation layout as in DatabasePassphraseError, with longer wording, its
            // own group keys and its own content lambda.
            if ((Boolean) viewModel.isLocked.getValue()) {
                composer.startReplaceGroup(1805208981);
                SettingsUi.bodyText("Replace the online copy with this database? It may be another device's new passphrase: if you changed the passphrase on another device, enter that passphrase above instead. The online copy is kept on this device, listed on this screen, and can still be merged once you know its passphrase.",
                        Palette.errorColor, false, composer, 0, 4);
                RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(8.0F, new ArrangementAlignment((byte) 0)),
                        UiConstants.centerVertically, composer, 6);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentLocalMap();
                Modifier materialized = ComposeHelpers.materializeModifier(composer, EmptyModifier.INSTANCE);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.NODE_CONSTRUCTOR);
                } else {
                    composer.useNode();
                }
                Updater.set(UiConstants.setMeasurePolicy, composer, measurePolicy);
                Updater.set(UiConstants.setLocalMap, composer, localMap);
                Updater.set(UiConstants.setCompositeKey, composer, keyHash);
                Updater.applyKeyHash(composer);
                Updater.set(UiConstants.setModifier, composer, materialized);
                boolean replaceInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                Object onReplace = composer.rememberedValue();
                if (replaceInvalid || onReplace == empty) {
                    onReplace = new ViewModelMethodReference(0, viewModel, VaultViewModel.class, "replaceOnlineCopy", "replaceOnlineCopy()V", 0, (byte) 15);
                    composer.updateRememberedValue(onReplace);
                }
                Buttons.filledButton((Function0) (KFunction) onReplace, null, !(Boolean) viewModel.replaceInProgress.getValue(), null, null, null, null, null,
                        UnlockSectionReplaceContent, composer, 805306368, 506);
                boolean cancelInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                Object onCancel = composer.rememberedValue();
                if (cancelInvalid || onCancel == empty) {
                    ViewModelMethodReference reference = new ViewModelMethodReference(0, viewModel, VaultViewModel.class, "cancelReplaceOnlineCopy", "cancelReplaceOnlineCopy()V", 0,
                            (byte) 16);
                    composer.updateRememberedValue(reference);
                    onCancel = reference;
                }
                SettingsUi.textButton("Cancel", (Function0) (KFunction) onCancel, composer, 6);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1805919067);
                boolean askInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
                Object onAsk = composer.rememberedValue();
                if (askInvalid || onAsk == empty) {
                    onAsk = new ViewModelMethodReference(0, viewModel, VaultViewModel.class, "askReplaceOnlineCopy", "askReplaceOnlineCopy()V", 0, (byte) 17);
                    composer.updateRememberedValue(onAsk);
                }
                SettingsUi.textButton("Replace the online copy...", (Function0) (KFunction) onAsk, composer, 6);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new SectionRestartLambda(viewModel, changed, (byte) 28);
        scope.updateBlock = restart;
    }

    public static final void LabeledValueRow(String label, String value, UiComposer composer, int changed) {
        composer.startRestartGroup(958658375);
        // The label slot is checked only when the caller left it empty ((changed & 6) == 0). The
        // value slot is always checked, writing 32 or 16. The skip test compares the 0x13 mask
        // with 18, which requires both slots' unchanged bits set with bit 0 clear.
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(label) ? 4 : 2) : changed) | (composer.changed(value) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // The column fills the width and stacks the label above the value.
            Modifier padded = Paddings.padding(SizeModifiers.fillMaxWidth, 0.0F, 4.0F, 1);
            ColumnMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Buttons.columnArrangement, UiConstants.startAlignment, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier materialized = ComposeHelpers.materializeModifier(composer, padded);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.NODE_CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(UiConstants.setMeasurePolicy, composer, measurePolicy);
            Updater.set(UiConstants.setLocalMap, composer, localMap);
            Updater.set(UiConstants.setCompositeKey, composer, keyHash);
            Updater.applyKeyHash(composer);
            Updater.set(UiConstants.setModifier, composer, materialized);
            LocalKey typographyKey = TypographyLocals.localTypography;
            // Both styles come from the typography composition local, read through consume. Only
            // the label is given an explicit color.
            TextStyle labelStyle = ((Typography) composer.consume(typographyKey)).labelStyle;
            // dirty & 0xe passes the label's slot on as text's first-parameter slot. For the
            // second call, dirty >> 3 & 0xe moves the value's slot from bits 4–6 down to bits 1–3.
            // Example: value changed (32) becomes 4.
            Texts.text(label, null, Palette.labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, dirty & 0xe, 0, 131066);
            Texts.text(value, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyKey)).valueStyle, composer,
                    dirty >> 3 & 0xe, 0, 131070);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RowRestartLambda(label, value, changed, (byte) 1);
        }
    }

    public static final void ScreenContainer(Modifier modifier, LocalProvider provider, ComposableLambda content, UiComposer composer, int changed) {
        // defaultContent is not a parameter, yet it occupies slot 2 (bits 7–9) like one and is
        // checked by instance. modifier, provider and content fill slots 0, 1 and 3.
        ComposableLambda defaultContent = BooleanUtil.defaultContent;
        composer.startRestartGroup(-714464401);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(provider) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(defaultContent) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // 0x493 tests bit 0 and the low bit of slots 0–3; 1170 (0x492) means all four are
        // unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // An ObservableState starting at null with the structural policy is created on the
            // first composition and kept at this call site. It is then handed to
            // ScreenContentLambda.
            Object value = composer.rememberedValue();
            if (value == RememberDefaults.EMPTY) {
                UiConstants policy = UiConstants.structuralPolicy;
                ObservableState state = new ObservableState(null, policy);
                composer.updateRememberedValue(state);
                value = state;
            }
            MutableValue holderState = (MutableValue) value;
            // dirty >> 6 & 0xe moves defaultContent's slot from bits 7–9 to bits 1–3, where
            // rememberContentHolder reads its content. Example: 256 becomes 4, which makes
            // rememberContentHolder rebuild the holder without asking the composer again.
            ContentHolder holder = rememberContentHolder(defaultContent, composer, dirty >> 6 & 0xe);
            // The holder is made available through provider. rememberUpdatedLambda keeps the
            // wrapper around ScreenContentLambda the same instance across compositions.
            Providers.provide(provider.provides(holder), rememberUpdatedLambda(274270255, new ScreenContentLambda(modifier, holderState, content, holder), composer),
                    composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentRestartLambda(modifier, provider, content, changed, (byte) 3);
        }
    }

    public static final void DirectionalContainer(OffsetProvider offsetProvider, boolean isStartHandle, TextDirection direction, boolean handlesCrossed,
            long minTouchTargetSize, float lineHeight, Modifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(-466280168);
        int dirty;
        // Slots: offsetProvider 0, isStartHandle 1, direction 2 (compared by ordinal),
        // handlesCrossed 3, minTouchTargetSize 4, lineHeight 5, modifier 6 (bits 19–21).
        // minTouchTargetSize is never compared; when the caller left its slot empty, 0x2000, its
        // low bit, is set instead. lineHeight's slot is not filled here.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(offsetProvider) : composer.changedInstance(offsetProvider)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(isStartHandle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInt(direction.ordinal()) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(handlesCrossed) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= 0x2000;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        }
        long usedTouchTarget;
        // 0x82493 checks bit 0 and the low bits of slots 0–4 and 6, leaving out lineHeight's slot
        // 5. 533650 (0x82492) means all six of those are unchanged.
        if (composer.shouldExecute(dirty & 1, (0x82493 & dirty) != 533650)) {
            // When bit 0 of changed is set and defaultsInvalid returns false, the given
            // minTouchTargetSize is kept; otherwise it is replaced by the default constant. Both
            // paths clear slot 4 with & ~0xe000.
            composer.startDefaults();
            int defaultsDirty;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                defaultsDirty = dirty & ~0xe000;
            } else {
                defaultsDirty = dirty & ~0xe000;
                minTouchTargetSize = 9205357640488583168L;
            }
            composer.endDefaults();
            TextDirection rtl = TextDirection.Rtl;
            TextDirection ltr = TextDirection.Ltr;
            boolean leftHandle;
            // A start handle is on the left for left-to-right text that is not crossed, or
            // right-to-left text that is crossed. An end handle is on the left in every other
            // case. Example: end handle, Ltr, not crossed gives leftHandle false.
            if (isStartHandle) {
                SemanticsKey positionKey = HandleSemantics.positionKey;
                leftHandle = direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed;
            } else {
                SemanticsKey positionKey = HandleSemantics.positionKey;
                if (direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed) {
                    leftHandle = false;
                } else {
                    leftHandle = true;
                }
            }
            // A left handle anchors at topRight, and a right handle at topLeft, so the example
            // above anchors at topLeft.
            HandleAnchor alignment = leftHandle ? GraphicsSupport.topRight : GraphicsSupport.topLeft;
            int providerBits = defaultsDirty & 0xe;
            // The semantics block captures offsetProvider, isStartHandle and leftHandle, so a
            // change to any of them rebuilds it. offsetProvider is checked by its slot, or by
            // instance when bit 3 is set; isStartHandle by slot 1 reading 32; leftHandle by a
            // direct boolean check.
            boolean invalid = (providerBits == 4 || (defaultsDirty & 8) != 0 && composer.changedInstance(offsetProvider))
                    | (defaultsDirty & 0x70) == 32 | composer.changedBoolean(leftHandle);
            Object semanticsBlock = composer.rememberedValue();
            if (invalid || semanticsBlock == RememberDefaults.EMPTY) {
                semanticsBlock = new HandleSemanticsLambda(offsetProvider, isStartHandle, leftHandle);
                composer.updateRememberedValue(semanticsBlock);
            }
            Modifier semanticsModifier = SemanticsModifiers.semantics(modifier, false, (Function1) semanticsBlock);
            ViewConfigHolder viewConfig = (ViewConfigHolder) composer.consume(CompositionLocals.viewConfiguration);
            // providerBits | 0x180 passes the offsetProvider slot through and fills
            // ToggleSection's content slot. ToggleSection then takes that slot as given instead of
            // comparing the content lambda.
            ToggleSection(offsetProvider, alignment,
                    rememberUpdatedLambda(1365123137, new HandleContentLambda(viewConfig, usedTouchTarget = minTouchTargetSize, leftHandle, semanticsModifier, offsetProvider), composer),
                    composer, providerBits | 0x180);
        } else {
            composer.skipToGroupEnd();
            // usedTouchTarget holds the size actually used on both paths, so the restart block
            // replays that value rather than the raw argument.
            usedTouchTarget = minTouchTargetSize;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DirectionalRestartLambda(offsetProvider, isStartHandle, direction, handlesCrossed, usedTouchTarget, lineHeight, modifier, changed);
        }
    }

    public static final void IconButtonWithState(Modifier modifier, Function0 onClick, boolean enabled, UiComposer composer, int changed) {
        composer.startRestartGroup(2111672474);
        // All three slots are built in one expression. modifier is compared only when the caller
        // left slot 0 empty; onClick and enabled are always compared.
        int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) | (composer.changedInstance(onClick) ? 32 : 16)
                | (composer.changedBoolean(enabled) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            SemanticsKey positionKey = HandleSemantics.positionKey;
            // The box is sized 25 by 25 and given a click action built from IconDrawLambda with
            // onClick and enabled.
            Layouts.box(composer, ComposeHelpers.withClickAction(SizeModifiers.size(modifier, 25.0F, 25.0F), new IconDrawLambda(onClick, enabled)));
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IconRestartLambda(modifier, onClick, enabled, changed);
        }
    }

    public static final void ActionDialogContent(String title, DialogMode mode, String summary, String detail, Function0 onClick, UiComposer composer, int changed) {
        composer.startRestartGroup(1604103769);
        // Only mode (slot 1) and onClick (slot 4) are compared here; the title, summary and detail
        // slots keep whatever the caller passed. The skip test checks 0x2493, bit 0 plus the low
        // bits of slots 0–4, against 9362 (0x2492).
        int dirty = changed | (composer.changedInt(mode.ordinal()) ? 32 : 16) | (composer.changedInstance(onClick) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Mode ordinal 0 shows nothing and returns early, without the divider, after
            // registering its own restart block. Ordinal 1 shows a clickable item of title and
            // detail. Ordinal 2 shows a plain item of title and summary. Any other ordinal ends in
            // NoBranch.fail().
            int ordinal = mode.ordinal();
            if (ordinal == 0) {
                composer.startReplaceGroup(2049411843);
                composer.end(false);
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new DialogRestartLambda(title, mode, summary, detail, onClick, changed, (byte) 0);
                    return;
                }
                return;
            }
            if (ordinal != 1) {
                if (ordinal != 2) {
                    composer.startReplaceGroup(-349533182);
                    composer.end(false);
                    NoBranch.fail();
                    return;
                }
                composer.startReplaceGroup(-349530613);
                Layouts.listItem(rememberUpdatedLambda(-609677574, new TextContentLambda(title, (byte) 3), composer), null,
                        rememberUpdatedLambda(-102246249, new TextContentLambda(summary, (byte) 4), composer), null, null, composer, 3078, 502);
                composer.end(false);
            } else {
                composer.startReplaceGroup(2049571028);
                // Only this mode wires onClick; mode 2 ignores it.
                Modifier clickable = BooleanUtil.clickable(EmptyModifier.INSTANCE, false, null, onClick, 15);
                Layouts.listItem(rememberUpdatedLambda(1781829627, new TextContentLambda(title, (byte) 5), composer), clickable,
                        rememberUpdatedLambda(-2005706344, new TextContentLambda(detail, (byte) 6), composer), null, null, composer, 3078, 500);
                composer.end(false);
            }
            // The divider follows both the mode 1 and mode 2 items.
            BooleanUtil.divider(null, 0.0F, 0L, composer, 0, 7);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DialogRestartLambda(title, mode, summary, detail, onClick, changed, (byte) 1);
        }
    }

    public static final void SignOutButton(VaultViewModel viewModel, UiComposer composer, int changed) {
        composer.startRestartGroup(-1313392270);
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // Keyboard done and the filled button both call submitSignOut, through separately
            // remembered references. The text-change, done, submit and cancel callbacks all
            // rebuild only on a view-model change.
            String password = (String) viewModel.signOutPassword.getValue();
            int viewModelBits = dirty & 0xe;
            boolean changeInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
            Object onChange = composer.rememberedValue();
            EmptyMarker empty = RememberDefaults.EMPTY;
            if (changeInvalid || onChange == empty) {
                onChange = new TextChangeLambda(viewModel, (byte) 15);
                composer.updateRememberedValue(onChange);
            }
            Function1 onPasswordChange = (Function1) onChange;
            // The label embeds the account name from the sync state, as read at composition time.
            String label = "Password of the account " + viewModel.getSyncState().accountName;
            String passwordError = (String) viewModel.signOutPasswordError.getValue();
            boolean doneInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
            Object onDone = composer.rememberedValue();
            if (doneInvalid || onDone == empty) {
                ViewModelMethodReference reference = new ViewModelMethodReference(0, viewModel, VaultViewModel.class, "submitSignOut", "submitSignOut()V", 0, (byte) 18);
                composer.updateRememberedValue(reference);
                onDone = reference;
            }
            SettingsUi.passwordField(password, onPasswordChange, label, null, passwordError, null, null, true, false, false, false, 0, 0, 7,
                    (Function0) (KFunction) onDone, null, composer, 12582912, 3072, 40808);
            RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(8.0F, new ArrangementAlignment((byte) 0)),
                    UiConstants.centerVertically, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier materialized = ComposeHelpers.materializeModifier(composer, EmptyModifier.INSTANCE);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.NODE_CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(UiConstants.setMeasurePolicy, composer, measurePolicy);
            Updater.set(UiConstants.setLocalMap, composer, localMap);
            Updater.set(UiConstants.setCompositeKey, composer, keyHash);
            Updater.applyKeyHash(composer);
            Updater.set(UiConstants.setModifier, composer, materialized);
            boolean submitInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
            Object onSubmit = composer.rememberedValue();
            if (submitInvalid || onSubmit == empty) {
                onSubmit = new ViewModelMethodReference(0, viewModel, VaultViewModel.class, "submitSignOut", "submitSignOut()V", 0, (byte) 19);
                composer.updateRememberedValue(onSubmit);
            }
            // Disabled while signOutInProgress is true.
            Buttons.filledButton((Function0) (KFunction) onSubmit, null, !(Boolean) viewModel.signOutInProgress.getValue(), null, null, null, null, null,
                    SignOutButtonContent, composer, 805306368, 506);
            boolean cancelInvalid = viewModelBits == 4 || composer.changedInstance(viewModel);
            Object onCancel = composer.rememberedValue();
            if (cancelInvalid || onCancel == empty) {
                onCancel = new ViewModelMethodReference(0, viewModel, VaultViewModel.class, "cancelSignOut", "cancelSignOut()V", 0, (byte) 20);
                composer.updateRememberedValue(onCancel);
            }
            SettingsUi.textButton("Cancel", (Function0) (KFunction) onCancel, composer, 6);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SectionRestartLambda(viewModel, changed, (byte) 29);
        }
    }

    public static final void ClickableRowWrapper(Modifier modifier, Function2 content, UiComposer composer, int changed) {
        composer.startRestartGroup(-1298353104);
        // The modifier slot is forced to 6, with both bits set, without comparing the modifier;
        // content is checked by instance.
        int dirty = changed | 6 | (composer.changedInstance(content) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Object value = composer.rememberedValue();
            if (value == RememberDefaults.EMPTY) {
                value = new ItemHost(UiConstants.itemHostDefaults);
                composer.updateRememberedValue(value);
            }
            ItemHost host = (ItemHost) value;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // dirty << 3 & 0x3f0 shifts this function's slots 0 and 1 up to slots 1 and 2,
            // matching AnimatedItemRow's modifier and content positions after host. EmptyModifier
            // is passed there, not the caller's modifier.
            AnimatedItemRow(host, emptyModifier, content, composer, dirty << 3 & 0x3f0);
            // After the body has run, the restart block captures EmptyModifier; after a skip, it
            // captures the modifier received.
            modifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new WrapperRestartLambda((byte) 19, changed, modifier, content);
        }
    }

    public static final void AnimatedItemRow(ItemHost host, Modifier modifier, Function2 content, UiComposer composer, int changed) {
        composer.startRestartGroup(-511989831);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(host) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The node gets the host as its root, the remembered parent context and the content,
            // and then the local map, key hash, modifier and composite key, in that order.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            ParentContext context = Compositions.rememberContext(composer);
            Modifier materialized = ComposeHelpers.materializeModifier(composer, modifier);
            LocalMap localMap = composer.currentLocalMap();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.NODE_CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(host.setRoot, composer, host);
            Updater.set(host.setParentContext, composer, context);
            Updater.set(host.setContent, composer, content);
            Updater.set(UiConstants.setLocalMap, composer, localMap);
            Updater.applyKeyHash(composer);
            Updater.set(UiConstants.setModifier, composer, materialized);
            Updater.set(UiConstants.setCompositeKey, composer, keyHash);
            composer.end(true);
            // The side effect is registered only on passes that are not skipping. Its remembered
            // ItemHostEffect is rebuilt when the host instance changes. The else branch opens an
            // empty group under a different key, so the composer can tell the two cases apart.
            if (!composer.getSkipping()) {
                composer.startReplaceGroup(-1259245908);
                boolean invalid = composer.changedInstance(host);
                Object effect = composer.rememberedValue();
                if (invalid || effect == RememberDefaults.EMPTY) {
                    effect = new ItemHostEffect(host, (byte) 4);
                    composer.updateRememberedValue(effect);
                }
                GraphicsSupport.sideEffect((Function0) effect, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1259187287);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentRestartLambda(host, modifier, content, changed, (byte) 11);
        }
    }

    public static Map asMutableMap(Object obj) {
        // A Kotlin read-only map, marked KMappedMarker but not KMutableMap, is rejected with a
        // ClassCastException naming MutableMap, even though it implements java.util.Map.
        // throwClassCast always throws; throw null only tells the compiler this branch ends.
        if (obj instanceof KMappedMarker && !(obj instanceof KMutableMap)) {
            throwClassCast(obj, "kotlin.collections.MutableMap");
            throw null;
        }
        try {
            // Any other object is cast directly, and null returns null. A failed cast has its
            // stack trace handed to sanitizeStackTrace before being rethrown, as throwClassCast
            // does.
            return (Map) obj;
        } catch (ClassCastException e) {
            BooleanUtil.sanitizeStackTrace(e, DatabaseSyncUiKt.class.getName());
            throw e;
        }
    }

    public static final ContentHolder rememberContentHolder(ComposableLambda content, UiComposer composer, int changed) {
        // & binds before ^, so the test is ((changed & 0xe) ^ 6) > 4. Slot bits 0 or 8 give 6 or
        // 14, so the composer is asked. Bits 4 give 2, and then (changed & 6) == 4 marks the
        // holder invalid without asking. Bits 2 give 4; both tests fail, and the remembered holder
        // is reused.
        boolean invalid = (changed & 0xe ^ 6) > 4 && composer.changed(content) || (changed & 6) == 4;
        Object value = composer.rememberedValue();
        EmptyMarker empty = RememberDefaults.EMPTY;
        if (invalid || value == empty) {
            value = new ContentHolder(content);
            composer.updateRememberedValue(value);
        }
        ContentHolder holder = (ContentHolder) value;
        // The effect lambda is rebuilt whenever composer.changed reports a different holder, and
        // it is passed to disposableEffect with the holder as key.
        boolean holderChanged = composer.changed(holder);
        Object effect = composer.rememberedValue();
        if (holderChanged || effect == empty) {
            effect = new HolderEffectLambda(holder, (byte) 9);
            composer.updateRememberedValue(effect);
        }
        GraphicsSupport.disposableEffect(holder, (Function1) effect, composer);
        return holder;
    }

    public static void checkFunctionType(int arity, Object obj) {
        // Null passes for any arity, as casting null would; a non-null object must be a Function
        // of exactly this arity. Example: a Function1 checked with arity 2 throws a
        // ClassCastException naming kotlin.jvm.functions.Function2.
        if (obj != null && !isFunctionOfArity(arity, obj)) {
            throwClassCast(obj, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
    }

    public static final int binarySearchInts(int[] values, int size, int target) {
        // Searches the first size entries of values, sorted ascending. A hit returns its index; a
        // miss returns ~insertionPoint, which is always negative. Example: [1,4,9] and target 5.
        // mid 1 holds 4, so low becomes 2; mid 2 holds 9, so high becomes 1. The loop ends and
        // returns ~2 = -3. With duplicates, any matching index may be returned.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // + binds before >>>, so this is (low + high) >>> 1. The unsigned shift keeps the
            // midpoint correct even when the sum overflows int.
            int mid = low + high >>> 1;
            int value = values[mid];
            if (value < target) {
                low = mid + 1;
                continue;
            }
            // Reached only when value >= target, so <= here means the two are equal.
            if (value <= target) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    public static final int binarySearchLongs(long[] values, int size, long target) {
        // The same search over longs; the index arithmetic stays in int.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long value = values[mid];
            if (value < target) {
                low = mid + 1;
                continue;
            }
            if (value <= target) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    // Shifts the bits into the three-bit slot of the given parameter index.
    public static final int shiftAndScale(int bits, int slot) {
        // The shift is (slot % 10) * 3 + 1. Slot 2 shifts by 7, so bits 0b10 become 256, the
        // content-changed value ToggleSection uses. Slot 12 wraps to the same shift, so each block
        // of ten parameters reuses the same positions.
        return bits << slot % 10 * 3 + 1;
    }

    public static final Modifier withGestureHandler(Modifier modifier, GestureHandler handler) {
        return modifier.then(new GestureHandlerElement(handler));
    }

    // True when the items are spread further horizontally than vertically, or there are fewer than two.
    public static final boolean allDistancesLessThanFirst(ArrayList list) {
        // Each consecutive pair of items gives one delta: the absolute differences of their center
        // x and center y in root coordinates, packed as a PackedOffset. n items therefore yield
        // n−1 deltas. Example: centers (0,0), (10,1), (20,0) give deltas (10,1) and (10,1).
        if (list.size() >= 2) {
            List deltas;
            if (list.size() <= 1) {
                deltas = EmptyList.INSTANCE;
            } else {
                ArrayList differences = new ArrayList<>();
                Object previous = list.get(0);
                int last = list.size() - 1;
                int index = 0;
                while (index < last) {
                    index++;
                    Object current = list.get(index);
                    SemanticsNode node = (SemanticsNode) current;
                    SemanticsNode previousNode = (SemanticsNode) previous;
                    float dx = Math.abs(Float.intBitsToFloat((int) (previousNode.getBoundsInRoot().getCenter() >> 32))
                            - Float.intBitsToFloat((int) (node.getBoundsInRoot().getCenter() >> 32)));
                    float dy = Math.abs(Float.intBitsToFloat((int) (previousNode.getBoundsInRoot().getCenter() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (node.getBoundsInRoot().getCenter() & 0xffffffffL)));
                    long packed = (long) Float.floatToRawIntBits(dx) << 32 | Float.floatToRawIntBits(dy) & 0xffffffffL;
                    differences.add(new PackedOffset(packed));
                    previous = current;
                }
                deltas = differences;
            }
            long total;
            // A single delta is used directly; otherwise the deltas are summed pairwise with
            // PackedOffset.plus, starting from the first.
            if (deltas.size() == 1) {
                total = ((PackedOffset) CollectionUtils.first(deltas)).packedValue;
            } else {
                if (deltas.isEmpty()) {
                    ErrorHelper.fail("Empty collection can't be reduced.");
                }
                Object sum = CollectionUtils.first(deltas);
                int last = deltas.size() - 1;
                if (1 <= last) {
                    int index = 1;
                    while (true) {
                        long next = ((PackedOffset) deltas.get(index)).packedValue;
                        long combined = PackedOffset.plus(((PackedOffset) sum).packedValue, next);
                        sum = new PackedOffset(combined);
                        if (index == last) {
                            break;
                        }
                        index++;
                    }
                }
                total = ((PackedOffset) sum).packedValue;
            }
            // The result is true only when the summed y distance is strictly below the summed x
            // distance. In the example, 2 < 20, so the items count as horizontal. Equal totals, or
            // a NaN in either total, return false.
            float totalX = Float.intBitsToFloat((int) (total >> 32));
            if (!(Float.intBitsToFloat((int) (0xffffffffL & total)) < totalX)) {
                return false;
            }
        }
        return true;
    }

    public static void checkRadix(int radix) {
        // Accepts 2 through 36 inclusive, the same bounds as Character.MIN_RADIX and MAX_RADIX.
        // For example, 1 and 37 throw, with the valid range in the message.
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
    }

    /**
     * T is inferred at each call site as an unchecked type. The unchecked cast then lets any
     * Throwable, checked ones included, leave a method that has no throws clause. The method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
