/*
 * Renders four screens as one three-argument function object, and the byte in $id chooses which: a
 * confirmation before filling a credential, an autofill unlock prompt, the steps of joining
 * another device over the local network, and the onboarding view that lets other devices join this
 * one. The three boxed fields carry the inputs captured for that screen, and each screen casts
 * them to different types. Each branch first asks the composer whether to run; if not, it calls
 * skipToGroupEnd. When a branch runs, it emits text, fields and buttons, and it wraps each side of
 * a condition in its own replace group so that both sides open and close one group. Button
 * callbacks are stored through rememberedValue and updateRememberedValue. They are rebuilt only
 * when a captured view model or callback changes or the slot still holds the empty marker.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Implements the Kotlin three-argument function type so the composer can call it with scope,
 * composer and flags. One class serves several screens, and $id picks the screen.
 */
public final class LanSyncContent implements Function3 {
    /**
     * Chooses the branch in invoke: 0 is the fill confirmation, 1 the unlock prompt, 2 the network
     * join flow in lanSyncContent, and any other value the onboarding view.
     */
    public final byte $id;
    /**
     * The types of these three inputs depend on $id. For example, with id 2 they must be a
     * LanSyncState, a VaultViewModel and a LanSyncStatus, in that order; other types fail with
     * ClassCastException when invoke or lanSyncContent casts them.
     */
    public final Object _boxed1;
    public final Object _boxed2;
    public final Object _boxed3;

    /**
     * Stores the inputs as given without checking them, so a mismatch between id and the captured
     * types only shows up later, at the casts.
     */
    public LanSyncContent(Object boxed1, Object boxed2, Object boxed3, byte id) {
        this.$id = id;
        this._boxed1 = boxed1;
        this._boxed2 = boxed2;
        this._boxed3 = boxed3;
    }

    /**
     * Draws the join flow for the current LanSyncStatus.state and always returns Unit. When sync
     * is disabled it shows a notice and returns early. Otherwise one switch case per state emits
     * its body, and a shared Back button follows for every state except receiving, but only while
     * the vault is locked.
     */
    private final Object lanSyncContent(Object scope, Object composerArg, Object flagsArg) {
        LanSyncState lanSyncState = (LanSyncState) this._boxed1;
        VaultViewModel vaultViewModel = (VaultViewModel) this._boxed2;
        LanSyncStatus lanSyncStatus = (LanSyncStatus) this._boxed3;
        UiComposer composer = (UiComposer) composerArg;
        // The flags arrive boxed as an Integer, so a null here fails on unboxing before anything
        // is drawn.
        int flags = (Integer) flagsArg;
        // shouldExecute receives bit 0 of flags and whether the bits selected by 0x11 differ from
        // 16. When it returns false, the body is skipped and the else path at the end calls
        // skipToGroupEnd instead of emitting anything.
        boolean execute = composer.shouldExecute(flags & 1, (flags & 0x11) != 16);
        Unit unit = Unit.INSTANCE;
        if (execute) {
            boolean enabled = lanSyncState.enabled;
            String deviceKey = lanSyncState.deviceKey;
            // Marker that a remembered slot holds before anything has been stored there. Every
            // remember block below compares against it, so the first run always builds its
            // callback.
            EmptyMarker empty = RememberDefaults.EMPTY;
            // Disabled sync closes its own group and returns, so neither the state switch nor the
            // trailing Back check runs in that case.
            if (!enabled) {
                composer.startReplaceGroup(-1242265268);
                Widgets.bodyText("Local network sync is off.", 0L, false, composer, 6, 6);
                // Back appears only while the vault is not unlocked. When it is unlocked, the
                // empty replace group in the else branch keeps the two sides of this condition
                // balanced.
                if (!vaultViewModel.isUnlockedState()) {
                    composer.startReplaceGroup(-1242178158);
                    // The bound reference to leaveNewDeviceJoin is rebuilt only when the view
                    // model instance differs from the one seen last time or the slot is still
                    // empty. Otherwise the stored callback is reused, so the button is not handed
                    // a fresh object on every run.
                    boolean changed = composer.changedInstance(vaultViewModel);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                                "leaveNewDeviceJoin", "leaveNewDeviceJoin()V", 0, (byte) 2);
                        composer.updateRememberedValue(actionRef);
                        remembered = actionRef;
                    }
                    Widgets.textButton("Back", (Function0) remembered, composer, 6);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1242095512);
                    composer.endGroup(false);
                }
                // Closes the group opened for the disabled notice. It has to come after the inner
                // Back group has closed so that the groups nest.
                composer.endGroup(false);
                return unit;
            }
            // The enabled path opens and at once closes an empty group under its own key, so the
            // if-statement leaves exactly one group on either path.
            composer.startReplaceGroup(-1242053848);
            composer.endGroup(false);
            String state = lanSyncStatus.state;
            List devices = lanSyncStatus.devices;
            String peerName = lanSyncStatus.peerName;
            // Only the code case assigns this. Each run executes a single case, so in every other
            // case it stays null, and the passphrase case's fallback error is therefore null.
            String fieldError = null;
            // Java switches on the string's content. A null state would throw
            // NullPointerException, and a state not listed here falls to default, which emits only
            // an empty group before the Back check.
            switch (state) {
                case "failed":
                    {
                        composer.startReplaceGroup(-1237224141);
                        // Shows the failure text from the status in the error color. The
                        // troubleshooting hint is added only when showHint is set, and an empty
                        // group stands in when it is not.
                        Widgets.bodyText(lanSyncStatus.errorMessage, LanSyncWidgets.ERROR_COLOR, false, composer, 48, 4);
                        if (lanSyncStatus.showHint) {
                            composer.startReplaceGroup(-1237134768);
                            LanSyncWidgets.troubleshootingHint(composer, 0);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-1237080952);
                            composer.endGroup(false);
                        }
                        // Try again is backed by VaultAction with selector 7. Like every remember
                        // block in this method, it is rebuilt only when the view model instance
                        // changes.
                        boolean changed = composer.changedInstance(vaultViewModel);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new VaultAction(vaultViewModel, (byte) 7);
                            composer.updateRememberedValue(remembered);
                        }
                        Widgets.primaryButton("Try again", false, (Function0) remembered, composer, 6, 2);
                        composer.endGroup(false);
                        break;
                    }
                case "joined":
                    {
                        composer.startReplaceGroup(-1237543875);
                        // The peer name passes through JsonUtil.displayName before it is joined.
                        // For example, if it renders as Desk, the text reads This device joined
                        // the local network devices of Desk. They synchronize now.
                        Widgets.bodyText(Strings.join("This device joined the local network devices of ",
                                JsonUtil.displayName(peerName), ". They synchronize now."), 0L, false, composer, 0, 6);
                        boolean changed = composer.changedInstance(vaultViewModel);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // Done is backed by VaultAction with selector 6, stored in its own
                            // remembered slot.
                            remembered = new VaultAction(vaultViewModel, (byte) 6);
                            composer.updateRememberedValue(remembered);
                        }
                        Widgets.primaryButton("Done", false, (Function0) remembered, composer, 6, 2);
                        composer.endGroup(false);
                        break;
                    }
                // The progress-only states have no callbacks: each opens a group, shows one
                // progress line and closes the group.
                case "checking_passphrase":
                    composer.startReplaceGroup(-871243681);
                    Widgets.progressText("Checking the passphrase...", composer, 6);
                    composer.endGroup(false);
                    break;
                case "connecting":
                    {
                        composer.startReplaceGroup(-1240770417);
                        Widgets.progressText("Connecting...", composer, 6);
                        // Cancel while connecting calls cancelJoin through a bound reference. The
                        // other active states also call cancelJoin from their Cancel buttons, but
                        // each keeps its own remembered slot and selector byte.
                        boolean changed = composer.changedInstance(vaultViewModel);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                                    "cancelJoin", "cancelJoin()V", 0, (byte) 13);
                            composer.updateRememberedValue(actionRef);
                            remembered = actionRef;
                        }
                        Widgets.textButton("Cancel", (Function0) remembered, composer, 6);
                        composer.endGroup(false);
                        break;
                    }
                case "off":
                    {
                        composer.startReplaceGroup(-1241998544);
                        // In the off state the user is told to look for a device in onboarding
                        // mode, and Look for devices is backed by VaultAction selector 3.
                        Widgets.bodyText("Look for a device in onboarding mode on this network.", 0L, false, composer, 6, 6);
                        boolean changed = composer.changedInstance(vaultViewModel);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new VaultAction(vaultViewModel, (byte) 3);
                            composer.updateRememberedValue(remembered);
                        }
                        Widgets.primaryButton("Look for devices", false, (Function0) remembered, composer, 6, 2);
                        composer.endGroup(false);
                        break;
                    }
                case "code":
                    {
                        composer.startReplaceGroup(-1238661828);
                        Widgets.bodyText(Strings.join("Enter the code ", JsonUtil.displayName(peerName), " shows."), 0L,
                                false, composer, 0, 6);
                        // Reads the code typed so far from the view model's lanCode state. The
                        // field shows this value, and edits go back through the TextChangeLambda
                        // remembered below.
                        String code = (String) vaultViewModel.lanCode.getValue();
                        // codeReplaced takes priority over codeWrong: when both are set, only the
                        // message naming the peer's new code appears. When neither is set, the
                        // field has no error.
                        if (lanSyncStatus.codeReplaced) {
                            fieldError = Strings.join("That code was wrong, ", JsonUtil.displayName(peerName),
                                    " shows a new one.");
                        } else if (lanSyncStatus.codeWrong) {
                            fieldError = "That code was wrong.";
                        }
                        boolean changed = composer.changedInstance(vaultViewModel);
                        Object remembered = composer.rememberedValue();
                        // Two separate remembered references to submitLanCode exist. This one,
                        // selector 8, becomes the field's submit action; the one below, selector
                        // 9, backs Continue. Each takes its own slot in call order.
                        if (changed || remembered == empty) {
                            VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                                    "submitLanCode", "submitLanCode()V", 0, (byte) 8);
                            composer.updateRememberedValue(actionRef);
                            remembered = actionRef;
                        }
                        Object onSubmit = remembered;
                        boolean changed2 = composer.changedInstance(vaultViewModel);
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new TextChangeLambda(vaultViewModel, (byte) 12);
                            composer.updateRememberedValue(remembered2);
                        }
                        // The text field gets the current value, the change handler, the Code
                        // label, the error and the submit action. The remaining positional
                        // arguments and the trailing integer masks are passed through as they
                        // stand.
                        Widgets.textField(code, (Function1) remembered2, "Code", null, fieldError, null, null, false,
                                false, false, false, 0, 8, 2, (Function0) onSubmit, null, composer, 384, 3456, 36840);
                        // Continue is enabled only when the code has exactly six characters; for
                        // example, 12345 keeps it disabled and 123456 enables it. The length is
                        // read from lanCode again rather than from the earlier local.
                        boolean codeComplete = ((String) vaultViewModel.lanCode.getValue()).length() == 6;
                        boolean changed3 = composer.changedInstance(vaultViewModel);
                        Object remembered3 = composer.rememberedValue();
                        if (changed3 || remembered3 == empty) {
                            VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                                    "submitLanCode", "submitLanCode()V", 0, (byte) 9);
                            composer.updateRememberedValue(actionRef);
                            remembered3 = actionRef;
                        }
                        Widgets.primaryButton("Continue", codeComplete, (Function0) remembered3, composer, 6, 0);
                        boolean changed4 = composer.changedInstance(vaultViewModel);
                        Object remembered4 = composer.rememberedValue();
                        if (changed4 || remembered4 == empty) {
                            VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                                    "cancelJoin", "cancelJoin()V", 0, (byte) 10);
                            composer.updateRememberedValue(actionRef);
                            remembered4 = actionRef;
                        }
                        Widgets.textButton("Cancel", (Function0) remembered4, composer, 6);
                        composer.endGroup(false);
                        break;
                    }
                case "waiting_for_listener":
                    {
                        composer.startReplaceGroup(-1239809138);
                        // Names the peer whose approval is awaited and shows this device's own key
                        // beneath the progress line.
                        Widgets.progressText("Waiting for " + JsonUtil.displayName(peerName)
                                + " to accept this device's key...", composer, 0);
                        LanSyncWidgets.keyView("This device's key", deviceKey, composer, 6);
                        boolean changed = composer.changedInstance(vaultViewModel);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // Cancel here is a cancelJoin reference with selector 4, stored
                            // directly into the remembered slot.
                            remembered = new VaultActionRef(0, vaultViewModel, VaultViewModel.class, "cancelJoin",
                                    "cancelJoin()V", 0, (byte) 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Widgets.textButton("Cancel", (Function0) remembered, composer, 6);
                        composer.endGroup(false);
                        break;
                    }
                case "confirm_key":
                    {
                        composer.startReplaceGroup(-1240600351);
                        Widgets.bodyText(Strings.join("Connected to ", JsonUtil.displayName(peerName),
                                ". Compare both keys with its screen."), 0L, false, composer, 0, 6);
                        // Both keys are shown, the peer's first and this device's second, followed
                        // by a reminder. The match answers use VaultAction selectors 4 and 5, and
                        // Cancel uses a cancelJoin reference with selector 3.
                        LanSyncWidgets.keyView("Their key", lanSyncStatus.peerKey, composer, 6);
                        LanSyncWidgets.keyView("This device's key", deviceKey, composer, 6);
                        Widgets.bodyText("Accept this device's key on the other device if it matches.", 0L, false,
                                composer, 6, 6);
                        boolean changed = composer.changedInstance(vaultViewModel);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new VaultAction(vaultViewModel, (byte) 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Widgets.primaryButton("The keys match", false, (Function0) remembered, composer, 6, 2);
                        boolean changed2 = composer.changedInstance(vaultViewModel);
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new VaultAction(vaultViewModel, (byte) 5);
                            composer.updateRememberedValue(remembered2);
                        }
                        Widgets.secondaryButton("They do not match", false, (Function0) remembered2, composer, 6, 2);
                        boolean changed3 = composer.changedInstance(vaultViewModel);
                        Object remembered3 = composer.rememberedValue();
                        if (changed3 || remembered3 == empty) {
                            remembered3 = new VaultActionRef(0, vaultViewModel, VaultViewModel.class, "cancelJoin",
                                    "cancelJoin()V", 0, (byte) 3);
                            composer.updateRememberedValue(remembered3);
                        }
                        Widgets.textButton("Cancel", (Function0) remembered3, composer, 6);
                        composer.endGroup(false);
                        break;
                    }
                case "finishing":
                    composer.startReplaceGroup(-871209777);
                    Widgets.progressText("Joining...", composer, 6);
                    composer.endGroup(false);
                    break;
                // No Back button follows the receiving state, because the check after the switch
                // excludes this state by name.
                case "receiving":
                    composer.startReplaceGroup(-871208156);
                    Widgets.progressText("Receiving the database from " + JsonUtil.displayName(peerName) + "...",
                            composer, 0);
                    composer.endGroup(false);
                    break;
                case "passphrase":
                    {
                        composer.startReplaceGroup(-1239516653);
                        Widgets.bodyText("Enter the passphrase of your database.", 0L, false, composer, 6, 6);
                        // The passphrase field reads lanPassphrase. When passphraseRefused is set,
                        // the refusal message replaces the error that would otherwise be null.
                        String passphrase = (String) vaultViewModel.lanPassphrase.getValue();
                        String passphraseError = lanSyncStatus.passphraseRefused
                                ? "The other device refused that passphrase." : fieldError;
                        boolean changed = composer.changedInstance(vaultViewModel);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // As in the code case, the field's submit action (selector 5) and the
                            // Continue button (selector 6) hold separate remembered references to
                            // submitLanPassphrase.
                            VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                                    "submitLanPassphrase", "submitLanPassphrase()V", 0, (byte) 5);
                            composer.updateRememberedValue(actionRef);
                            remembered = actionRef;
                        }
                        Object onSubmit = remembered;
                        boolean changed2 = composer.changedInstance(vaultViewModel);
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new TextChangeLambda(vaultViewModel, (byte) 11);
                            composer.updateRememberedValue(remembered2);
                        }
                        Widgets.textField(passphrase, (Function1) remembered2, "Passphrase", null, passphraseError, null,
                                null, true, false, false, false, 0, 0, 2, (Function0) onSubmit, null, composer, 12583296,
                                3072, 40808);
                        // Continue needs a passphrase of at least one character, so any single
                        // character enables it.
                        boolean hasPassphrase = ((String) vaultViewModel.lanPassphrase.getValue()).length() > 0;
                        boolean changed3 = composer.changedInstance(vaultViewModel);
                        Object remembered3 = composer.rememberedValue();
                        if (changed3 || remembered3 == empty) {
                            VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                                    "submitLanPassphrase", "submitLanPassphrase()V", 0, (byte) 6);
                            composer.updateRememberedValue(actionRef);
                            remembered3 = actionRef;
                        }
                        Widgets.primaryButton("Continue", hasPassphrase, (Function0) remembered3, composer, 6, 0);
                        boolean changed4 = composer.changedInstance(vaultViewModel);
                        Object remembered4 = composer.rememberedValue();
                        if (changed4 || remembered4 == empty) {
                            VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                                    "cancelJoin", "cancelJoin()V", 0, (byte) 7);
                            composer.updateRememberedValue(actionRef);
                            remembered4 = actionRef;
                        }
                        Widgets.textButton("Cancel", (Function0) remembered4, composer, 6);
                        composer.endGroup(false);
                        break;
                    }
                case "searching":
                    {
                        composer.startReplaceGroup(-1241762975);
                        // The instruction is shown above the list whether or not any device has
                        // been found yet.
                        Widgets.bodyText(
                                "On the other device, choose Menu > Local Network > Add a device. Pick the label it shows:",
                                0L, false, composer, 6, 6);
                        // While the device list is empty, a progress line appears; once any device
                        // is present, an empty group replaces it.
                        if (devices.isEmpty()) {
                            composer.startReplaceGroup(-1241626017);
                            Widgets.progressText("Looking for devices...", composer, 6);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-1241555864);
                            composer.endGroup(false);
                        }
                        // Wraps the device loop in one replace group so that a varying number of
                        // rows stays inside a single group.
                        composer.startReplaceGroup(-871330898);
                        for (LanSyncDevice lanSyncDevice : (List<LanSyncDevice>) devices) {
                            // Each row is a movable group keyed by the device id, so its
                            // remembered values are tied to that id rather than to the row's
                            // index.
                            composer.startMovableGroup(-871329211, lanSyncDevice.id);
                            // A busy device is still drawn, but its click handler is disabled.
                            boolean selectable = !lanSyncDevice.busy;
                            // Uses the non-short-circuit | so both changedInstance calls always
                            // run. The select action is rebuilt when either the view model or this
                            // device object changes.
                            boolean changed = composer.changedInstance(vaultViewModel)
                                    | composer.changedInstance(lanSyncDevice);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == empty) {
                                remembered = new DeviceSelectAction(vaultViewModel, lanSyncDevice, (byte) 17);
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 onSelect = (Function0) remembered;
                            // Applies clickable to the empty modifier, enabled only when the
                            // device is not busy, with the remembered select action as handler.
                            Modifier modifier = BooleanUtil.clickable(EmptyModifier.INSTANCE, selectable, null, onSelect, 14);
                            // The row's two content slots are lambdas built from DeviceRowContent
                            // over the same device, with selectors 0 and 1. Each is kept by
                            // rememberUpdatedLambda under its own key.
                            Layouts.listItem(
                                    DatabaseSyncUiKt.rememberUpdatedLambda(-1154027550, new DeviceRowContent(lanSyncDevice, (byte) 0),
                                            composer),
                                    modifier,
                                    DatabaseSyncUiKt.rememberUpdatedLambda(-1032159067, new DeviceRowContent(lanSyncDevice, (byte) 1),
                                            composer),
                                    null, null, composer, 3078, 500);
                            // A divider follows every row, including the last one.
                            BooleanUtil.divider(null, 0.0F, 0L, composer, 0, 7);
                            // Closes this device's movable group before the next iteration opens
                            // one.
                            composer.endGroup(false);
                        }
                        // Closes the group around the loop; Cancel then calls cancelJoin with
                        // selector 12.
                        composer.endGroup(false);
                        boolean changed = composer.changedInstance(vaultViewModel);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                                    "cancelJoin", "cancelJoin()V", 0, (byte) 12);
                            composer.updateRememberedValue(actionRef);
                            remembered = actionRef;
                        }
                        Widgets.textButton("Cancel", (Function0) remembered, composer, 6);
                        composer.endGroup(false);
                        break;
                    }
                default:
                    composer.startReplaceGroup(-1236978776);
                    composer.endGroup(false);
                    break;
            }
            // The trailing Back button appears for every enabled state except receiving, but only
            // while the vault is locked. Its leaveNewDeviceJoin reference is remembered separately
            // from the one in the disabled branch.
            if (!vaultViewModel.isUnlockedState() && !lanSyncStatus.state.equals("receiving")) {
                composer.startReplaceGroup(-1236840826);
                Widgets.verticalSpace(16, composer, 6);
                boolean changed = composer.changedInstance(vaultViewModel);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    VaultActionRef actionRef = new VaultActionRef(0, vaultViewModel, VaultViewModel.class,
                            "leaveNewDeviceJoin", "leaveNewDeviceJoin()V", 0, (byte) 11);
                    composer.updateRememberedValue(actionRef);
                    remembered = actionRef;
                }
                Widgets.textButton("Back", (Function0) remembered, composer, 6);
                composer.endGroup(false);
                return unit;
            }
            // When Back is not shown, an empty group is emitted in its place, so the code after
            // the switch always leaves one group.
            composer.startReplaceGroup(-1236746648);
            composer.endGroup(false);
            return unit;
        }
        // Skip path: nothing is emitted, and Unit is still returned.
        composer.skipToGroupEnd();
        return unit;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        byte id = this.$id;
        EmptyMarker empty = RememberDefaults.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object boxed3 = this._boxed3;
        Object boxed2 = this._boxed2;
        Object boxed1 = this._boxed1;
        switch (id) {
            case 0:
                {
                    AutofillViewModel autofillViewModel = (AutofillViewModel) boxed1;
                    String str = (String) boxed2;
                    // The callback that performs the fill. It is captured into FillAction together
                    // with the view model.
                    Function1 onFill = (Function1) boxed3;
                    UiComposer composer = (UiComposer) composerArg;
                    int intValue = (Integer) flagsArg;
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                        FillInfo fillInfo = autofillViewModel.fillInfo();
                        // For example, with str Alice and a target named Mail, the heading reads
                        // Fill Alice into Mail?
                        Widgets.heading(TextConcat.concat("Fill ", str, " into ", fillInfo.targetName(), "?"), composer, 0);
                        String warning = fillInfo.warning();
                        // Three mutually exclusive explanations follow, each in its own replace
                        // group: a warning when fillInfo reports one; otherwise one of two
                        // messages, depending on whether a signature is available.
                        if (warning != null) {
                            composer.startReplaceGroup(1096443964);
                            Widgets.bodyText(warning, Palette.WARNING, false, composer, 0, 4);
                            Widgets.bodyText(Strings.join("Fill ", str,
                                    " only if this is where you mean to sign in. ZaltaLix will not offer it here by itself."),
                                    0L, false, composer, 0, 6);
                            composer.endGroup(false);
                        } else if (autofillViewModel.fillInfo().signature("") != null) {
                            composer.startReplaceGroup(1096668187);
                            Widgets.bodyText(Strings.builder(str, " is not saved for ", fillInfo.targetName(),
                                    ". Check that this is where you mean to sign in: ZaltaLix will offer ", str)
                                    .append(" there from now on.").toString(), 0L, false, composer, 0, 6);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1096904593);
                            Widgets.bodyText(Strings.builder(str, " is not saved for ", fillInfo.targetName(),
                                    ". Check that this is where you mean to sign in. ZaltaLix cannot tell this app's signature, so it will not offer ",
                                    str).append(" there by itself.").toString(), 0L, false, composer, 0, 6);
                            composer.endGroup(false);
                        }
                        // Fill is disabled while the view model reports busy.
                        boolean z = !autofillViewModel.isBusy();
                        // Rebuilt when the view model instance changes (checked with
                        // changedInstance) or when onFill changes (checked with changed). Both
                        // checks always run because of the non-short-circuit |.
                        boolean changed = composer.changedInstance(autofillViewModel) | composer.changed(onFill);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new FillAction(autofillViewModel, onFill, (byte) 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Widgets.primaryButton("Fill", z, (Function0) remembered, composer, 6, 0);
                        boolean changed2 = composer.changedInstance(autofillViewModel);
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            // Cancel calls cancelConfirming on the view model through a bound
                            // reference with selector 18.
                            AutofillActionRef actionRef = new AutofillActionRef(0, autofillViewModel,
                                    AutofillViewModel.class, "cancelConfirming", "cancelConfirming()V", 0, (byte) 18);
                            composer.updateRememberedValue(actionRef);
                            remembered2 = actionRef;
                        }
                        Widgets.secondaryButton("Cancel", false, (Function0) remembered2, composer, 6, 2);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    AutofillViewModel autofillViewModel2 = (AutofillViewModel) boxed1;
                    Function0 onCancel = (Function0) boxed2;
                    // Holds whether the passphrase is visible. It is read on each run and passed
                    // to the field, and the field's trailing content lambda captures the same
                    // state object.
                    ObservableState passphraseVisible = (ObservableState) boxed3;
                    UiComposer composer = (UiComposer) composerArg;
                    int intValue2 = (Integer) flagsArg;
                    if (composer.shouldExecute(intValue2 & 1, (intValue2 & 0x11) != 16)) {
                        Widgets.heading("Unlock Database", composer, 6);
                        // The current passphrase and its error come from the view model's
                        // observable states, so both are read on every run.
                        String passphrase = (String) autofillViewModel2.passphrase.getValue();
                        boolean changed3 = composer.changedInstance(autofillViewModel2);
                        Object remembered3 = composer.rememberedValue();
                        if (changed3 || remembered3 == empty) {
                            remembered3 = new AutofillInputHandler(autofillViewModel2, (byte) 2);
                            composer.updateRememberedValue(remembered3);
                        }
                        Function1 onPassphraseChange = (Function1) remembered3;
                        String passphraseError = (String) autofillViewModel2.passphraseError.getValue();
                        boolean booleanValue = (Boolean) passphraseVisible.getValue();
                        boolean changed4 = composer.changedInstance(autofillViewModel2);
                        Object remembered4 = composer.rememberedValue();
                        if (changed4 || remembered4 == empty) {
                            AutofillActionRef actionRef = new AutofillActionRef(0, autofillViewModel2,
                                    AutofillViewModel.class, "unlock", "unlock()V", 0, (byte) 19);
                            composer.updateRememberedValue(actionRef);
                            remembered4 = actionRef;
                        }
                        // The field's submit action and the Unlock button hold separate remembered
                        // references to unlock, with selectors 19 and 20, so pressing enter and
                        // pressing the button both call unlock.
                        Widgets.textField(passphrase, onPassphraseChange, "Passphrase", null, passphraseError, null,
                                null, true, booleanValue, false, false, 0, 0, 7, (Function0) remembered4,
                                DatabaseSyncUiKt.rememberUpdatedLambda(869101992, new StateToggleContent(passphraseVisible, (byte) 4),
                                        composer),
                                composer, 12583296, 199680, 7784);
                        // Unlock is disabled while busy, and the Unlocking progress line appears
                        // only then; when idle, an empty group stands in for it.
                        boolean z2 = !autofillViewModel2.isBusy();
                        boolean changed5 = composer.changedInstance(autofillViewModel2);
                        Object remembered5 = composer.rememberedValue();
                        if (changed5 || remembered5 == empty) {
                            AutofillActionRef actionRef = new AutofillActionRef(0, autofillViewModel2,
                                    AutofillViewModel.class, "unlock", "unlock()V", 0, (byte) 20);
                            composer.updateRememberedValue(actionRef);
                            remembered5 = actionRef;
                        }
                        Widgets.primaryButton("Unlock", z2, (Function0) remembered5, composer, 6, 0);
                        if (autofillViewModel2.isBusy()) {
                            composer.startReplaceGroup(-922116600);
                            Widgets.progressText("Unlocking...", composer, 6);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-922071433);
                            composer.endGroup(false);
                        }
                        // Cancel uses the onCancel callback captured at construction directly,
                        // with no remember block.
                        Widgets.secondaryButton("Cancel", false, onCancel, composer, 6, 2);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                // The join flow lives in its own method; for this id the inputs must be
                // LanSyncState, VaultViewModel and LanSyncStatus.
                return lanSyncContent(scope, composerArg, flagsArg);
            default:
                {
                    // Every id other than 0, 1 or 2 arrives here. This is the onboarding view, and
                    // its inputs are LanSyncState, OnboardingStatus and VaultViewModel.
                    LanSyncState lanSyncState = (LanSyncState) boxed1;
                    OnboardingStatus onboardingStatus = (OnboardingStatus) boxed2;
                    VaultViewModel vaultViewModel = (VaultViewModel) boxed3;
                    UiComposer composer = (UiComposer) composerArg;
                    int intValue = (Integer) flagsArg;
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                        // When sync is off, only the notice is drawn; the enabled branch opens an
                        // empty group and then draws the body outside it.
                        if (!lanSyncState.enabled) {
                            composer.startReplaceGroup(146904336);
                            Widgets.bodyText("Local network sync is off.", 0L, false, composer, 6, 6);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(146995631);
                            composer.endGroup(false);
                            String state = onboardingStatus.state;
                            String code = onboardingStatus.code;
                            int ignoredCount = onboardingStatus.ignoredCount;
                            List otherAttempts = onboardingStatus.otherAttempts;
                            String label = onboardingStatus.label;
                            // The off state shows the status message, or a default text when the
                            // message is empty. Then it shows any onboarding error, then the Start
                            // button.
                            if (state.equals("off")) {
                                composer.startReplaceGroup(147047494);
                                String message = onboardingStatus.message;
                                Widgets.bodyText(message.length() == 0 ? "Onboarding mode is off." : message, 0L, false,
                                        composer, 0, 6);
                                if (lanSyncState.onboardingError.length() > 0) {
                                    composer.startReplaceGroup(147160706);
                                    Widgets.bodyText(lanSyncState.onboardingError, LanSyncWidgets.ERROR_COLOR, false,
                                            composer, 48, 4);
                                    composer.endGroup(false);
                                } else {
                                    composer.startReplaceGroup(147234703);
                                    composer.endGroup(false);
                                }
                                // While onboardingStarting is true, the Start button is replaced
                                // by an empty group. Otherwise it is backed by VaultAction
                                // selector 8.
                                if (!lanSyncState.onboardingStarting) {
                                    composer.startReplaceGroup(147272027);
                                    boolean changed = composer.changedInstance(vaultViewModel);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == empty) {
                                        remembered = new VaultAction(vaultViewModel, (byte) 8);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    Widgets.primaryButton("Start onboarding mode", false, (Function0) remembered,
                                            composer, 6, 2);
                                    composer.endGroup(false);
                                } else {
                                    composer.startReplaceGroup(147383503);
                                    composer.endGroup(false);
                                }
                                // Closes the group of the off state after its error and Start
                                // sub-groups have closed.
                                composer.endGroup(false);
                            } else {
                                // Every state other than off shows the device key, the label and a
                                // countdown, then branches on whether the state is waiting.
                                composer.startReplaceGroup(147425167);
                                composer.endGroup(false);
                                LanSyncWidgets.keyView("This device's key", lanSyncState.deviceKey, composer, 6);
                                Object[] formatArgs = new Object[1];
                                // The countdown is split into minutes and seconds. For example,
                                // secondsLeft 125 gives minutes 2 and seconds 5, which %02d pads
                                // to 05, so for label X the line reads Label X, 2:05 left.
                                int secondsLeft = onboardingStatus.secondsLeft;
                                int minutes = secondsLeft / 60;
                                formatArgs[0] = secondsLeft % 60;
                                // Arrays.copyOf on the one-element array returns a copy of equal
                                // length, so format receives exactly one argument.
                                String seconds = String.format("%02d", Arrays.copyOf(formatArgs, 1));
                                Widgets.bodyText(Strings.finish(new StringBuilder("Label ").append(label).append(", ")
                                        .append(minutes).append(":"), seconds, " left"), 0L, false, composer, 0, 6);
                                // In the waiting state, a heading and instructions naming the
                                // label come first, then one block per waiting attempt.
                                if (onboardingStatus.state.equals("waiting")) {
                                    composer.startReplaceGroup(147707887);
                                    Widgets.heading("Waiting for a device", composer, 6);
                                    Widgets.bodyText(Strings.join(
                                            "On the other device, choose Join a device and pick the label ", label,
                                            ". Accept its key only when it matches the key that device shows."), 0L,
                                            false, composer, 0, 6);
                                    // Each attempt gets a movable group keyed by its id, so an
                                    // attempt's remembered Accept and Reject actions are
                                    // associated with that id rather than with its position in the
                                    // list.
                                    for (LanSyncAttempt lanSyncAttempt : (List<LanSyncAttempt>) onboardingStatus.waitingAttempts) {
                                        String attemptId = lanSyncAttempt.id;
                                        String name = lanSyncAttempt.name;
                                        boolean closed = lanSyncAttempt.closed;
                                        composer.startMovableGroup(558971714, attemptId);
                                        BooleanUtil.divider(null, 0.0F, 0L, composer, 0, 7);
                                        // An empty name falls back to A device. A closed attempt
                                        // draws its title in the muted color; an open one uses no
                                        // explicit color.
                                        String title = name.length() == 0 ? "A device" : JsonUtil.displayName(name);
                                        TextStyle bodyStyle = ((Typography) composer.consume(TypographyLocals.localTypography)).body;
                                        Texts.text(title, null, closed ? Palette.MUTED : ColorValues.UNSPECIFIED, 0L,
                                                null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0,
                                                131066);
                                        // 1, 2 and 3 are the platform codes of Linux, Windows and Android
                                        int platform = lanSyncAttempt.platform;
                                        // Platform values other than 1, 2 or 3 yield an empty
                                        // name, so the text starts with the separator. A closed
                                        // attempt shows connection closed instead of its own
                                        // status.
                                        Texts.text(Strings.join(platform != 1 ? platform != 2 ? platform != 3 ? ""
                                                : "Android" : "Windows" : "Linux", ", ",
                                                closed ? "connection closed" : lanSyncAttempt.status), null, 0L, 0L,
                                                null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                                        LanSyncWidgets.keyView("Its key", lanSyncAttempt.key, composer, 6);
                                        // Accept and Reject sit in a row with 8 units of spacing
                                        // between its children and the shared row alignment.
                                        RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(
                                                new SpacedArrangement(8.0F, new ArrangementAlignment((byte) 0)), UiConstants.ROW_ALIGNMENT,
                                                composer, 6);
                                        // The row node receives its measure policy, composition
                                        // locals, the compound key hash and the materialized
                                        // modifier. The key hash is set through its own setter,
                                        // followed by applyKeyHash.
                                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                                        LocalMap localMap = composer.currentLocalMap();
                                        Modifier modifier = ComposeHelpers.materializeModifier(composer, EmptyModifier.INSTANCE);
                                        // Opens the node group that endGroup(true) closes below. A
                                        // new node is created only while inserting; otherwise the
                                        // existing node is reused before the setters run.
                                        composer.startReusableNode();
                                        if (composer.inserting) {
                                            composer.createNode(LayoutNodes.NODE_CONSTRUCTOR);
                                        } else {
                                            composer.useNode();
                                        }
                                        NodeUpdater.set(LayoutConstants.SET_POLICY, composer, rowPolicy);
                                        NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, localMap);
                                        Integer keyHash = hashCode;
                                        NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, keyHash);
                                        NodeUpdater.applyKeyHash(composer);
                                        NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, modifier);
                                        boolean open = !closed;
                                        // Accept and Reject each remember an AttemptDecisionAction
                                        // over this attempt, with selectors 0 and 1. Each is
                                        // rebuilt when the view model or the attempt changes, and
                                        // both buttons are disabled once the attempt is closed.
                                        boolean changed = composer.changedInstance(vaultViewModel)
                                                | composer.changedInstance(lanSyncAttempt);
                                        Object remembered = composer.rememberedValue();
                                        if (changed || remembered == empty) {
                                            remembered = new AttemptDecisionAction(vaultViewModel, lanSyncAttempt, (byte) 0);
                                            composer.updateRememberedValue(remembered);
                                        }
                                        Widgets.secondaryButton("Accept", open, (Function0) remembered, composer, 6, 0);
                                        boolean changed2 = composer.changedInstance(vaultViewModel)
                                                | composer.changedInstance(lanSyncAttempt);
                                        Object remembered2 = composer.rememberedValue();
                                        if (changed2 || remembered2 == empty) {
                                            remembered2 = new AttemptDecisionAction(vaultViewModel, lanSyncAttempt, (byte) 1);
                                            composer.updateRememberedValue(remembered2);
                                        }
                                        Widgets.secondaryButton("Reject", open, (Function0) remembered2, composer, 6, 0);
                                        // endGroup(true) closes the row node started above, and
                                        // endGroup(false) then closes the attempt's movable group.
                                        // The two must come in this order to match how the groups
                                        // were opened.
                                        composer.endGroup(true);
                                        composer.endGroup(false);
                                    }
                                    // Closes the waiting branch's group after the last attempt's
                                    // groups have closed.
                                    composer.endGroup(false);
                                } else {
                                    composer.startReplaceGroup(149319825);
                                    // In other states, the current attempt is announced with its
                                    // name and key when present; a null attempt leaves an empty
                                    // group.
                                    LanSyncAttempt currentAttempt = onboardingStatus.currentAttempt;
                                    if (currentAttempt == null) {
                                        composer.startReplaceGroup(149319421);
                                        composer.endGroup(false);
                                    } else {
                                        composer.startReplaceGroup(149319422);
                                        Widgets.heading("Adding ".concat(JsonUtil.displayName(currentAttempt.name)),
                                                composer, 0);
                                        LanSyncWidgets.keyView("Its key", currentAttempt.key, composer, 6);
                                        composer.endGroup(false);
                                    }
                                    // An empty code shows the waiting-for-passphrase text.
                                    // Otherwise the code is drawn large in bold monospace, with
                                    // the remaining attempts below it.
                                    if (code.length() == 0) {
                                        composer.startReplaceGroup(149505329);
                                        Widgets.bodyText("Waiting for the passphrase on the other device...", 0L, false,
                                                composer, 6, 6);
                                        composer.endGroup(false);
                                    } else {
                                        composer.startReplaceGroup(149610512);
                                        Widgets.bodyText("Enter this code on the other device:", 0L, false, composer, 6, 6);
                                        Texts.text(code, null, 0L, Units.sp(40), FontWeights.BOLD,
                                                FontFamilies.MONOSPACE, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                                1597440, 0, 261934);
                                        // For example, attemptsLeft 3 reads 3 attempts left with
                                        // this code.
                                        Widgets.bodyText(onboardingStatus.attemptsLeft + " attempts left with this code",
                                                0L, false, composer, 0, 6);
                                        composer.endGroup(false);
                                    }
                                    // Other attempts appear under a heading only when the list is
                                    // non-empty; otherwise an empty group stands in.
                                    if (!otherAttempts.isEmpty()) {
                                        composer.startReplaceGroup(149958580);
                                        Widgets.heading("Other connection attempts", composer, 6);
                                        composer.startReplaceGroup(559028656);
                                        for (LanSyncAttempt lanSyncAttempt : (List<LanSyncAttempt>) otherAttempts) {
                                            // Each entry formats its time string as HH:mm:ss in
                                            // the default time zone, then joins it with the
                                            // display name and the status, separated by two
                                            // spaces, in caption style.
                                            String time = lanSyncAttempt.time;
                                            DateFormatter defaultFormat = DateFormats.DEFAULT_FORMAT;
                                            TimeZone zone = TimeZone.getDefault();
                                            Texts.text(TextConcat.concat(DateFormats.formatTime(time, "HH:mm:ss", zone),
                                                    "  ", JsonUtil.displayName(lanSyncAttempt.name), "  ",
                                                    lanSyncAttempt.status),
                                                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                                    ((Typography) composer.consume(TypographyLocals.localTypography)).caption,
                                                    composer, 0, 0, 131070);
                                        }
                                        composer.endGroup(false);
                                        // A positive ignoredCount adds a caption line; for
                                        // example, 4 gives 4 more ignored. Zero or less adds only
                                        // an empty group.
                                        if (ignoredCount > 0) {
                                            composer.startReplaceGroup(150341585);
                                            Texts.text(ignoredCount + " more ignored", null, 0L, 0L, null, null, 0L,
                                                    null, 0L, 0, false, 0, 0,
                                                    ((Typography) composer.consume(TypographyLocals.localTypography)).caption,
                                                    composer, 0, 0, 131070);
                                            composer.endGroup(false);
                                        } else {
                                            composer.startReplaceGroup(150462671);
                                            composer.endGroup(false);
                                        }
                                        // Closes the other-attempts group after the inner list
                                        // group and the ignored-count group have closed.
                                        composer.endGroup(false);
                                    } else {
                                        composer.startReplaceGroup(150476559);
                                        composer.endGroup(false);
                                    }
                                    // Closes the group of the non-waiting branch.
                                    composer.endGroup(false);
                                }
                                // tooManyAttempts adds an error line with the recent attempt
                                // count, for example 12 devices tried to connect within a minute,
                                // then the troubleshooting hint and a Dismiss button backed by
                                // VaultAction selector 9.
                                if (onboardingStatus.tooManyAttempts) {
                                    composer.startReplaceGroup(150598792);
                                    Widgets.bodyText(onboardingStatus.recentAttemptCount
                                            + " devices tried to connect within a minute.", LanSyncWidgets.ERROR_COLOR,
                                            false, composer, 48, 4);
                                    LanSyncWidgets.troubleshootingHint(composer, 0);
                                    boolean changed = composer.changedInstance(vaultViewModel);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == empty) {
                                        remembered = new VaultAction(vaultViewModel, (byte) 9);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    Widgets.textButton("Dismiss", (Function0) remembered, composer, 6);
                                    composer.endGroup(false);
                                } else {
                                    composer.startReplaceGroup(150820783);
                                    composer.endGroup(false);
                                }
                                // After a 12-unit gap, End onboarding mode is drawn in every state
                                // other than off, whatever the branches above showed. It is backed
                                // by VaultAction selector 10.
                                Widgets.verticalSpace(12, composer, 6);
                                boolean changed = composer.changedInstance(vaultViewModel);
                                Object remembered = composer.rememberedValue();
                                if (changed || remembered == empty) {
                                    remembered = new VaultAction(vaultViewModel, (byte) 10);
                                    composer.updateRememberedValue(remembered);
                                }
                                Widgets.primaryButton("End onboarding mode", false, (Function0) remembered, composer, 6, 2);
                            }
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
